/*
 * A pass-through. The request goes to the repository as given and the raw Retrofit response comes
 * back.
 */
package com.ats.hospital.domain.usecase.bookAppointment

import com.ats.hospital.domain.model.bookApointment.GeneralResponse
import com.ats.hospital.domain.model.bookApointment.GetAppointmentMessagesRequest
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Gets the message shown before booking with a resource.
 */
class GetAppointmentMessageUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * The message comes inside GeneralResponse, the wrapper that the clinics, resources and
     * appointment calls also use. On an error status body() is null.
     */
    suspend operator fun invoke(request: GetAppointmentMessagesRequest): Response<GeneralResponse> =
        repo.getAppointmentMessage(request)
}
