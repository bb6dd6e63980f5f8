/*
 * Callback receiving two untyped selections, a fromOrTo integer and a date.
 */
package com.ats.hospital.listeners

interface SaveListener {

    fun onSaveClick(selectedDashes: Any, selectedSlashes: Any, fromOrTo: Int, year: Int, month: Int, dayOfMonth: Int);
}
