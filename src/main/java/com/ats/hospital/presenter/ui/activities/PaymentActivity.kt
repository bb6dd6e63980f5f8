package com.ats.hospital.presenter.ui.activities

/**
 * Private to this file, so no code outside PaymentActivity.kt can use this key.
 */
private const val STATE_RESOURCE_PATH = "STATE_RESOURCE_PATH"
