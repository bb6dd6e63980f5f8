package com.ats.hospital.domain.model.users

import com.google.gson.annotations.SerializedName

/**
 * Named as CheckVerificationCodeBlock passes it: tempKey is the patient id, tempRelativeNo the
 * staff id and pCompanyId the temp (sequence) number of the code request; userInput is the typed
 * code.
 */
data class CheckVerificationCodeRequest(
    @SerializedName("tempKey") val tempKey: Long,
    @SerializedName("tempRelativeNo") val tempRelativeNo: Int,
    @SerializedName("pCompanyId") val pCompanyId: Int,
    @SerializedName("userInput") val userInput: String
)
