package com.ats.hospital.domain.usecase.bookAppointment

import com.ats.hospital.domain.model.bookApointment.AppointmentResourcesRequest
import com.ats.hospital.domain.model.bookApointment.GeneralResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Lists the bookable resources (doctors) of a clinic, a page at a time.
 */
class GetAppointmentResourcesUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(request: AppointmentResourcesRequest): Response<GeneralResponse> =
        repo.getAppointmentResources(request)
}
