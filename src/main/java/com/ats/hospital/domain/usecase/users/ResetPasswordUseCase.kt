package com.ats.hospital.domain.usecase.users

import com.ats.hospital.domain.model.users.SetNewPasswordRequest
import com.ats.hospital.domain.model.users.SetNewPasswordResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Sets a new password once the forgotten-password code has been verified.
 */
class ResetPasswordUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(request: SetNewPasswordRequest): Response<SetNewPasswordResponse> =
        repo.setNewPassword(request)
}
