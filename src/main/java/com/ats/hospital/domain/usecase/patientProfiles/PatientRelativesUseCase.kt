package com.ats.hospital.domain.usecase.patientProfiles

import com.ats.hospital.domain.model.patientProfiles.PatientRelativeItem
import com.ats.hospital.domain.model.patientProfiles.PatientRelativesRequest
import com.ats.hospital.domain.repo.AlahsaRepo
import java.util.ArrayList
import javax.inject.Inject
import retrofit2.Response

/**
 * Lists the accounts the patient may act for, the patient's own among them.
 */
class PatientRelativesUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(request: PatientRelativesRequest): Response<ArrayList<PatientRelativeItem>> =
        repo.getPatientRelatives(request)
}
