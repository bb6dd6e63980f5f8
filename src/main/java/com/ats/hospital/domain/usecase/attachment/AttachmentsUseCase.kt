/*
 * Groups three repository calls that each return a Flow of Resource rather than a bare response,
 * so results come from collecting the flow. The usual order is to list the attachments, upload
 * files, and then attach a returned path to the patient.
 */
package com.ats.hospital.domain.usecase.attachment

import com.ats.hospital.domain.model.attachments.AddPatientAttachmentRequest
import com.ats.hospital.domain.model.attachments.AddPatientAttachmentResponse
import com.ats.hospital.domain.model.attachments.GetAttachmentsRequest
import com.ats.hospital.domain.model.attachments.GetAttachmentsResponse
import com.ats.hospital.domain.model.attachments.UploadPatientAttachmentResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import com.mindorks.retrofit.coroutines.utils.Resource
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody

/**
 * The patient's own attachments (home care): list them, upload files, then attach an uploaded
 * path to the patient.
 */
class AttachmentsUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * Forwards to the repository. This suspend call only obtains the Flow, and the attachments
     * arrive in the values collected from it.
     */
    suspend fun getPatientAttachments(request: GetAttachmentsRequest): Flow<Resource<GetAttachmentsResponse>> =
        repo.getPatientAttachments(request)

    /**
     * The caller builds every argument as a multipart part, including companyId and patientId,
     * which go as form fields beside the files. The list reaches the repository as given, even
     * when empty.
     */
    suspend fun uploadPatientAttachments(
        file: ArrayList<MultipartBody.Part>,
        companyId: MultipartBody.Part,
        patientId: MultipartBody.Part,
    ): Flow<Resource<UploadPatientAttachmentResponse>> =
        repo.uploadPatientAttachments(file, companyId, patientId)

    /**
     * Run this only after an upload has returned a path; it links that stored file to the patient.
     */
    suspend fun addPatientAttachment(request: AddPatientAttachmentRequest): Flow<Resource<AddPatientAttachmentResponse>> =
        repo.addPatientAttachment(request)
}
