/*
 * Data class pairing a token with an id, which gives it value equality and copy().
 */
package org.quavivik.domain.model.params

data class ChangeLogParams(val token: String, val id: Long)
