package com.ats.hospital.domain.usecase.patientProfiles

import com.ats.hospital.domain.model.patientProfiles.PatientInfoRequest
import com.ats.hospital.domain.model.patientProfiles.PatientInfoResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import java.util.ArrayList
import javax.inject.Inject
import retrofit2.Response

/**
 * Gets a patient's profile. It comes as a list, which may be empty.
 */
class PatientInfoUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(request: PatientInfoRequest): Response<ArrayList<PatientInfoResponse>> =
        repo.getPatientInfo(request)
}
