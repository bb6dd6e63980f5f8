package com.ats.hospital.domain.usecase.appointment

import com.ats.hospital.domain.model.appointment.ChkMeetingPayStatusRequest
import com.ats.hospital.domain.model.appointment.ChkMeetingPayStatusResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Asks whether a tele meeting has been paid. The payload may be null even on success.
 */
class CheckMeetingPayStatusAptUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(request: ChkMeetingPayStatusRequest): Response<ChkMeetingPayStatusResponse?> =
        repo.checkMeetingPayStatusApt(request)
}
