/*
 * Invoking the use case forwards a SignUpRequest to AlahsaRepo.signup and returns the Retrofit
 * Response as is, without wrapping it in a Resource.
 */
package com.ats.hospital.domain.usecase.users

import com.ats.hospital.domain.model.users.SignUpRequest
import com.ats.hospital.domain.model.users.SignupResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

class SignupUseCase @Inject constructor(val repo: AlahsaRepo) {

    suspend operator fun invoke(request: SignUpRequest): Response<SignupResponse> =
        repo.signup(request)
}
