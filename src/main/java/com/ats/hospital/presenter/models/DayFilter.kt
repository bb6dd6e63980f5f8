/*
 * Selectable filter value with color resource IDs, a number and a disabled flag.
 */
package com.ats.hospital.presenter.models

import com.ats.hospital.R

data class DayFilter(
    val value : String,
    var selected : Boolean = false,
    var textColor : Int = R.color.primary_color,
    var backColor : Int = R.color.white,
    var numVal : Int = 1,

    var isDisabled : Boolean = false,
    ){
    /**
     * Prints only value and selected, ending in a newline so printed lists show one filter per
     * line.
     */
    override fun toString(): String {
        return "DayFilter(value='$value', selected=$selected)\n"
    }
}
