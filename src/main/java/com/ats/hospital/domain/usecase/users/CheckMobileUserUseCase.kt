package com.ats.hospital.domain.usecase.users

import com.ats.hospital.domain.model.users.ForgetPasswordRequest
import com.ats.hospital.domain.model.users.ForgetPasswordResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Checks that a file number and mobile number belong to a registered user (forgotten password).
 */
class CheckMobileUserUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(request: ForgetPasswordRequest): Response<ForgetPasswordResponse> =
        repo.checkMobileUser(request)
}
