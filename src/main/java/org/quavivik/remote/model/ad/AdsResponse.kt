/*
 * Gson maps a JSON advertisement payload onto these classes: a top-level "data" array of ad
 * records. Each record carries English, Armenian and Russian variants of its title, image and
 * short description, plus its schedule, status and placement flags.
 */
package org.quavivik.remote.model.ad

import com.google.gson.annotations.SerializedName

/**
 * Gson does not check Kotlin nullability, so a payload without "data" leaves this non-null list
 * null.
 */
data class AdsResponse(
    @SerializedName("data")
    val data: List<Data>
) {
    /**
     * Times and status stay raw strings with no parsing. Fields typed Any? take whatever JSON
     * value arrives: a string, Double, Boolean, map or list.
     */
    data class Data(
        @SerializedName("advertisement_list")
        val advertisementList: Boolean,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("end_time")
        val endTime: String,
        @SerializedName("goods_list_3rd")
        val goodsList3rd: Boolean,
        @SerializedName("goods_list_5th")
        val goodsList5th: Boolean,
        @SerializedName("id")
        val id: Long,
        @SerializedName("image_en")
        val imageEn: String,
        @SerializedName("image_hy")
        val imageHy: String?,
        @SerializedName("image_ru")
        val imageRu: String?,
        @SerializedName("inventory_list_3rd")
        val inventoryList3rd: Boolean,
        @SerializedName("inventory_list_5th")
        val inventoryList5th: Boolean,
        @SerializedName("link")
        val link: Any?,
        @SerializedName("short_description_en")
        val shortDescriptionEn: Any?,
        @SerializedName("short_description_hy")
        val shortDescriptionHy: Any?,
        @SerializedName("short_description_ru")
        val shortDescriptionRu: Any?,
        @SerializedName("start_time")
        val startTime: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("title_en")
        val titleEn: String,
        @SerializedName("title_hy")
        val titleHy: String,
        @SerializedName("title_ru")
        val titleRu: String,
        @SerializedName("updated_at")
        val updatedAt: String
    )
}
