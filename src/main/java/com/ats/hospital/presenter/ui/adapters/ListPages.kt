package com.ats.hospital.presenter.ui.adapters

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.presenter.viewmodels.base.BaseVM
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.utils.RecyclerViewAnimationHelper

/**
 * The paging of a list screen over the rows its adapter shows. loadMore puts the loading row (when
 * the list has one) at the end and, a moment later, asks for the next page; merge puts a page in
 * place: a first page replaces the rows (empty, the screen shows its empty layout), a later page
 * takes the loading row's place (empty, the page number goes back, so that the next scroll asks
 * for it again).
 */
class ListPages<T>(
    private val rows: ArrayList<T>,
    private val list: RecyclerView,
    private val setLoaded: () -> Unit,
    private val loadingRow: (() -> T)? = null
) {
    var current = 1

    fun loadMore(fragment: Fragment, load: () -> Unit) {
        loadingRow?.let {
            rows.add(it())
            list.adapter?.notifyDataSetChanged()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            // The screen may have been left meanwhile.
            if (fragment.view == null) return@postDelayed
            current++
            load()
        }, 1000)
    }

    /** A later page that did not come: its loading row goes, and the next scroll asks for it again. */
    fun loadMoreFailed() {
        dropLoadingRow()
        --current
    }

    private fun dropLoadingRow() {
        if (loadingRow != null && rows.isNotEmpty()) {
            rows.removeAt(rows.size - 1)
            list.adapter?.notifyItemRemoved(rows.size)
        }
        setLoaded()
    }

    fun merge(viewModel: BaseVM, page: List<T>?, isLoadMore: Boolean, emptyText: String) {
        viewModel.setUiState(UIState.SUCCESS)
        if (isLoadMore) {
            dropLoadingRow()
            if (page.isNullOrEmpty()) --current
        } else {
            rows.clear()
            if (page.isNullOrEmpty()) {
                viewModel.setUiState(UIState.EMPTY_LIST)
                viewModel.emptyErrorHint.value = EmptyListModel(emptyText)
            } else {
                RecyclerViewAnimationHelper.runLayoutAnimation(list)
            }
        }
        if (!page.isNullOrEmpty()) rows.addAll(page)
        list.adapter?.notifyDataSetChanged()
    }
}
