/*
 * Wraps two repository calls that return a Flow of Resource. The appointments listed by the first
 * supply what the second needs to set a visit's location.
 */
package com.ats.hospital.domain.usecase.homeCare

import com.ats.hospital.domain.model.homecare.SHomeCareAppointmentLocationRequest
import com.ats.hospital.domain.model.homecare.SHomeCareAppointmentLocationResponse
import com.ats.hospital.domain.model.homecare.SHomeCareAppointmentRequest
import com.ats.hospital.domain.model.homecare.SHomeCareAppointmentResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import com.mindorks.retrofit.coroutines.utils.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Home care appointments: list them and set the place the team should come to.
 */
class SajayaHomeCareUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * Forwards to the repository. The appointments arrive in what is collected from the returned
     * Flow, not from this suspend call itself.
     */
    suspend fun getSajayaHomeCareAppointments(request: SHomeCareAppointmentRequest): Flow<Resource<SHomeCareAppointmentResponse>> =
        repo.getSajayaHomeCareAppointments(request)

    /**
     * Sends the chosen location for one appointment. The outcome also comes only through the
     * collected Flow.
     */
    suspend fun setSajayaHomeCareAppointmentLocation(request: SHomeCareAppointmentLocationRequest): Flow<Resource<SHomeCareAppointmentLocationResponse>> =
        repo.setSajayaHomeCareAppointmentLocation(request)
}
