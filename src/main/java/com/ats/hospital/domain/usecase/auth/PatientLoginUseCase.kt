package com.ats.hospital.domain.usecase.auth

import com.ats.alahsahospital.domain.model.auth.login.LoginWithNationalIdResponse
import com.ats.alahsahospital.domain.model.auth.login.PatientLoginWithNationalIdRequest
import com.ats.hospital.domain.model.auth.login.LoginResponse
import com.ats.hospital.domain.model.auth.login.PatientLoginRequest
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Patient login, by user name and password or by national id; the request type picks the endpoint.
 */
class PatientLoginUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(request: PatientLoginRequest): Response<LoginResponse> =
        repo.patientLogin(request)

    suspend operator fun invoke(request: PatientLoginWithNationalIdRequest): Response<LoginWithNationalIdResponse> =
        repo.patientLoginWithNationalId(request)
}
