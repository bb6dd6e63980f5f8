// Stand-in for the card-payment SDK `com.oppwa.mobile.connect` (vendor-distributed, not served
// here): one payment submitted through IProviderBinder.submitTransaction. Written from this app's
// callers. Its type and redirect URL are known once the transaction completes.
package com.oppwa.mobile.connect.provider

import com.oppwa.mobile.connect.payment.PaymentParams

class Transaction(val paymentParams: PaymentParams) {
    var transactionType: TransactionType? = null
        internal set
    var redirectUrl: String? = null
        internal set
}
