/*
 * Reply holding one boolean read from the JSON key "unseen".
 */
package org.quavivik.remote.model.ad

import com.google.gson.annotations.SerializedName

data class UnseenAdsResponse(
    @SerializedName("unseen")
    val unseen: Boolean,
)
