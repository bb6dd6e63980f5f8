// Stand-in for the hospital's backend: the information routes (the companies' locations, about-us
// sections, the app version check) and the home-care visits with the locations patients pin for
// them. Locations, about-us and the version check need no login; home-care visits need a
// patient's token and reach only that patient's own family.
package com.ats.hospital.server

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** An office of a company, at MAP_X_POSITION (latitude) and MAP_Y_POSITION (longitude). */
class CompanyLocation(
    @SerializedName("company_id") val companyId: Int,
    @SerializedName("is_main") val isMain: Int,
    @SerializedName("address_e") val addressE: String?,
    @SerializedName("address_a") val addressA: String?,
    @SerializedName("city_e") val cityE: String?,
    @SerializedName("city_a") val cityA: String?,
    @SerializedName("country_e") val countryE: String?,
    @SerializedName("country_a") val countryA: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("fax") val fax: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("latitude") val latitude: String?,
    @SerializedName("longitude") val longitude: String?
)

/**
 * A home-care visit of a patient: type 1 coming, 2 done; appointment_date "dd-MM-yyyy HH:mm".
 * latitude / longitude are the place the patient pinned, null until then.
 */
class HomeCareVisit(
    @SerializedName("appointment_no") val appointmentNo: Int,
    @SerializedName("patient_id") val patientId: Long,
    @SerializedName("company_id") val companyId: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("appointment_date") val appointmentDate: String,
    @SerializedName("service_e") val serviceE: String?,
    @SerializedName("service_a") val serviceA: String?,
    @SerializedName("status_e") val statusE: String?,
    @SerializedName("status_a") val statusA: String?,
    @SerializedName("latitude") @Volatile var latitude: Double?,
    @SerializedName("longitude") @Volatile var longitude: Double?
)

/** An about-us section of a company; the bodies are HTML. */
class AboutSection(
    @SerializedName("about_id") val aboutId: Int,
    @SerializedName("company_id") val companyId: Int,
    @SerializedName("title_e") val titleE: String?,
    @SerializedName("title_a") val titleA: String?,
    @SerializedName("body_e") val bodyE: String?,
    @SerializedName("body_a") val bodyA: String?
)

/** The oldest version code of the app that a device type may still use. */
class AppVersion(
    @SerializedName("device_type") val deviceType: String,
    @SerializedName("min_version_code") val minVersionCode: Int
)

/** GeoLocationResponseItem. */
private class LocationAnswer(
    @SerializedName("ADDRESS") val address: String?,
    @SerializedName("CITY_NAME") val cityName: String?,
    @SerializedName("COMPANY_ID") val companyId: Int,
    @SerializedName("COMPANY_NAME") val companyName: String?,
    @SerializedName("COUNTRY_NAME") val countryName: String?,
    @SerializedName("EMAIL") val email: String?,
    @SerializedName("FAX_NO") val faxNo: String?,
    @SerializedName("IS_MAIN_COMPANY") val isMainCompany: Int,
    @SerializedName("MAP_X_POSITION") val mapX: String?,
    @SerializedName("MAP_Y_POSITION") val mapY: String?,
    @SerializedName("PHONE_NO") val phoneNo: String?
)

/** AboutUsResponse.AboutUsResult, in AboutUsResponse's result. */
private class AboutAnswer(
    @SerializedName("aboutId") val aboutId: Int,
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("messageBody") val messageBody: String?,
    @SerializedName("titleName") val titleName: String?
)

/** SHomeCareAppointment, in SHomeCareAppointmentResponse's result. */
private class HomeCareAnswer(
    @SerializedName("appointmentNo") val appointmentNo: String,
    @SerializedName("appointmentDate") val appointmentDate: String,
    @SerializedName("serviceName") val serviceName: String?,
    @SerializedName("statusDesc") val statusDesc: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?
)

/** CheckVersionResponse's result. */
private class VersionAnswer(@SerializedName("value") val value: Boolean)

private val VISIT_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")

internal fun infoRoutes(store: Store): Map<String, Route> = mapOf(
    "contac_us/get_company_locations" to { call -> locations(store, call) },
    "ABOUT_US/getaboutusinfo" to { call -> aboutUs(store, call) },
    "ApplicationSetup/checkVersion" to { call -> checkVersion(store, call) },
    "sajaya/homecare/getPatientAppointment" to { call -> homeCareVisits(store, call) },
    "sajaya/homecare/setAppointmentLocation" to { call -> setVisitLocation(store, call) }
)

private fun company(store: Store, call: Call, companyId: Long): Company =
    store.company(companyId.toInt()) ?: throw ApiError(404, call.text("Company $companyId was not found", "الشركة $companyId غير موجودة"))

// GeoLocationRequest: companyId (a known company), langId. The answer is the offices of every
// company of the group, the asking company's first.
private fun locations(store: Store, call: Call): Reply {
    val body = call.json()
    val companyId = company(store, call, body.requiredLong("companyId")).companyId
    val langId = body.optionalLong("langId")?.toInt()
    return Reply.ok(store.companyLocations.sortedBy { if (it.companyId == companyId) 0 else 1 }.map {
        val company = store.company(it.companyId)
        LocationAnswer(
            call.text(it.addressE ?: "", it.addressA ?: "", langId), call.text(it.cityE ?: "", it.cityA ?: "", langId),
            it.companyId, call.text(company?.companyNameE ?: "", company?.companyNameA ?: "", langId),
            call.text(it.countryE ?: "", it.countryA ?: "", langId), it.email, it.fax, it.isMain,
            it.latitude, it.longitude, it.phone
        )
    })
}

// AboutUsRequest: companyId, langId. The answer is that company's sections in the language.
private fun aboutUs(store: Store, call: Call): Reply {
    val body = call.json()
    val companyId = company(store, call, body.requiredLong("companyId")).companyId
    val langId = body.optionalLong("langId")?.toInt()
    return Reply.ok(ResultAnswer(store.aboutUs.filter { it.companyId == companyId }.map {
        AboutAnswer(it.aboutId, it.companyId, call.text(it.bodyE ?: "", it.bodyA ?: "", langId), call.text(it.titleE ?: "", it.titleA ?: "", langId))
    }))
}

// CheckVersionRequest: versionCode, versionName, deviceType. value is true when the version code
// is at least the oldest one the device type may still use; an unknown device type is a 400.
private fun checkVersion(store: Store, call: Call): Reply {
    val body = call.json()
    val deviceType = body.requiredString("deviceType")
    val oldest = store.appVersions.find { it.deviceType.equals(deviceType.trim(), ignoreCase = true) }
        ?: throw ApiError(400, call.text("Unknown device type $deviceType", "نوع الجهاز $deviceType غير معروف"))
    return Reply.ok(ResultAnswer(VersionAnswer(body.requiredLong("versionCode") >= oldest.minVersionCode)))
}

// SHomeCareAppointmentRequest: patientId, type (1 coming, 2 done), currentPageNo (from 1),
// pageSize, langId. The answer is one page of the patient's visits of that type, soonest first.
private fun homeCareVisits(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), langId)
    val type = body.requiredLong("type")
    val visits = store.homeCareVisits.filter { it.patientId == patient.patientId && it.type.toLong() == type }
        .sortedBy { LocalDateTime.parse(it.appointmentDate, VISIT_TIME) }
        .page(body.requiredLong("currentPageNo"), body.requiredLong("pageSize"))
    return Reply.ok(ResultAnswer(visits.map {
        HomeCareAnswer(
            it.appointmentNo.toString(), it.appointmentDate, call.text(it.serviceE ?: "", it.serviceA ?: "", langId),
            call.text(it.statusE ?: "", it.statusA ?: "", langId), it.latitude, it.longitude
        )
    }))
}

// SHomeCareAppointmentLocationRequest: appointmentNo, companyId, latitude, longitude. Stores the
// place on a coming visit of the token's family at that company; the answer has no message. A
// visit that is done, or a place off the globe, is answered with a message saying why; a visit
// not found is a 404.
private fun setVisitLocation(store: Store, call: Call): Reply {
    val body = call.json()
    val family = store.family(store.patientSessionOf(call).patientId!!).map { it.patientId }
    val appointmentNo = body.requiredLong("appointmentNo")
    val companyId = body.requiredLong("companyId")
    val visit = store.homeCareVisits.find {
        it.appointmentNo.toLong() == appointmentNo && it.companyId.toLong() == companyId && it.patientId in family
    } ?: throw ApiError(404, call.text("Visit $appointmentNo was not found", "الزيارة $appointmentNo غير موجودة"))
    val latitude = body.get("latitude")?.asDouble ?: throw ApiError(400, "The body needs a number \"latitude\"")
    val longitude = body.get("longitude")?.asDouble ?: throw ApiError(400, "The body needs a number \"longitude\"")
    val message = when {
        visit.type != 1 -> call.text("Visit $appointmentNo is already done", "الزيارة $appointmentNo تمت")
        latitude !in -90.0..90.0 || longitude !in -180.0..180.0 -> call.text("This place is not on the map", "هذا المكان ليس على الخريطة")
        else -> null
    }
    if (message == null) synchronized(store) {
        visit.latitude = latitude
        visit.longitude = longitude
    }
    return Reply.ok(mapOf("message" to message))
}
