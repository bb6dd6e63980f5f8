package com.ats.hospital.domain.usecase.appointment

import com.ats.hospital.domain.model.appointment.CreateMeetingEncountersRequest
import com.ats.hospital.domain.model.appointment.CreateMeetingEncountersResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Opens the encounter of a tele meeting with the chosen doctor and clinic.
 */
class CreateMeetingEncountersUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(requestData: CreateMeetingEncountersRequest): Response<CreateMeetingEncountersResponse?> =
        repo.createMeetingEncountersApt(requestData)
}
