// Stand-in for the hospital's backend: facility-service requests (SupportOperation/...): their
// categories, the patient's requests page by page, one request with its files, a new request,
// cancelling a new one and rating a closed one. They need a patient's token and reach only that
// patient's family's requests. The cancel, rate and create answers are a JSON string.
package com.ats.hospital.server

import com.google.gson.JsonObject

private const val NEW = "1"
private const val CLOSED = "3"
private const val CANCELLED = "4"

private val STATUS_NAMES = mapOf(
    NEW to ("New" to "جديد"), "2" to ("In progress" to "قيد التنفيذ"),
    CLOSED to ("Closed" to "مغلق"), CANCELLED to ("Cancelled" to "ملغي")
)

internal fun supportRoutes(store: Store): Map<String, Route> = mapOf(
    "SupportOperation/getSupportRequestTypesList" to { call ->
        store.patientSessionOf(call)
        val lang = call.json().optionalLong("langId")?.toInt()
        Reply.ok(store.desk.supportTypes.map { mapOf("id" to it.id, "name" to call.text(it.nameE, it.nameA, lang)) })
    },
    // SupportRequest: langId, patientId, currentPageNo (from 1), pageSize. Newest first.
    "SupportOperation/getSupportRequests" to { call ->
        val body = call.json()
        val lang = body.optionalLong("langId")?.toInt()
        val patient = store.familyPatientOf(call, body.requiredLong("patientId"), lang)
        Reply.ok(store.desk.tickets(patient.patientId).sortedByDescending { it.requestDate }
            .page(body.requiredLong("currentPageNo"), body.requiredLong("pageSize")).map { answer(store, call, it, lang) })
    },
    // SupportDetailsRequest: langId, requestNo.
    "SupportOperation/getSupportRequest" to { call -> call.json().let { Reply.ok(answer(store, call, ticketOf(store, call, it), it.optionalLong("langId")?.toInt())) } },
    "SupportOperation/getAttachementsSupportRequest" to { call ->
        Reply.ok(ticketOf(store, call, call.json()).files.orEmpty().map { mapOf("filePath" to it) })
    },
    // Only a new request can be cancelled.
    "SupportOperation/cancelSupportRequest" to { call ->
        val body = call.json()
        val lang = body.optionalLong("langId")?.toInt()
        val ticket = ticketOf(store, call, body)
        if (ticket.status != NEW) throw ApiError(400, call.text("Only a new request can be cancelled", "يمكن إلغاء الطلب الجديد فقط", lang))
        ticket.status = CANCELLED
        ticket.closeDate = RequestDesk.now()
        Reply.ok(call.text("Request ${ticket.requestNo} is cancelled", "تم إلغاء الطلب ${ticket.requestNo}", lang))
    },
    // EvaluationRequest: langId, requestNo, evaluateNo (1 to 5). Only a closed request can be rated.
    "SupportOperation/evaluateSupportRequest" to { call ->
        val body = call.json()
        val lang = body.optionalLong("langId")?.toInt()
        val ticket = ticketOf(store, call, body)
        val rating = body.requiredLong("evaluateNo")
        if (ticket.status != CLOSED) throw ApiError(400, call.text("Only a closed request can be rated", "يمكن تقييم الطلب المغلق فقط", lang))
        if (rating !in 1..5) throw ApiError(400, call.text("The rating is 1 to 5", "التقييم من 1 إلى 5", lang))
        ticket.evaluateNo = rating.toString()
        Reply.ok(call.text("Thank you for your rating", "شكرا لتقييمك", lang))
    },
    // CreateSupportRequest: companyId, langId, patientId, requestType (a category id), requestDesc,
    // locationDesc (needed), location, filePath (uploaded files joined by "&&", or null).
    "SupportOperation/createSupportRequest" to { call ->
        val body = call.json()
        val lang = body.optionalLong("langId")?.toInt()
        val patient = store.familyPatientOf(call, body.requiredLong("patientId"), lang)
        val companyId = body.requiredLong("companyId").toInt()
        val type = store.desk.supportTypes.find { it.id.toLong() == body.optionalLong("requestType") }
        val where = body.get("locationDesc")?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
        val files = body.get("filePath")?.takeIf { it.isJsonPrimitive }?.asString?.split("&&")?.filter { it.isNotEmpty() }.orEmpty()
        when {
            store.company(companyId) == null -> throw ApiError(400, "Unknown company $companyId")
            type == null -> throw ApiError(400, call.text("Choose the category", "اختر التصنيف", lang))
            where.isEmpty() -> throw ApiError(400, call.text("Describe the location", "صف الموقع", lang))
            files.any { store.desk.file(it) == null } -> throw ApiError(400, call.text("A file was not uploaded", "لم يتم رفع أحد الملفات", lang))
        }
        val ticket = store.desk.addTicket { no ->
            SupportTicket(no, patient.patientId, companyId, type!!.id, body.get("requestDesc")?.asString.orEmpty(), where,
                body.get("location")?.asString, NEW, RequestDesk.now(), null, null, null, null, files)
        }
        Reply.ok(call.text("Request ${ticket.requestNo} is sent", "تم إرسال الطلب ${ticket.requestNo}", lang))
    }
)

/** The request the body's requestNo names, when it is the token's family's. */
private fun ticketOf(store: Store, call: Call, body: JsonObject): SupportTicket {
    val session = store.patientSessionOf(call)
    val ticket = store.desk.ticket(body.requiredLong("requestNo").toInt())
    if (ticket == null || store.family(session.patientId!!).none { it.patientId == ticket.patientId }) {
        throw ApiError(404, call.text("No such request", "لا يوجد طلب بهذا الرقم", body.optionalLong("langId")?.toInt()))
    }
    return ticket
}

/** SupportResponse (and SupportDetailsResponse, its subset): every field a string, "" when unset. */
private fun answer(store: Store, call: Call, t: SupportTicket, lang: Int?): Map<String, Any> {
    val type = store.desk.supportTypes.find { it.id == t.typeId }
    val status = STATUS_NAMES[t.status]
    return mapOf(
        "requestNo" to t.requestNo, "location" to (t.location ?: ""), "locationDesc" to t.locationDesc,
        "requestDesc" to t.requestDesc, "requestType" to (type?.let { call.text(it.nameE, it.nameA, lang) } ?: ""),
        "status" to t.status, "statusDesc" to (status?.let { call.text(it.first, it.second, lang) } ?: ""),
        "evaluateNo" to (t.evaluateNo ?: ""), "closeBy" to (t.closeBy ?: ""), "closeDate" to (t.closeDate ?: ""),
        "closeRemarks" to (t.closeRemarks ?: ""), "requestDate" to t.requestDate
    )
}
