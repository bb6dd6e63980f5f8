/*
 * Common base activity: it adds Hilt injection on top of a locale-aware compat activity and logs
 * the current configuration locale through LoggerHelper.error on every create.
 */
package com.ats.hospital.presenter.ui.activities

import android.os.Bundle

import com.ats.hospital.utils.LoggerHelper
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity
import com.zeugmasolutions.localehelper.currentLocale

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(LocaleAwareCompatActivity::class)
open class BaseActivity : Hilt_BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val configuration = resources.configuration
        LoggerHelper.error("SELECTED_LANGUAGE: ${configuration.currentLocale}")
    }
}
