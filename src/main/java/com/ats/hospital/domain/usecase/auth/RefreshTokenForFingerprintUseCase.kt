package com.ats.hospital.domain.usecase.auth

import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Exchanges the stored token for a fresh one; the body is the new token itself.
 */
class RefreshTokenForFingerprintUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(): Response<String> =
        repo.refreshTokenForFingerPrint()
}
