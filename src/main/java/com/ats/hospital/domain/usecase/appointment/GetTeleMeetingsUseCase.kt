/*
 * Forwards the request to the repository. The chosen appointment type travels inside the request,
 * and the Retrofit response comes back unchanged.
 */
package com.ats.hospital.domain.usecase.appointment

import com.ats.hospital.domain.model.appointment.TeleAppointmentRequest
import com.ats.hospital.domain.model.appointment.TeleAppointmentResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Lists the patient's tele consultation appointments of the requested type.
 */
class GetTeleMeetingsUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * The repository method it calls is named for pending meetings, yet the same call serves any
     * type the request names. On an error status body() is null.
     */
    suspend operator fun invoke(request: TeleAppointmentRequest): Response<TeleAppointmentResponse> =
        repo.getPendingMeetingsTele(request)
}
