package com.ats.hospital

import android.content.Context
import com.zeugmasolutions.localehelper.LocaleHelper
import java.util.Locale

/**
 * The language the user chose on the language screen (saved by the locale helper), or the
 * device's language before any choice.
 */
fun Context.getSelectedLocale(): Locale = LocaleHelper.getLocale(this)
