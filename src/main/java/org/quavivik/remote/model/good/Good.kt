/*
 * Models one good as Gson reads it, each JSON key matching a snake_case property name; being
 * Serializable, a Good can be passed around as a Java-serialized value.
 */
package org.quavivik.remote.model.good

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The type name is read from either a good_type_name or a goods_type_name JSON key, and every
 * property is a mutable var.
 */
data class Good(
    var id: Long,
    var client_id: Long,

    var name_en: String,
    var name_ru: String,
    var name_hy: String,

    var image: String?,

    var density: Double?,

    var weight_full: Double?,

    var weight_empty: Double?,

    var total_leftover: Int?,

    var barcode: String?,

    var goods_type_id: Double,

    var litrage: Double?,

    var total_liters: Double?,

    var created_at: String?,

    @SerializedName(value = "good_type_name", alternate = ["goods_type_name"])
    var good_type_name: String?,

    var added_after_completed: Int,

    var measurement_unit: Int,

    var status: String?
) : Serializable
