/*
 * Forwards the request to the repository and returns the raw Retrofit response. Paging rests
 * entirely on the request.
 */
package com.ats.hospital.domain.usecase.patientServices

import com.ats.hospital.domain.model.patientServices.VaccineItem
import com.ats.hospital.domain.model.patientServices.VaccineRequest
import com.ats.hospital.domain.repo.AlahsaRepo
import java.util.ArrayList
import javax.inject.Inject
import retrofit2.Response

/**
 * Lists the patient's vaccinations, a page at a time.
 */
class GetVaccinationsUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * Each call returns one page, possibly empty. No earlier page is kept here, so merging pages
     * is the caller's job.
     */
    suspend operator fun invoke(request: VaccineRequest): Response<ArrayList<VaccineItem>> =
        repo.getVaccinations(request)
}
