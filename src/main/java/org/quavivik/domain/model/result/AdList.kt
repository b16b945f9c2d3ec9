/*
 * Aliases a plain list of Ad so signatures read as ad collections.
 */
package org.quavivik.domain.model.result

typealias AdList = List<Ad>
