package com.ats.hospital.domain.usecase.auth

import com.ats.hospital.domain.model.auth.login.CurrentPatientResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Gets the logged-in patient; the server knows who from the token header.
 */
class CurrentPatientLoginUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(): Response<CurrentPatientResponse> =
        repo.currentPatientLogin()
}
