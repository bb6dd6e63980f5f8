// Stand-in for the hospital's backend: what patients send the hospital. Complaints and suggestions
// with their follow-ups (resumptions), facility-service (support) requests, the old clinic
// feedback, and the files uploaded with them or to a patient's attachments (kept in memory and
// served back). Seeded from seed.json's keys complaint_lookups, complaints, support_types and
// support_requests; new numbers follow the highest seeded one. Every member is synchronized.
package com.ats.hospital.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** A complaint lookup: lookup_type 166 feedback types, 167 complaint types, 168 statuses. */
class Lookup(
    @SerializedName("lookup_type") val lookupType: Int,
    @SerializedName("lookup_no") val lookupNo: Int,
    @SerializedName("lookup_code") val lookupCode: String,
    @SerializedName("name_e") val nameE: String,
    @SerializedName("name_a") val nameA: String
)

/** A complaint or suggestion: request_type a feedback type's lookup_no, status a status code. */
class Complaint(
    @SerializedName("complaint_no") val complaintNo: Int,
    @SerializedName("patient_id") val patientId: Long,
    @SerializedName("company_id") val companyId: Int,
    @SerializedName("request_type") val requestType: Int,
    @SerializedName("complaint_type") val complaintType: Int?,
    @SerializedName("complain") val complain: String,
    @SerializedName("status") @Volatile var status: Int,
    @SerializedName("entry_date") val entryDate: String,
    @SerializedName("reply") val reply: String?,
    @SerializedName("visit_serial_no") val visitSerialNo: Long?,
    @SerializedName("files") val files: List<String>?
)

class Resumption(val resumptionNo: Int, val complaintNo: Int, val patientId: Long, val text: String, val entryDate: String)

class SupportType(
    @SerializedName("id") val id: Int,
    @SerializedName("name_e") val nameE: String,
    @SerializedName("name_a") val nameA: String
)

/** A facility-service request; status "1" new, "2" in progress, "3" closed, "4" cancelled. */
class SupportTicket(
    @SerializedName("request_no") val requestNo: Int,
    @SerializedName("patient_id") val patientId: Long,
    @SerializedName("company_id") val companyId: Int,
    @SerializedName("type_id") val typeId: Int,
    @SerializedName("request_desc") val requestDesc: String,
    @SerializedName("location_desc") val locationDesc: String,
    @SerializedName("location") val location: String?,
    @SerializedName("status") @Volatile var status: String,
    @SerializedName("request_date") val requestDate: String,
    @SerializedName("close_by") @Volatile var closeBy: String?,
    @SerializedName("close_date") @Volatile var closeDate: String?,
    @SerializedName("close_remarks") @Volatile var closeRemarks: String?,
    @SerializedName("evaluate_no") @Volatile var evaluateNo: String?,
    @SerializedName("files") val files: List<String>?
)

/** An uploaded file: path is where it is served (FileViewerServlet?filePath=path). */
class StoredFile(val path: String, val bytes: ByteArray) {
    val ext: String get() = path.substringAfterLast('.', "").lowercase()
}

private class DeskSeed(
    @SerializedName("complaint_lookups") val lookups: List<Lookup>?,
    @SerializedName("complaints") val complaints: List<Complaint>?,
    @SerializedName("support_types") val supportTypes: List<SupportType>?,
    @SerializedName("support_requests") val supportRequests: List<SupportTicket>?
)

class RequestDesk(private val seedFile: File) {
    private lateinit var seed: DeskSeed
    private val complaints = ArrayList<Complaint>()
    private val resumptions = ArrayList<Resumption>()
    private val tickets = ArrayList<SupportTicket>()
    private val files = LinkedHashMap<String, StoredFile>()
    private val attachments = HashMap<Long, MutableList<String>>()
    private val clinicFeedback = ArrayList<JsonObject>()

    init {
        reset()
    }

    @Synchronized
    fun reset() {
        seed = Gson().fromJson(seedFile.readText(Charsets.UTF_8), DeskSeed::class.java)
        complaints.clear(); complaints.addAll(seed.complaints.orEmpty())
        tickets.clear(); tickets.addAll(seed.supportRequests.orEmpty())
        resumptions.clear(); files.clear(); attachments.clear(); clinicFeedback.clear()
    }

    val lookups: List<Lookup> @Synchronized get() = seed.lookups.orEmpty()
    val supportTypes: List<SupportType> @Synchronized get() = seed.supportTypes.orEmpty()

    @Synchronized
    fun complaints(patientId: Long): List<Complaint> = complaints.filter { it.patientId == patientId }

    @Synchronized
    fun complaint(complaintNo: Int): Complaint? = complaints.find { it.complaintNo == complaintNo }

    @Synchronized
    fun addComplaint(make: (Int) -> Complaint): Complaint =
        make((complaints.maxOfOrNull { it.complaintNo } ?: 1000) + 1).also { complaints.add(it) }

    @Synchronized
    fun resumptions(complaintNo: Int): List<Resumption> = resumptions.filter { it.complaintNo == complaintNo }

    @Synchronized
    fun addResumption(complaintNo: Int, patientId: Long, text: String): Resumption =
        Resumption(resumptions.size + 1, complaintNo, patientId, text, now()).also { resumptions.add(it) }

    @Synchronized
    fun tickets(patientId: Long): List<SupportTicket> = tickets.filter { it.patientId == patientId }

    @Synchronized
    fun ticket(requestNo: Int): SupportTicket? = tickets.find { it.requestNo == requestNo }

    @Synchronized
    fun addTicket(make: (Int) -> SupportTicket): SupportTicket =
        make((tickets.maxOfOrNull { it.requestNo } ?: 2000) + 1).also { tickets.add(it) }

    /** Keeps the file under uploads/<n>/<name>, the name given the extension its content shows. */
    @Synchronized
    fun saveFile(name: String, bytes: ByteArray): StoredFile {
        val clean = name.substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_").ifEmpty { "file" }
        val ext = sniff(bytes)
        val fileName = if (ext == null || clean.endsWith(".$ext", ignoreCase = true)) clean else "$clean.$ext"
        return StoredFile("uploads/${files.size + 1}/$fileName", bytes).also { files[it.path] = it }
    }

    @Synchronized
    fun file(path: String): StoredFile? = files[path]

    @Synchronized
    fun attachments(patientId: Long): List<String> = attachments[patientId].orEmpty().toList()

    @Synchronized
    fun addAttachment(patientId: Long, path: String) {
        attachments.getOrPut(patientId) { ArrayList() }.add(path)
    }

    @Synchronized
    fun addClinicFeedback(request: JsonObject) {
        clinicFeedback.add(request)
    }

    @Synchronized
    fun clinicFeedback(): List<JsonObject> = clinicFeedback.toList()

    companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        fun now(): String = LocalDateTime.now().format(TIME)

        private fun sniff(bytes: ByteArray): String? {
            fun starts(vararg b: Int) = bytes.size >= b.size && b.indices.all { bytes[it] == b[it].toByte() }
            return when {
                starts(0x25, 0x50, 0x44, 0x46) -> "pdf"
                starts(0x89, 0x50, 0x4E, 0x47) -> "png"
                starts(0xFF, 0xD8, 0xFF) -> "jpg"
                else -> null
            }
        }
    }
}
