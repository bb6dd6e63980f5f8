package com.ats.hospital.domain.model.appSetup

import com.google.gson.annotations.SerializedName

/**
 * result.value is true when the installed version may still be used.
 */
data class CheckVersionResponse(
    @SerializedName("result")
    val result: VersionResult? = null
) {
    data class VersionResult(
        @SerializedName("value")
        val value: Boolean? = null
    )
}
