/*
 * One page of scalings with total, limit and page number, plus summed leftover and liters read
 * from Gson keys.
 */
package org.quavivik.remote.model.scaling

import com.google.gson.annotations.SerializedName

class ScalingsResult(
    var total: Int,
    var limit: Int,
    var page: Int,
    @SerializedName("totalLeftover")
    val totalLeftover: Double,
    @SerializedName("totalLiters")
    val totalLiters: Double,
    var data: List<Scaling>,
)
