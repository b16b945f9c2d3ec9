/*
 * Gives a plain list of ChangelogResultItem entries a single changelog type name.
 */
package org.quavivik.domain.model.result.changelog

typealias ChangelogResult = List<ChangelogResultItem>
