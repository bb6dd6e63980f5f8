// Stand-in for the hospital's backend: the doctor's routes. A doctor logs in with user name,
// password and hospital (the seed's "doctors", wire names of CurrentDoctorResponse plus nickName,
// password, mobile_no) and then lists his patients by visit type, unit type and dates, finds one
// by file number (MRN) and reads a patient's services. His patients are the seed's
// "doctor_patients" (one row a visit: doctor_id, patient_id, visit_type 1 appointment, 2 OPD,
// 3 ERD, 4 admission, unit_type 1 to 3, date "yyyy-MM-dd", time "HH:mm"); a doctor's token reaches
// those patients' records and no others. The hospitals for the login come from AppointmentRoutes.kt.
package com.ats.hospital.server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

internal fun doctorRoutes(store: Store): Map<String, Route> = mapOf(
    "authentication/doctorLogin" to { call -> doctorLogin(store, call) },
    "authentication/currentDoctoLogin" to { call -> currentDoctor(store, call) },
    "DrdPatientData/get_DRD_patients_RECORDs" to { call -> doctorPatients(store, call) },
    "DrdPatientData/find_drd_encountered_mrns" to { call -> findPatient(store, call) },
    "PatientServices/GET_ADT_ACTIVE_SERVICES" to { call -> patientServices(store, call) }
)

private val BIRTH_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
private val FILTER_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("d-M-yyyy")

private fun JsonObject.str(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

private fun JsonObject.num(name: String): Long? = str(name)?.toLongOrNull()

internal fun Store.doctor(doctorId: Long): JsonObject? = records("doctors").find { it.num("EMPLOYEE_ID") == doctorId }

/** The doctor's visits, oldest first. */
private fun Store.visitsOf(doctorId: Long): List<JsonObject> =
    records("doctor_patients").filter { it.num("doctor_id") == doctorId }.sortedBy { it.str("date") + it.str("time") }

/** The session of a doctor's token, which must be the doctor the body names (when it names one). */
private fun Store.doctorSessionOf(call: Call, body: JsonObject? = null): Session {
    val session = sessionOf(call)
    if (session.userType != Session.DOCTOR || doctor(session.doctorId ?: -1) == null) {
        throw ApiError(403, call.text("This needs a doctor's login", "هذه الخدمة تتطلب تسجيل دخول الطبيب"))
    }
    body?.optionalLong("doctorId")?.let { if (it != session.doctorId) throw ApiError(403, "Doctor $it is not the one logged in") }
    return session
}

/**
 * The patient a request names: for a doctor's token one of the doctor's patients, for a patient's
 * token one of its family (familyPatientOf); anyone else is a 403.
 */
internal fun Store.reachablePatientOf(call: Call, patientId: Long, langId: Int? = null): Patient {
    if (session(call.token)?.userType != Session.DOCTOR) return familyPatientOf(call, patientId, langId)
    return reachablePatients(call).find { it.patientId == patientId }
        ?: throw ApiError(403, call.text("Patient $patientId is not one of your patients", "المريض $patientId ليس من مرضاك", langId))
}

/** The patients a token reaches: a doctor's his patients, a patient's its family (else a 403). */
internal fun Store.reachablePatients(call: Call): List<Patient> {
    val session = session(call.token)
    if (session?.userType != Session.DOCTOR) return family(patientSessionOf(call).patientId!!)
    return visitsOf(session.doctorId!!).mapNotNull { patient(it.num("patient_id")!!) }.distinct()
}

// DoctorLoginRequest: nickName, password, companyId (the hospital), tokenNo, langId. Wrong
// credentials answer token "-1"; a suspended doctor only the reason in errMessage.
private fun doctorLogin(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    val nickName = body.requiredString("nickName").trim()
    val password = body.requiredString("password")
    val companyId = body.requiredLong("companyId")
    val doctor = store.records("doctors").find {
        it.str("nickName").equals(nickName, ignoreCase = true) && it.str("password") == password && it.num("COMPANY_ID") == companyId
    }
    if (doctor == null) {
        val message = call.text("The username or password is wrong", "اسم المستخدم أو كلمة المرور غير صحيحة", langId)
        throw ApiError(401, message, mapOf("token" to "-1", "errMessage" to message))
    }
    if (doctor.num("EMPLOYEE_STATUS") != 1L) {
        val message = call.text("This account is suspended, please contact the hospital", "هذا الحساب موقوف، يرجى مراجعة المستشفى", langId)
        throw ApiError(403, message, mapOf("errMessage" to message))
    }
    val session = store.openSession(Session.DOCTOR, null, body.str("tokenNo"), doctor.num("EMPLOYEE_ID"))
    return Reply.ok(mapOf("token" to session.token))
}

// No body: the token's doctor, as CurrentDoctorResponse (his default dates "dd-MM-yyyy").
private fun currentDoctor(store: Store, call: Call): Reply {
    val doctor = store.doctor(store.doctorSessionOf(call).doctorId!!)!!.deepCopy()
    listOf("nickName", "password", "mobile_no").forEach { doctor.remove(it) }
    doctor.addProperty("isDoctor", true)
    doctor.addProperty("type", Session.DOCTOR)
    return Reply.ok(doctor)
}

/** A date of the dashboard's filter: "01-09-2026" or "5 / 09 / 2026"; blank is no bound. */
private fun filterDate(body: JsonObject, name: String): LocalDate? {
    val text = body.str(name)?.replace(" ", "")?.replace('/', '-')?.takeIf { it.isNotEmpty() } ?: return null
    return try {
        LocalDate.parse(text, FILTER_DATE)
    } catch (e: DateTimeParseException) {
        throw ApiError(400, "\"$name\" must be a date d-M-yyyy")
    }
}

/** A visit as DrdPatient: the patient's names, sex, age on the visit's day, and when. */
private fun drdPatient(store: Store, visit: JsonObject): Map<String, Any?> {
    val patient = store.patient(visit.num("patient_id")!!)!!
    val day = LocalDate.parse(visit.str("date"))
    val age = patient.dataOfBirth?.let { Period.between(LocalDate.parse(it, BIRTH_DATE), day).years }
    return mapOf(
        "patient_id" to patient.patientId, "patient_code" to patient.patientCode, "company_id" to patient.companyId,
        "patient_name_e" to patient.patientName, "patient_name_a" to patient.patientNameS,
        "patient_sex_e" to store.gender(patient.genderId)?.genderNameE,
        "patient_age_e" to age?.let { "$it years" }, "patient_age_a" to age?.let { "$it سنة" },
        "appointment_date_g" to "${day}T00:00:00", "visit_date_g" to "${day}T00:00:00", "appointment_time" to visit.str("time")
    )
}

private fun patientsAnswer(store: Store, doctorId: Long, visits: List<Map<String, Any?>>, lastPage: Long, visitType: Long?) = mapOf(
    "company_id" to store.doctor(doctorId)!!.num("COMPANY_ID"), "visit_type" to visitType, "p_LAST_PAGE_NO" to lastPage, "data" to visits
)

// DrdPatientRequest: doctorId (the token's), visitType, unitType (0 any), fromDate and toDate,
// currPageNo (from 1), pageSizeNo, langId. One page of the doctor's visits in that range, oldest first.
private fun doctorPatients(store: Store, call: Call): Reply {
    val body = call.json()
    val doctorId = store.doctorSessionOf(call, body).doctorId!!
    val visitType = body.requiredLong("visitType")
    val unitType = body.optionalLong("unitType") ?: 0
    val from = filterDate(body, "fromDate")
    val to = filterDate(body, "toDate")
    val pageSize = body.requiredLong("pageSizeNo")
    val visits = store.visitsOf(doctorId).filter {
        val day = LocalDate.parse(it.str("date"))
        it.num("visit_type") == visitType && (unitType == 0L || it.num("unit_type") == unitType) &&
            (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))
    }
    val page = visits.page(body.requiredLong("currPageNo"), pageSize).map { drdPatient(store, it) }
    return Reply.ok(patientsAnswer(store, doctorId, page, (visits.size + pageSize - 1) / pageSize, visitType))
}

// FindPatientRequest: doctorId (the token's), patientCode (the file number, typed or scanned).
// The doctor's patient with that file, at his latest visit; none when he has not seen it.
private fun findPatient(store: Store, call: Call): Reply {
    val body = call.json()
    val doctorId = store.doctorSessionOf(call, body).doctorId!!
    val code = body.requiredString("patientCode").trim()
    val visit = store.visitsOf(doctorId).lastOrNull { store.patient(it.num("patient_id")!!)?.patientCode == code }
    val found = listOfNotNull(visit).map { drdPatient(store, it) }
    return Reply.ok(patientsAnswer(store, doctorId, found, 1, visit?.num("visit_type")))
}

// DPatientServicesRequest: companyId, langId, patientId (one of the doctor's patients). The
// patient's service categories as ActiveServicesItem, active (STATUS 1) or not.
private fun patientServices(store: Store, call: Call): Reply {
    val body = call.json()
    store.doctorSessionOf(call)
    val patient = store.reachablePatientOf(call, body.requiredLong("patientId"), body.optionalLong("langId")?.toInt())
    return Reply.ok(store.activeServices(patient.patientId).map { mapOf("CATEGORY_CODE" to it.categoryCode, "STATUS" to it.status) })
}
