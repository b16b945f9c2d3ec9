/*
 * Mutable branch record with contact, location and status fields; Serializable, so it can go
 * through Java serialization.
 */
package org.quavivik.domain.model

import java.io.Serializable

data class Branch(
    var id: Long,
    var user_id: Long,
    var name: String,
    var phone: String,
    var address: String,
    var coordinates: String,
    var longitude: String,
    var latitude: String,
    var status: Int,
    var country_id: Long? = null,
) : Serializable
