package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * apptStatus 1 allows registering the visit; readyMeetingUrls 1 means visitMeetingUrls can be
 * joined. The visitReport* values build the invoice PDF request. isItem has no SerializedName and
 * marks a real row as opposed to a loading row.
 */
data class TeleAppointmentItem(
    @SerializedName("visit_meeting_id") val visitMeetingId: String? = null,
    @SerializedName("visit_company_id") val visitCompanyId: Int? = null,
    @SerializedName("visit_date_time") val visitDateTime: String? = null,
    @SerializedName("doctor_name") val doctorName: String? = null,
    @SerializedName("clinic_name") val clinicName: String? = null,
    @SerializedName("appt_status") val apptStatus: Int? = null,
    @SerializedName("ready_meeting_urls") val readyMeetingUrls: Int? = null,
    @SerializedName("visit_meeting_urls") val visitMeetingUrls: String? = null,
    @SerializedName("visit_report_name") val visitReportName: String? = null,
    @SerializedName("visit_report_params") val visitReportParams: String? = null,
    var isItem: Boolean = true
) : Serializable
