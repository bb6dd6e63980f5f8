package com.ats.hospital.domain.usecase.users

import com.ats.hospital.domain.model.users.UpdatePasswordRequest
import com.ats.hospital.domain.model.users.UpdatePasswordResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Changes the password of a logged-in patient, who gives the old one.
 */
class UpdatePasswordUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(data: UpdatePasswordRequest): Response<UpdatePasswordResponse> =
        repo.updatePassword(data)
}
