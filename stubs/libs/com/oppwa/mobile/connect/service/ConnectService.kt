// Stand-in for the card-payment SDK `com.oppwa.mobile.connect` (vendor-distributed, not served
// here): the service the app binds to pay. Written from this app's callers. A payment gateway is
// not rebuilt here, so this stand-in never approves a payment by itself: every submitted
// transaction fails (transactionFailed with error code PAYMENT_SERVICE_UNAVAILABLE) unless a test
// says otherwise.
// Test hook: set `ConnectService.testOutcome` to a function that is given each submitted
// transaction (what the shopper and the gateway then do with it is the test's) and answers a
// TestOutcome (Completed with a transaction type and redirect URL, or Failed with a PaymentError);
// set it back to null to restore the failure. Outcomes reach the listeners on the main thread.
// Under Robolectric, hand the binder to bindService with
// shadowOf(application).setComponentNameAndServiceForBindService(name, service.onBind(intent)),
// the service made with Robolectric.setupService(ConnectService::class.java).
package com.oppwa.mobile.connect.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.oppwa.mobile.connect.exception.PaymentError
import com.oppwa.mobile.connect.exception.PaymentException
import com.oppwa.mobile.connect.provider.Connect
import com.oppwa.mobile.connect.provider.ITransactionListener
import com.oppwa.mobile.connect.provider.Transaction
import com.oppwa.mobile.connect.provider.TransactionType
import java.util.concurrent.CopyOnWriteArrayList

class ConnectService : Service() {

    /** How a test wants submitted transactions to end. */
    sealed class TestOutcome {
        data class Completed(val transactionType: TransactionType, val redirectUrl: String?) : TestOutcome()
        data class Failed(val error: PaymentError) : TestOutcome()
    }

    private val binder = ProviderBinder()

    override fun onBind(intent: Intent?): IBinder = binder

    private class ProviderBinder : Binder(), IProviderBinder {
        private val listeners = CopyOnWriteArrayList<ITransactionListener>()
        private val mainThread = Handler(Looper.getMainLooper())

        @Volatile
        private var mode: Connect.ProviderMode? = null

        override fun addTransactionListener(listener: ITransactionListener) {
            listeners.addIfAbsent(listener)
        }

        override fun initializeProvider(mode: Connect.ProviderMode) {
            this.mode = mode
        }

        override fun submitTransaction(transaction: Transaction) {
            if (mode == null) throw PaymentException("The provider is not initialized")
            val outcome = testOutcome?.invoke(transaction)
            mainThread.post {
                when (outcome) {
                    is TestOutcome.Completed -> {
                        transaction.transactionType = outcome.transactionType
                        transaction.redirectUrl = outcome.redirectUrl
                        listeners.forEach { it.transactionCompleted(transaction) }
                    }
                    is TestOutcome.Failed -> listeners.forEach { it.transactionFailed(transaction, outcome.error) }
                    null -> listeners.forEach { it.transactionFailed(transaction, UNAVAILABLE) }
                }
            }
        }
    }

    companion object {
        /** Set by tests; null (the default) makes every transaction fail as unavailable. */
        @Volatile
        @JvmStatic
        var testOutcome: ((Transaction) -> TestOutcome)? = null

        private val UNAVAILABLE = PaymentError(
            errorCode = "PAYMENT_SERVICE_UNAVAILABLE",
            errorMessage = "The payment service is not available",
            errorInfo = "The payment service is not available; no payment was made.",
        )
    }
}
