/*
 * A single forwarding call to the repository. Nothing is cached, so each call goes back to the
 * repository.
 */
package com.ats.hospital.domain.usecase.patientProfiles

import com.ats.hospital.domain.model.lookups.DistrictItem
import com.ats.hospital.domain.model.lookups.DistrictRequest
import com.ats.hospital.domain.repo.AlahsaRepo
import java.util.ArrayList
import javax.inject.Inject
import retrofit2.Response

/**
 * Lists the districts of a city.
 */
class GetDistrictUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * The request names the city. An empty list is a valid answer, and body() is null on an error
     * status.
     */
    suspend operator fun invoke(request: DistrictRequest): Response<ArrayList<DistrictItem>> =
        repo.getDistricts(request)
}
