/*
 * Holds one calendar day; defaults for calendar and nowDate capture the current time at
 * construction, while selected and index stay mutable.
 */
package com.ats.hospital.presenter.models

import java.time.LocalDate
import java.util.Calendar

data class Day(
    val calendar : Calendar = Calendar.getInstance(),
    val dateStr : String = "",
    val dayName : String = "",
    val formattedDate : String = "",
    var selected : Boolean = false,
    val dayVal : String = "",
    val nowDate : LocalDate = LocalDate.now(),
    var index : Int = 0
)
