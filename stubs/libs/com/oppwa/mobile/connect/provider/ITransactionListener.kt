// Stand-in for the card-payment SDK `com.oppwa.mobile.connect` (vendor-distributed, not served
// here): receives the outcome of submitted transactions. Written from this app's callers.
package com.oppwa.mobile.connect.provider

import com.oppwa.mobile.connect.exception.PaymentError

interface ITransactionListener {
    fun transactionCompleted(transaction: Transaction)

    fun transactionFailed(transaction: Transaction, paymentError: PaymentError)
}
