package com.ats.hospital.presenter.ui.custom.chipcloud

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity as ViewGravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ats.hospital.R

/**
 * A cloud of chips where one chip at most is selected: tapping a chip selects it (and deselects
 * the one selected before), tapping the selected chip deselects it. The ChipListener hears every
 * change with the chip's index, which is the order the chips were added in.
 */
class ChipCloud @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlowLayout(context, attrs, defStyleAttr) {

    private var chipListener: ChipListener? = null
    private val chipData = ArrayList<Any?>()
    private var selectedIndex = -1

    fun setChipListener(listener: ChipListener?) {
        chipListener = listener
    }

    /**
     * Adds a chip at the end; data is handed back to the listener with the chip's index.
     */
    @JvmOverloads
    fun addChip(label: CharSequence, data: Any? = null) {
        val index = chipData.size
        chipData.add(data)
        val chip = TextView(context).apply {
            text = label
            gravity = ViewGravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setPadding(dp(14), dp(6), dp(14), dp(6))
            setOnClickListener { onChipClicked(index) }
        }
        addView(chip)
        paintChip(index, false)
    }

    /**
     * Removes every chip, telling the listener about each one.
     */
    fun removeAllChips() {
        val removed = ArrayList(chipData)
        chipData.clear()
        selectedIndex = -1
        removeAllViews()
        removed.forEachIndexed { index, data -> chipListener?.chipRemoved(index, data) }
    }

    private fun onChipClicked(index: Int) {
        val previous = selectedIndex
        if (previous == index) {
            selectedIndex = -1
            paintChip(index, false)
            chipListener?.chipDeselected(index, chipData[index])
            return
        }
        if (previous >= 0) {
            paintChip(previous, false)
            chipListener?.chipDeselected(previous, chipData[previous])
        }
        selectedIndex = index
        paintChip(index, true)
        chipListener?.chipSelected(index, chipData[index])
    }

    private fun paintChip(index: Int, selected: Boolean) {
        val chip = getChildAt(index) as? TextView ?: return
        val background = GradientDrawable().apply {
            cornerRadius = dp(16).toFloat()
            setColor(
                ContextCompat.getColor(
                    context, if (selected) R.color.primary_color else R.color.light_grey
                )
            )
        }
        chip.background = background
        chip.setTextColor(
            ContextCompat.getColor(
                context, if (selected) R.color.white else R.color.secondary_dark_color
            )
        )
        chip.isSelected = selected
    }
}
