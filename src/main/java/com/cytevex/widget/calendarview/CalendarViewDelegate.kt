package com.cytevex.widget.calendarview

import java.util.Calendar

/**
 * State shared by a calendar view and its pagers: the selectable range, the selected and pending
 * days, the scheme marks, the first day of the week and the listeners. Some members also carry the
 * short names the journal code uses (e for the range, m0/n0 for the selected/pending day, d() for
 * today, j0/i0 for extra select callbacks, b for the week start).
 */
class CalendarViewDelegate {

    /** Told of a day selected inside the widget (from a tap or from paging). */
    interface OnCalendarSelect {
        fun onCalendarSelect(calendar: CalendarDay, isClick: Boolean)
    }

    interface SelectCallback {
        fun b(calendar: com.cytevex.widget.calendarview.e_2, isClick: Boolean)
    }

    interface InterceptCallback {
        fun a(calendar: com.cytevex.widget.calendarview.e_2, isClick: Boolean)
    }

    /** Marks by day key (CalendarDay.toString()); both names are the same map. */
    @JvmField
    var schemes: MutableMap<String, CalendarDay> = HashMap()

    var schemeMap: MutableMap<String, CalendarDay>
        get() = schemes
        set(value) {
            schemes = value
        }

    /** 0: a day is always selected, following the page; other values keep the user's pick. */
    var selectType = 0

    /** 0: paging selects the first day; other values keep the selected day of month. */
    var limitMode = 0

    var minYear = 2015
    var minYearMonth = 1
    var minYearDay = 1
    var maxYear = 2050
    var maxYearMonth = 12
    var maxYearDay = 31

    /** 1 Sunday, 2 Monday, 7 Saturday. */
    var weekStart = 1

    var b: Int
        get() = weekStart
        set(value) {
            weekStart = value
        }

    /** Row height of the day cells in pixels. */
    var itemHeight = 0

    val currentCalendar: CalendarDay = today()
    var selectedCalendar: CalendarDay = today()
    var pendingCalendar: CalendarDay = today()
    var savedCalendar: CalendarDay? = null

    var selectListener: OnCalendarSelect? = null
    var monthSelectListener: Any? = null
    var weekChangeListener: Any? = null

    @JvmField
    var j0: SelectCallback? = null

    @JvmField
    var i0: InterceptCallback? = null

    val startYear: Int get() = minYear
    val startMonth: Int get() = minYearMonth
    val startDay: Int get() = minYearDay

    /** Months from the first to the last selectable month, both included. */
    val monthCount: Int
        get() = 12 * (maxYear - minYear) - minYearMonth + 1 + maxYearMonth

    /** The week bar's week start, passed where the month pager reports a selection. */
    val selectedPosition: Int
        get() = weekStart

    fun getMinCalendar(): CalendarDay = day(minYear, minYearMonth, minYearDay)

    fun getMaxCalendar(): CalendarDay = day(maxYear, maxYearMonth, maxYearDay)

    /** Today when it is selectable, else the nearer end of the range. */
    fun getDefaultCalendar(): CalendarDay {
        val key = key(currentCalendar)
        return when {
            key < key(getMinCalendar()) -> getMinCalendar()
            key > key(getMaxCalendar()) -> getMaxCalendar()
            else -> copy(currentCalendar)
        }
    }

    /** Puts the scheme marks on the selected and pending days. */
    fun update() {
        selectedCalendar.mergeSchemes(schemes[selectedCalendar.toString()])
        pendingCalendar.mergeSchemes(schemes[pendingCalendar.toString()])
    }

    fun isInRange(calendar: CalendarDay): Boolean {
        val key = key(calendar)
        return key >= key(getMinCalendar()) && key <= key(getMaxCalendar())
    }

    /** Sets the selectable range. */
    fun e(minYear: Int, minMonth: Int, minDay: Int, maxYear: Int, maxMonth: Int, maxDay: Int) {
        this.minYear = minYear
        this.minYearMonth = minMonth
        this.minYearDay = minDay
        this.maxYear = maxYear
        this.maxYearMonth = maxMonth
        this.maxYearDay = maxDay
        if (!isInRange(selectedCalendar)) selectedCalendar = getDefaultCalendar()
        if (!isInRange(pendingCalendar)) pendingCalendar = getDefaultCalendar()
    }

    var m0: com.cytevex.widget.calendarview.e_2
        get() = toObf(selectedCalendar)
        set(value) {
            selectedCalendar = fromObf(value)
        }

    var n0: com.cytevex.widget.calendarview.e_2
        get() = toObf(pendingCalendar)
        set(value) {
            pendingCalendar = fromObf(value)
        }

    /** Today, or the nearer end of the range when today is outside it. */
    fun d(): com.cytevex.widget.calendarview.e_2 = toObf(getDefaultCalendar())

    /** Refreshes the marks of the selected day. */
    fun f() {
        update()
    }

    companion object {
        fun key(calendar: CalendarDay): Int = calendar.year * 10000 + calendar.month * 100 + calendar.day

        fun day(year: Int, month: Int, day: Int): CalendarDay {
            val calendar = CalendarDay()
            calendar.year = year
            calendar.month = month
            calendar.day = day
            return calendar
        }

        fun copy(source: CalendarDay): CalendarDay {
            val calendar = day(source.year, source.month, source.day)
            calendar.isCurrentMonth = source.isCurrentMonth
            calendar.isCurrentDay = source.isCurrentDay
            calendar.mergeSchemes(source)
            return calendar
        }

        fun today(): CalendarDay {
            val now = Calendar.getInstance()
            val calendar = day(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))
            calendar.isCurrentDay = true
            calendar.isCurrentMonth = true
            return calendar
        }

        fun toObf(calendar: CalendarDay): com.cytevex.widget.calendarview.e_2 {
            val day = com.cytevex.widget.calendarview.e_2()
            day.n = calendar.year
            day.o = calendar.month
            day.p = calendar.day
            return day
        }

        fun fromObf(calendar: com.cytevex.widget.calendarview.e_2): CalendarDay = day(calendar.n, calendar.o, calendar.p)
    }
}
