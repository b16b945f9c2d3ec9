/*
 * Names a plain list of ChangelogResultItem entries; an empty list is allowed.
 */
package org.quavivik.remote.model.changelog

typealias ChangelogResult = List<ChangelogResultItem>
