package com.ats.hospital.domain.usecase.appointment

import com.ats.hospital.domain.model.appointment.CreateDisclosureAptRequest
import com.ats.hospital.domain.model.appointment.CreateDisclosureAptResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Records the disclosure accepted for a regular appointment (not the tele variant).
 */
class CreateDisclosuresApptUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(request: CreateDisclosureAptRequest): Response<CreateDisclosureAptResponse?> =
        repo.createMeetingDisclosuresAppt(request)
}
