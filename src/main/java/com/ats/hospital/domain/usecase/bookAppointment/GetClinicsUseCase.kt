/*
 * Forwards the request to the repository and returns its Retrofit response without checking the
 * status.
 */
package com.ats.hospital.domain.usecase.bookAppointment

import com.ats.hospital.domain.model.bookApointment.GeneralResponse
import com.ats.hospital.domain.model.bookApointment.GetClinicsRequest
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Lists the clinics of a company for a service mode.
 */
class GetClinicsUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * The clinic list is wrapped in GeneralResponse. Check isSuccessful and null before unwrapping
     * it.
     */
    suspend operator fun invoke(request: GetClinicsRequest): Response<GeneralResponse> =
        repo.getClinics(request)
}
