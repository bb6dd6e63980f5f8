package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

/**
 * The number given to the saved complaint.
 */
data class SaveResult(
    @SerializedName("complaintNo") val complaintNo: Int? = null
)
