// Stand-in for the card-payment SDK `com.oppwa.mobile.connect` (vendor-distributed, not served
// here): how a transaction was processed. Written from this app's callers: SYNC is answered at
// once, ASYNC needs the shopper to finish at the redirect URL.
package com.oppwa.mobile.connect.provider

enum class TransactionType { SYNC, ASYNC }
