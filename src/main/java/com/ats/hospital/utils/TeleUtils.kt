package com.ats.hospital.utils

object TeleUtils {

    /**
     * mada card BINs (the first six digits); a mada card is paid under its own brand even when its
     * number looks like a Visa or Mastercard number.
     */
    private val MADA_BINS = setOf(
        "406996", "407197", "407395", "409201", "410685", "412565", "417633", "419593", "422817",
        "422818", "422819", "428331", "428671", "428672", "428673", "431361", "432328", "434107",
        "439954", "440533", "440647", "440795", "445564", "446393", "446404", "446672", "455036",
        "455708", "457865", "458456", "462220", "468540", "468541", "468542", "468543", "483010",
        "483011", "483012", "484783", "486094", "486095", "486096", "489318", "489319", "504300",
        "508160", "513213", "520058", "521076", "524130", "524514", "529415", "529741", "530060",
        "530906", "531095", "531196", "532013", "535825", "535989", "536023", "537767", "539931",
        "543085", "543357", "549760", "554180", "557606", "558848", "585265", "588845", "588846",
        "588848", "588849", "588850", "588982", "588983", "589005", "589206", "604906", "605141",
        "636120", "968201", "968202", "968203", "968204", "968205", "968206", "968207", "968208",
        "968209", "968210", "968211"
    )

    /**
     * The payment brand of a card number as typed (dividers such as '-' or spaces are ignored):
     * "MADA" for a mada BIN, "MASTER" for numbers starting with 5 or 2, otherwise "VISA". Never
     * empty, since an empty brand means STC Pay to the payment screen.
     */
    fun getCardType(cardNumber: String): String {
        val digits = cardNumber.filter { it.isDigit() }
        return when {
            digits.length >= 6 && digits.substring(0, 6) in MADA_BINS -> "MADA"
            digits.startsWith("5") || digits.startsWith("2") -> "MASTER"
            else -> "VISA"
        }
    }

}
