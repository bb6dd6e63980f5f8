/*
 * One nationality lookup row; its nationality_no key is the same one PatientInfoResponse uses.
 */
package com.ats.hospital.domain.model.lookups

import com.google.gson.annotations.SerializedName

data class NationalityItem(
    @SerializedName("nationality_no") val nationalityNo: Int? = null,
    @SerializedName("nationality_name") val nationalityName: String? = null
)
