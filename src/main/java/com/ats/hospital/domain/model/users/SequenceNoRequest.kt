package com.ats.hospital.domain.model.users

import com.google.gson.annotations.SerializedName

/**
 * Asks for a verification sequence number for a guest's mobile number.
 */
data class SequenceNoRequest(
    @SerializedName("langId") val languageId: Int,
    @SerializedName("mobileNo") val mobileNo: String
)
