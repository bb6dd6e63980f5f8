/*
 * Holds one repository call that returns a Flow of Resource instead of a Retrofit response.
 */
package com.ats.hospital.domain.usecase.insurance

import com.ats.hospital.domain.model.insurance.InsuranceRequest
import com.ats.hospital.domain.model.insurance.InsuranceResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import com.mindorks.retrofit.coroutines.utils.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The patient's insurance cards, a page at a time.
 */
class InsuranceUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * Nothing here keeps earlier pages, so each call yields only the page its request asks for,
     * delivered through the collected Flow.
     */
    suspend fun getInsuranceInfo(request: InsuranceRequest): Flow<Resource<InsuranceResponse>> =
        repo.getInsuranceInfo(request)
}
