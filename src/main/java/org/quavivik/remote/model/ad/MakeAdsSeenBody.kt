/*
 * Request body sending advertisement ids under the JSON key "advertisementIds".
 */
package org.quavivik.remote.model.ad

import com.google.gson.annotations.SerializedName

data class MakeAdsSeenBody(
    @SerializedName("advertisementIds")
    val adsIds: List<Long>
)
