/*
 * Groups the support-request operations behind one injectable class. Each method delegates
 * directly to the matching AlahsaRepo function and adds no logic of its own. Results come back as
 * Flows of Resource rather than raw Responses, so callers collect them to see success or error
 * states. Image uploads take prepared multipart parts, either one part or a list.
 */
package com.ats.hospital.domain.usecase.support

import com.ats.hospital.domain.model.support.AttachmentRequest
import com.ats.hospital.domain.model.support.AttachmentResponse
import com.ats.hospital.domain.model.support.CreateSupportRequest
import com.ats.hospital.domain.model.support.EvaluationRequest
import com.ats.hospital.domain.model.support.SupportDetailsRequest
import com.ats.hospital.domain.model.support.SupportDetailsResponse
import com.ats.hospital.domain.model.support.SupportRequest
import com.ats.hospital.domain.model.support.SupportResponse
import com.ats.hospital.domain.model.support.TypeRequest
import com.ats.hospital.domain.model.support.TypeResponse
import com.ats.hospital.domain.model.support.UploadImageResponse
import com.ats.hospital.domain.model.support.UploadImageResponse2
import com.ats.hospital.domain.repo.AlahsaRepo
import com.mindorks.retrofit.coroutines.utils.Resource
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody

class SupportUseCase @Inject constructor(val repo: AlahsaRepo) {

    suspend fun getRequestTypes(request: TypeRequest): Flow<Resource<ArrayList<TypeResponse>>> =
        repo.getRequestTypes(request)

    suspend fun createSupportRequest(request: CreateSupportRequest): Flow<Resource<String>> =
        repo.createSupportRequest(request)

    suspend fun getSupportRequestsList(request: SupportRequest): Flow<Resource<ArrayList<SupportResponse>>> =
        repo.getSupportRequestsList(request)

    suspend fun getRequestDetails(request: SupportDetailsRequest): Flow<Resource<SupportDetailsResponse>> =
        repo.getRequestDetails(request)

    /**
     * Cancelling takes the same SupportDetailsRequest type that getRequestDetails uses, so one
     * request object can drive both calls.
     */
    suspend fun cancelSupportRequest(request: SupportDetailsRequest): Flow<Resource<String>> =
        repo.cancelSupportRequest(request)

    suspend fun evaluateRequest(request: EvaluationRequest): Flow<Resource<String>> =
        repo.evaluateRequest(request)

    /**
     * Both the Flow type and the list inside the Resource are nullable here, so collectors must
     * handle a null emission and a null list.
     */
    suspend fun getAttachmentsSupportRequest(request: AttachmentRequest): Flow<Resource<ArrayList<AttachmentResponse>?>?> =
        repo.getAttachmentsSupportRequest(request)

    /**
     * Sends a single multipart part and yields UploadImageResponse2, while uploadSupportImages
     * sends a list of parts and yields UploadImageResponse.
     */
    suspend fun uploadSupportImage(imageFile: MultipartBody.Part): Flow<Resource<UploadImageResponse2?>?> =
        repo.uploadSupportImage(imageFile)

    suspend fun uploadSupportImages(imageFile: ArrayList<MultipartBody.Part>): Flow<Resource<UploadImageResponse?>?> =
        repo.uploadSupportImages(imageFile)
}
