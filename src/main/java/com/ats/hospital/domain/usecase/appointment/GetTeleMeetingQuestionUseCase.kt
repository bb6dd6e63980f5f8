/*
 * A thin use case with one call. It forwards the request to the repository and returns the
 * Retrofit response without reading it.
 */
package com.ats.hospital.domain.usecase.appointment

import com.ats.hospital.domain.model.appointment.GetMeetingQuestionsRequest
import com.ats.hospital.domain.model.appointment.GetMeetingQuestionsResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Gets the questions the patient answers before a tele meeting.
 */
class GetTeleMeetingQuestionUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * Check isSuccessful before reading the questions: on an error status body() is null and the
     * details are only in errorBody().
     */
    suspend operator fun invoke(request: GetMeetingQuestionsRequest): Response<GetMeetingQuestionsResponse> =
        repo.getTeleMeetingQuestionApt(request)
}
