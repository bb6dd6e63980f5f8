package com.ats.hospital.presenter.viewmodels.base

/**
 * The text the server-error layout shows, set through BaseVM.serverErrorHint.
 */
data class ServerErrorModel(val message: String)
