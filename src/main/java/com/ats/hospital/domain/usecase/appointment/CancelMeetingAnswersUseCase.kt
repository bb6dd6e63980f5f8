package com.ats.hospital.domain.usecase.appointment

import com.ats.hospital.domain.model.appointment.CancelMeetingAnswersRequest
import com.ats.hospital.domain.model.appointment.CancelMeetingAnswersResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Withdraws the answers given for a tele meeting. The payload may be null even on success.
 */
class CancelMeetingAnswersUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(request: CancelMeetingAnswersRequest): Response<CancelMeetingAnswersResponse?> =
        repo.cancelMeetingAnswersApt(request)
}
