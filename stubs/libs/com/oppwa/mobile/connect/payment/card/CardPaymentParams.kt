// Stand-in for the card-payment SDK `com.oppwa.mobile.connect` (vendor-distributed, not served
// here): a card payment. Written from this app's callers. The constructor checks the form of the
// card data (a 12-19 digit number passing the Luhn check, a holder name, month 01-12, a 4-digit
// year, a 3-4 digit CVV) and throws PaymentException when one is wrong.
package com.oppwa.mobile.connect.payment.card

import com.oppwa.mobile.connect.exception.PaymentException
import com.oppwa.mobile.connect.payment.PaymentParams

class CardPaymentParams(
    checkoutId: String,
    paymentBrand: String,
    val number: String,
    val holder: String,
    val expiryMonth: String,
    val expiryYear: String,
    val cvv: String,
) : PaymentParams(checkoutId, paymentBrand) {
    init {
        if (!number.matches(Regex("[0-9]{12,19}")) || !passesLuhn(number)) {
            throw PaymentException("The card number is not valid")
        }
        if (holder.isBlank()) throw PaymentException("The card holder is empty")
        if (!expiryMonth.matches(Regex("0[1-9]|1[0-2]"))) throw PaymentException("The expiry month is not valid")
        if (!expiryYear.matches(Regex("[0-9]{4}"))) throw PaymentException("The expiry year is not valid")
        if (!cvv.matches(Regex("[0-9]{3,4}"))) throw PaymentException("The CVV is not valid")
    }

    private companion object {
        // From the right, every second digit is doubled (minus 9 above 9); the sum ends in 0.
        fun passesLuhn(digits: String): Boolean {
            var sum = 0
            digits.reversed().forEachIndexed { index, char ->
                val digit = char - '0'
                sum += if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
            }
            return sum % 10 == 0
        }
    }
}
