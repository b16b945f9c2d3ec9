/*
 * Account profile with contact, role and optional name parts, deriving display text.
 */
package org.quavivik.domain.model

import java.io.Serializable

data class User(
    val id: Long,
    val email: String?,
    val phone: String?,
    val role: String?,
    var customer_type: String?,
    var name: String?,
    var surname: String?,
    var image: String? = null,
) : Serializable {

    fun fullName(): String {
        // A null part becomes empty, so a user with only a name gets a trailing space.
        return "${name ?: ""} ${surname ?: ""}"
    }

    fun getFirstLettersOfName(): String {
        // An empty name still yields a dot, so "" and "Smith" give ".S.".
        val firstLetter = if (name != null) "${name!!.take(1)}." else ""
        val lastLetter = if (surname != null) "${surname!!.take(1)}." else ""
        return "${firstLetter}${lastLetter}"
    }

    val imageEmpty: Boolean
        get() = image.isNullOrEmpty()
}
