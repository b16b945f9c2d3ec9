/*
 * Holds the before-change side of a changelog entry: deletion flag plus Data.
 */
package org.quavivik.domain.model.result.changelog

data class Before(val deleted: Boolean, val data: Data)
