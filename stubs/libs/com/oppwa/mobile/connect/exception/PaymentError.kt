// Stand-in for the card-payment SDK `com.oppwa.mobile.connect` (vendor-distributed, not served
// here): why a transaction failed, as ITransactionListener.transactionFailed reports it. Written
// from this app's callers, which read the code, the message and the info text.
package com.oppwa.mobile.connect.exception

class PaymentError(
    val errorCode: String,
    val errorMessage: String?,
    val errorInfo: String? = null,
) {
    override fun toString(): String = "PaymentError($errorCode: $errorMessage)"
}
