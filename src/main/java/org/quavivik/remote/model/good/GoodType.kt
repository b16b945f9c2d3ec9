/*
 * Describes one good type, with Gson mapping snake_case JSON keys onto camelCase properties
 * through SerializedName.
 */
package org.quavivik.remote.model.good

import com.google.gson.annotations.SerializedName

/**
 * All properties are read-only; only relatedGoodTypeId is nullable, so a type links to another
 * type's id or to none.
 */
class GoodType(
    val id: Long,

    @SerializedName("client_id")
    val clientId: Long,

    @SerializedName("average_density")
    val averageDensity: Double,

    @SerializedName("name_en")
    val nameEN: String,

    @SerializedName("name_ru")
    val nameRU: String,

    @SerializedName("name_hy")
    val nameHy: String,

    @SerializedName("related_good_type_id")
    val relatedGoodTypeId: Long?,

    @SerializedName("updated_at")
    val updatedAt: String,

    @SerializedName("created_at")
    val createdAt: String,
)
