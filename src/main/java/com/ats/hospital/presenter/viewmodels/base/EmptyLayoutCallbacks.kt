package com.ats.hospital.presenter.viewmodels.base

/**
 * The retry buttons of the no-internet and server-error layouts call these through the view
 * model the layouts are bound to (BaseVM.emptyLayoutCallbacks).
 */
interface EmptyLayoutCallbacks {
    fun onNoInternetRetryClicked()
    fun onServerErrorRetryClicked()
}
