package com.ats.hospital.domain.usecase.appointment

import com.ats.hospital.domain.model.appointment.VerifyMeetingGuarantorsRequest
import com.ats.hospital.domain.model.appointment.VerifyMeetingGuarantorsResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Checks who covers a tele meeting. The payload may be null even on success.
 */
class VerifyMeetingGuarantorsUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(request: VerifyMeetingGuarantorsRequest): Response<VerifyMeetingGuarantorsResponse?> =
        repo.verifyMeetingGuarantorsApt(request)
}
