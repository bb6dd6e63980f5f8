package com.ats.hospital.presenter.ui.custom

import android.text.Editable

/**
 * Formatting of grouped card fields such as "1234-5678-9012-3456" (card number) and "12/34"
 * (expiry) while the user types: the field is checked, and when its text is not in the grouped
 * form it is rebuilt from its digits.
 */
object CardUtils {

    /**
     * True when the text is at most totalSymbols long, has the divider at every dividerModulo-th
     * symbol (counting from 1) and digits everywhere else. For example, with 5 and '-', "1234-56"
     * is correct and "123456" is not.
     */
    fun isInputCorrect(s: Editable, totalSymbols: Int, dividerModulo: Int, divider: Char): Boolean {
        if (s.length > totalSymbols) return false
        for (i in 0 until s.length) {
            val isDividerPosition = (i + 1) % dividerModulo == 0
            if (isDividerPosition) {
                if (s[i] != divider) return false
            } else if (!Character.isDigit(s[i])) {
                return false
            }
        }
        return true
    }

    /**
     * The first size digits of the text, in order; every other character is skipped. Fewer digits
     * give a shorter array.
     */
    fun getDigitArray(s: Editable, size: Int): CharArray {
        val digits = StringBuilder()
        for (c in s) {
            if (digits.length == size) break
            if (Character.isDigit(c)) digits.append(c)
        }
        return digits.toString().toCharArray()
    }

    /**
     * The digits with the divider put before every group of dividerPosition digits but the first.
     * For example, "1234567" with 4 and '-' gives "1234-567".
     */
    fun concatString(digits: CharArray, dividerPosition: Int, divider: Char): String {
        val formatted = StringBuilder()
        for (i in digits.indices) {
            if (i > 0 && i % dividerPosition == 0) formatted.append(divider)
            formatted.append(digits[i])
        }
        return formatted.toString()
    }
}
