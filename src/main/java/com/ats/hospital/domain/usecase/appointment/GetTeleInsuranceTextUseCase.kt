/*
 * Hands the request straight to the repository and returns its Retrofit response, so a failing
 * status or network error is left to the caller.
 */
package com.ats.hospital.domain.usecase.appointment

import com.ats.hospital.domain.model.appointment.GetInsuranceTextRequest
import com.ats.hospital.domain.model.appointment.GetInsuranceTextResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Gets the insurance texts shown before a tele consultation.
 */
class GetTeleInsuranceTextUseCase @Inject constructor(private val repo: AlahsaRepo) {

    /**
     * The body is declared non-null, but Retrofit still leaves body() null on a non-2xx status and
     * puts the server's text in errorBody().
     */
    suspend operator fun invoke(request: GetInsuranceTextRequest): Response<GetInsuranceTextResponse> =
        repo.getTeleInsuranceTextsApt(request)
}
