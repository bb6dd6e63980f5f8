// Stand-in for the hospital's backend: the authentication routes. Patients log in with user name
// and password (a new random token each time), guests get a token of their own, and a token
// names its user for the routes that need one (Authorization: Bearer <token>).
package com.ats.hospital.server

import com.google.gson.annotations.SerializedName

/** LoginResponse: a refused login answers token "-1" with the reason in errMessage. */
private class LoginAnswer(
    @SerializedName("token") val token: String?,
    @SerializedName("errMessage") val errMessage: String? = null
)

/** GuestTokenResponse. */
private class GuestTokenAnswer(
    @SerializedName("token") val token: String?,
    @SerializedName("errorMessage") val errorMessage: String? = null
)

/** CurrentPatientResponse; p_result 1 is a found patient. */
private class CurrentPatientAnswer(
    @SerializedName("p_company_id") val companyId: Int,
    @SerializedName("p_patient_id") val patientId: Long,
    @SerializedName("p_result") val result: Int,
    @SerializedName("type") val type: String
)

internal fun authRoutes(store: Store): Map<String, Route> = mapOf(
    "authentication/v1/patientLogin" to { call -> patientLogin(store, call) },
    "authentication/patientLogin" to { call -> guestLogin(store, call) },
    "authentication/currentPatientLogin" to { call -> currentPatient(store, call) },
    "authentication/refreshToken" to { call -> refreshToken(store, call) }
)

/** The session of the request's bearer token; no token or an unknown one is a 401. */
internal fun Store.sessionOf(call: Call): Session =
    session(call.token) ?: throw ApiError(
        401,
        call.text("You are not logged in or your session has ended", "لم تسجل الدخول أو انتهت الجلسة")
    )

/** The session of a patient's token: as sessionOf, and a guest's token is a 403. */
internal fun Store.patientSessionOf(call: Call): Session {
    val session = sessionOf(call)
    if (session.userType != Session.PATIENT || session.patientId == null || patient(session.patientId) == null) {
        throw ApiError(403, call.text("This needs a patient's login", "هذه الخدمة تتطلب تسجيل دخول المريض"))
    }
    return session
}

/**
 * The patient a request names, for a patient's token: that patient must be the token's or one of
 * its family, else a 403.
 */
internal fun Store.familyPatientOf(call: Call, patientId: Long, langId: Int? = null): Patient {
    val session = patientSessionOf(call)
    return family(session.patientId!!).find { it.patientId == patientId } ?: throw ApiError(
        403,
        call.text(
            "Patient $patientId is not on this account",
            "المريض $patientId غير مرتبط بهذا الحساب",
            langId
        )
    )
}

// PatientLoginRequest: deviceCode, nickName, password, tokenNo (the device's push token), langId.
private fun patientLogin(store: Store, call: Call): Reply {
    val body = call.json()
    val nickName = body.requiredString("nickName")
    val password = body.requiredString("password")
    val langId = body.optionalLong("langId")?.toInt()
    val deviceToken = body.get("tokenNo")?.takeIf { it.isJsonPrimitive }?.asString
    val patient = store.patientByLogin(nickName, password)
    if (patient == null) {
        val message = call.text(
            "The username or password is wrong",
            "اسم المستخدم أو كلمة المرور غير صحيحة",
            langId
        )
        throw ApiError(401, message, mapOf("token" to "-1", "errMessage" to message))
    }
    val session = store.openSession(Session.PATIENT, patient.patientId, deviceToken)
    return Reply.ok(LoginAnswer(session.token))
}

// GuestTokenRequest: username, which must be "Guest".
private fun guestLogin(store: Store, call: Call): Reply {
    val username = call.json().requiredString("username")
    if (!username.trim().equals("Guest", ignoreCase = true)) {
        val message = call.text("Unknown user $username", "المستخدم $username غير معروف")
        throw ApiError(401, message, mapOf("errorMessage" to message))
    }
    val session = store.openSession(Session.GUEST, null)
    return Reply.ok(GuestTokenAnswer(session.token))
}

// No body: the patient is the token's.
private fun currentPatient(store: Store, call: Call): Reply {
    val session = store.patientSessionOf(call)
    val patient = store.patient(session.patientId!!)!!
    return Reply.ok(CurrentPatientAnswer(patient.companyId, patient.patientId, 1, Session.PATIENT))
}

// No body: the token's session is replaced by a new one for the same user; the answer is the new
// token as a JSON string.
private fun refreshToken(store: Store, call: Call): Reply {
    val session = store.sessionOf(call)
    store.closeSession(session.token)
    val renewed = store.openSession(session.userType, session.patientId, session.deviceToken, session.doctorId)
    return Reply.ok(renewed.token)
}
