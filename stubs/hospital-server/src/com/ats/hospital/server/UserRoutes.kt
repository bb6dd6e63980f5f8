// Stand-in for the hospital's backend: the mobile user routes (Users/...) a logged-in patient
// calls. They need a patient's token, and reach only that patient's own family.
package com.ats.hospital.server

import com.google.gson.annotations.SerializedName

/** UpdatePasswordResponse: key 1 is a changed password, -1 a refused change; value says which. */
private class UpdatePasswordAnswer(
    @SerializedName("key") val key: Int,
    @SerializedName("value") val value: String
)

internal fun userRoutes(store: Store): Map<String, Route> = mapOf(
    "Users/change_mob_user_password" to { call -> changePassword(store, call) }
)

// UpdatePasswordRequest: hospital (not used), patientId, oldPassword, newPassword. The old password
// must be the patient's; the new one, not blank, then replaces it for every later login. A refusal
// answers key -1 with the reason.
private fun changePassword(store: Store, call: Call): Reply {
    val body = call.json()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"))
    val oldPassword = body.requiredString("oldPassword")
    val newPassword = body.requiredString("newPassword")
    val refusal = when {
        patient.password != oldPassword ->
            call.text("The current password is wrong", "كلمة المرور الحالية غير صحيحة")
        newPassword.isBlank() ->
            call.text("The new password is empty", "كلمة المرور الجديدة فارغة")
        else -> null
    }
    if (refusal != null) return Reply.ok(UpdatePasswordAnswer(-1, refusal))
    store.changePassword(patient.patientId, newPassword)
    return Reply.ok(UpdatePasswordAnswer(1, call.text("The password is changed", "تم تغيير كلمة المرور")))
}
