/*
 * Derives language facts from the app's selected locale and lowercases strings after their first
 * character.
 */
package com.ats.hospital.utils

import com.ats.hospital.App
import com.ats.hospital.getSelectedLocale

object LanguageUtils {

    /**
     * Only "en" maps to 1; every other language code maps to 2.
     */
    fun getLanguageId(): Int {
        val selectedLan = App.appContext.getSelectedLocale().language
        return if (selectedLan=="en")
            1
        else
            2
    }

    fun isEng():Boolean {
        return App.appContext.getSelectedLocale().language=="en"
    }

    /**
     * "HELLO" becomes "Hello"; an empty receiver throws, because both substring and first need one
     * character.
     */
    fun String.lowerFromSecondChar(): String {
        val restChars = this.substring(1, this.length).lowercase()
        return first() + restChars
    }

}
