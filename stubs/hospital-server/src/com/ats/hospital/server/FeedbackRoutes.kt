// Stand-in for the hospital's backend: complaints and suggestions (ComplaintOperation/...): their
// lookups, the patient's visits a complaint may be about, saving one with its uploaded files, the
// filtered and paged list, a complaint's files and follow-ups (resumptions); the old clinic
// feedback (Patient_Complain/...). The companies come from AppointmentRoutes.kt.
// They need a patient's token and reach only that patient's family.
package com.ats.hospital.server

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

private const val FEEDBACK_TYPES = 166
private const val COMPLAINT_TYPES = 167
private const val STATUSES = 168
private const val COMPLAINT = "1"
private const val MY_VISITS = "1"

private class Result(@SerializedName("result") val result: Any?, @SerializedName("message") val message: String? = null)

/** SaveComplaintResponse and SaveResumptionResponse. */
private class SavedAnswer(
    @SerializedName("result") val result: Map<String, Int>,
    @SerializedName("message") val message: String,
    @SerializedName("dateTime") val dateTime: String = RequestDesk.now(),
    @SerializedName("code") val code: String = "200"
)

internal fun feedbackRoutes(store: Store): Map<String, Route> = mapOf(
    "ComplaintOperation/getLookup" to { call -> lookups(store, call) { it, _ -> mapOf("lookupNo" to it.lookupNo, "lookupCode" to it.lookupCode, "lookupNameEN" to it.nameE, "lookupNameAr" to it.nameA) } },
    "ComplaintOperation/getList" to { call -> lookups(store, call) { it, lang -> mapOf("lookupId" to it.lookupCode, "lookupName" to call.text(it.nameE, it.nameA, lang)) } },
    "ComplaintOperation/getComplaintRequests" to { call -> complaints(store, call) },
    "ComplaintOperation/getPatientVisits" to { call -> visits(store, call) },
    "ComplaintOperation/saveComplaintRequest" to { call -> saveComplaint(store, call) },
    "ComplaintOperation/getRequestImages" to { call ->
        val body = call.json()
        Reply.ok(Result(complaintOf(store, call, body).files.orEmpty().map { mapOf("fileType" to if (it.endsWith(".pdf")) "pdf" else "image", "filePath" to it) }))
    },
    "ComplaintOperation/getResumptionRequest" to { call -> resumptions(store, call) },
    "ComplaintOperation/saveResumptionRequest" to { call -> saveResumption(store, call) },
    "Patient_Complain/SET_ADT_COMPLAIN" to { call -> clinicFeedback(store, call) }
)

// FeedbackLookupRequest / FeedbackStatusRequest: lookupType, companyId, langId. The companies share the lookups.
private fun lookups(store: Store, call: Call, answer: (Lookup, Int?) -> Map<String, Any>): Reply {
    store.patientSessionOf(call)
    val body = call.json()
    val lang = body.optionalLong("langId")?.toInt()
    companyOf(store, body.requiredLong("companyId"))
    val type = body.requiredLong("lookupType").toInt()
    return Reply.ok(Result(store.desk.lookups.filter { it.lookupType == type }.map { answer(it, lang) }))
}

private fun companyOf(store: Store, id: Long): Company = store.company(id.toInt()) ?: throw ApiError(400, "Unknown company $id")

private fun Store.lookup(type: Int, predicate: (Lookup) -> Boolean): Lookup? = desk.lookups.find { it.lookupType == type && predicate(it) }

/** The complaint the body's complaintNo names, when it is one of the token's family. */
private fun complaintOf(store: Store, call: Call, body: JsonObject): Complaint {
    val session = store.patientSessionOf(call)
    val complaint = store.desk.complaint(body.requiredLong("complaintNo").toInt())
    if (complaint == null || store.family(session.patientId!!).none { it.patientId == complaint.patientId }) {
        throw ApiError(404, call.text("No such complaint", "لا توجد شكوى بهذا الرقم", body.optionalLong("langId")?.toInt()))
    }
    return complaint
}

// GetComplaintRequest: pageNo, pageSize, patientId, langId and the filters companyId, complaintNo,
// status, date ("d-MM-yyyy", the day it was sent); a null or empty filter is left out. Newest first.
private fun complaints(store: Store, call: Call): Reply {
    val body = call.json()
    val lang = body.optionalLong("langId")?.toInt()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), lang)
    fun filter(name: String) = body.get(name)?.takeIf { !it.isJsonNull }?.asString?.trim()?.takeIf { it.isNotEmpty() }
    val companyId = body.optionalLong("companyId")?.toInt()
    val number = filter("complaintNo")
    val status = body.optionalLong("status")?.toInt()
    val day = filter("date")?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("d-M-yyyy")) }
    val list = store.desk.complaints(patient.patientId).filter {
        (companyId == null || it.companyId == companyId) && (number == null || it.complaintNo.toString() == number) &&
            (status == null || it.status == status) && (day == null || LocalDateTime.parse(it.entryDate, RequestDesk.TIME).toLocalDate() == day)
    }.sortedByDescending { it.entryDate }
    val pageSize = body.requiredLong("pageSize")
    val items = list.page(body.requiredLong("pageNo"), pageSize).map {
        val company = store.company(it.companyId)
        mapOf(
            "complaintNo" to it.complaintNo, "complaint" to it.complain, "status" to it.status,
            "statusDesc" to store.lookup(STATUSES) { s -> s.lookupCode == it.status.toString() }?.let { s -> call.text(s.nameE, s.nameA, lang) },
            "companyId" to it.companyId, "companyName" to company?.let { c -> call.text(c.companyNameE ?: "", c.companyNameA ?: "", lang) },
            "entryDate" to it.entryDate, "replayToPatient" to (it.reply ?: "")
        )
    }
    return Reply.ok(Result(mapOf("complaintInfoDataList" to items, "lastPageNo" to ((list.size + pageSize - 1) / pageSize).coerceAtLeast(1L))))
}

/** The patient's visits in a company (the timeline's visits category), newest first, as PatientVisitItem. */
private fun visitsOf(store: Store, patientId: Long, companyId: Int): List<Map<String, Any?>> =
    store.timeline(patientId).filter { it.get("category_code")?.asInt == 111 && it.get("COMPANY_ID")?.asInt == companyId }.map {
        fun text(name: String) = it.get(name)?.takeIf { v -> !v.isJsonNull }?.asString
        val date = LocalDate.parse(text("SERVICE_DATE")!!.substringBefore(' '), DateTimeFormatter.ofPattern("dd-MM-yyyy"))
        mapOf(
            "visitDate" to "$date ${text("SERVICE_TIME") ?: "00:00"}:00", "serialNo" to text("OPD_SERIAL_NO")?.toLong(),
            "patientType" to 2, "patientId" to patientId, "doctorCode" to text("DOCTOR_CODE"), "doctorName" to text("DOCTOR_NAME"),
            "doctorSpeciality" to text("specialityName"), "doctorImage" to "", "sectionName" to text("SECTION_NAME")
        )
    }.sortedByDescending { it["visitDate"] as String }

// PatientVisitRequest: companyId, langId, patientId, pageNo, pageSize.
private fun visits(store: Store, call: Call): Reply {
    val body = call.json()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), body.optionalLong("langId")?.toInt())
    val list = visitsOf(store, patient.patientId, companyOf(store, body.requiredLong("companyId")).companyId)
    val pageSize = body.requiredLong("pageSize")
    val result = mapOf("PatientVisitDataList" to list.page(body.requiredLong("pageNo"), pageSize), "lastPageNo" to (list.size + pageSize - 1) / pageSize)
    return Reply.ok(mapOf("result" to result, "message" to "", "dateTime" to RequestDesk.now(), "code" to "200"))
}

// SaveComplaintRequest: patientId, companyId, requestType (a feedback type's lookupNo), complain,
// complaintVisitType (a complaint type's code, needed for a complaint), outPatientId / admitionNo
// (one of the patient's visits, needed when the complaint is about a visit), doctorId, sectionNo,
// langId, complaintAttachementsRequestBean (uploaded files' filePath). A missing or unknown
// value is a 400 naming it; a saved complaint is new (status 1) and gets the next number.
private fun saveComplaint(store: Store, call: Call): Reply {
    val body = call.json()
    val lang = body.optionalLong("langId")?.toInt()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), lang)
    val company = companyOf(store, body.requiredLong("companyId"))
    fun refuse(en: String, ar: String): Nothing = throw ApiError(400, call.text(en, ar, lang))
    val type = store.lookup(FEEDBACK_TYPES) { it.lookupNo.toLong() == body.optionalLong("requestType") }
        ?: refuse("Choose the type of your feedback", "اختر نوع الملاحظة")
    val complaintType = body.optionalLong("complaintVisitType")?.toString()
    if (type.lookupCode == COMPLAINT && store.lookup(COMPLAINT_TYPES) { it.lookupCode == complaintType } == null) {
        refuse("Choose what the complaint is about", "اختر نوع الشكوى")
    }
    val visitNo = body.optionalLong("outPatientId") ?: body.optionalLong("admitionNo")
    if (type.lookupCode == COMPLAINT && complaintType == MY_VISITS &&
        visitsOf(store, patient.patientId, company.companyId).none { it["serialNo"] == visitNo }
    ) refuse("Choose the visit the complaint is about", "اختر الزيارة")
    val text = body.get("complain")?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
    if (text.isEmpty()) refuse("Write your feedback", "اكتب ملاحظتك")
    val files = body.getAsJsonArray("complaintAttachementsRequestBean")?.map { it.asJsonObject.get("filePath").asString }.orEmpty()
    files.find { store.desk.file(it) == null }?.let { refuse("No file was uploaded at $it", "لم يتم رفع ملف في $it") }
    val saved = store.desk.addComplaint { no ->
        Complaint(no, patient.patientId, company.companyId, type.lookupNo, complaintType?.toInt(), text, 1, RequestDesk.now(), "", visitNo, files)
    }
    return Reply.ok(SavedAnswer(mapOf("complaintNo" to saved.complaintNo), call.text("Your feedback is sent", "تم إرسال ملاحظتك", lang)))
}

// GetResumptionRequest: complaintNo, companyId, patientId, langId. Oldest first, as ResumptionItem.
private fun resumptions(store: Store, call: Call): Reply {
    val body = call.json()
    val lang = body.optionalLong("langId")?.toInt()
    val complaint = complaintOf(store, call, body)
    val patient = store.patient(complaint.patientId)!!
    val company = store.company(complaint.companyId)
    val items = store.desk.resumptions(complaint.complaintNo).map {
        mapOf(
            "transTypeDesc" to call.text("Resumption request", "طلب استئناف", lang), "transType" to "R", "rowNo" to it.resumptionNo,
            "resumptionNo" to it.resumptionNo, "complaintNo" to it.complaintNo, "complaint" to it.text, "entryDate" to it.entryDate,
            "visitDate" to "", "status" to 1, "statusDesc" to call.text("New", "جديد", lang), "replayToPatient" to "",
            "companyId" to complaint.companyId, "companyName" to company?.let { c -> call.text(c.companyNameE ?: "", c.companyNameA ?: "", lang) },
            "patientId" to patient.patientId, "patientName" to call.text(patient.patientName ?: "", patient.patientNameS ?: "", lang),
            "patientCode" to patient.patientCode
        )
    }
    return Reply.ok(Result(mapOf("resumptionInfoDataList" to items)))
}

// SaveResumptionRequest: complaintNo, patientId, companyId, resumption (the text), langId,
// complaintAttachementGeneralRequestBean. Only a complaint the hospital has answered can be resumed.
private fun saveResumption(store: Store, call: Call): Reply {
    val body = call.json()
    val lang = body.optionalLong("langId")?.toInt()
    val complaint = complaintOf(store, call, body)
    val text = body.get("resumption")?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
    if (text.isEmpty()) throw ApiError(400, call.text("Write your request", "اكتب طلبك", lang))
    if (complaint.reply.isNullOrEmpty()) throw ApiError(400, call.text("This complaint has no answer yet", "لم يتم الرد على هذه الشكوى بعد", lang))
    val saved = store.desk.addResumption(complaint.complaintNo, body.requiredLong("patientId"), text)
    return Reply.ok(SavedAnswer(mapOf("resumptionNo" to saved.resumptionNo), call.text("Your request is sent", "تم إرسال طلبك", lang)))
}

// FeedbackRequest: companyId, clinicId, complain, patientId, langId. Key 1 when kept, else 0 and why.
private fun clinicFeedback(store: Store, call: Call): Reply {
    val body = call.json()
    val lang = body.optionalLong("langId")?.toInt()
    store.familyPatientOf(call, body.requiredLong("patientId"), lang)
    companyOf(store, body.requiredLong("companyId"))
    if (body.requiredString("complain").isBlank() || body.requiredString("clinicId").isBlank()) {
        return Reply.ok(mapOf("key" to 0, "value" to call.text("Choose a clinic and write your feedback", "اختر العيادة واكتب ملاحظتك", lang)))
    }
    store.desk.addClinicFeedback(body)
    return Reply.ok(mapOf("key" to 1, "value" to call.text("Your feedback is sent", "تم إرسال ملاحظتك", lang)))
}
