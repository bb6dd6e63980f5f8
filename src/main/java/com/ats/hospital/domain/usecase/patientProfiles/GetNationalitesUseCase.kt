/*
 * Forwards the request to the repository and hands back its Retrofit response unchanged, with no
 * caching.
 */
package com.ats.hospital.domain.usecase.patientProfiles

import com.ats.hospital.domain.model.lookups.NationalityItem
import com.ats.hospital.domain.model.lookups.NationalityRequest
import com.ats.hospital.domain.repo.AlahsaRepo
import java.util.ArrayList
import javax.inject.Inject
import retrofit2.Response

/**
 * Lists the nationalities lookup.
 */
class GetNationalitesUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * Returns the lookup as an ArrayList that may be empty. Read it only after isSuccessful, since
     * body() is null otherwise.
     */
    suspend operator fun invoke(request: NationalityRequest): Response<ArrayList<NationalityItem>> =
        repo.getNationalities(request)
}
