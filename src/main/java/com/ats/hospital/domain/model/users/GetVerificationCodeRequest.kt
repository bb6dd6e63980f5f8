package com.ats.hospital.domain.model.users

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Asks for an OTP. Callers fill only the ids that apply (patient, staff or temp/sequence number)
 * and pass -1 (or "null" for the mobile number) for the rest. The OTP screens receive it under
 * KEY_GET_OTP_REQUEST and send the same ids back when checking the code, hence Serializable.
 */
data class GetVerificationCodeRequest(
    @SerializedName("companyNo") val companyNo: Int,
    @SerializedName("mobileNo") val mobileNo: String,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("staffId") val staffId: Int,
    @SerializedName("tempNo") val tempNo: Int
) : Serializable
