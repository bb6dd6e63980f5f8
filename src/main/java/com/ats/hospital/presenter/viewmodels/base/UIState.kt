package com.ats.hospital.presenter.viewmodels.base

/**
 * Which of the shared overlays a screen shows: the loading layout, the server-error or
 * no-internet layout with its retry button, or the empty-list layout. SUCCESS and FINISH show the
 * content and hide them all.
 */
enum class UIState {
    LOADING,
    SUCCESS,
    SERVER_ERROR,
    NETWORK_ERROR,
    EMPTY_LIST,
    FINISH
}
