/*
 * One forwarding call. The request goes to the repository unchanged and the Retrofit response is
 * returned as is.
 */
package com.ats.hospital.domain.usecase.bookAppointment

import com.ats.hospital.domain.model.bookApointment.GeneralResponse
import com.ats.hospital.domain.model.bookApointment.MyAppointmentsRequest
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Lists the patient's appointments; the list comes inside the GeneralResponse wrapper.
 */
class GetMyAppointmentUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * The appointments are inside the shared GeneralResponse wrapper, and body() is null on a
     * non-2xx status, so unwrap only after both checks.
     */
    suspend operator fun invoke(request: MyAppointmentsRequest): Response<GeneralResponse> =
        repo.getMyAppointments(request)
}
