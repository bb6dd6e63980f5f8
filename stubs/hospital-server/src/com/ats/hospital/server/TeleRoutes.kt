// Stand-in for the hospital's backend: tele-consultations and check-ins (Apointment/...). A meeting
// is a booked tele-consultation (the seed's tele_meetings, or one booked in the appointment book in
// its tele mode), a clinic appointment being checked in
// (made from the appointment book at its disclosure) or a walk-in (made when its code is verified).
// Its check-in goes by stages: disclosure accepted, code verified, clinic and doctor known (the
// walk-in's encounter), health answers stored, guarantor and amount due set; then it is paid at
// the gateway (PaymentApi/...). Any cancel closes the encounter: the stage goes back to none and a
// booked meeting may be checked in again. A paid meeting of today is ready: its page is served by
// GET at /carewaremob/TeleMeeting?room=<meeting id>, and its invoice through the report viewer.
// Seed keys: tele_texts, tele_clinics, clinic_prices, tele_questions, tele_guarantors, tele_meetings.
// The payment gateway's part is the payment SDK's (stubs/libs/com/oppwa), which never takes a
// payment by itself: a checkout here is paid only when its "paid" amount covers it, which nothing
// but a test sets.
package com.ats.hospital.server

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpHandler
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

private const val DISCLOSED = 1
private const val VERIFIED = 2
private const val ENCOUNTER = 3
private const val ANSWERED = 4
private const val PRICED = 5
private const val PAID = 6

private val MEETING_AT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")

private fun JsonObject.field(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

private fun JsonObject.number(name: String): Long? = field(name)?.toLongOrNull()

private fun JsonObject.lang(): Int? = optionalLong("langId")?.toInt()

/** A refusal whose text the app reads under any of its replies' error names. */
private fun refusal(status: Int, call: Call, english: String, arabic: String, langId: Int?): ApiError =
    call.text(english, arabic, langId).let { ApiError(status, it, mapOf("p_error" to it, "p_error_msgs" to it, "pError" to it)) }

/** A meeting made from an appointment of the book, checked in by [mode] (1 clinic, 2 tele). */
private fun Store.meetingFrom(appointment: ClinicAppointment, mode: Int): JsonObject = JsonObject().apply {
    val doctor = booking.doctor(appointment.resourceId)!!
    addProperty("meeting_id", appointment.appointmentNo.toString()); addProperty("patient_id", appointment.patientId); addProperty("mode", mode)
    addProperty("company_id", booking.clinic(doctor.clinicNo)!!.companyId); addProperty("clinic_no", doctor.clinicNo)
    addProperty("doctor_id", doctor.resourceId); addProperty("at", MEETING_AT.format(appointment.at))
}

/**
 * The meetings; the seeded ones are dated from today on first use, and a tele-consultation booked
 * in the appointment book joins them as a booked one. Callers hold the store's lock.
 */
private fun Store.meetings(): MutableList<JsonObject> = records("tele_meetings").also { list ->
    booking.appointments().filter { a -> a.serviceMode == TELE_MODE && list.none { it.field("meeting_id") == a.appointmentNo.toString() } }
        .forEach { list.add(meetingFrom(it, 2)) }
}.onEach { m ->
    if (!m.has("at")) m.addProperty("at", MEETING_AT.format(
        LocalDate.now().plusDays(m.number("days_from_today") ?: 0).atTime(LocalTime.parse(m.field("time")))))
}

private fun JsonObject.stage(): Int = number("stage")?.toInt() ?: 0

private fun JsonObject.date(): LocalDate = LocalDateTime.parse(field("at"), MEETING_AT).toLocalDate()

/** The meeting of the request's patient (of the token's family), or null. */
private fun Store.meetingOrNull(call: Call, body: JsonObject): JsonObject? {
    val patient = familyPatientOf(call, body.requiredLong("patientId"), body.lang())
    return meetings().find { it.field("meeting_id") == body.requiredString("meetingId") && it.number("patient_id") == patient.patientId }
}

private fun Store.meetingOf(call: Call, body: JsonObject, atLeast: Int): JsonObject {
    val meeting = meetingOrNull(call, body)
        ?: throw refusal(404, call, "No such visit", "لا توجد زيارة بهذا الرقم", body.lang())
    if (meeting.stage() < atLeast || meeting.stage() == PAID) {
        throw refusal(409, call, "This step of the check-in is not open", "هذه الخطوة من تسجيل الوصول غير متاحة", body.lang())
    }
    return meeting
}

private fun Store.clinicOf(clinicNo: Long?): JsonObject? = records("tele_clinics").find { it.number("clinic_no") == clinicNo }

private fun Store.priceOf(clinicNo: Long?): Double = records("clinic_prices").find { it.number("clinic_no") == clinicNo }
    ?.get("price")?.asDouble ?: 0.0

private fun amount(value: Double): String = "%.2f".format(java.util.Locale.ROOT, value)

/** Clinic and doctor names of a meeting, in the language [text] picks (English, Arabic). */
private fun Store.names(meeting: JsonObject, text: (String, String) -> String = { e, _ -> e }): Pair<String, String> {
    clinicOf(meeting.number("clinic_no"))?.let {
        return text(it.field("name_e")!!, it.field("name_a")!!) to text(it.field("doctor_e")!!, it.field("doctor_a")!!)
    }
    val doctor = booking.doctor(meeting.number("doctor_id")?.toInt() ?: 0)
    val clinic = doctor?.let { booking.clinic(it.clinicNo) }
    return text(clinic?.nameE ?: "", clinic?.nameA ?: "") to text(doctor?.nameE ?: "", doctor?.nameA ?: "")
}

private fun JsonObject.close() {
    addProperty("stage", 0)
    addProperty("cancelled", true)
    listOf("answers", "insurance_rejected", "due", "payment_id").forEach { remove(it) }
    println("[hospital-server] check-in of visit ${field("meeting_id")} cancelled")
}

internal fun teleRoutes(store: Store): Map<String, Route> = mapOf<String, (Store, Call) -> Reply>(
    "Apointment/getTeleAppointments" to ::teleAppointments,
    "Apointment/Get_Tele_Disclosures_Texts" to { s, c -> Reply.ok(mapOf("disclosure_text" to teleText(s, c, "disclosure"))) },
    "Apointment/Get_Tele_Insurance_Texts" to { s, c -> Reply.ok(mapOf("insurance_text" to teleText(s, c, "insurance"))) },
    "Apointment/Create_Meeting_Disclosures" to ::walkInDisclosure,
    "Apointment/Create_Meeting_Disclosures_Appt" to ::appointmentDisclosure,
    "Apointment/Verify_Meeting_Otp_Sms" to ::verifyCode,
    "Apointment/Get_Tele_Multi_Facilities" to { s, _ -> Reply.ok(mapOf("result_value" to if (teleCompanies(s).size > 1) 1 else 0)) },
    "Apointment/Get_Tele_Meeting_Companies" to { s, c ->
        val langId = c.json().lang()
        Reply.ok(teleCompanies(s).map { mapOf("company_id" to it.companyId, "company_name" to c.text(it.companyNameE ?: "", it.companyNameA ?: "", langId)) })
    },
    "Apointment/Get_Tele_Initial_Company_Id" to { s, c ->
        val body = c.json()
        val own = s.familyPatientOf(c, body.requiredLong("patientId"), body.lang()).companyId
        Reply.ok(mapOf("company_id" to (teleCompanies(s).find { it.companyId == own } ?: teleCompanies(s).firstOrNull())?.companyId))
    },
    "Apointment/Get_Tele_Meeting_Clinics" to ::clinics,
    "Apointment/Create_Meeting_Encounters" to ::encounter,
    "Apointment/Get_Tele_Patient_Gender_Nos" to { s, c ->
        val body = c.json()
        Reply.ok(mapOf("result_value" to s.familyPatientOf(c, body.requiredLong("patientId"), body.lang()).genderId))
    },
    "Apointment/Get_Tele_Meeting_Questions" to ::questions,
    "Apointment/Create_Meeting_Answers" to ::answers,
    "Apointment/Verify_Meeting_Guarantors" to ::guarantors,
    "Apointment/Reject_Meeting_Guarantors" to { s, c ->
        val body = c.json()
        val meeting = s.meetingOf(c, body, ENCOUNTER)
        s.guarantor(meeting) ?: throw refusal(404, c, "You have no insurance", "ليس لديك تأمين", body.lang())
        meeting.addProperty("insurance_rejected", true)
        Reply.ok(mapOf("p_error" to ""))
    },
    "Apointment/Cancel_Meeting_Otp_Sms" to ::cancel,
    "Apointment/Cancel_Meeting_Answers" to ::cancel,
    "Apointment/Cancel_Meeting_Encounters" to ::cancel,
    "PaymentApi/CheckoutHyperpay" to ::checkout,
    "PaymentApi/checkPaymentStatusHyperpay" to ::paymentStatus,
    "Apointment/CHK_MEETING_PAY_STATUs" to { s, c ->
        val body = c.json()
        val family = s.family(s.patientSessionOf(c).patientId!!).map { it.patientId }
        val meeting = s.meetings().find { it.field("meeting_id") == body.requiredString("meetingId") && it.number("patient_id") in family }
            ?: throw refusal(404, c, "No such visit", "لا توجد زيارة بهذا الرقم", body.lang())
        Reply.ok(mapOf("p_error" to if (meeting.stage() == PAID) "" else c.text("The visit is not paid", "لم يتم دفع الزيارة", body.lang())))
    }
).mapValues { (_, route) -> { call: Call -> synchronized(store) { route(store, call) } } }

/** The companies with a tele clinic. */
private fun teleCompanies(store: Store): List<Company> =
    store.companies.filter { c -> store.records("tele_clinics").any { it.number("company_id") == c.companyId.toLong() } }

// GetDisclosureRequest / GetInsuranceTextRequest: langId, mode. The text of the check-in mode.
private fun teleText(store: Store, call: Call, kind: String): String {
    val body = call.json()
    val mode = body.requiredLong("mode")
    val texts = store.records("tele_texts").find { t -> t.getAsJsonArray("modes").any { it.asLong == mode } }
        ?: throw ApiError(404, "No texts for mode $mode")
    return call.text(texts.field("${kind}_e")!!, texts.field("${kind}_a")!!, body.lang())
}

// TeleAppointmentRequest: companyId, langId, patientId, type (1 upcoming, 2 previous), mode. The
// patient's tele meetings (a walk-in once paid): upcoming from today on, soonest first; previous
// ones latest first. A paid one of today is ready to join; a paid one has its invoice.
private fun teleAppointments(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.lang()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), langId)
    val today = LocalDate.now()
    val mine = store.meetings().filter {
        it.number("patient_id") == patient.patientId && (it.number("mode") == 2L || it.number("mode") == 3L && it.stage() == PAID)
    }
    val list = when (body.requiredString("type")) {
        "1" -> mine.filter { it.date() >= today }.sortedBy { LocalDateTime.parse(it.field("at"), MEETING_AT) }
        "2" -> mine.filter { it.date() < today }.sortedByDescending { LocalDateTime.parse(it.field("at"), MEETING_AT) }
        else -> throw ApiError(400, "\"type\" is 1 (upcoming) or 2 (previous)")
    }
    return Reply.ok(mapOf("list" to list.map { m ->
        val paid = m.stage() == PAID
        val ready = paid && m.date() == today
        val (clinic, doctor) = store.names(m) { e, a -> call.text(e, a, langId) }
        mapOf("visit_meeting_id" to m.field("meeting_id"), "visit_company_id" to m.number("company_id"),
            "visit_date_time" to m.field("at"), "doctor_name" to doctor, "clinic_name" to clinic,
            "appt_status" to if (paid) 2 else 1, "ready_meeting_urls" to if (ready) 1 else 0,
            "visit_meeting_urls" to if (ready) "http://${call.host}/carewaremob/TeleMeeting?room=${m.field("meeting_id")}" else "",
            "visit_report_name" to if (paid) "TELE_INVOICE" else "", "visit_report_params" to if (paid) "meetingId=${m.field("meeting_id")}" else "")
    }))
}

// CreateDisclosureRequest: companyNo, deviceName, isActive, langId, mode (3), patientId. The walk-in
// accepts the disclosure; its meeting is made when its code is verified.
private fun walkInDisclosure(store: Store, call: Call): Reply {
    val body = call.json()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), body.lang())
    store.records("tele_disclosures").add(JsonObject().apply {
        addProperty("patient_id", patient.patientId); addProperty("company_id", body.requiredLong("companyNo"))
    })
    return Reply.ok(mapOf("p_error" to ""))
}

// CreateDisclosureAptRequest: langId, companyNo, patientId, isActive, mode (1 clinic, 2 tele),
// deviceName, appointmentId. The check-in of a booked tele meeting, or of a clinic appointment of
// today (its meeting is made from the appointment book), starts.
private fun appointmentDisclosure(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.lang()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), langId)
    val id = body.requiredLong("appointmentId").toString()
    val mode = body.requiredLong("mode")
    var meeting = store.meetings().find { it.field("meeting_id") == id && it.number("patient_id") == patient.patientId && it.number("mode") == mode }
    if (meeting == null && mode == 1L) {
        val appointment = store.booking.appointments().find { it.appointmentNo.toString() == id && it.patientId == patient.patientId }
            ?.takeIf { !it.cancelled && !it.arrived && it.at.toLocalDate() == LocalDate.now() }
            ?: throw refusal(404, call, "This appointment cannot be checked in today", "لا يمكن تسجيل الوصول لهذا الموعد اليوم", langId)
        meeting = store.meetingFrom(appointment, 1).also { store.meetings().add(it) }
    }
    if (meeting == null || meeting.stage() == PAID || meeting.date() < LocalDate.now()) {
        throw refusal(409, call, "This visit cannot be checked in", "لا يمكن تسجيل الوصول لهذه الزيارة", langId)
    }
    meeting.addProperty("stage", DISCLOSED)
    meeting.addProperty("cancelled", false)
    return Reply.ok(mapOf("p_error" to ""))
}

// VerifyMeetingOtpSmsRequest: mode, deviceName, patientId, meetingId, companyNo, langId,
// verificationCode. The patient's last code must have been entered right (Users/check_verification_code).
// A walk-in's meeting is made here; a booked one has its clinic and doctor already.
private fun verifyCode(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.lang()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), langId)
    if (body.requiredLong("mode") == 3L) {
        val disclosure = store.records("tele_disclosures").find { it.number("patient_id") == patient.patientId }
            ?: throw refusal(409, call, "Accept the disclosure first", "يرجى الموافقة على الإقرار أولا", langId)
        if (!store.useVerification(patient.patientId)) throw refusal(403, call, "The code is not verified", "لم يتم التحقق من الرمز", langId)
        store.records("tele_disclosures").remove(disclosure)
        store.meetings().add(JsonObject().apply {
            addProperty("meeting_id", body.requiredString("meetingId")); addProperty("patient_id", patient.patientId); addProperty("mode", 3)
            addProperty("company_id", disclosure.number("company_id")); addProperty("at", MEETING_AT.format(LocalDateTime.now()))
            addProperty("stage", VERIFIED)
        })
    } else {
        val meeting = store.meetingOf(call, body, DISCLOSED)
        if (!store.useVerification(patient.patientId)) throw refusal(403, call, "The code is not verified", "لم يتم التحقق من الرمز", langId)
        meeting.addProperty("stage", ENCOUNTER)
    }
    return Reply.ok(mapOf("p_error" to ""))
}

/** Whether a clinic of the given sex type (0 any, 1 men, 2 women) sees the patient. */
private fun JsonObject.sees(patient: Patient): Boolean = number("sex_type").let { it == 0L || it == patient.genderId.toLong() }

// GetMeetingClinicsRequest: langId, mode, companyNo, patientId. The company's tele clinics open to
// the patient's sex.
private fun clinics(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.lang()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), langId)
    val clinics = store.records("tele_clinics").filter { it.number("company_id") == body.requiredLong("companyNo") && it.sees(patient) }
    return Reply.ok(mapOf("clinics" to clinics.map {
        mapOf("clinic_age_type" to 0, "clinic_flw_time" to 10, "clinic_new_time" to 15, "clinic_name" to call.text(it.field("name_e")!!, it.field("name_a")!!, langId),
            "clinic_no" to it.number("clinic_no"), "clinic_sex_type" to it.number("sex_type"), "clinic_status" to 1,
            "company_id" to it.number("company_id"), "doctor_id" to it.number("doctor_id"), "selected" to false)
    }))
}

// CreateMeetingEncountersRequest: mode, deviceName, doctorId, clinicNo, patientId, meetingId,
// companyNo, langId. The walk-in's clinic and doctor.
private fun encounter(store: Store, call: Call): Reply {
    val body = call.json()
    val meeting = store.meetingOf(call, body, VERIFIED)
    val patient = store.patient(meeting.number("patient_id")!!)!!
    val clinic = store.clinicOf(body.requiredLong("clinicNo"))?.takeIf {
        it.number("company_id") == body.requiredLong("companyNo") && it.number("doctor_id") == body.requiredLong("doctorId") && it.sees(patient)
    } ?: throw refusal(404, call, "This clinic does not see you", "هذه العيادة غير متاحة لك", body.lang())
    listOf("company_id", "clinic_no", "doctor_id").forEach { meeting.add(it, clinic.get(it)) }
    meeting.addProperty("stage", ENCOUNTER)
    return Reply.ok(mapOf("p_error" to ""))
}

private fun questionsFor(store: Store, pregnant: Boolean): List<JsonObject> =
    store.records("tele_questions").filter { pregnant || it.get("pregnant")?.asBoolean != true }

// GetMeetingQuestionsRequest: langId, mode, companyNo, meetingId, patientId, clinicNo, doctorId,
// isPregnant (1 yes, 2 no). The health questions, with those for a pregnancy when she is pregnant.
private fun questions(store: Store, call: Call): Reply {
    val body = call.json()
    store.meetingOf(call, body, ENCOUNTER)
    return Reply.ok(mapOf("questions" to questionsFor(store, body.requiredLong("isPregnant") == 1L).map {
        mapOf("QUESTION_ID" to it.number("id"), "QUESTION_TEXT" to call.text(it.field("e")!!, it.field("a")!!, body.lang()))
    }))
}

// CreateMeetingAnswersRequest: mode, deviceName, patientAnswers ("id=answer,...", 1 yes, 2 no),
// patientId, isPregnant, meetingId, companyNo, langId. Every question asked is answered; a yes is
// not seen remotely.
private fun answers(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.lang()
    val meeting = store.meetingOf(call, body, ENCOUNTER)
    val given = body.requiredString("patientAnswers").split(',').filter { it.isNotBlank() }
        .associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
    val asked = questionsFor(store, body.requiredLong("isPregnant") == 1L).map { it.number("id").toString() }
    if (given.keys != asked.toSet() || given.values.any { it != "1" && it != "2" }) {
        throw refusal(400, call, "Please answer every question", "يرجى الإجابة على جميع الأسئلة", langId)
    }
    if ("1" in given.values) throw refusal(409, call, "Please visit the emergency department", "يرجى مراجعة قسم الطوارئ", langId)
    meeting.addProperty("answers", body.requiredString("patientAnswers"))
    meeting.addProperty("stage", ANSWERED)
    return Reply.ok(mapOf("p_error" to ""))
}

private fun Store.guarantor(meeting: JsonObject): JsonObject? =
    records("tele_guarantors").find { it.number("patient_id") == meeting.number("patient_id") }

// VerifyMeetingGuarantorsRequest: mode, deviceName, doctorId, clinicNo, patientId, meetingId,
// companyNo, langId. Who pays: the patient's insurer (unless declined) covers its share of the
// clinic's price; the rest is due from the patient, under a payment id.
private fun guarantors(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.lang()
    val meeting = store.meetingOf(call, body, if (body.requiredLong("mode") == 1L) ENCOUNTER else ANSWERED)
    val price = store.priceOf(meeting.number("clinic_no"))
    val insurer = store.guarantor(meeting)?.takeIf { meeting.get("insurance_rejected")?.asBoolean != true }
    val due = amount(price * (100 - (insurer?.get("coverage")?.asDouble ?: 0.0)) / 100)
    meeting.addProperty("due", due)
    meeting.addProperty("payment_id", "PAY${meeting.field("meeting_id")}")
    meeting.addProperty("stage", PRICED)
    return Reply.ok(mapOf("guarantors" to listOf(mapOf(
        "guarantor_no" to insurer?.number("guarantor_no"),
        "guarantor_name" to if (insurer != null) call.text(insurer.field("name_e")!!, insurer.field("name_a")!!, langId) else call.text("Self-pay", "على حساب المريض", langId),
        "patient_amount" to due, "payment_id" to meeting.field("payment_id")))))
}

// Cancel_Meeting_Otp_Sms / Answers / Encounters: mode, deviceName, patientId, meetingId, companyNo,
// langId. The encounter closes; a walk-in not yet verified has nothing to close. A paid one stays.
private fun cancel(store: Store, call: Call): Reply {
    val body = call.json()
    val meeting = store.meetingOrNull(call, body)
    if (meeting?.stage() == PAID) throw refusal(409, call, "This visit is paid", "تم دفع هذه الزيارة", body.lang())
    meeting?.close()
    return Reply.ok(mapOf("p_error" to "", "p_error_msgs" to ""))
}

// CheckoutIdRequest: companyNo, langId, meetingId, patientId, paymentId, deviceName, amount,
// currency, paymenTtype, packageName (the app's redirect scheme), cardType (1 MADA), payWithStc,
// stcMode (1 code by SMS, 2 QR code), mobileNo (the STC Pay wallet's). A checkout of the amount due;
// after paying, the gateway sends the shopper back to <packageName>://result?id=<checkout id>.
private fun checkout(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.lang()
    val meeting = store.meetingOf(call, body, PRICED)
    if (body.requiredString("paymentId") != meeting.field("payment_id") || body.requiredString("amount") != meeting.field("due")) {
        throw refusal(409, call, "The amount due has changed", "تغير المبلغ المستحق", langId)
    }
    val stc = body.requiredLong("payWithStc") == 1L
    if (stc && (!body.requiredString("mobileNo").matches(Regex("[0-9]{10}")) || body.requiredLong("stcMode") !in 1L..2L)) {
        throw refusal(400, call, "STC Pay needs a mobile number and a way to confirm", "يتطلب STC Pay رقم جوال وطريقة تأكيد", langId)
    }
    val id = java.util.UUID.randomUUID().toString().replace("-", "").uppercase()
    store.records("checkouts").add(JsonObject().apply {
        addProperty("id", id); addProperty("meeting_id", meeting.field("meeting_id")); addProperty("amount", meeting.field("due"))
        addProperty("brand", if (stc) "STC_PAY" else if (body.requiredLong("cardType") == 1L) "MADA" else "CARD")
        addProperty("redirect", "${body.requiredString("packageName")}://result?id=$id"); addProperty("paid", 0)
        if (stc) { addProperty("mobile_no", body.requiredString("mobileNo")); addProperty("stc_mode", body.requiredLong("stcMode")) }
    })
    println("[hospital-server] checkout $id of ${meeting.field("due")} for visit ${meeting.field("meeting_id")}")
    return Reply.ok(mapOf("result_val" to id))
}

// PaymentStatusRequest: companyNo, langId, meetingId, patientId, paymentId, cardType, deviceName,
// checkoutId. What the gateway took for the checkout: when it covers the amount, the visit is paid
// and opened; else nothing is paid.
private fun paymentStatus(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.lang()
    val meeting = store.meetingOrNull(call, body)?.takeIf { it.stage() >= PRICED }
    val checkout = store.records("checkouts").find { it.field("id") == body.requiredString("checkoutId") && it.field("meeting_id") == meeting?.field("meeting_id") }
    if (meeting == null || checkout == null) throw refusal(404, call, "No such payment", "لا توجد عملية دفع بهذا الرقم", langId)
    if (meeting.stage() != PAID) {
        if (checkout.get("paid").asDouble < checkout.get("amount").asDouble) {
            return Reply.ok(mapOf("pError" to call.text("The payment was not completed", "لم تكتمل عملية الدفع", langId), "VISIT" to emptyList<Any>()))
        }
        meeting.addProperty("stage", PAID)
        meeting.addProperty("visit_no", "V${meeting.field("meeting_id")}")
        println("[hospital-server] visit ${meeting.field("meeting_id")} paid: ${checkout.field("amount")}")
    }
    return Reply.ok(mapOf("pError" to "", "VISIT" to listOf(mapOf("VISIT_NO" to meeting.field("visit_no")))))
}

/** The invoices of the patient's paid meetings, as records of the report viewer (TELE_INVOICE, meetingId=<id>). */
internal fun teleInvoices(store: Store, patientId: Long): List<JsonObject> = synchronized(store) {
    store.meetings().filter { it.number("patient_id") == patientId && it.stage() == PAID }.map { m ->
        val (clinic, doctor) = store.names(m)
        JsonObject().apply {
            addProperty("REPORT_NAME", "TELE_INVOICE"); addProperty("REPORT_PARAMETERS", "meetingId=${m.field("meeting_id")}")
            addProperty("SERVICE_NAME", "Invoice of visit ${m.field("meeting_id")}"); addProperty("SERVICE_DATE", m.field("at"))
            addProperty("DOCTOR_NAME", doctor); addProperty("SECTION_NAME", clinic)
            addProperty("RESULT", "Visit ${m.field("visit_no")}<br>Paid: ${m.field("due")} SR")
        }
    }
}

/** The meeting page of a ready meeting (paid, today), by GET. */
internal fun teleFiles(store: Store): Map<String, HttpHandler> = mapOf(
    "/carewaremob/TeleMeeting" to fileHandler { query ->
        synchronized(store) {
            store.meetings().find { it.field("meeting_id") == query["room"] && it.stage() == PAID && it.date() == LocalDate.now() }?.let { m ->
                val (clinic, doctor) = store.names(m)
                "text/html; charset=utf-8" to ("<html><body><h2>Tele-consultation ${m.field("meeting_id")}</h2>" +
                    "<p>$doctor, $clinic</p><p>The doctor joins you here.</p></body></html>").toByteArray()
            }
        }
    }
)
