/*
 * Gson-mapped reply carrying a success flag and an exists flag.
 */
package org.quavivik.remote.model.scaling

import com.google.gson.annotations.SerializedName

class CheckExistenceResult(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("exists")
    val exists: Boolean
)
