/*
 * Helpers for dates in this app: they convert dates between string patterns, millisecond
 * timestamps and java.time values, name weekdays and months in English or Arabic, and build the
 * data behind calendar screens. Input strings are always parsed with a US or English locale, while
 * the two format-changing methods format their output in getCurrentLocale, so Arabic output can
 * differ from the input text. getCalendarList, getMonthDays and getMonthsList all pass through
 * getShortDayName or translateToArabicByName, which check LanguageUtils.isEng on every call. No
 * state is kept between calls; each method reads the clock or the language flag afresh.
 */
package com.ats.hospital.utils

import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.ats.hospital.R
import com.ats.hospital.domain.model.bookApointment.AppointmentResourceItem
import com.ats.hospital.presenter.models.Day
import com.ats.hospital.presenter.models.DayFilter
import com.ats.hospital.presenter.ui.custom.monthpicker.MonthPickerDialog
import com.ats.hospital.utils.LanguageUtils.lowerFromSecondChar
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * These three keys index the map returned by getCalendarList: the cell list, and the month and
     * year that were actually shown after any paging.
     */
    const val K_DAYS = 1
    const val K_MONTH = 2
    const val K_YEAR = 3
    // Date patterns for android.text.format.DateFormat: the shown day-month-year, and the one
    // convertStringDateToTimestamp parses.
    const val DATE_FORMAT_DMY = "dd/MM/yyyy"
    const val DATE_FORMAT_4 = "dd-MM-yyyy"
    /**
     * Formats the current moment in the device time zone; the English locale keeps the digits
     * ASCII whatever the app language.
     */
    fun getCurrentDate(): String {
        val dateformat = "dd-MM-yyyy"
        val simpleDateFormat = SimpleDateFormat(dateformat, Locale.ENGLISH)
        val now = System.currentTimeMillis()
        return simpleDateFormat.format(Date(now))
    }

    /**
     * minusMonths clamps to the last valid day, so a 31st minus one month lands on the 30th, or on
     * the 28th or 29th in February.
     */
    fun fromTodayBefore(monthsBefore: Long): LocalDate {
        return LocalDate.now().minusMonths(monthsBefore)
    }

    fun getTomorrowDate(): String {
        val dateformat = "dd-MM-yyyy"
        val simpleDateFormat = SimpleDateFormat(dateformat, Locale.ENGLISH)
        val now = Calendar.getInstance()
        // Calendar.add carries over month and year ends, so the last day of December becomes the
        // first of January.
        now.add(Calendar.DAY_OF_MONTH,1)
        return simpleDateFormat.format(Date(now.timeInMillis))
    }

    /**
     * Returns an empty string when the input does not match sourceDateFormat; SimpleDateFormat is
     * lenient by default, so out-of-range parts such as day 32 roll into the next month instead of
     * failing.
     */
    fun changeDateFormat(
        dateString: String,
        sourceDateFormat: String,
        targetDateFormat: String,
    ):String{
        val inputFormat = SimpleDateFormat(sourceDateFormat, Locale.US)
        var date = Date()
        try {
            date = inputFormat.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }
        val targetFormat = SimpleDateFormat(targetDateFormat, getCurrentLocale())
        val text = targetFormat.format(date)
        return text
    }


    /**
     * Works like changeDateFormat, but a null input returns an empty string and every conversion
     * is logged first.
     */
    fun changeDateFormatWithLocale(
        dateString: String?,
        sourceDateFormat: String,
        targetDateFormat: String,
    ):String{
        if (dateString == null) {
            return ""
        }
        LoggerHelper.error("Change $dateString from $sourceDateFormat to $targetDateFormat")
        val inputFormat = SimpleDateFormat(sourceDateFormat, Locale.US)
        var date = Date()
        try {
            date = inputFormat.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }
        val targetFormat = SimpleDateFormat(targetDateFormat, getCurrentLocale())
        val text = targetFormat.format(date)
        return text
    }


    /**
     * Date takes milliseconds since the epoch, so a value counted in seconds must be multiplied by
     * 1000 before it is passed in.
     */
    fun getDateFromUnix(timestamp:Long): String {
        val dateFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(dateFormat,Locale.US)
        val netDate = (Date(timestamp))
        return sdf.format(netDate)
    }

    /**
     * Gives midnight of that day in the device time zone, in milliseconds; an unparsable string
     * throws ParseException to the caller.
     */
    fun convertStringDateToTimestamp(dateString:String): Long {
        val dateFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(dateFormat,Locale.US)
        return sdf.parse(dateString).time
    }

    /**
     * In English the Arabic letter passed in is swapped for a three-letter English name; otherwise
     * shortName is returned as it is.
     */
    private fun translateDay(shortName:String,day:Int):String{
        var currentDay = shortName
        if (LanguageUtils.isEng()){
            // Friday is the fallback branch, so any value outside the ISO range 1 (Monday) to 7
            // (Sunday) also comes out as Fri.
            currentDay = if (day==DayOfWeek.SATURDAY.value)
                "Sat"
            else if (day==DayOfWeek.SUNDAY.value)
                "Sun"
            else if (day==DayOfWeek.MONDAY.value)
                "Mon"
            else if (day==DayOfWeek.TUESDAY.value)
                "Tue"
            else if (day==DayOfWeek.WEDNESDAY.value)
                "Wed"
            else if (day==DayOfWeek.THURSDAY.value)
                "Thu"
            else "Fri"
        }
        return currentDay
    }
    /**
     * day is an ISO DayOfWeek value; the one-letter Arabic name is built first and then replaced
     * by translateDay when the app is in English.
     */
    fun getShortDayName(day:Int):String{
        var currentDay = if (day==DayOfWeek.SATURDAY.value)
            "س"
        else if (day==DayOfWeek.SUNDAY.value)
            "ح"
        else if (day==DayOfWeek.MONDAY.value)
            "ن"
        else if (day==DayOfWeek.TUESDAY.value)
            "ث"
        else if (day==DayOfWeek.WEDNESDAY.value)
            "ر"
        else if (day==DayOfWeek.THURSDAY.value)
            "خ"
        else "ج"

        currentDay = this.translateDay(currentDay,day)

        return currentDay
    }


    /**
     * Orders the weekday columns by the day number at index 1, the first date after the header, so
     * the column holding day 1 comes first. Every list needs at least two entries, which
     * getCalendarList provides.
     */
    private fun sortByFirstIndex(unsortedMap:LinkedHashMap<String,ArrayList<DayFilter>>): LinkedHashMap<String, ArrayList<DayFilter>> {
        val mapSortedByKey = unsortedMap.entries.sortedWith(compareBy {
            it.value[1].value.toInt()
        })
        val sortedMap = LinkedHashMap<String,ArrayList<DayFilter>>()
        mapSortedByKey.forEach {entry:Map.Entry<String,ArrayList<DayFilter>>->
            sortedMap[entry.key]=entry.value
        }
        return sortedMap
    }

    // Builds a month grid: weekday headers followed by the days, row by row, padded with empty cells
    fun getCalendarList(
        currentYear:Int = LocalDate.now().year,
        currentMonth:Int = LocalDate.now().monthValue,
        minDate:LocalDate? = null,
        maxDate:LocalDate? = null,
        next:Boolean? = null
        ): LinkedHashMap<Int,Any> {
        val resultList = LinkedHashMap<String, ArrayList<DayFilter>>()
        var currentToCreateYear = currentYear
        var currentToCreateMonth = currentMonth
        // The highlighted day is minDate when one is given, otherwise today.
        val actualCurrentDate = minDate ?: LocalDate.now()

        if (next!=null){
            currentToCreateMonth += if (next) 1 else -1
        }

        // next moves the month by only one step, so only 0 and 13 can occur and need wrapping; any
        // other out-of-range month makes LocalDate.of throw.
        when(currentToCreateMonth){
            0 -> {
                currentToCreateMonth = 12
                currentToCreateYear -= 1
            }
            13 -> {
                currentToCreateYear += 1
                currentToCreateMonth = 1
            }
            else->{ }
        }

        val monthsDate = LocalDate.of(currentToCreateYear,currentToCreateMonth, 1)

        var dayDate = LocalDate.of(
            currentToCreateYear,
            monthsDate.monthValue,
            1
        )
        // The first seven days of any month cover all seven weekdays, so this loop inserts the
        // headers in order, starting with the weekday of day 1.
        for (index in 1..monthsDate.lengthOfMonth()) {
            val dayNumber = dayDate.withDayOfMonth(index).dayOfWeek.value
            val currentList = arrayListOf<DayFilter>()
            currentList.add(DayFilter(
                getShortDayName(dayNumber)
            ))
            resultList[getShortDayName(dayNumber)] = currentList
            if (resultList.size == 7) {
                break
            }
        }

        // currentDate starts at day 1 and moves one day per pass, staying equal to the day at
        // index.
        var currentDate = LocalDate.of(
            monthsDate.year,
            monthsDate.monthValue,
            monthsDate.dayOfMonth
        )
        // Length of the longest column, header included, which is the number of rows in the grid.
        var maxMonthDays = 0
        for (index in 1..monthsDate.lengthOfMonth()) {
            val dayNumber = dayDate.withDayOfMonth(index).dayOfWeek.value
            // maxDate itself is disabled, while minDate itself stays enabled.
            val disabledDate = if (maxDate != null)
                (currentDate.isAfter(maxDate) || currentDate.isEqual(maxDate))
            else false
            val previousDisabled = if (minDate != null)
                (currentDate.isBefore(minDate) || disabledDate)
            else disabledDate
             // Every weekday key exists from the header loop, so each day is appended to its own
             // column.
             resultList[
                     getShortDayName(dayNumber)
            ]?.add(DayFilter(
                        index.toString(),
                        selected = monthsDate.monthValue == actualCurrentDate.monthValue && index == actualCurrentDate.dayOfMonth && monthsDate.year == actualCurrentDate.year,
                        textColor = when {
                            // The disabled check comes first, so a highlighted day outside the
                            // range is still drawn as disabled.
                            previousDisabled -> R.color.disabled_day
                            monthsDate.monthValue == actualCurrentDate.monthValue && index == actualCurrentDate.dayOfMonth && monthsDate.year == actualCurrentDate.year -> R.color.white
                            TextUtils.isDigitsOnly(index.toString()) -> R.color.primary_color
                            else -> R.color.tertiary_color
                        },
                        backColor = when {
                            (monthsDate.monthValue == actualCurrentDate.monthValue && index == actualCurrentDate.dayOfMonth && monthsDate.year == actualCurrentDate.year) && !previousDisabled -> R.color.primary_color
                            else -> R.color.white
                        },isDisabled = previousDisabled)
                    )
            // Read after the add, so this counts the new day.
            maxMonthDays=maxOf(maxMonthDays, resultList[
                    getShortDayName(dayNumber)
            ]?.size ?: 0)
            currentDate = currentDate.plusDays(1)
        }

        val sortedLinkedMap = this.sortByFirstIndex(resultList)
        val listResponse = arrayListOf<DayFilter>()

        // Row by row: row 0 holds the headers, and a column that is shorter than maxMonthDays gets
        // an empty cell. For example, a 31-day month that starts on a Saturday gives columns Sat,
        // Sun and Mon five days each and the other four columns four days each, so there are 6
        // rows; the last row is 29, 30 and 31 followed by four blanks.
        for (e in 0 until maxMonthDays){
            for (entry in sortedLinkedMap){
                if (e<(sortedLinkedMap[entry.key]?.size ?: 0)){
                    // e is below this column's size here.
                    listResponse.add(
                        sortedLinkedMap[entry.key]?.get(e)!!,
                    )
                }else{
                    listResponse.add(DayFilter(""))
                }
            }
        }
        val map = LinkedHashMap<Int,Any>()
        map[K_DAYS] = listResponse
        // The month and year after wrapping are returned, so callers can pass them back with next
        // to move another month.
        map[K_MONTH] = monthsDate.monthValue
        map[K_YEAR] =  monthsDate.year
        return map
    }

    fun getMonthDays(
        month:Int = LocalDate.now().monthValue,
        year: Int = LocalDate.now().year,
        day: Int = LocalDate.now().dayOfMonth,
        item: AppointmentResourceItem? = null,
    ):ArrayList<Day>{
        val daysList = arrayListOf<Day>()
        // The slot date is the text before the first space, read as dd-MM-yyyy; any other layout
        // makes LocalDate.parse throw.
        val firstDate = if (item!=null) {
            LocalDate.parse(
                item.slotDate.split(" ")[0],
                DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH)
            )
        }else{
            LocalDate.of(year,month,day)
        }
        var date = firstDate
        // Seven consecutive days from the first date; only the first is marked selected, and index
        // runs from 0 to 6.
        for (index in 1..7) {
            val dayNumber = date.dayOfWeek.value
            val currentDay = getShortDayName(dayNumber)
            daysList.add(Day(
                dayName = currentDay,
                dateStr = Constants.serviceDateFormat.format(date),
                selected = daysList.size==0,
                dayVal = date.dayOfMonth.toString(),
                nowDate = date,
                index = index-1)
            )
            date = date.plusDays(1)
        }
        return daysList
    }

    fun getYearsList(
        currentSelectedYear:Int = LocalDate.now().year
    ):ArrayList<DayFilter>{
        val list = arrayListOf<DayFilter>()
        // Years run from 2009 up to the current year in ascending order; if currentSelectedYear
        // falls outside that range, no entry is selected.
        for (index in 2009..LocalDate.now().year){
            val shouldSelect = index == currentSelectedYear
            list.add(
                DayFilter(
                    index.toString(),
                    shouldSelect,
                    textColor = if (shouldSelect) R.color.white else R.color.primary_color,
                    backColor = if (shouldSelect) R.color.primary_color else R.color.white,
                )
            )
        }
        return list
    }


    fun getMonthsList(
        currentSelectedMonth:Int = LocalDate.now().monthValue
    ):ArrayList<DayFilter>{
        val list = arrayListOf<DayFilter>()
        // Starts at January of the current year; only the month part is used.
        val yearDate = LocalDate.of(LocalDate.now().year,Month.JANUARY,1)
        var date = yearDate
        // plusMonths moves one month per pass, so the loop stops after December with twelve
        // entries, each holding its number 1 to 12 in numVal.
        while (list.size!=12){
            val shouldSelect = date.monthValue == currentSelectedMonth
            list.add(
                DayFilter(
                    value = if (LanguageUtils.isEng())
                        date.month.name.lowerFromSecondChar()
                    else date.month.name.translateToArabicByName(),
                    selected = shouldSelect,
                    textColor = if (shouldSelect) R.color.white else R.color.primary_color,
                    backColor = if (shouldSelect) R.color.primary_color else R.color.white,
                    numVal = date.monthValue
                ))
            date = date.plusMonths(1)
        }
        return list
    }


    /**
     * Matching ignores case, so the upper-case Month names work here; only the first month found
     * in calendar order is replaced, other text such as a year is kept, and a string with no month
     * name comes back unchanged.
     */
    fun String.translateToArabicByName():String{
        var string = this
        when{
            string.contains("January",true)-> string = string.replace("January","يناير",true)
            string.contains("February",true)-> string = string.replace("February","فبراير",true)
            string.contains("March",true)-> string = string.replace("March","مارس",true)
            string.contains("April",true)-> string = string.replace("April","أبريل",true)
            string.contains("May",true)-> string = string.replace("May","مايو",true)
            string.contains("June",true)-> string = string.replace("June","يونيو",true)
            string.contains("July",true)-> string = string.replace("July","يوليو",true)
            string.contains("August",true)-> string = string.replace("August","أغسطس",true)
            string.contains("September",true)-> string = string.replace("September","سبتمبر",true)
            string.contains("October",true)-> string = string.replace("October","أكتوبر",true)
            string.contains("November",true)-> string = string.replace("November","نوفمبر",true)
            string.contains("December",true)-> string = string.replace("December","ديسمبر",true)
        }
        return string
    }
    fun todayMonthYear(localDate: LocalDate?=null):String{
        val tempLocalDate = localDate ?: LocalDate.now()
        // Month.toString() gives the upper-case constant name, followed by a space and the year.
        return "${if ((LanguageUtils.isEng()))tempLocalDate.month.toString().lowerFromSecondChar() else tempLocalDate.month.toString().translateToArabicByName()} ${tempLocalDate.year}"
    }

    /**
     * Months start at 0 on the way in, as Calendar.MONTH does, and 1 is added to the selected
     * month, so the callback receives 1 to 12. A reset sends the literal text null for both
     * values, not a Kotlin null.
     */
    fun AppCompatActivity.showMonthsDialogPicker(resultBack:(month:String,year:String)->Unit){
        val calendar: Calendar  = Calendar.getInstance()
        val builder: MonthPickerDialog.Builder = MonthPickerDialog.Builder(this,
            object :MonthPickerDialog.OnDateSetListener{
                override fun onDateSet(selectedMonth: Int, selectedYear: Int) {
                    resultBack.invoke(
                        (selectedMonth+1).toString(),
                        selectedYear.toString()
                    )
                }
                override fun onReset() {
                    resultBack.invoke(
                        "null",
                        "null"
                    )
                }
            },
            calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)
        )

        // The picker opens on the current month and offers years 2000 through the current year;
        // the change listeners only log.
        builder.setActivatedMonth(calendar.get(Calendar.MONTH))
            .setMinYear(2000)
            .setActivatedYear(calendar.get(Calendar.YEAR))
            .setMaxYear(calendar.get(Calendar.YEAR))
            .setTitle(getString(R.string.select_month_year))
            .setOnMonthChangedListener { selectedMonth ->
                Log.d("TAG", "Selected month : $selectedMonth")
            }
            .setOnYearChangedListener { selectedYear ->
                Log.d("TAG", "Selected year : $selectedYear")
            }.build().show()
    }

    /**
     * Used for output by the two format-changing methods; any language other than English maps to
     * Arabic for Saudi Arabia.
     */
    fun getCurrentLocale(): Locale {
        return if (LanguageUtils.isEng()){
            Locale.US
        }else{
            Locale("ar","SA")
        }
    }
}
