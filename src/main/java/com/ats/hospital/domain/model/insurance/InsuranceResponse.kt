package com.ats.hospital.domain.model.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InsuranceResponse(
    @SerializedName("result") val result: ArrayList<InsuranceInfoItem>? = null
) {
    /**
     * One insurance card of the patient; passed on to the details screen under
     * KEY_INSURANCE_INFO_ITEM, hence Serializable.
     */
    data class InsuranceInfoItem(
        @SerializedName("insuranceCompanyName") val insuranceCompanyName: String? = null,
        @SerializedName("policyNo") val policyNo: String? = null,
        @SerializedName("membershipNo") val membershipNo: String? = null,
        @SerializedName("className") val className: String? = null,
        @SerializedName("expiryDate") val expiryDate: String? = null
    ) : Serializable
}
