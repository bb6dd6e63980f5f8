/*
 * Request body for the forgot-password step, identifying the user by mobile and file number.
 */
package com.ats.hospital.domain.model.users

import com.google.gson.annotations.SerializedName

data class ForgetPasswordRequest(
    @SerializedName("langId") val language: Int,
    @SerializedName("mobileNo") val mobileNo: String,
    @SerializedName("fileNo") val fileNo: String
)
