// Stand-in for the card-payment SDK `com.oppwa.mobile.connect` (vendor-distributed, not served
// here): the provider modes. Written from this app's callers.
package com.oppwa.mobile.connect.provider

class Connect {
    /** TEST talks to the test gateway, LIVE to the live one. */
    enum class ProviderMode { TEST, LIVE }
}
