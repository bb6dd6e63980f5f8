// Stand-in for the hospital's backend: a patient's eye exams (Optometrists/...), insurance policies
// (Insurance/...) and invoices with their service lines (sajaya/homecare/getOpsInvoices...), from
// the seed's optometry, insurance_policies and invoices. They need a patient's token, and reach
// only that patient's own family. A record's "<name>_ar" field takes the place of <name> in Arabic.
package com.ats.hospital.server

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal fun billingRoutes(store: Store): Map<String, Route> = mapOf(
    "Optometrists/getPatientOptometristsInfo" to { call -> optometry(store, call) },
    "Insurance/getInsuranceInfo" to { call -> insurance(store, call) },
    "sajaya/homecare/getOpsInvoices" to { call -> invoices(store, call) },
    "sajaya/homecare/getOpsInvoicesServices" to { call -> invoiceServices(store, call) }
)

private val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
private val BILL_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

// LastOptometryRequest: companyId, langId, patientId. The answer is the patient's exams
// (OptometryItem, visitDate "dd-MM-yyyy") in that company, the latest visit first.
private fun optometry(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), langId)
    val companyId = body.requiredLong("companyId")
    val exams = store.optometry(patient.patientId)
        .filter { it.get("companyId")?.asLong == companyId }
        .sortedByDescending { LocalDate.parse(it.get("visitDate").asString, DAY) }
    return Reply.ok(ResultAnswer(exams.map { it.localized(call, langId) }))
}

// InsuranceRequest: companyId, patientId, status, langId, currentPageNo (from 1), pageSize; status
// is not used. The answer is one page of the patient's policies (InsuranceInfoItem, expiryDate
// "dd-MM-yyyy"), the latest expiry first.
private fun insurance(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), langId)
    val policies = store.insurancePolicies(patient.patientId)
        .sortedByDescending { LocalDate.parse(it.get("expiryDate").asString, DAY) }
    return Reply.ok(ResultAnswer(policies.page(body.requiredLong("currentPageNo"), body.requiredLong("pageSize"))
        .map { it.localized(call, langId) }))
}

// GetInvoicesRequest: companyId, langId, patientId, fromDate and toDate ("dd-MM-yyyy", each day
// included; null leaves that end open), currentPageNo (from 1), pageSize. The answer is one page of
// the patient's invoices in that company and range, the latest first (Invoice, billDate
// "yyyy-MM-dd HH:mm:ss"), each with its totalAmount: the sum of its service lines.
private fun invoices(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), langId)
    val from = day(body, "fromDate")
    val to = day(body, "toDate")
    val bills = store.invoices(patient.patientId)
        .filter { it.get("companyId")?.asLong == body.requiredLong("companyId") }
        .map { it to LocalDateTime.parse(it.get("billDate").asString, BILL_TIME).toLocalDate() }
        .filter { (_, date) -> (from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to)) }
        .sortedByDescending { it.first.get("billDate").asString }
        .map { (bill, _) ->
            val total = lines(bill).fold(BigDecimal.ZERO) { sum, line -> sum + lineTotal(line) }
            bill.apply { remove("services"); addProperty("totalAmount", total.toPlainString()) }
        }
    return Reply.ok(ResultAnswer(bills.page(body.requiredLong("currentPageNo"), body.requiredLong("pageSize"))
        .map { it.localized(call, langId) }))
}

// InvoiceDetailsRequest: companyId, langId, patientId, billNo. The answer is the service lines of
// the patient's bill in that company (InvoiceDetails: serviceName, quantity, and totalAmount, the
// quantity times the unit price); none for a bill the patient does not have there.
private fun invoiceServices(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), langId)
    val billNo = body.requiredString("billNo")
    val bill = store.invoices(patient.patientId).find {
        it.get("billNo")?.asString == billNo && it.get("companyId")?.asLong == body.requiredLong("companyId")
    }
    val answer = bill?.let { lines(it) }.orEmpty().map { line ->
        line.apply { addProperty("totalAmount", lineTotal(line).toPlainString()); remove("price") }.localized(call, langId)
    }
    return Reply.ok(ResultAnswer(answer))
}

private fun lines(bill: JsonObject): List<JsonObject> = bill.getAsJsonArray("services")?.map { it.asJsonObject }.orEmpty()

private fun lineTotal(line: JsonObject): BigDecimal =
    line.get("price").asBigDecimal.multiply(BigDecimal(line.get("quantity").asInt)).setScale(2)

private fun day(body: JsonObject, name: String): LocalDate? {
    val value = body.get(name)?.takeIf { !it.isJsonNull }?.asString?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    return try {
        LocalDate.parse(value, DAY)
    } catch (e: Exception) {
        throw ApiError(400, "\"$name\" must be a date dd-MM-yyyy")
    }
}

/** The record as the app reads it: Arabic fields in place of the English ones for Arabic, no patient_id. */
private fun JsonObject.localized(call: Call, langId: Int?): JsonObject {
    val arabic = call.text("en", "ar", langId) == "ar"
    keySet().filter { it.endsWith("_ar") }.forEach { key ->
        val value = remove(key)
        if (arabic) add(key.removeSuffix("_ar"), value)
    }
    remove("patient_id")
    return this
}
