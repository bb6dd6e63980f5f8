// Stand-in for the card-payment SDK `com.oppwa.mobile.connect` (vendor-distributed, not served
// here): the exception its constructors and provider calls throw. Written from this app's callers.
package com.oppwa.mobile.connect.exception

class PaymentException(message: String) : Exception(message)
