// Stand-in for the card-payment SDK `com.oppwa.mobile.connect` (vendor-distributed, not served
// here): the checkout and payment brand a transaction pays. Written from this app's callers.
package com.oppwa.mobile.connect.payment

import com.oppwa.mobile.connect.exception.PaymentException

open class PaymentParams(val checkoutId: String, val paymentBrand: String) {
    init {
        if (checkoutId.isBlank()) throw PaymentException("The checkout id is empty")
        if (paymentBrand.isBlank()) throw PaymentException("The payment brand is empty")
    }
}
