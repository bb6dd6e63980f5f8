package com.ats.hospital.presenter.ui.adapters

/**
 * Called by a paged adapter when the list is scrolled near its end; the screen then appends a
 * loading row and asks for the next page.
 */
interface OnLoadMoreListener {
    fun onLoadMore()
}
