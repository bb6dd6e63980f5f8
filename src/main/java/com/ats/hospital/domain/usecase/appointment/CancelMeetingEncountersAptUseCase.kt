package com.ats.hospital.domain.usecase.appointment

import com.ats.hospital.domain.model.appointment.CancelMeetingEncounterResponse
import com.ats.hospital.domain.model.appointment.CancelMeetingEncountersRequest
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Cancels the encounters of a tele meeting. The payload may be null even on success.
 */
class CancelMeetingEncountersAptUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(request: CancelMeetingEncountersRequest): Response<CancelMeetingEncounterResponse?> =
        repo.cancelMeetingEncountersApt(request)
}
