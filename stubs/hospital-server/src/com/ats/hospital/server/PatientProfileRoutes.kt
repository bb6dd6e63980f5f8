// Stand-in for the hospital's backend: the patient profile routes (Patient_Profiles/...). They
// need a patient's token, and reach only that patient's own family.
package com.ats.hospital.server

import com.google.gson.annotations.SerializedName

/** PatientRelativeItem. */
private class RelativeItem(
    @SerializedName("company_id") val companyId: Int,
    @SerializedName("company_name_a") val companyNameA: String?,
    @SerializedName("company_name_e") val companyNameE: String?,
    @SerializedName("gender_id") val genderId: Int,
    @SerializedName("gender_name") val genderName: String?,
    @SerializedName("is_head_of_family") val isHeadOfFamily: Int,
    @SerializedName("patient_code") val patientCode: String?,
    @SerializedName("patient_id") val patientId: Long,
    @SerializedName("patient_name") val patientName: String?,
    @SerializedName("patient_name_s") val patientNameS: String?,
    @SerializedName("relation") val relation: String?
)

internal fun patientProfileRoutes(store: Store): Map<String, Route> = mapOf(
    "Patient_Profiles/Patient_Relative" to { call -> patientRelatives(store, call) }
)

// PatientRelativesRequest: langId (1 English, 2 Arabic), patientId, pPatientId (sent as -1,
// unused). The answer is the patient, marked head of family, then the patients it heads. The
// patient must be the token's or one of its family.
private fun patientRelatives(store: Store, call: Call): Reply {
    val session = store.patientSessionOf(call)
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    val patientId = body.requiredLong("patientId")
    if (store.family(session.patientId!!).none { it.patientId == patientId }) {
        throw ApiError(
            403,
            call.text(
                "Patient $patientId is not on this account",
                "المريض $patientId غير مرتبط بهذا الحساب",
                langId
            )
        )
    }
    val arabic = call.text("en", "ar", langId) == "ar"
    val items = store.family(patientId).mapIndexed { index, patient ->
        val company = store.company(patient.companyId)
        val gender = store.gender(patient.genderId)
        RelativeItem(
            companyId = patient.companyId,
            companyNameA = company?.companyNameA,
            companyNameE = company?.companyNameE,
            genderId = patient.genderId,
            genderName = if (arabic) gender?.genderNameA else gender?.genderNameE,
            isHeadOfFamily = if (index == 0) 1 else 0,
            patientCode = patient.patientCode,
            patientId = patient.patientId,
            patientName = patient.patientName,
            patientNameS = patient.patientNameS,
            relation = if (index == 0) "" else if (arabic) patient.relationA else patient.relationE
        )
    }
    return Reply.ok(items)
}
