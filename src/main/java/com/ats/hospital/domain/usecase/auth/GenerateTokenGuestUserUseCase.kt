package com.ats.hospital.domain.usecase.auth

import com.ats.hospital.domain.model.auth.login.GuestTokenRequest
import com.ats.hospital.domain.model.auth.login.GuestTokenResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Gets a token for a guest user, who browses without logging in.
 */
class GenerateTokenGuestUserUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(request: GuestTokenRequest): Response<GuestTokenResponse> =
        repo.generateTokenForGuestUser(request)
}
