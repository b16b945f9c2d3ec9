/*
 * Holds the after-change side of a changelog entry: deletion flag plus Data.
 */
package org.quavivik.domain.model.result.changelog

data class After(val deleted: Boolean, val data: Data)
