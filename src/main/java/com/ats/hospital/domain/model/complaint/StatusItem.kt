package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A complaint status for the filter; lookupId "-1" stands for "any status". checked has no
 * SerializedName and only tracks the chip on screen.
 */
data class StatusItem(
    @SerializedName("lookupId") val lookupId: String = "",
    @SerializedName("lookupName") val lookupName: String? = null,
    var checked: Boolean = false
) : Serializable
