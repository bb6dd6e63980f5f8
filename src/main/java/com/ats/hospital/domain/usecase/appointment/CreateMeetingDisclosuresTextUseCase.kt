/*
 * A pass-through use case. The tele disclosure request goes to the repository as given, and the
 * Retrofit response comes back untouched.
 */
package com.ats.hospital.domain.usecase.appointment

import com.ats.hospital.domain.model.appointment.CreateDisclosureRequest
import com.ats.hospital.domain.model.appointment.CreateDisclosureResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Records the disclosure accepted for a tele consultation.
 */
class CreateMeetingDisclosuresTextUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * Calls the tele variant of the disclosure endpoint. Regular appointments go through
     * CreateDisclosuresApptUseCase instead, so picking the wrong use case records the disclosure
     * against the wrong kind of visit.
     */
    suspend operator fun invoke(requestData: CreateDisclosureRequest): Response<CreateDisclosureResponse?> =
        repo.createMeetingDisclosuresTele(requestData)
}
