package com.ats.hospital.presenter.viewmodels.base

/**
 * The text the empty-list layout shows, set through BaseVM.emptyErrorHint.
 */
data class EmptyListModel(val message: String)
