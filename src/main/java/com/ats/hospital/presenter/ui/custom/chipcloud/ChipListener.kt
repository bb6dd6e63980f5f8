package com.ats.hospital.presenter.ui.custom.chipcloud

/**
 * Told when a chip of a ChipCloud changes; index is the chip's position (the order it was added
 * in) and data what was added with it.
 */
interface ChipListener {
    fun chipSelected(index: Int, data: Any?)
    fun chipDeselected(index: Int, data: Any?)
    fun chipRemoved(index: Int, data: Any?)
}
