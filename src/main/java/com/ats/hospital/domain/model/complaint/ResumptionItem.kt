/*
 * Holds one complaint's resumption record as Gson reads it from JSON, with each JSON key bound
 * through SerializedName. It is Serializable, so a whole record can be passed wherever Java
 * serialization is used.
 */
package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The doctor fields, companyName and patientCode are nullable and may be absent. Gson fills fields
 * by reflection, so the non-null types are not checked against missing keys. transTypeDesc is the
 * only var, so it alone can be rewritten after parsing.
 */
data class ResumptionItem(

  @SerializedName("transTypeDesc")
  var transTypeDesc : String,

  @SerializedName("rowNo")
  val rowNo : Int,

  @SerializedName("visitDate")
  val visitDate : String,

  @SerializedName("doctorImage")
  val doctorImage : String?,

  @SerializedName("doctorSpeciality")
  val doctorSpeciality : String?,

  @SerializedName("doctorName")
  val doctorName : String?,

  @SerializedName("doctorCode")
  val doctorCode : String?,

  @SerializedName("companyName")
  val companyName : String?,

  @SerializedName("companyId")
  val companyId : Int,

  @SerializedName("transType")
  val transType : String,

  @SerializedName("statusDesc")
  val statusDesc : String,

  @SerializedName("status")
  val status : Int,

  @SerializedName("resumptionNo")
  val resumptionNo : Int,

  @SerializedName("replayToPatient")
  val replayToPatient : String,

  @SerializedName("patientName")
  val patientName : String,

  @SerializedName("patientId")
  val patientId : Int,

  @SerializedName("patientCode")
  val patientCode : String?,

  @SerializedName("entryDate")
  val entryDate : String,

  @SerializedName("complaintNo")
  val complaintNo : Int,

  @SerializedName("complaint")
  val complaint : String

): Serializable
