package com.ats.hospital.domain.model.invoice

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One invoice of the list; the details screen receives it as a Serializable under KEY_INVOICE and
 * shows "#billNo" only when billNo is present.
 */
data class Invoice(
    @SerializedName("billNo") val billNo: String? = null,
    @SerializedName("billDate") val billDate: String? = null,
    @SerializedName("companyId") val companyId: Int? = null,
    @SerializedName("totalAmount") val totalAmount: String? = null
) : Serializable
