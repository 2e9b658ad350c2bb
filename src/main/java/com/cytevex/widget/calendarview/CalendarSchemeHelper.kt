package com.cytevex.widget.calendarview

/** The scheme marks last given to the calendars, by day key; [applySchemes] puts them on a day. */
object CalendarSchemeHelper {
    @JvmStatic
    var schemes: Map<String, CalendarDay> = emptyMap()

    @JvmStatic
    fun applySchemes(calendar: CalendarDay) {
        calendar.mergeSchemes(schemes[calendar.toString()])
    }
}
