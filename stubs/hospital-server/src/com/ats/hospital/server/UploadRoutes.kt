// Stand-in for the hospital's backend: file uploads (multipart, every file part named "file") for
// complaints and facility-service requests and for a patient's attachments, the patient's
// attachment list; the file viewer (RecordsRoutes.kt) serves every uploaded file back. Uploads and attachments need a patient's token.
package com.ats.hospital.server

import com.google.gson.annotations.SerializedName

/** One part of a multipart/form-data body; fileName is null for a plain field. */
class Part(val name: String, val fileName: String?, val bytes: ByteArray)

fun Call.parts(): List<Part> {
    val text = String(bytes, Charsets.ISO_8859_1)
    val boundary = text.substringBefore("\r\n").takeIf { it.startsWith("--") }
        ?: throw ApiError(400, "The body is not multipart form data")
    return text.split(boundary).drop(1).filterNot { it.startsWith("--") }.mapNotNull { chunk ->
        val head = chunk.substringBefore("\r\n\r\n")
        val name = Regex("\\bname=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        val content = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        Part(name, Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1), content.toByteArray(Charsets.ISO_8859_1))
    }
}

/** The files of the body's "file" parts, stored; none is a 400. */
private fun saveFiles(store: Store, call: Call): List<StoredFile> =
    call.parts().filter { it.name == "file" && it.fileName != null }
        .map { store.desk.saveFile(it.fileName!!, it.bytes) }
        .ifEmpty { throw ApiError(400, "The body needs a \"file\" part") }

/** UploadImageResponse: the stored files' paths joined by "&&". */
private class PathAnswer(@SerializedName("path") val path: String)

/** UploadPatientAttachmentResponse and AddPatientAttachmentResponse. */
private class FileUploadAnswer(@SerializedName("result") val result: Any?, @SerializedName("message") val message: String? = null)

private class AttachmentAnswer(@SerializedName("docName") val docName: String, @SerializedName("docExt") val docExt: String)

internal fun uploadRoutes(store: Store): Map<String, Route> = mapOf(
    "FileService/uploadFiles" to { call ->
        store.patientSessionOf(call)
        Reply.ok(PathAnswer(saveFiles(store, call).joinToString("&&") { it.path }))
    },
    // Parts: the files, companyId, patientId.
    "FileService/homecare/patient/uploadfiles" to { call ->
        val patientId = call.parts().find { it.name == "patientId" }?.bytes?.toString(Charsets.UTF_8)?.toLongOrNull()
            ?: throw ApiError(400, "The body needs a \"patientId\" part")
        store.familyPatientOf(call, patientId)
        Reply.ok(FileUploadAnswer(saveFiles(store, call).map { it.path }))
    },
    // AddPatientAttachmentRequest: companyId, path (an uploaded file), langId, patientId.
    "sajaya/homecare/addPatientAttachement" to { call ->
        val body = call.json()
        val langId = body.optionalLong("langId")?.toInt()
        val patient = store.familyPatientOf(call, body.requiredLong("patientId"), langId)
        val path = body.requiredString("path")
        if (store.desk.file(path) == null) {
            Reply.ok(FileUploadAnswer(null, call.text("No file was uploaded at $path", "لم يتم رفع ملف في $path", langId)))
        } else {
            store.desk.addAttachment(patient.patientId, path)
            Reply.ok(FileUploadAnswer(null))
        }
    },
    // GetAttachmentsRequest: companyId, langId, patientId. The patient's attachments, oldest first.
    "sajaya/homecare/getPatientAttachement" to { call ->
        val body = call.json()
        val patient = store.familyPatientOf(call, body.requiredLong("patientId"), body.optionalLong("langId")?.toInt())
        Reply.ok(FileUploadAnswer(store.desk.attachments(patient.patientId).map { AttachmentAnswer(it, store.desk.file(it)?.ext ?: "") }))
    }
)
