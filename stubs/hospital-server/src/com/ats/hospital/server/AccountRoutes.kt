// Stand-in for the hospital's backend: the routes a patient uses before logging in. Sign-up and
// forgotten passwords go by file number and mobile number, then a verification code "sent by SMS"
// (logged as a secret), which must be entered before a mobile user is created or a password set.
// Sign-up by document stores the uploaded image's name and the request. National-ID login opens a
// patient session as the password login does.
package com.ats.hospital.server

import com.google.gson.annotations.SerializedName

/** ForgetPasswordResponse, GetVerificationCodeResponse, CheckVerificationCodeResponse, SetNewPasswordResponse, SignupResponse. */
private class KeyAnswer(
    @SerializedName("key") val key: Int,
    @SerializedName("value") val value: String
)

/** CreateMobUserResponse. */
private class CreateUserAnswer(
    @SerializedName("key") val key: Int,
    @SerializedName("patient_id") val patientId: Long,
    @SerializedName("value") val value: String
)

/** UploadImageResponse2. */
private class UploadAnswer(@SerializedName("result") val result: ImageName) {
    class ImageName(@SerializedName("imageName") val imageName: String)
}

/** LoginWithNationalIdResponse. */
private class NationalIdLoginAnswer(
    @SerializedName("token") val token: String?,
    @SerializedName("errMessage") val errMessage: String? = null
)

internal fun accountRoutes(store: Store): Map<String, Route> = mapOf(
    "Users/check_mob_user_short" to { call -> checkMobileUser(store, call) },
    "Users/addVerificationCodeDrd" to { call -> sendCode(store, call) },
    "Users/check_verification_code" to { call -> checkCode(store, call) },
    "Users/create_mob_user" to { call -> createUser(store, call) },
    "Users/set_new_Pasword" to { call -> setNewPassword(store, call) },
    "FileService/signup/uploadfile" to { call -> upload(store, call) },
    "authentication/savesignuplog" to { call -> signupLog(store, call) },
    "authentication/patientLoginSso" to { call -> nationalIdLogin(store, call) }
)

// ForgetPasswordRequest: langId, mobileNo, fileNo. Key 1: the file is found and the mobile is
// the one on it; 2: the mobile is not the file's; 3: no such file (sign-up then goes by document).
private fun checkMobileUser(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    val patient = store.patientByFile(body.requiredString("fileNo"))
        ?: return Reply.ok(KeyAnswer(3, call.text("No file has this number", "لا يوجد ملف بهذا الرقم", langId)))
    if (patient.mobileNo != body.requiredString("mobileNo").trim()) {
        return Reply.ok(KeyAnswer(2, call.text("This mobile number is not the file's", "رقم الجوال لا يطابق الملف", langId)))
    }
    return Reply.ok(KeyAnswer(1, call.text("Found", "موجود", langId)))
}

/** The id a code belongs to: the patient's, else (doctors) the staff id, else (guests) minus the sequence. */
private fun codeOwner(patientId: Long?, staffId: Long?, sequenceNo: Long?): Long =
    patientId?.takeIf { it > 0 } ?: staffId?.takeIf { it > 0 } ?: sequenceNo?.takeIf { it > 0 }?.let { -it }
        ?: throw ApiError(400, "The code needs a patient, staff or sequence number")

// GetVerificationCodeRequest: companyNo, mobileNo, patientId, staffId, tempNo (a guest's sequence
// number). Each request sends a new code; the one before it stops working.
private fun sendCode(store: Store, call: Call): Reply {
    val body = call.json()
    val owner = codeOwner(body.optionalLong("patientId"), body.optionalLong("staffId"), body.optionalLong("tempNo"))
    val mobileNo = body.get("mobileNo")?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() && it != "null" }
        ?: store.patient(owner)?.mobileNo ?: store.doctor(owner)?.get("mobile_no")?.asString ?: ""
    store.sendCode(owner, mobileNo)
    return Reply.ok(KeyAnswer(1, call.text("The code is sent", "تم إرسال الرمز")))
}

// CheckVerificationCodeRequest: tempKey (the patient id), tempRelativeNo (the staff id),
// pCompanyId (a guest's sequence number), userInput. Key 1 for the last code sent, 0 otherwise.
private fun checkCode(store: Store, call: Call): Reply {
    val body = call.json()
    val owner = codeOwner(body.optionalLong("tempKey"), body.optionalLong("tempRelativeNo"), body.optionalLong("pCompanyId"))
    return if (store.checkCode(owner, body.requiredString("userInput"))) Reply.ok(KeyAnswer(1, call.text("Verified", "تم التحقق")))
    else Reply.ok(KeyAnswer(0, call.text("The code is wrong", "الرمز غير صحيح")))
}

// CreateMobUserRequest: langId, userName, password, email, patientId. Needs the patient's code
// verified first; a patient with a user already, or a user name taken, is refused.
private fun createUser(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    val patientId = body.requiredLong("patientId")
    val userName = body.requiredString("userName").trim()
    val password = body.requiredString("password")
    val patient = store.patient(patientId) ?: throw ApiError(404, "No patient $patientId")
    val refusal = when {
        patient.nickName != null -> call.text("This file has a user already", "لهذا الملف مستخدم مسبقا", langId)
        store.patients.any { it.nickName.equals(userName, ignoreCase = true) } ->
            call.text("This user name is taken", "اسم المستخدم مستخدم مسبقا", langId)
        userName.isEmpty() || password.isEmpty() -> call.text("User name and password are needed", "اسم المستخدم وكلمة المرور مطلوبان", langId)
        !store.useVerification(patientId) -> call.text("The mobile number is not verified", "لم يتم التحقق من رقم الجوال", langId)
        else -> null
    }
    if (refusal != null) return Reply.ok(CreateUserAnswer(0, patientId, refusal))
    store.createUser(patientId, userName, password)
    return Reply.ok(CreateUserAnswer(1, patientId, call.text("Your account is created", "تم إنشاء حسابك", langId)))
}

// SetNewPasswordRequest: patientId, langId, password. Needs the patient's code verified first.
private fun setNewPassword(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    val patientId = body.requiredLong("patientId")
    val password = body.requiredString("password")
    if (store.patient(patientId) == null || password.isEmpty() || !store.useVerification(patientId)) {
        return Reply.ok(KeyAnswer(0, call.text("The password cannot be set", "تعذر تعيين كلمة المرور", langId)))
    }
    store.changePassword(patientId, password)
    return Reply.ok(KeyAnswer(1, call.text("Your new password is set", "تم تعيين كلمة المرور الجديدة", langId)))
}

// A multipart upload of one image (part "file"); the answer names the stored image.
private fun upload(store: Store, call: Call): Reply {
    val fileName = Regex("filename=\"([^\"]*)\"").find(call.body)?.groupValues?.get(1)
        ?: throw ApiError(400, "The body needs a file part")
    val name = "signup_${store.uploads().size + 1}_${fileName.substringAfterLast('/')}"
    store.saveUpload(name)
    return Reply.ok(UploadAnswer(UploadAnswer.ImageName(name)))
}

// SignUpRequest: companyId, documentNo, email, fullName, imageName (an uploaded one), langId,
// mobileNo. The request is kept for the hospital to call back.
private fun signupLog(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    if (body.requiredString("imageName") !in store.uploads()) {
        return Reply.ok(KeyAnswer(0, call.text("The document image is missing", "صورة الوثيقة مفقودة", langId)))
    }
    body.requiredString("mobileNo")
    store.logSignup(body)
    return Reply.ok(KeyAnswer(1, call.text("We received your request and will contact you", "استلمنا طلبك وسنتواصل معك", langId)))
}

// PatientLoginWithNationalIdRequest: nationalId, langId, hospital, tokenNo.
private fun nationalIdLogin(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    val patient = store.patientByNationalId(body.requiredString("nationalId"))
    if (patient == null) {
        val message = call.text("No patient has this national ID", "لا يوجد مريض بهذه الهوية", langId)
        throw ApiError(401, message, mapOf("token" to "-1", "errMessage" to message))
    }
    val deviceToken = body.get("tokenNo")?.takeIf { it.isJsonPrimitive }?.asString
    return Reply.ok(NationalIdLoginAnswer(store.openSession(Session.PATIENT, patient.patientId, deviceToken).token))
}
