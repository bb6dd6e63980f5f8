// Stand-in for the hospital's backend: the patient profile routes (Patient_Profiles/...). They
// need a patient's token, and reach only that patient's own family.
package com.ats.hospital.server

import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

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

/** PatientInfoResponse. */
private class PatientInfoAnswer(
    @SerializedName("patient_code") val patientCode: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("middle_name") val middleName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("e_mail") val eMail: String?,
    @SerializedName("gender_id") val genderId: Int,
    @SerializedName("gender_name") val genderName: String?,
    @SerializedName("data_of_birth") val dataOfBirth: String?,
    @SerializedName("mobile_no") val mobileNo: String?,
    @SerializedName("blood_type") val bloodType: String?,
    @SerializedName("nationality_no") val nationalityNo: Int?,
    @SerializedName("city_no") val cityNo: Int?,
    @SerializedName("district_no") val districtNo: Int?
)

/** NationalityItem, CityItem, DistrictItem. */
private class NationalityAnswer(
    @SerializedName("nationality_no") val nationalityNo: Int,
    @SerializedName("nationality_name") val nationalityName: String?
)

private class CityAnswer(
    @SerializedName("city_no") val cityNo: Int,
    @SerializedName("city_name") val cityName: String?
)

private class DistrictAnswer(
    @SerializedName("district_no") val districtNo: Int,
    @SerializedName("district_name") val districtName: String?
)

/** VitalSignResponse and its AdtVitalSign. */
private class VitalSignsAnswer(@SerializedName("adt_vital_signs") val adtVitalSigns: List<VitalSignAnswer>)

private class VitalSignAnswer(
    @SerializedName("age_name") val ageName: String?,
    @SerializedName("height") val height: String,
    @SerializedName("weight") val weight: String,
    @SerializedName("status_name") val statusName: String
)

internal fun patientProfileRoutes(store: Store): Map<String, Route> = mapOf(
    "Patient_Profiles/Patient_Relative" to { call -> patientRelatives(store, call) },
    "Patient_Profiles/get_adt_profiles" to { call -> patientInfo(store, call) },
    "Patient_Profiles/get_nationality" to { call -> nationalities(store, call) },
    "Patient_Profiles/get_cities" to { call -> cities(store, call) },
    "Patient_Profiles/get_districts" to { call -> districts(store, call) },
    "Patient_Profiles/get_adt_vital_signs" to { call -> vitalSigns(store, call) }
)

private val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")

// PatientRelativesRequest: langId (1 English, 2 Arabic), patientId, pPatientId (sent as -1,
// unused). The answer is the patient, marked head of family, then the patients it heads. The
// patient must be the token's or one of its family.
private fun patientRelatives(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    val patientId = store.familyPatientOf(call, body.requiredLong("patientId"), langId).patientId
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

// PatientInfoRequest: companyId, langId, patientId (as text). The answer lists the patient's file
// at that company: one entry, or none when the patient's file is at another company.
private fun patientInfo(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    val patientId = body.get("patientId")?.takeIf { it.isJsonPrimitive }?.asString?.trim()?.toLongOrNull()
        ?: throw ApiError(400, "The body needs a patient number \"patientId\"")
    val patient = store.familyPatientOf(call, patientId, langId)
    if (patient.companyId.toLong() != body.requiredLong("companyId")) return Reply.ok(emptyList<Any>())
    val gender = store.gender(patient.genderId)
    return Reply.ok(
        listOf(
            PatientInfoAnswer(
                patientCode = patient.patientCode,
                firstName = patient.firstName,
                middleName = patient.middleName,
                lastName = patient.lastName,
                eMail = patient.eMail,
                genderId = patient.genderId,
                genderName = call.text(gender?.genderNameE ?: "", gender?.genderNameA ?: "", langId),
                dataOfBirth = patient.dataOfBirth,
                mobileNo = patient.mobileNo,
                bloodType = patient.bloodType,
                nationalityNo = patient.nationalityNo,
                cityNo = patient.cityNo,
                districtNo = patient.districtNo
            )
        )
    )
}

// The lookups (NationalityRequest, CityRequest: companyId, langId; DistrictRequest adds cityNo)
// are shared by the companies; an unknown company is a 400. Answers the langId.
private fun lookupLanguage(store: Store, call: Call): Int? {
    store.patientSessionOf(call)
    val body = call.json()
    val companyId = body.requiredLong("companyId")
    if (store.company(companyId.toInt()) == null) throw ApiError(400, "Unknown company $companyId")
    return body.optionalLong("langId")?.toInt()
}

private fun nationalities(store: Store, call: Call): Reply {
    val langId = lookupLanguage(store, call)
    return Reply.ok(store.nationalities.map { NationalityAnswer(it.nationalityNo, call.text(it.nameE ?: "", it.nameA ?: "", langId)) })
}

private fun cities(store: Store, call: Call): Reply {
    val langId = lookupLanguage(store, call)
    return Reply.ok(store.cities.map { CityAnswer(it.cityNo, call.text(it.nameE ?: "", it.nameA ?: "", langId)) })
}

private fun districts(store: Store, call: Call): Reply {
    val langId = lookupLanguage(store, call)
    val cityNo = call.json().requiredLong("cityNo")
    return Reply.ok(
        store.districts.filter { it.cityNo.toLong() == cityNo }
            .map { DistrictAnswer(it.districtNo, call.text(it.nameE ?: "", it.nameA ?: "", langId)) }
    )
}

// VitalSignsRequest: companyId, langId, patientId. The answer lists the patient's measurements,
// newest first (none when the patient's file is at another company): the age on the day of the
// measurement, height and weight as text, and the weight status by body mass index.
private fun vitalSigns(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), langId)
    if (patient.companyId.toLong() != body.requiredLong("companyId")) return Reply.ok(VitalSignsAnswer(emptyList()))
    val birth = patient.dataOfBirth?.let { parseDay(it) }
    val items = store.vitalSigns(patient.patientId)
        .map { it to (parseDay(it.vitalDate) ?: LocalDate.MIN) }
        .sortedByDescending { it.second }
        .map { (vital, day) ->
            val years = birth?.takeIf { day != LocalDate.MIN }?.let { Period.between(it, day).years }
            val bmi = vital.weight / Math.pow(vital.height / 100.0, 2.0)
            VitalSignAnswer(
                ageName = years?.let { call.text("$it Years", "$it سنة", langId) },
                height = number(vital.height),
                weight = number(vital.weight),
                statusName = when {
                    bmi < 18.5 -> call.text("Underweight", "نقص في الوزن", langId)
                    bmi < 25 -> call.text("Normal", "طبيعي", langId)
                    bmi < 30 -> call.text("Overweight", "زيادة في الوزن", langId)
                    else -> call.text("Obese", "سمنة", langId)
                }
            )
        }
    return Reply.ok(VitalSignsAnswer(items))
}

private fun parseDay(text: String): LocalDate? =
    try {
        LocalDate.parse(text.trim(), DAY)
    } catch (e: DateTimeParseException) {
        null
    }

/** 175.0 as "175", 72.5 as "72.5". */
private fun number(value: Double): String =
    if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
