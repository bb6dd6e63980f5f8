/*
 * Gson writes these three values under their own names as the body of a version check request.
 */
package com.ats.hospital.domain.model.appSetup

import com.google.gson.annotations.SerializedName

data class CheckVersionRequest(
    @SerializedName("versionCode")
    val versionCode: Int,
    @SerializedName("versionName")
    val versionName: String,
    @SerializedName("deviceType")
    val deviceType: String
)
