package com.ats.hospital.domain.usecase.patientProfiles

import com.ats.hospital.domain.model.patientProfiles.VitalSignResponse
import com.ats.hospital.domain.model.patientProfiles.VitalSignsRequest
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Gets the vital signs summary shown on the profile (blood type, height, weight). Not to be confused
 * with vitalSigns.VitalSignUseCase, which serves the vital signs screens.
 */
class VitalSignsUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(request: VitalSignsRequest): Response<VitalSignResponse> =
        repo.getVitalSigns(request)
}
