/*
 * onMeasure and onLayout walk the visible children with the same wrapping rule, so the measured
 * height matches where the rows are later placed. Each child keeps its own measured size, a row is
 * as tall as its tallest child, and every child sits at its row's top. Gone children take no
 * space. Changing the spacing fields does not request a layout by itself, unlike setGravity.
 */
package com.ats.hospital.presenter.ui.custom.chipcloud

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * Lays its children out in rows, starting a new row when the next child no longer fits. Rows
 * start at the left or at the right edge (Gravity), so a right-to-left language can fill them
 * from the right. Children are separated by horizontalSpacing and rows by verticalSpacing
 * (pixels).
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    enum class Gravity {
        LEFT,
        RIGHT
    }

    private var flowGravity = Gravity.LEFT
    var horizontalSpacing: Int = dp(8)
    var verticalSpacing: Int = dp(8)

    fun setGravity(gravity: Gravity) {
        if (flowGravity != gravity) {
            flowGravity = gravity
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // In UNSPECIFIED mode the width is unbounded, so all children end up in one row.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight

        var rowWidth = 0
        var rowHeight = 0
        var widest = 0
        var totalHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // measureChild subtracts this layout's padding from the spec, so each child is
            // measured against the content area.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // A row's first child is never wrapped, so a child wider than maxWidth gets a row of
            // its own. For example, take maxWidth 100, spacing 8 and widths 50, 40, 30. Then
            // 50+8+40=98 fits, but 98+8+30=136 does not, giving rows of 98 and 30 and a widest row
            // of 98.
            if (rowWidth > 0 && rowWidth + horizontalSpacing + childWidth > maxWidth) {
                widest = max(widest, rowWidth)
                totalHeight += rowHeight + verticalSpacing
                rowWidth = 0
                rowHeight = 0
            }
            rowWidth += if (rowWidth > 0) horizontalSpacing + childWidth else childWidth
            rowHeight = max(rowHeight, childHeight)
        }
        widest = max(widest, rowWidth)
        totalHeight += rowHeight

        // resolveSize keeps the content size unless the spec is EXACTLY or its AT_MOST limit is
        // smaller.
        val width = resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val availableWidth = r - l - paddingLeft - paddingRight
        // Children of the current row, placed once the row is complete.
        val row = ArrayList<View>()
        var rowWidth = 0
        var rowHeight = 0
        var top = paddingTop

        fun placeRow() {
            // For RIGHT, x starts at the content's right edge and moves left, so the first child
            // of a row is the rightmost.
            var x = if (flowGravity == Gravity.LEFT) paddingLeft else paddingLeft + availableWidth
            for (child in row) {
                val w = child.measuredWidth
                val h = child.measuredHeight
                if (flowGravity == Gravity.LEFT) {
                    child.layout(x, top, x + w, top + h)
                    x += w + horizontalSpacing
                } else {
                    child.layout(x - w, top, x, top + h)
                    x -= w + horizontalSpacing
                }
            }
        }

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val w = child.measuredWidth
            // This is the same wrap test as in onMeasure, but against the width actually given. If
            // that width differs from the measured one, rows can break at different children.
            if (row.isNotEmpty() && rowWidth + horizontalSpacing + w > availableWidth) {
                placeRow()
                top += rowHeight + verticalSpacing
                row.clear()
                rowWidth = 0
                rowHeight = 0
            }
            rowWidth += if (row.isEmpty()) w else horizontalSpacing + w
            rowHeight = max(rowHeight, child.measuredHeight)
            row.add(child)
        }
        if (row.isNotEmpty()) placeRow()
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = LayoutParams(p)

    /**
     * Any non-null params are accepted; margins are not read anywhere in measuring or layout.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p != null

    /**
     * Rounds to the nearest pixel: 14 at density 2.625 is 36.75, and adding 0.5 gives 37 after
     * truncation.
     */
    protected fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}
