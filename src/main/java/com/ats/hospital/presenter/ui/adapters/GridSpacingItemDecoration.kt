package com.ats.hospital.presenter.ui.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around the tiles of a grid. Each tile gets half of the horizontal spacing on either
 * side, so two neighbouring tiles are a whole spacing apart, and the bottom spacing below it.
 * Values are in pixels.
 */
class GridSpacingItemDecoration(
    private val leftSpacing: Int,
    private val rightSpacing: Int,
    private val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = leftSpacing / 2
        outRect.right = rightSpacing / 2
        outRect.bottom = bottomSpacing
    }
}
