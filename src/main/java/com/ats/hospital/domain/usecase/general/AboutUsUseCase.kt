/*
 * Invoking the use case forwards an AboutUsRequest to AlahsaRepo.getAboutUs and returns the raw
 * Retrofit Response, leaving success and error handling to the caller.
 */
package com.ats.hospital.domain.usecase.general

import com.ats.hospital.domain.model.general.AboutUsRequest
import com.ats.hospital.domain.model.general.AboutUsResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

class AboutUsUseCase @Inject constructor(val repo: AlahsaRepo) {

    suspend operator fun invoke(request: AboutUsRequest): Response<AboutUsResponse> =
        repo.getAboutUs(request)
}
