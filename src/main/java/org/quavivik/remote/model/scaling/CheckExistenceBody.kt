/*
 * Request body with inventory and good ids plus optional bottle and good weights and counts,
 * serialized by Gson.
 */
package org.quavivik.remote.model.scaling

import com.google.gson.annotations.SerializedName

class CheckExistenceBody(
    @SerializedName("inventory_id")
    val inventoryId: Long,
    @SerializedName("clientGoodId")
    val goodId: Long,
    @SerializedName("bottleWeight")
    val bottleWeight: Double?,
    @SerializedName("bottleCount")
    val bottleCount: Int?,
    @SerializedName("goodWeight")
    val goodWeight: Double?,
    @SerializedName("goodCount")
    val goodCount: Int?
)
