/*
 * A pass-through to the repository that returns its Retrofit response without reading the status.
 */
package com.ats.hospital.domain.usecase.patientServices

import com.ats.hospital.domain.model.patientServices.ActiveServicesItem
import com.ats.hospital.domain.model.patientServices.ActiveServicesRequest
import com.ats.hospital.domain.repo.AlahsaRepo
import java.util.ArrayList
import javax.inject.Inject
import retrofit2.Response

/**
 * Lists the service categories the patient has records in.
 */
class PatientActiveServicesUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * The categories come as an ArrayList, which may be empty when the patient has no records.
     * body() is null on an error status.
     */
    suspend operator fun invoke(request: ActiveServicesRequest): Response<ArrayList<ActiveServicesItem>> =
        repo.getPatientActiveServices(request)
}
