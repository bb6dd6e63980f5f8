// Stand-in for the card-payment SDK `com.oppwa.mobile.connect` (vendor-distributed, not served
// here): what ConnectService's binder offers. Written from this app's callers.
package com.oppwa.mobile.connect.service

import com.oppwa.mobile.connect.exception.PaymentException
import com.oppwa.mobile.connect.provider.Connect
import com.oppwa.mobile.connect.provider.ITransactionListener
import com.oppwa.mobile.connect.provider.Transaction

interface IProviderBinder {
    fun addTransactionListener(listener: ITransactionListener)

    @Throws(PaymentException::class)
    fun initializeProvider(mode: Connect.ProviderMode)

    /** Submits [transaction]; its outcome reaches the listeners later, on the main thread. */
    @Throws(PaymentException::class)
    fun submitTransaction(transaction: Transaction)
}
