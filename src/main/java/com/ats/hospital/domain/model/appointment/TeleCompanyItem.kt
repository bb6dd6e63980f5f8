package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * selected has no SerializedName; it only tracks the choice on screen.
 */
data class TeleCompanyItem(
    @SerializedName("company_id") val companyId: Int? = null,
    @SerializedName("company_name") val companyName: String? = null,
    var selected: Boolean = false
) : Serializable
