package com.ats.hospital.domain.usecase.paymentApi

import com.ats.hospital.domain.model.payment.CheckoutIdRequest
import com.ats.hospital.domain.model.payment.CheckoutIdResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

/**
 * Opens a card payment at the payment gateway and returns its checkout id.
 */
class GetCheckoutIdUseCase @Inject constructor(private val repo: AlahsaRepo) {

    suspend operator fun invoke(request: CheckoutIdRequest): Response<CheckoutIdResponse> =
        repo.getCheckoutId(request)
}
