/*
 * Gson request body that saves a resumption on a complaint, together with its attachment list.
 */
package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Only attachments is a var, so the list can be swapped after construction while the other fields
 * stay fixed.
 */
data class SaveResumptionRequest(
    @SerializedName("complaintAttachementGeneralRequestBean") var attachments: ArrayList<ComplaintAttachementsRequestBean>,
    @SerializedName("langId") val langId: Int,
    @SerializedName("patientId") val patientId: Int,
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("resumption") val resumption: String,
    @SerializedName("complaintNo") val complaintNo: Int
)
