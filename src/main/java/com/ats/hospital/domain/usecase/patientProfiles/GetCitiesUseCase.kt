/*
 * Forwards the lookup request to the repository and returns the Retrofit response as is.
 */
package com.ats.hospital.domain.usecase.patientProfiles

import com.ats.hospital.domain.model.lookups.CityItem
import com.ats.hospital.domain.model.lookups.CityRequest
import com.ats.hospital.domain.repo.AlahsaRepo
import java.util.ArrayList
import javax.inject.Inject
import retrofit2.Response

/**
 * Lists the cities lookup.
 */
class GetCitiesUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * The cities come back as an ArrayList that may be empty. body() is null if the status is not
     * successful.
     */
    suspend operator fun invoke(request: CityRequest): Response<ArrayList<CityItem>> =
        repo.getCities(request)
}
