/*
 * Exposes five repository calls, each returning a Flow of Resource, so every result comes from
 * collecting a flow rather than from the suspend call. The lookup list supplies the sign types
 * that readings carry. Added or fetched readings appear as VitalSignItem entries, and an update
 * targets one reading by its sequenceNo.
 */
package com.ats.hospital.domain.usecase.vitalSigns

import com.ats.hospital.domain.model.vitalSigns.AddVitalSignRequest
import com.ats.hospital.domain.model.vitalSigns.AddVitalSignResponse
import com.ats.hospital.domain.model.vitalSigns.DrdPatientVitalSignRequest
import com.ats.hospital.domain.model.vitalSigns.DrdPatientVitalSignResponse
import com.ats.hospital.domain.model.vitalSigns.LookupRequest
import com.ats.hospital.domain.model.vitalSigns.LookupResponse
import com.ats.hospital.domain.model.vitalSigns.PatientVitalSignRequest
import com.ats.hospital.domain.model.vitalSigns.PatientVitalSignResponse
import com.ats.hospital.domain.model.vitalSigns.UpdateVitalSignRequest
import com.ats.hospital.domain.model.vitalSigns.UpdateVitalSignResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import com.mindorks.retrofit.coroutines.utils.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The vital signs screens: lookups of sign types, a patient's readings (as patient or as doctor),
 * and adding or correcting a reading.
 */
class VitalSignUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * Fetches the lookup of sign types, which a reading's signType refers to. The result comes
     * through the collected Flow.
     */
    suspend fun getLookupList(request: LookupRequest): Flow<Resource<LookupResponse>> =
        repo.getLookupList(request)

    /**
     * Fetches readings through the patient request type. getDrdPatientVitalSign is the same kind
     * of call with its own request and response types.
     */
    suspend fun getPatientVitalSign(request: PatientVitalSignRequest): Flow<Resource<PatientVitalSignResponse>> =
        repo.getPatientVitalSign(request)

    /**
     * Keeps a separate request and response type from getPatientVitalSign, so the two cannot be
     * swapped without changing the types.
     */
    suspend fun getDrdPatientVitalSign(request: DrdPatientVitalSignRequest): Flow<Resource<DrdPatientVitalSignResponse>> =
        repo.getDrdPatientVitalSign(request)

    /**
     * Sends a new reading. A blood pressure needs both values, matching VitalSignItem's signValue
     * and signValue2.
     */
    suspend fun addPatientVitalSign(request: AddVitalSignRequest): Flow<Resource<AddVitalSignResponse>> =
        repo.addPatientVitalSign(request)

    /**
     * The request must identify the reading by its sequenceNo. A collected UpdateVitalSignResponse
     * means success only when its message is null or empty; any other text is the server's error.
     */
    suspend fun updateVitalSign(request: UpdateVitalSignRequest): Flow<Resource<UpdateVitalSignResponse>> =
        repo.updateVitalSign(request)
}
