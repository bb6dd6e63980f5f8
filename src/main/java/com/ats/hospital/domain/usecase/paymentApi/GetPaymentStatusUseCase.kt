/*
 * Invoking the use case passes a PaymentStatusRequest straight to AlahsaRepo.getPaymentStatus and
 * returns its Retrofit Response unchanged, so the caller inspects the status code and body itself.
 */
package com.ats.hospital.domain.usecase.paymentApi

import com.ats.hospital.domain.model.payment.PaymentStatusRequest
import com.ats.hospital.domain.model.payment.PaymentStatusResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

class GetPaymentStatusUseCase @Inject constructor(val repo: AlahsaRepo) {

    suspend operator fun invoke(request: PaymentStatusRequest): Response<PaymentStatusResponse> =
        repo.getPaymentStatus(request)
}
