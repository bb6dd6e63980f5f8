/*
 * Holds the body of a save-complaint request, which Gson turns into JSON under the SerializedName
 * keys.
 */
package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

/**
 * The doctor, section, outpatient and admission ids default to null, and Gson leaves null fields
 * out by default. complaintVisitType has no default, so every caller must pass it.
 */
data class SaveComplaintRequest(

  @SerializedName("complaintAttachementsRequestBean")
  var attachments: ArrayList<ComplaintAttachementsRequestBean>?,

  @SerializedName("langId")
  var langId: Int,

  @SerializedName("complain")
  var complain: String,

  @SerializedName("doctorId")
  var doctorId: Long? = null,

  @SerializedName("sectionNo")
  var sectionNo: Long? = null,

  @SerializedName("outPatientId")
  var outPatientId: Long? = null,

  @SerializedName("admitionNo")
  var admitionNo: Long? = null,

  @SerializedName("complaintVisitType")
  var complaintVisitType: Int?,

  @SerializedName("requestType")
  var requestType: Int,

  @SerializedName("patientId")
  var patientId: Long,

  @SerializedName("companyId")
  var companyId: Int
)
