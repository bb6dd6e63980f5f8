package com.ats.hospital.domain.usecase.users

import com.ats.hospital.domain.model.users.CheckVerificationCodeRequest
import com.ats.hospital.domain.model.users.CheckVerificationCodeResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Checks the code the user typed against the one sent by SMS.
 */
class CheckVerificationCodeUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(request: CheckVerificationCodeRequest): Response<CheckVerificationCodeResponse> =
        repo.checkVerificationCode(request)
}
