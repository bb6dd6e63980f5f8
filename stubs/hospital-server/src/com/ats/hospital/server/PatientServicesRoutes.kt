// Stand-in for the hospital's backend: the patient services routes (PatientServices/...): the
// service categories a patient may use and the patient's medical timeline. They need a patient's
// token, and reach only that patient's own family (the timeline also a doctor's, for his patients).
package com.ats.hospital.server

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/** ActiveServicesItem. */
private class ActiveServiceAnswer(
    @SerializedName("CATEGORY_CODE") val categoryCode: Int,
    @SerializedName("STATUS") val status: Int
)

/** TimelineCategoryResponse and its TimelineCategoryItem. */
private class TimelineCategoriesAnswer(@SerializedName("result") val result: List<TimelineCategoryAnswer>)

private class TimelineCategoryAnswer(
    @SerializedName("categoryCode") val categoryCode: Int,
    @SerializedName("categoryName") val categoryName: String?
)

internal fun patientServicesRoutes(store: Store): Map<String, Route> = mapOf(
    "PatientServices/getActiveServices" to { call -> activeServices(store, call) },
    "PatientServices/getTimelineHdr" to { call -> timeline(store, call) },
    "Services/PatientServices/getCategoriesList" to { call -> timelineCategories(store, call) }
)

private val SERVICE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")

// ActiveServicesRequest: langId, patientId. The answer is the patient's service categories in the
// seed's order, active (STATUS 1) or not.
private fun activeServices(store: Store, call: Call): Reply {
    val body = call.json()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), body.optionalLong("langId")?.toInt())
    return Reply.ok(store.activeServices(patient.patientId).map { ActiveServiceAnswer(it.categoryCode, it.status) })
}

// TimelineRequest: patientId, categoryId (null for every category), month (1 to 12) and year, each
// null or the text "null" for any, currPageNo (from 1), pageSizeNo, langId; companyId, keyword and
// soting are not used. The answer is one page of the patient's entries, newest first, as
// TimelineItem (SERVICE_DATE "dd-MM-yyyy HH:mm", SERVICE_TIME "HH:mm").
private fun timeline(store: Store, call: Call): Reply {
    val body = call.json()
    val patient = store.reachablePatientOf(call, body.requiredLong("patientId"), body.optionalLong("langId")?.toInt())
    val categoryId = body.optionalLong("categoryId")
    val month = optionalNumberText(body, "month")
    val year = optionalNumberText(body, "year")
    val entries = store.timeline(patient.patientId)
        .map { it to serviceTime(it) }
        .filter { (entry, time) ->
            (categoryId == null || entry.get("category_code")?.asLong == categoryId) &&
                (month == null || time?.monthValue?.toLong() == month) &&
                (year == null || time?.year?.toLong() == year)
        }
        .sortedByDescending { it.second ?: LocalDateTime.MIN }
        .map { (entry, _) -> entry.apply { remove("patient_id"); remove("category_code") } }
    return Reply.ok(entries.page(body.requiredLong("currPageNo"), body.requiredLong("pageSizeNo")))
}

// TimelineCategoryRequest: companyId, langId. The answer is the timeline categories, shared by the
// companies; an unknown company is a 400.
private fun timelineCategories(store: Store, call: Call): Reply {
    store.patientSessionOf(call)
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    val companyId = body.requiredLong("companyId")
    if (store.company(companyId.toInt()) == null) throw ApiError(400, "Unknown company $companyId")
    return Reply.ok(
        TimelineCategoriesAnswer(
            store.timelineCategories.map { TimelineCategoryAnswer(it.categoryCode, call.text(it.nameE ?: "", it.nameA ?: "", langId)) }
        )
    )
}

/** A number sent as a number or as text; absent, null or the text "null" is null. */
private fun optionalNumberText(body: JsonObject, name: String): Long? {
    val value = body.get(name)
    if (value == null || value.isJsonNull) return null
    val text = if (value.isJsonPrimitive) value.asString.trim() else ""
    if (text.isEmpty() || text == "null") return null
    return text.toLongOrNull() ?: throw ApiError(400, "\"$name\" must be a number or \"null\"")
}

private fun serviceTime(entry: JsonObject): LocalDateTime? {
    val date = entry.get("SERVICE_DATE")?.takeIf { it.isJsonPrimitive }?.asString ?: return null
    val time = entry.get("SERVICE_TIME")?.takeIf { it.isJsonPrimitive }?.asString ?: "00:00"
    return try {
        LocalDateTime.parse("${date.trim().take(10)} ${time.trim()}", SERVICE_TIME)
    } catch (e: DateTimeParseException) {
        null
    }
}
