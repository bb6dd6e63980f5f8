/*
 * Clinic record that Gson fills from JSON, mapping snake_case keys to properties; Serializable for
 * Java serialization.
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TeleClinic(
	@SerializedName("clinic_age_type") val clinicAgeType: Int,
	@SerializedName("clinic_flw_time") val clinicFlwTime: Int,
	@SerializedName("clinic_name") val clinicName: String,
	@SerializedName("clinic_new_time") val clinicNewTime: Int,
	@SerializedName("clinic_no") val clinicNo: Int,
	@SerializedName("clinic_sex_type") val clinicSexType: Int,
	@SerializedName("clinic_status") val clinicStatus: Int,
	@SerializedName("company_id") val companyId: Int,
	@SerializedName("doctor_id") val doctorId: Long,
	var selected : Boolean,
) : Serializable
