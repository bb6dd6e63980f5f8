/*
 * Forwards the request unchanged to the repository and returns the raw Retrofit response, with no
 * checking, mapping or retry of its own.
 */
package com.ats.hospital.domain.usecase.appointment

import com.ats.hospital.domain.model.appointment.CreateMeetingAnswersRequest
import com.ats.hospital.domain.model.appointment.CreateMeetingAnswersResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Saves the patient's answers to the tele meeting questions.
 */
class CreateMeetingAnswersUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * The body type is nullable, so even after isSuccessful a caller must null-check it. Any
     * exception from the repository reaches the caller unchanged.
     */
    suspend operator fun invoke(requestData: CreateMeetingAnswersRequest): Response<CreateMeetingAnswersResponse?> =
        repo.createMeetingAnswersApt(requestData)
}
