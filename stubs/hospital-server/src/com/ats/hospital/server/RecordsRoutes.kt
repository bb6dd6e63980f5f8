// Stand-in for the hospital's backend: the medical-record routes (visit details, lab results with
// their earlier results, radiology reports and images, medications, vaccinations, procedure
// reports, insurance approvals, visit evaluations, vital signs, report PDFs). They are computed
// from the patient's timeline and the lists the seed keeps under its own keys (lab_results,
// radiology_reports, medication_items, vaccinations, procedures, approvals, evaluation_questions,
// vital_lookups, patient_vitals, hospital_vitals); what a patient adds (evaluations, readings) and
// the reports asked for stay in the Store until reset. Each call needs a patient's token and
// reaches only that patient's family (a doctor's token: his own patients). The files (report PDFs,
// lab attachments, radiology images, doctor photos) are served by GET outside the REST path, where
// BuildConfig's addresses point:
// ReportViewer?reporturl=<id> and FileViewerServlet?filePath=<path>.
package com.ats.hospital.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpHandler
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO

internal fun recordsRoutes(store: Store): Map<String, Route> = mapOf(
    "PatientServices/get_adt_Visit_Dtl" to { call -> visitDetails(store, call) },
    "PatientServices/get_adt_lab_result_new" to { call -> labResult(store, call) },
    "PatientServices/get_adt_lab_result_comparison" to { call -> labHistory(store, call) },
    "PatientServices/get_pharmacy_medications" to { call -> Reply.ok(itemRows(store, call, "medication_items")) },
    "PatientServices/GET_ADT_VACCINATION" to { call -> vaccinations(store, call) },
    "Rads/get_rad_result_dtl" to { call -> radiology(store, call, image = false) },
    "Rads/get_adt_pac_ul" to { call -> radiology(store, call, image = true) },
    "ProceduralReport/getAdtProceduralHdr" to { call -> companyPage(store, call, "procedures", "COMPANY_ID", "currentPageNo", "RESULT", "REPORT_NAME", "REPORT_PARAMETERS") },
    "ProceduralReport/GET_ADT_PROCEDURAL_DTL" to { call -> procedureDetails(store, call) },
    "approvals/getAdtApprovalsHdr" to { call -> companyPage(store, call, "approvals", "companyId", "pageNo", "services") },
    "approvals/getAdtApprovalsDtl" to { call -> approvalDetails(store, call) },
    "Evaluations/Get_evaluation_template" to { call -> evaluationTemplate(store, call) },
    "Evaluations/get_adt_evaluation_questions_visit" to { call -> evaluationQuestions(store, call) },
    "Evaluations/create_patient_evaluations_visits" to { call -> submitEvaluation(store, call) },
    "VitalSigns/getLookupList" to { call -> vitalLookups(store, call) },
    "VitalSigns/getPatientVitalSign" to { call -> readings(store, call, "patient_vitals", "signType") },
    "VitalSigns/getDrdPatientVitalSign" to { call -> readings(store, call, "hospital_vitals", "vitalCode") },
    "VitalSigns/addPatientVitalSign" to { call -> saveReading(store, call, update = false) },
    "VitalSigns/updatePatientVitalSign" to { call -> saveReading(store, call, update = true) },
    "SupportOperation/getReportUrl" to { call -> reportUrl(store, call) }
)

/** GET handlers by path: the report viewer and the file servlet. */
internal fun recordFiles(store: Store): Map<String, HttpHandler> = mapOf(
    "/carewaremob/ReportViewer" to fileHandler { query -> query["reporturl"]?.let { reportPdf(store, it) } },
    "/carewaremob/FileViewerServlet" to fileHandler { query -> query["filePath"]?.let { servedFile(store, it) } }
)

private val SERVICE_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")
private val SIGN_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
private val random = SecureRandom()

private fun JsonObject.text(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

private fun JsonObject.without(vararg names: String): JsonObject = deepCopy().apply { names.forEach { remove(it) } }

private fun Store.patientIn(call: Call, body: JsonObject, key: String = "patientId"): Patient =
    reachablePatientOf(call, body.requiredLong(key), body.optionalLong("langId")?.toInt())

/** The patient's rows of a seed list. */
private fun Store.rows(key: String, patientId: Long): List<JsonObject> =
    records(key).filter { it.text("patient_id")?.toLong() == patientId }

private fun serviceDate(entry: JsonObject): LocalDateTime =
    entry.text("SERVICE_DATE")?.let { LocalDateTime.parse(it, SERVICE_DATE) } ?: LocalDateTime.MIN

// VisitDetailsRequest: patientId, companyId, categoryId, opdSerialNo (or admissionNo), pageSizeNo.
// The answer is the visit's timeline entries of the category, as TimelineItem.
private fun visitDetails(store: Store, call: Call): Reply {
    val body = call.json()
    val patient = store.patientIn(call, body)
    val opd = body.text("opdSerialNo")
    val admission = body.text("admissionNo")
    val items = store.timeline(patient.patientId).filter {
        it.text("category_code") == body.text("categoryId") && it.text("COMPANY_ID") == body.text("companyId") &&
            (opd != null && it.text("OPD_SERIAL_NO") == opd || admission != null && it.text("admissionNo") == admission)
    }
    return Reply.ok(items.map { it.without("patient_id", "category_code") }.page(1, body.requiredLong("pageSizeNo")))
}

/** Every lab row of the patient with the date of its lab, newest first. */
private fun labRows(store: Store, patientId: Long): List<Pair<JsonObject, LocalDateTime>> {
    val dates = store.timeline(patientId).associate { it.text("serviceItemNo") to serviceDate(it) }
    return store.rows("lab_results", patientId).map { it to (dates[it.text("serviceItemNo")] ?: LocalDateTime.MIN) }
        .sortedByDescending { it.second }
}

// LabResultDetailsRequest: patientId, serviceItemNo. The answer is the lab's rows; a test with an
// earlier result of the same test code carries it as PREV_RESULT with IS_PREV_RESULT "1".
private fun labResult(store: Store, call: Call): Reply {
    val body = call.json()
    val rows = labRows(store, store.patientIn(call, body).patientId)
    return Reply.ok(rows.filter { it.first.text("serviceItemNo") == body.text("serviceItemNo") }.map { (row, date) ->
        val earlier = rows.firstOrNull { it.first.text("TEST_CODE") == row.text("TEST_CODE") && it.second < date }
        row.without("patient_id", "serviceItemNo").apply {
            addProperty("PREV_RESULT", earlier?.first?.text("TEST_RESULT"))
            addProperty("IS_PREV_RESULT", if (earlier != null) "1" else "0")
        }
    })
}

// LabPrevHistoryRequest: patientId, testCode. The answer is every result of the test, newest first.
private fun labHistory(store: Store, call: Call): Reply {
    val body = call.json()
    val rows = labRows(store, store.patientIn(call, body).patientId).filter { it.first.text("TEST_CODE") == body.text("testCode") }
    return Reply.ok(rows.map { (row, date) -> mapOf("TEST_RESULT" to row.text("TEST_RESULT"), "RESULT_DATE_G" to date.format(SERVICE_DATE)) })
}

/** The patient's rows of a seed list that belong to the request's serviceItemNo. */
private fun itemRows(store: Store, call: Call, key: String): List<JsonObject> {
    val body = call.json()
    return store.rows(key, store.patientIn(call, body).patientId)
        .filter { it.text("serviceItemNo") == body.text("serviceItemNo") }.map { it.without("patient_id", "serviceItemNo") }
}

// VaccineRequest: registrationNo (the patient), pageNo, pageSize. Newest due date first.
private fun vaccinations(store: Store, call: Call): Reply {
    val body = call.json()
    val patient = store.patientIn(call, body, "registrationNo")
    val due = DateTimeFormatter.ofPattern("dd-MM-yyyy")
    return Reply.ok(store.rows("vaccinations", patient.patientId)
        .sortedByDescending { LocalDate.parse(it.text("DUE_DATE"), due) }
        .map { it.without("patient_id") }.page(body.requiredLong("pageNo"), body.requiredLong("pageSize")))
}

// RadiologyReauest / RadiologyImageRequest: patientId, serviceItemNo. The report: key 0 and its
// HTML, or key -1. The image: key 0 and the viewer address on this server, or key -1 and why not.
private fun radiology(store: Store, call: Call, image: Boolean): Reply {
    val body = call.json()
    val row = store.rows("radiology_reports", store.patientIn(call, body).patientId)
        .find { it.text("serviceItemNo") == body.text("serviceItemNo") }
    val value = if (image) row?.text("image")?.let { "http://${call.host}/carewaremob/FileViewerServlet?filePath=$it" } else row?.text("report")
    val none = call.text(if (image) "There are no images for this study" else "The report is not ready yet",
        if (image) "لا توجد صور لهذه الدراسة" else "التقرير غير جاهز بعد", body.optionalLong("langId")?.toInt())
    return Reply.ok(mapOf("key" to if (value != null) 0 else -1, "value" to (value ?: none)))
}

// ProceduralReportRequest / ApprovalRequest: patientId, companyId, a page. The patient's rows of
// that company, without the fields of the details call.
private fun companyPage(store: Store, call: Call, key: String, companyField: String, pageField: String, vararg details: String): Reply {
    val body = call.json()
    val rows = store.rows(key, store.patientIn(call, body).patientId).filter { it.text(companyField) == body.text("companyId") }
    return Reply.ok(rows.map { it.without("patient_id", *details) }.page(body.requiredLong(pageField), body.requiredLong("pageSize")))
}

private fun procedureDetails(store: Store, call: Call): Reply {
    val body = call.json()
    val row = store.rows("procedures", store.patientIn(call, body).patientId).find { it.text("PROCEDURE_NO") == body.text("procedureNo") }
        ?: throw ApiError(404, "No procedure ${body.text("procedureNo")}")
    return Reply.ok(listOf(mapOf("RESULT" to row.text("RESULT"), "REPORT_NAME" to row.text("REPORT_NAME"), "REPORT_PARAMETERS" to row.text("REPORT_PARAMETERS"))))
}

private fun approvalDetails(store: Store, call: Call): Reply {
    val body = call.json()
    val row = store.rows("approvals", store.patientIn(call, body).patientId).find { it.text("appApprovalNo") == body.text("approvalNo") }
        ?: throw ApiError(404, "No approval ${body.text("approvalNo")}")
    return Reply.ok(row.getAsJsonArray("services") ?: JsonArray())
}

/** The visit a request names by patientId, companyId and serviceItemNo, as the store keeps it. */
private fun visitOf(store: Store, call: Call, body: JsonObject): JsonObject {
    val patient = store.patientIn(call, body)
    return store.timelineEntry(patient.patientId, body.requiredString("serviceItemNo"))
        ?.takeIf { it.text("COMPANY_ID") == body.text("companyId") && it.text("category_code") == "111" }
        ?: throw ApiError(404, "No visit ${body.text("serviceItemNo")}")
}

/** The evaluation questions of a company, or of one question type. */
private fun questions(store: Store, companyId: String?, type: String? = null) = store.records("evaluation_questions")
    .filter { it.text("company_id") == companyId && (type == null || it.text("questionType") == type) }

// EvaluationsTemplateRequest: the visit. value is the question type of the visit's company.
private fun evaluationTemplate(store: Store, call: Call): Reply {
    val body = call.json()
    visitOf(store, call, body)
    return Reply.ok(mapOf("value" to questions(store, body.text("companyId")).firstOrNull()?.text("questionType")))
}

private fun evaluationQuestions(store: Store, call: Call): Reply {
    val body = call.json()
    visitOf(store, call, body)
    val langId = body.optionalLong("langId")?.toInt()
    return Reply.ok(questions(store, body.text("companyId"), body.text("questionType")).map {
        mapOf("questionNo" to it.get("questionNo").asInt, "questionType" to it.get("questionType").asInt,
            "questionName" to call.text(it.text("questionName_e") ?: "", it.text("questionName_a") ?: "", langId))
    })
}

// CreateEvaluationRequest: the visit and answers "type_questionNo_rating" joined by ",,,", one
// rating from 1 to 5 for each question of the visit's company. A visit is evaluated once: the
// evaluation is kept and the visit's timeline entry says IS_EVALUATED 1.
private fun submitEvaluation(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    synchronized(store) {
        val visit = visitOf(store, call, body)
        if (visit.text("IS_EVALUATED") == "1") {
            return Reply.ok(mapOf("key" to 0, "value" to call.text("This visit has already been evaluated", "تم تقييم هذه الزيارة من قبل", langId)))
        }
        val answers = body.requiredString("answers").split(",,,").map { it.split('_') }
        val asked = questions(store, body.text("companyId")).map { listOf(it.text("questionType"), it.text("questionNo")) }
        if (answers.map { it.take(2) }.sortedBy { it.toString() } != asked.sortedBy { it.toString() } ||
            answers.any { it.size != 3 || it[2].toIntOrNull() !in 1..5 }) {
            return Reply.ok(mapOf("key" to 0, "value" to call.text("Rate every question from 1 to 5", "قيّم كل سؤال من 1 إلى 5", langId)))
        }
        store.records("evaluations").add(body.without("langId"))
        visit.addProperty("IS_EVALUATED", 1)
    }
    return Reply.ok(mapOf("key" to 1, "value" to call.text("Thank you for your evaluation", "شكرا لتقييمك", langId)))
}

// LookupRequest: companyId, typeCode (1 the patient's own readings, 2 the hospital's), langId.
private fun vitalLookups(store: Store, call: Call): Reply {
    store.sessionOf(call)
    val body = call.json()
    if (store.company(body.requiredLong("companyId").toInt()) == null) throw ApiError(400, "Unknown company ${body.text("companyId")}")
    val langId = body.optionalLong("langId")?.toInt()
    return Reply.ok(mapOf("result" to store.records("vital_lookups").filter { it.text("typeCode") == body.text("typeCode") }.map {
        mapOf("lookupCode" to it.text("lookupCode"), "lookupName" to call.text(it.text("name_e") ?: "", it.text("name_a") ?: "", langId))
    }))
}

// PatientVitalSignRequest (signType; its dates are sent null) and
// DrdPatientVitalSignRequest (vitalCode): one page of the patient's readings of the type, newest
// first, as {"result": [VitalSignItem]}.
private fun readings(store: Store, call: Call, key: String, typeField: String): Reply {
    val body = call.json()
    val patient = store.patientIn(call, body)
    val rows = synchronized(store) { store.rows(key, patient.patientId).map { it.without("patient_id") } }
        .filter { it.text("signType") == body.text(typeField) }
        .sortedByDescending { it.text("signDate") }
    return Reply.ok(mapOf("result" to rows.page(body.requiredLong("currentPageNo"), body.requiredLong("pageSize"))))
}

// AddVitalSignRequest / UpdateVitalSignRequest: patientId, signType (a type 1 lookup code),
// signDate "yyyy-MM-dd HH:mm:ss", signValue (and signValue2 for a blood pressure) numbers above
// zero; an update names the patient's reading by sequenceNo. Stored, then listed again.
private fun saveReading(store: Store, call: Call, update: Boolean): Reply {
    val body = call.json()
    val patient = store.patientIn(call, body)
    val type = body.requiredString("signType")
    val date = body.requiredString("signDate")
    val values = listOf(body.text("signValue"), body.text("signValue2"))
    if (store.records("vital_lookups").none { it.text("typeCode") == "1" && it.text("lookupCode") == type }) throw ApiError(400, "Unknown sign type $type")
    runCatching { LocalDateTime.parse(date, SIGN_DATE) }.onFailure { throw ApiError(400, "signDate must be yyyy-MM-dd HH:mm:ss") }
    if (values.take(if (type == "4") 2 else 1).any { (it?.toDoubleOrNull() ?: 0.0) <= 0.0 }) {
        throw ApiError(400, call.text("Enter a reading above zero", "أدخل قراءة أكبر من صفر", body.optionalLong("langId")?.toInt()))
    }
    synchronized(store) {
        val all = store.records("patient_vitals")
        val reading = if (update) {
            all.find { it.text("patient_id")?.toLong() == patient.patientId && it.text("sequenceNo") == body.text("sequenceNo") }
                ?: throw ApiError(404, "No reading ${body.text("sequenceNo")}")
        } else JsonObject().also {
            it.addProperty("patient_id", patient.patientId)
            it.addProperty("sequenceNo", (all.maxOfOrNull { r -> r.get("sequenceNo").asInt } ?: 0) + 1)
            all.add(it)
        }
        reading.addProperty("signType", type)
        reading.addProperty("signDate", date)
        reading.addProperty("signValue", values[0])
        reading.addProperty("signValue2", values[1].takeIf { type == "4" })
    }
    return Reply.ok(mapOf("message" to ""))
}

/** The record a report is made from: a timeline entry, procedure, facility request or tele invoice of one of the patients. */
private fun reportRecord(store: Store, patients: List<Patient>, name: String?, parameters: String?): Pair<Patient, JsonObject>? =
    patients.firstNotNullOfOrNull { p ->
        (store.timeline(p.patientId) + store.rows("procedures", p.patientId) + supportReports(store, p.patientId) + teleInvoices(store, p.patientId))
            .find { it.text("REPORT_NAME") == name && it.text("REPORT_PARAMETERS") == parameters }?.let { p to it }
    }

// A facility-service request's report (SUPPORT_REQUEST, requestNo=<no>), as a record.
private fun supportReports(store: Store, patientId: Long): List<JsonObject> = store.desk.tickets(patientId).map { t ->
    JsonObject().apply {
        addProperty("REPORT_NAME", "SUPPORT_REQUEST"); addProperty("REPORT_PARAMETERS", "requestNo=${t.requestNo}")
        addProperty("SERVICE_NAME", "Facility service request ${t.requestNo}"); addProperty("SERVICE_DATE", t.requestDate)
        addProperty("STAFF_NAME", t.closeBy); addProperty("SECTION_NAME", t.locationDesc)
        addProperty("RESULT", listOfNotNull(t.requestDesc, t.closeRemarks).joinToString("<br>"))
    }
}

// GeneratePDFRequest: companyId, reportName, reportParameters of a record of a patient the token reaches.
// The answer's reportUrl names the report for ReportViewer.
private fun reportUrl(store: Store, call: Call): Reply {
    val patients = store.reachablePatients(call)
    val body = call.json()
    val name = body.text("reportName")
    val parameters = body.text("reportParameters")
    val (patient, _) = reportRecord(store, patients, name, parameters) ?: throw ApiError(404, "No report $name ($parameters)")
    val id = "rpt" + java.lang.Long.toHexString(random.nextLong())
    synchronized(store) {
        store.records("report_requests").add(JsonObject().apply {
            addProperty("id", id); addProperty("patient_id", patient.patientId); addProperty("reportName", name); addProperty("reportParameters", parameters)
        })
    }
    return Reply.ok(mapOf("reportUrl" to id))
}

private fun plain(html: String?): List<String> = html.orEmpty().replace(Regex("(?i)<br\\s*/?>"), "\n").replace(Regex("<[^>]*>"), "")
    .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").lines().map { it.trim() }.filter { it.isNotEmpty() }

/** The report of a record: its header, then what the record holds. */
private fun reportLines(store: Store, patient: Patient, record: JsonObject): List<String> {
    val item = record.text("serviceItemNo")
    val opd = record.text("REPORT_PARAMETERS")?.takeIf { it.startsWith("opdSerialNo=") }?.substringAfter('=')
    val timeline = store.timeline(patient.patientId)
    return listOf(
        record.text("SERVICE_NAME") ?: record.text("ITEM_NAME") ?: "",
        "Patient: ${patient.patientName} (file ${patient.patientCode})",
        "Date: ${record.text("SERVICE_DATE") ?: record.text("ACTION_DATE_G")}",
        "Doctor: ${record.text("DOCTOR_NAME") ?: record.text("STAFF_NAME")}",
        "Clinic: ${record.text("SECTION_NAME")}",
        ""
    ) + store.rows("lab_results", patient.patientId).filter { it.text("serviceItemNo") == item }
        .map { "${it.text("TEST_NAME")}: ${it.text("TEST_RESULT")} (normal ${plain(it.text("NORMAL_RANGE")).joinToString()})" } +
        store.rows("medication_items", patient.patientId).filter { it.text("serviceItemNo") == item }
            .map { "${it.text("ITEM_NAME")}: ${it.text("DOSE")}, quantity ${it.text("QUANTITY")}" } +
        plain(store.rows("radiology_reports", patient.patientId).find { it.text("serviceItemNo") == item }?.text("report")) +
        plain(record.text("RESULT")) +
        timeline.filter { opd != null && it.text("OPD_SERIAL_NO") == opd && it.text("category_code") != "109" }
            .map { "${it.text("SERVICE_NAME")} (${it.text("SECTION_NAME")}, ${it.text("SERVICE_DATE")})" }
}

private fun reportPdf(store: Store, id: String): Pair<String, ByteArray>? {
    val request = synchronized(store) { store.records("report_requests").find { it.text("id") == id } } ?: return null
    val (patient, record) = reportRecord(store, listOfNotNull(store.patient(request.get("patient_id").asLong)), request.text("reportName"), request.text("reportParameters")) ?: return null
    return "application/pdf" to pdf(reportLines(store, patient, record))
}

// An uploaded file, a lab's attachment (a PDF of its results, or its diagram) or a radiology image, by its path.
private fun servedFile(store: Store, path: String): Pair<String, ByteArray>? {
    store.desk.file(path)?.let { file ->
        return when (file.ext) { "pdf" -> "application/pdf"; "png" -> "image/png"; "jpg" -> "image/jpeg"; else -> "application/octet-stream" } to file.bytes
    }
    val patients = store.patients
    for (patient in patients) {
        store.timeline(patient.patientId).find { it.text("labsResultexternals") == path }
            ?.let { return "application/pdf" to pdf(reportLines(store, patient, it)) }
        if (store.timeline(patient.patientId).any { it.text("labsResultsDiagram") == path } ||
            store.rows("radiology_reports", patient.patientId).any { it.text("image") == path }) return "image/png" to picture()
    }
    if (store.records("doctors").any { it.text("employeeImage") == path }) return "image/png" to picture()
    return null
}

/** A one-page PDF (A4, Helvetica) showing the lines, the first as its title. */
internal fun pdf(lines: List<String>): ByteArray {
    val text = StringBuilder("BT /F1 16 Tf 50 790 Td 18 TL")
    lines.flatMapIndexed { i, line -> if (i == 0) listOf(line) else line.chunked(90).ifEmpty { listOf("") } }.forEachIndexed { i, line ->
        if (i == 1) text.append(" /F1 11 Tf 0 -10 Td 15 TL")
        text.append(" T* (").append(line.map { if (it.code in 32..126) it else '?' }.joinToString("").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj")
    }
    text.append(" ET")
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${text.length} >>\nstream\n$text\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}

/** A small grey picture with two light ovals, standing in for an image file. */
private fun picture(): ByteArray {
    val image = BufferedImage(240, 180, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply {
        color = Color(40, 40, 48); fillRect(0, 0, 240, 180)
        color = Color(170, 170, 180); fillOval(40, 30, 70, 120); fillOval(130, 30, 70, 120)
        dispose()
    }
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/** Answers GET with the (type, bytes) the query names, or 404. */
internal fun fileHandler(answer: (Map<String, String>) -> Pair<String, ByteArray>?): HttpHandler = HttpHandler { exchange ->
    try {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').map { it.split('=', limit = 2) }
            .filter { it.size == 2 }.associate { it[0] to URLDecoder.decode(it[1], Charsets.UTF_8) }
        val file = if (exchange.requestMethod == "GET") answer(query) else null
        println("[hospital-server] ${exchange.requestMethod} ${exchange.requestURI} -> ${if (file != null) 200 else 404}")
        if (file == null) {
            exchange.sendResponseHeaders(404, -1)
        } else {
            exchange.responseHeaders.set("Content-Type", file.first)
            exchange.sendResponseHeaders(200, file.second.size.toLong())
            exchange.responseBody.write(file.second)
        }
    } finally {
        exchange.close()
    }
}
