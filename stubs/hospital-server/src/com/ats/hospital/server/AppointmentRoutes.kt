// Stand-in for the hospital's backend: clinic appointments (BookApointment/...) and a guest's way
// to them (a verification sequence number, then a temporary file). The seed's "booking" key holds
// the clinics (per company and service mode) and their doctors' weekly schedules; a doctor's free
// times on a day are the schedule's slots less the booked ones and, today, the past ones. A slot's
// serial is its day (epoch day) * 1440 + its minute of the day. Bookings are stored and listed
// again; a cancelled one leaves the upcoming appointments for the previous ones. An attended one is
// billed: its bill is a PDF served by GET at /carewaremob/AppointmentBill?appointmentNo=<no>.
package com.ats.hospital.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sun.net.httpserver.HttpHandler
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class BookingClinic(
    @SerializedName("clinic_no") val clinicNo: Int,
    @SerializedName("company_id") val companyId: Int,
    @SerializedName("name_e") val nameE: String,
    @SerializedName("name_a") val nameA: String,
    @SerializedName("service_modes") val serviceModes: List<Int>,
    /** Said before a booking is confirmed; may be empty. */
    @SerializedName("note_e") val noteE: String,
    @SerializedName("note_a") val noteA: String
)

/** A doctor: works on days (ISO day of week) from..to ("HH:mm"), one slot every slotMinutes. */
class BookingDoctor(
    @SerializedName("resource_id") val resourceId: Int,
    @SerializedName("clinic_no") val clinicNo: Int,
    @SerializedName("doctor_code") val doctorCode: String,
    @SerializedName("name_e") val nameE: String,
    @SerializedName("name_a") val nameA: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("job_e") val jobE: String,
    @SerializedName("job_a") val jobA: String,
    @SerializedName("days") val days: List<Int>,
    @SerializedName("from") val from: String,
    @SerializedName("to") val to: String,
    @SerializedName("slot_minutes") val slotMinutes: Int
) {
    fun slots(date: LocalDate): List<LocalTime> = if (date.dayOfWeek.value !in days) emptyList() else
        generateSequence(LocalTime.parse(from)) { it.plusMinutes(slotMinutes.toLong()) }
            .takeWhile { it.plusMinutes(slotMinutes.toLong()) <= LocalTime.parse(to) }.toList()
}

/** A booking of a patient or of a guest's temporary file (tempNo), in a service mode (3: a tele-consultation). */
class ClinicAppointment(
    val appointmentNo: Int,
    val patientId: Long?,
    val tempNo: Int?,
    val resourceId: Int,
    val at: LocalDateTime,
    val arrived: Boolean,
    @Volatile var cancelled: Boolean = false,
    val serviceMode: Int = 1
)

class GuestTempFile(val tempNo: Int, val tempCode: String, val name: String, val mobileNo: String)

private class BookingSeed(
    @SerializedName("clinics") val clinics: List<BookingClinic>?,
    @SerializedName("doctors") val doctors: List<BookingDoctor>?,
    /** appointment_no, patient_id, resource_id, days_from_today, time ("HH:mm"), arrived. */
    @SerializedName("appointments") val appointments: List<JsonObject>?
)

/** The appointment book, read from the seed's "booking" key; every member is synchronized. */
class Booking(seed: JsonObject?) {
    private val data = Gson().fromJson(seed ?: JsonObject(), BookingSeed::class.java)
    val clinics: List<BookingClinic> = data.clinics.orEmpty()
    val doctors: List<BookingDoctor> = data.doctors.orEmpty()
    private val appointments = data.appointments.orEmpty().map {
        ClinicAppointment(it.get("appointment_no").asInt, it.get("patient_id").asLong, null, it.get("resource_id").asInt,
            LocalDate.now().plusDays(it.get("days_from_today").asLong).atTime(LocalTime.parse(it.get("time").asString)),
            it.get("arrived")?.asBoolean == true)
    }.toMutableList()
    private val tempFiles = ArrayList<GuestTempFile>()
    private var sequence = 7000

    fun doctor(resourceId: Int): BookingDoctor? = doctors.find { it.resourceId == resourceId }

    fun clinic(clinicNo: Int): BookingClinic? = clinics.find { it.clinicNo == clinicNo }

    /** The doctor's slots on the date that are neither booked nor past. */
    @Synchronized
    fun freeTimes(doctor: BookingDoctor, date: LocalDate): List<LocalTime> = doctor.slots(date).filter { time ->
        date.atTime(time).isAfter(LocalDateTime.now()) &&
            appointments.none { !it.cancelled && it.resourceId == doctor.resourceId && it.at == date.atTime(time) }
    }

    /** The first day from today on which the doctor has a free time, within the booking horizon. */
    fun firstFreeDay(doctor: BookingDoctor): LocalDate? =
        (0L until HORIZON_DAYS).map { LocalDate.now().plusDays(it) }.firstOrNull { freeTimes(doctor, it).isNotEmpty() }

    /** Books a free time; null when it is not free (taken, past or off the schedule). */
    @Synchronized
    fun book(patientId: Long?, tempNo: Int?, doctor: BookingDoctor, at: LocalDateTime, serviceMode: Int = 1): ClinicAppointment? {
        if (at.toLocalDate() >= LocalDate.now().plusDays(HORIZON_DAYS) || at.toLocalTime() !in freeTimes(doctor, at.toLocalDate())) return null
        val no = (appointments.maxOfOrNull { it.appointmentNo } ?: 5000) + 1
        return ClinicAppointment(no, patientId, tempNo, doctor.resourceId, at, false, serviceMode = serviceMode).also {
            appointments.add(it)
            println("[hospital-server] appointment $no booked: doctor ${doctor.resourceId} at $at for " + (patientId ?: "temporary file $tempNo"))
        }
    }

    @Synchronized
    fun appointments(): List<ClinicAppointment> = appointments.toList()

    @Synchronized
    fun nextSequence(): Int = ++sequence

    @Synchronized
    fun openTempFile(name: String, mobileNo: String): GuestTempFile =
        GuestTempFile(tempFiles.size + 1, "T%05d".format(tempFiles.size + 1), name, mobileNo).also { tempFiles.add(it) }

    @Synchronized
    fun tempFile(tempNo: Int): GuestTempFile? = tempFiles.find { it.tempNo == tempNo }

    companion object {
        const val HORIZON_DAYS = 30L
    }
}

/** GeneralResponse: result (any JSON) and message. */
private class BookingAnswer(@SerializedName("result") val result: Any?, @SerializedName("message") val message: String? = null)

private class BookingCompanyAnswer(
    @SerializedName("groupNo") val groupNo: Int,
    @SerializedName("lookupDefaultData") val lookupDefaultData: String,
    @SerializedName("lookupName") val lookupName: String,
    @SerializedName("lookupID") val lookupID: String
)

private class ClinicAnswer(@SerializedName("lookupID") val lookupID: String, @SerializedName("lookupName") val lookupName: String)

private class BookableDoctorAnswer(
    @SerializedName("resourceId") val resourceId: Int,
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("clinicNo") val clinicNo: Int,
    @SerializedName("clinicName") val clinicName: String,
    @SerializedName("doctorCode") val doctorCode: String,
    @SerializedName("doctorName") val doctorName: String,
    @SerializedName("doctorGender") val doctorGender: String,
    @SerializedName("jobName") val jobName: String,
    @SerializedName("slotDate") val slotDate: String
)

private class FreeTimeAnswer(
    @SerializedName("slotSerial") val slotSerial: Int,
    @SerializedName("slotDate") val slotDate: String,
    @SerializedName("slotTimeFrom") val slotTimeFrom: String,
    @SerializedName("slotTimeTo") val slotTimeTo: String,
    @SerializedName("periodDesc") val periodDesc: String
)

/** MyAppointmentItem. */
private class MyAppointmentAnswer(
    @SerializedName("clinicName") val clinicName: String,
    @SerializedName("time") val time: String,
    @SerializedName("statusDesc") val statusDesc: String,
    @SerializedName("status") val status: Int,
    @SerializedName("LineNo") val lineNo: Int,
    @SerializedName("doctorName") val doctorName: String,
    @SerializedName("doctorId") val doctorId: Long,
    @SerializedName("companyName") val companyName: String,
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("clinicId") val clinicId: Int,
    @SerializedName("AppointmentNo") val appointmentNo: String,
    @SerializedName("AppointmentDate") val appointmentDate: String,
    @SerializedName("isArrived") val isArrived: Int,
    @SerializedName("isBilled") val isBilled: Int,
    @SerializedName("isEnabled") val isEnabled: Int,
    @SerializedName("billUrl") val billUrl: String,
    @SerializedName("doctorCode") val doctorCode: String,
    @SerializedName("doctorGender") val doctorGender: String,
    @SerializedName("doctorGenderName") val doctorGenderName: String
)

private class SequenceAnswer(@SerializedName("key") val key: String, @SerializedName("value") val value: String)

/** The service mode of a booked tele-consultation. */
internal const val TELE_MODE = 3

internal fun appointmentRoutes(store: Store): Map<String, Route> = mapOf(
    "BookApointment/getCompanies" to { call -> companies(store, call) },
    "BookApointment/getClinics" to { call -> clinics(store, call) },
    "BookApointment/getAppointmentResources" to { call -> resources(store, call) },
    "BookApointment/getSlotsTime" to { call -> slots(store, call) },
    "BookApointment/getAppointmentMessage" to { call -> message(store, call) },
    "BookApointment/saveAppointmentReturnAppointmentId" to { call -> save(store, call) },
    "BookApointment/getPatientAppointment" to { call -> patientAppointments(store, call) },
    "BookApointment/cancelAppointment" to { call -> cancel(store, call) },
    "Users/GET_VERIFICATION_SEQ" to { call -> sequenceNo(store, call) },
    "BookApointment/createTempFile" to { call -> createTempFile(store, call) }
)

private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")

private fun JsonObject.langId(): Int? = optionalLong("langId")?.toInt()

private fun JsonObject.serviceMode(): Int =
    requiredString("serviceMode").toIntOrNull() ?: throw ApiError(400, "\"serviceMode\" must be a number")

/** Who books: a patient of the token's family (patientId), or the guest's temporary file (tempNo). */
private class Booker(val patientId: Long?, val tempNo: Int?)

private fun Store.bookerOf(call: Call, body: JsonObject): Booker {
    body.optionalLong("patientId")?.let { return Booker(familyPatientOf(call, it, body.langId()).patientId, null) }
    sessionOf(call)
    val tempNo = body.optionalLong("tempNo")?.toInt() ?: throw ApiError(400, "The body needs a patientId or a tempNo")
    booking.tempFile(tempNo) ?: throw ApiError(404, call.text("No temporary file $tempNo", "لا يوجد ملف مؤقت $tempNo", body.langId()))
    return Booker(null, tempNo)
}

private fun Store.doctorOf(call: Call, resourceId: Int, langId: Int?): BookingDoctor =
    booking.doctor(resourceId) ?: throw ApiError(404, call.text("No doctor $resourceId", "لا يوجد طبيب $resourceId", langId))

// GetBookingCompaniesRequest: langId, serviceMode. The companies with a clinic of that mode.
private fun companies(store: Store, call: Call): Reply {
    val body = call.json()
    val mode = body.serviceMode()
    val ids = store.booking.clinics.filter { mode in it.serviceModes }.map { it.companyId }
    return Reply.ok(BookingAnswer(store.companies.filter { it.companyId in ids }.map {
        BookingCompanyAnswer(it.companyId, "", call.text(it.companyNameE ?: "", it.companyNameA ?: "", body.langId()), it.companyId.toString())
    }))
}

// GetClinicsRequest: companyId, langId, serviceMode. The company's clinics of that mode.
private fun clinics(store: Store, call: Call): Reply {
    val body = call.json()
    val companyId = body.requiredLong("companyId").toInt()
    val mode = body.serviceMode()
    return Reply.ok(BookingAnswer(store.booking.clinics.filter { it.companyId == companyId && mode in it.serviceModes }
        .map { ClinicAnswer(it.clinicNo.toString(), call.text(it.nameE, it.nameA, body.langId())) }))
}

// AppointmentResourcesRequest: clinicNo, searchMultiCompanyID, serviceMode, pageNo, pageSize,
// langId, and patientId or tempNo. One page of the clinic's doctors that have a free time, each
// with the first day it falls on.
private fun resources(store: Store, call: Call): Reply {
    val body = call.json()
    store.bookerOf(call, body)
    val langId = body.langId()
    val clinic = store.booking.clinic(body.requiredLong("clinicNo").toInt())
        ?.takeIf { it.companyId.toLong() == body.requiredLong("searchMultiCompanyID") && body.serviceMode() in it.serviceModes }
    val doctors = store.booking.doctors.filter { it.clinicNo == clinic?.clinicNo }
        .mapNotNull { doctor -> store.booking.firstFreeDay(doctor)?.let { doctor to it } }
        .map { (d, day) ->
            BookableDoctorAnswer(d.resourceId, clinic!!.companyId, d.clinicNo, call.text(clinic.nameE, clinic.nameA, langId), d.doctorCode,
                call.text(d.nameE, d.nameA, langId), d.gender, call.text(d.jobE, d.jobA, langId), DATE.format(day))
        }
    return Reply.ok(BookingAnswer(doctors.page(body.requiredLong("pageNo"), body.requiredLong("pageSize"))))
}

// TimeSlotRequest: companyId, resourceId, slotDate ("dd-MM-yyyy"), serviceMode, langId, and
// patientId or tempNo. The doctor's free times that day; none comes with a message.
private fun slots(store: Store, call: Call): Reply {
    val body = call.json()
    store.bookerOf(call, body)
    val langId = body.langId()
    val doctor = store.doctorOf(call, body.requiredLong("resourceId").toInt(), langId)
    val date = runCatching { LocalDate.parse(body.requiredString("slotDate").take(10), DATE) }
        .getOrElse { throw ApiError(400, "\"slotDate\" must be dd-MM-yyyy") }
    val times = if (date >= LocalDate.now().plusDays(Booking.HORIZON_DAYS)) emptyList() else store.booking.freeTimes(doctor, date)
    return Reply.ok(BookingAnswer(times.map {
        FreeTimeAnswer((date.toEpochDay() * 1440 + it.toSecondOfDay() / 60).toInt(), DATE.format(date), it.toString(),
            it.plusMinutes(doctor.slotMinutes.toLong()).toString(),
            if (it.hour < 12) call.text("Morning", "صباحي", langId) else call.text("Evening", "مسائي", langId))
    }, if (times.isNotEmpty()) null
        else call.text("The doctor has no free time on this day", "لا توجد أوقات متاحة لدى الطبيب في هذا اليوم", langId)))
}

// GetAppointmentMessagesRequest: resourcId, companyId, langId, and patientId or tempNo. The
// clinic's note, and a warning when the patient has an upcoming appointment with the doctor
// already; empty when there is nothing to say.
private fun message(store: Store, call: Call): Reply {
    val body = call.json()
    val booker = store.bookerOf(call, body)
    val langId = body.langId()
    val doctor = store.doctorOf(call, body.requiredLong("resourcId").toInt(), langId)
    val clinic = store.booking.clinic(doctor.clinicNo)!!
    val booked = store.booking.appointments().firstOrNull {
        !it.cancelled && it.resourceId == doctor.resourceId && it.at.isAfter(LocalDateTime.now()) &&
            it.patientId == booker.patientId && it.tempNo == booker.tempNo
    }
    val warning = booked?.let {
        call.text("You already have an appointment with this doctor on ${DATE.format(it.at)} at ${it.at.toLocalTime()}.",
            "لديك موعد مع هذا الطبيب بتاريخ ${DATE.format(it.at)} الساعة ${it.at.toLocalTime()}.", langId)
    }
    val note = call.text(clinic.noteE, clinic.noteA, langId)
    return Reply.ok(BookingAnswer(null, listOfNotNull(warning, note).filter { it.isNotEmpty() }.joinToString("\n")))
}

// SaveAppointmentRequest: resourcesId, slotSerial, serviceMode, companyId, langId, and patientId or
// tempNo. The slot must be free; the answer's result.appointmentNo is the new appointment's.
private fun save(store: Store, call: Call): Reply {
    val body = call.json()
    val booker = store.bookerOf(call, body)
    val langId = body.langId()
    val doctor = store.doctorOf(call, body.requiredLong("resourcesId").toInt(), langId)
    val clinic = store.booking.clinic(doctor.clinicNo)!!
    if (clinic.companyId.toLong() != body.requiredLong("companyId") || body.serviceMode() !in clinic.serviceModes) {
        throw ApiError(400, call.text("The doctor is not booked this way", "لا يمكن الحجز لدى هذا الطبيب بهذه الطريقة", langId))
    }
    val serial = body.requiredLong("slotSerial")
    val at = LocalDate.ofEpochDay(serial / 1440).atTime(LocalTime.ofSecondOfDay(serial % 1440 * 60))
    val appointment = store.booking.book(booker.patientId, booker.tempNo, doctor, at, body.serviceMode())
        ?: throw ApiError(409, call.text("This time is no longer free", "هذا الوقت لم يعد متاحا", langId))
    return Reply.ok(BookingAnswer(mapOf("appointmentNo" to appointment.appointmentNo),
        call.text("Your appointment is booked", "تم حجز موعدك", langId)))
}

// MyAppointmentsRequest: patientId, type (1 upcoming, 2 previous), pageNo, pageSize, langId;
// companyId is not used. Upcoming: not cancelled and not yet come, soonest first; previous: the
// rest, latest first. An attended one is billed: billUrl is its bill's address on this server.
private fun patientAppointments(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.langId()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), langId)
    val now = LocalDateTime.now()
    val (upcoming, previous) = store.booking.appointments().filter { it.patientId == patient.patientId && it.serviceMode != TELE_MODE }
        .partition { !it.cancelled && !it.arrived && it.at.isAfter(now) }
    val list = when (body.requiredLong("type")) {
        1L -> upcoming.sortedBy { it.at }
        2L -> previous.sortedByDescending { it.at }
        else -> throw ApiError(400, "\"type\" is 1 (upcoming) or 2 (previous)")
    }
    return Reply.ok(BookingAnswer(list.page(body.requiredLong("pageNo"), body.requiredLong("pageSize")).mapIndexed { i, a ->
        val doctor = store.booking.doctor(a.resourceId)!!
        val clinic = store.booking.clinic(doctor.clinicNo)!!
        val company = store.company(clinic.companyId)
        val (status, statusDesc) = when {
            a.cancelled -> 2 to call.text("Cancelled", "ملغي", langId)
            a.arrived -> 3 to call.text("Attended", "تمت الزيارة", langId)
            else -> 1 to call.text("Booked", "محجوز", langId)
        }
        MyAppointmentAnswer(call.text(clinic.nameE, clinic.nameA, langId), "${a.at.toLocalTime()}:00", statusDesc, status, i + 1,
            call.text(doctor.nameE, doctor.nameA, langId), doctor.resourceId.toLong(),
            call.text(company?.companyNameE ?: "", company?.companyNameA ?: "", langId), clinic.companyId, clinic.clinicNo,
            a.appointmentNo.toString(), DATE.format(a.at), if (a.arrived) 1 else 0, if (a.arrived) 1 else 0,
            if (status == 1 && a.at.toLocalDate() == now.toLocalDate()) 1 else 0,
            if (a.arrived) "http://${call.host}/carewaremob/AppointmentBill?appointmentNo=${a.appointmentNo}" else "", doctor.doctorCode, doctor.gender,
            if (doctor.gender == "1") call.text("Male", "ذكر", langId) else call.text("Female", "أنثى", langId))
    }))
}

// CancelAppointmentRequest: appointmentNo, patientId, companyId, langId. Only an upcoming
// appointment of the patient is cancelled.
private fun cancel(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.langId()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), langId)
    val no = body.requiredString("appointmentNo").toIntOrNull()
    val appointment = store.booking.appointments().find { it.appointmentNo == no && it.patientId == patient.patientId }
        ?.takeIf { !it.cancelled && !it.arrived && it.at.isAfter(LocalDateTime.now()) }
        ?: throw ApiError(404, call.text("No upcoming appointment $no", "لا يوجد موعد قادم $no", langId))
    appointment.cancelled = true
    println("[hospital-server] appointment $no cancelled")
    return Reply.ok(BookingAnswer(null, call.text("Your appointment is cancelled", "تم إلغاء موعدك", langId)))
}

// SequenceNoRequest: langId, mobileNo. A new sequence number, which the guest's verification code
// and then the temporary file go by.
private fun sequenceNo(store: Store, call: Call): Reply {
    val body = call.json()
    return Reply.ok(SequenceAnswer(store.booking.nextSequence().toString(), call.text("OK", "تم", body.langId())))
}

// CreateTempFileRequest: the guest's names, birthDate, gender, docNo, telNo, sequenceNo, companyId,
// langId. The code sent for the sequence number must have been entered right first.
private fun createTempFile(store: Store, call: Call): Reply {
    val body = call.json()
    store.sessionOf(call)
    val langId = body.langId()
    val names = listOf("firstName", "fatherName", "familyName").map { body.requiredString(it).trim() }
    val mobileNo = body.requiredString("telNo").trim()
    if (names[0].isEmpty() || names[2].isEmpty() || mobileNo.isEmpty() || body.requiredString("docNo").isBlank()) {
        throw ApiError(400, call.text("The guest's data is incomplete", "بيانات الضيف غير مكتملة", langId))
    }
    val sequence = body.requiredString("sequenceNo").toLongOrNull() ?: throw ApiError(400, "\"sequenceNo\" must be a number")
    if (!store.useVerification(-sequence)) {
        throw ApiError(403, call.text("The mobile number is not verified", "لم يتم التحقق من رقم الجوال", langId))
    }
    val file = store.booking.openTempFile(names.filter { it.isNotEmpty() }.joinToString(" "), mobileNo)
    return Reply.ok(BookingAnswer(mapOf("tempCode" to file.tempCode, "tempNo" to file.tempNo)))
}

/** The bill of an attended appointment, by GET: a PDF written from the appointment and its clinic's price. */
internal fun appointmentFiles(store: Store): Map<String, HttpHandler> = mapOf(
    "/carewaremob/AppointmentBill" to fileHandler { query ->
        store.booking.appointments().find { it.arrived && it.appointmentNo.toString() == query["appointmentNo"] }?.let { a ->
            val doctor = store.booking.doctor(a.resourceId)!!
            val clinic = store.booking.clinic(doctor.clinicNo)!!
            val patient = a.patientId?.let { store.patient(it) }
            val price = store.records("clinic_prices").find { it.get("clinic_no").asInt == clinic.clinicNo }?.get("price")?.asDouble ?: 0.0
            "application/pdf" to pdf(listOf("Bill of appointment ${a.appointmentNo}", "Patient: ${patient?.patientName} (file ${patient?.patientCode})",
                "Date: ${DATE.format(a.at)} ${a.at.toLocalTime()}", "Doctor: ${doctor.nameE}",
                "Clinic: ${clinic.nameE}, ${store.company(clinic.companyId)?.companyNameE}", "", "Consultation: %.2f SR".format(java.util.Locale.ROOT, price)))
        }
    }
)
