/*
 * Forwards the request to the repository and returns the Retrofit response. No retry or rate limit
 * is applied here.
 */
package com.ats.hospital.domain.usecase.users

import com.ats.hospital.domain.model.users.GetVerificationCodeRequest
import com.ats.hospital.domain.model.users.GetVerificationCodeResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Asks the server to send a verification code by SMS.
 */
class GetVerificationCodeUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * Each call asks for another SMS. The code is checked separately with
     * CheckVerificationCodeUseCase.
     */
    suspend operator fun invoke(request: GetVerificationCodeRequest): Response<GetVerificationCodeResponse> =
        repo.getVerificationCode(request)
}
