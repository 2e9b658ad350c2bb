package com.cytevex.widget.calendarview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.history.TrackerFragment
import history.TrackerWeekListener
import melvilor.sleeptracker.sleep.sleepmusic.R

/**
 * The journal calendar: a week bar over month pages (the month calendar, id calendarViewMonth) or
 * week pages (any other). Days with records carry scheme marks ([setSchemeDate]); a selected day is
 * reported to the select listener. [n] is the shared state, [o] the month pager, [p] the week
 * pager and [r] the year pager, which is never shown.
 */
class CalendarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** Told of the selected day ([a]) and of a day outside the range ([b]). */
    interface e_2 {
        fun a(calendar: com.cytevex.widget.calendarview.e_2?, isClick: Boolean)
        fun b()
    }

    /** Told when the month shown changes; nothing by default. */
    interface f_2 {
        fun onMonthChange(year: Int, month: Int) {}
    }

    /** Told when the week shown changes; nothing by default. */
    interface h_2 {
        fun onWeekChange(weekCalendars: List<CalendarDay>) {}
    }

    /** The year pages; this calendar has none to show. */
    class YearViewPager(context: Context) : ViewPager(context) {
        fun w(item: Int, smoothScroll: Boolean) {
            setCurrentItem(item, smoothScroll)
        }
    }

    @JvmField
    val n = CalendarViewDelegate()

    private val monthMode: Boolean = id == R.id.calendarViewMonth

    val weekBar: WeekBar = if (monthMode) CustomHistoryWeekBar(context) else CustomWeekBar(context)

    @JvmField
    val o: MonthViewPager = MonthViewPager(context, n, this)

    @JvmField
    val p: WeekViewPager = WeekViewPager(context, n, this)

    @JvmField
    val r: YearViewPager = YearViewPager(context)

    val monthViewPager: MonthViewPager
        get() = o

    private var selectListener: e_2? = null

    private val noListener = object : e_2 {
        override fun a(calendar: com.cytevex.widget.calendarview.e_2?, isClick: Boolean) {}
        override fun b() {}
    }

    /** The select listener, or one that does nothing. */
    @get:JvmName("onCalendarSelectListenerValue")
    val onCalendarSelectListener: e_2
        get() = selectListener ?: noListener

    init {
        orientation = VERTICAL
        n.itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics).toInt()
        n.selectListener = object : CalendarViewDelegate.OnCalendarSelect {
            override fun onCalendarSelect(calendar: CalendarDay, isClick: Boolean) {
                dispatchSelect(calendar, isClick)
            }
        }
        o.weekPager = p
        o.dateSelectHandler = weekBar
        addView(weekBar, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(o, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        addView(p, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        r.visibility = View.GONE
        o.visibility = if (monthMode) View.VISIBLE else View.GONE
        p.visibility = if (monthMode) View.GONE else View.VISIBLE
        weekBar.onWeekStartChange(n.weekStart)
        showSelected(false)
    }

    fun setOnCalendarSelectListener(listener: e_2?) {
        selectListener = listener
    }

    fun getOnCalendarSelectListener(): e_2 = onCalendarSelectListener

    /**
     * The week pages report week changes to the journal screen that owns this calendar; a listener
     * that is not itself a [TrackerWeekListener] stands for that screen.
     */
    fun setOnWeekChangeListener(listener: h_2?) {
        n.weekChangeListener = when {
            listener == null -> null
            listener is TrackerWeekListener -> listener
            else -> ownerFragment()?.let { TrackerWeekListener(it) }
        }
    }

    private fun ownerFragment(): TrackerFragment? =
        try {
            FragmentManager.findFragment<Fragment>(this) as? TrackerFragment
        } catch (e: IllegalStateException) {
            null
        }

    fun setOnMonthChangeListener(listener: f_2?) {
        n.monthSelectListener = listener
    }

    /** 1 Sunday, 2 Monday, 7 Saturday. */
    fun setWeekStart(weekStart: Int) {
        n.weekStart = weekStart
        weekBar.onWeekStartChange(weekStart)
        refreshPages()
    }

    /** Row height of the day cells in pixels. */
    fun setCalendarItemHeight(height: Int) {
        n.itemHeight = height
        refreshPages()
    }

    /** The marks of the days with records, by day key. */
    fun setSchemeDate(schemes: Map<String, CalendarDay>) {
        n.schemes = HashMap(schemes)
        CalendarSchemeHelper.schemes = schemes
        n.update()
        o.updateSelected()
        p.updateSelected()
    }

    /** Whether the day lies in the selectable range. */
    fun a(calendar: com.cytevex.widget.calendarview.e_2): Boolean = n.isInRange(CalendarViewDelegate.fromObf(calendar))

    /** Selects the day [year]/[month]/[day], shows its page and reports it (not as a tap). */
    fun b(year: Int, month: Int, day: Int, smoothScroll: Boolean) {
        val calendar = CalendarViewDelegate.day(year, month, day)
        if (!n.isInRange(calendar)) return
        calendar.isCurrentMonth = true
        calendar.isCurrentDay = calendar == n.currentCalendar
        n.selectedCalendar = calendar
        n.pendingCalendar = CalendarViewDelegate.copy(calendar)
        n.update()
        showSelected(smoothScroll)
        weekBar.onDateSelected(calendar, n.weekStart, false)
        dispatchSelect(calendar, false)
    }

    /** Redraws the selection and marks. */
    fun c() {
        n.update()
        o.updateSelected()
        p.updateSelected()
    }

    /** Rebuilds the pages (range, week start or row height changed) and shows the selected day. */
    fun refreshPages() {
        o.refresh()
        p.refresh()
        showSelected(false)
    }

    private fun showSelected(smoothScroll: Boolean) {
        val selected = n.selectedCalendar
        o.skipSelectCallback = true
        val monthPosition = o.positionOf(selected.year, selected.month)
        if (monthPosition in 0 until o.count && monthPosition != o.currentItem) o.setCurrentItem(monthPosition, smoothScroll)
        o.skipSelectCallback = false
        p.refreshSelected(selected)
        o.updateSelected()
    }

    /** A day was picked on a page. */
    internal fun onDayClicked(calendar: CalendarDay, isClick: Boolean) {
        n.selectedCalendar = CalendarViewDelegate.copy(calendar)
        n.pendingCalendar = CalendarViewDelegate.copy(calendar)
        n.update()
        o.updateSelected()
        p.updateSelected()
        weekBar.onDateSelected(calendar, n.weekStart, isClick)
        dispatchSelect(calendar, isClick)
    }

    private fun dispatchSelect(calendar: CalendarDay, isClick: Boolean) {
        selectListener?.a(CalendarViewDelegate.toObf(calendar), isClick)
    }
}
