/*
 * Forwards the cancellation request to the repository and returns the Retrofit response unchanged.
 * Failures are left to the caller.
 */
package com.ats.hospital.domain.usecase.bookAppointment

import com.ats.hospital.domain.model.bookApointment.CancelAppointmentRequest
import com.ats.hospital.domain.model.bookApointment.GeneralResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Cancels a booked appointment.
 */
class AppointmentCancellationUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * Returns the same GeneralResponse wrapper as the other booking use cases, so the caller must
     * know which payload this call puts in it.
     */
    suspend operator fun invoke(request: CancelAppointmentRequest): Response<GeneralResponse> =
        repo.setAppointmentCancellation(request)
}
