package com.cytevex.widget.calendarview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import java.util.Calendar

/**
 * One week page: seven day cells in a row. Subclasses draw each cell through [onDrawSelected],
 * [onDrawScheme] and [onDrawText]; a tap on a selectable day selects it.
 */
abstract class WeekView(context: Context) : View(context) {

    protected lateinit var mDelegate: CalendarViewDelegate

    @JvmField
    protected var mCurMonthTextPaint = textPaint()

    @JvmField
    protected var mOtherMonthTextPaint = textPaint()

    @JvmField
    protected var mCurDayTextPaint = textPaint()

    @JvmField
    protected var mSchemeTextPaint = textPaint()

    @JvmField
    protected var mSelectTextPaint = textPaint()

    @JvmField
    protected var mSchemePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    @JvmField
    protected var mSelectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    @JvmField
    protected var mItemWidth = 0

    @JvmField
    protected var mItemHeight = 0

    @JvmField
    protected var mTextBaseLine = 0f

    /** Index of the selected cell, -1 when no day of this week is selected. */
    @JvmField
    var mCurrentItem = -1

    /** The seven days of the week. */
    var items: List<CalendarDay> = emptyList()
        private set

    internal var onDayClick: ((CalendarDay, Boolean) -> Unit)? = null

    private fun textPaint(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
    }

    /** Builds the week starting on [firstDay]. */
    fun setup(delegate: CalendarViewDelegate, firstDay: Calendar) {
        mDelegate = delegate
        val cursor = firstDay.clone() as Calendar
        val list = ArrayList<CalendarDay>(7)
        for (i in 0 until 7) {
            val day = CalendarViewDelegate.day(
                cursor.get(Calendar.YEAR), cursor.get(Calendar.MONTH) + 1, cursor.get(Calendar.DAY_OF_MONTH)
            )
            day.isCurrentMonth = true
            day.isCurrentDay = day == delegate.currentCalendar
            day.mergeSchemes(delegate.schemes[day.toString()])
            list.add(day)
            cursor.add(Calendar.DAY_OF_MONTH, 1)
        }
        items = list
        mCurrentItem = items.indexOf(delegate.selectedCalendar)
        invalidate()
    }

    /** Copies the scheme marks of the delegate onto the cells. */
    fun applySchemes() {
        for (day in items) {
            day.mergeSchemes(mDelegate.schemes[day.toString()])
        }
    }

    fun isInRange(calendar: CalendarDay): Boolean = mDelegate.isInRange(calendar)

    /** Whether taps on the day are blocked; no day is blocked. */
    fun onCalendarIntercept(calendar: CalendarDay): Boolean = false

    fun isCalendarHasScheme(calendar: CalendarDay): Boolean = mDelegate.schemes.containsKey(calendar.toString())

    /**
     * Selects the day of this week on the same weekday as [calendar] (or the day itself when it
     * lies in this week) and reports it when [notify] is true.
     */
    fun performClickCalendar(calendar: CalendarDay, notify: Boolean) {
        if (items.isEmpty()) return
        var index = items.indexOf(calendar)
        if (index < 0) {
            val weekday = Calendar.getInstance().apply { timeInMillis = calendar.timeInMillis() }.get(Calendar.DAY_OF_WEEK)
            index = (weekday - mDelegate.weekStart + 7) % 7
        }
        val day = items[index]
        if (!isInRange(day)) return
        mCurrentItem = index
        invalidate()
        if (notify) onDayClick?.invoke(day, false)
    }

    abstract fun onDrawScheme(canvas: Canvas, calendar: CalendarDay, x: Int)

    abstract fun onDrawSelected(canvas: Canvas, calendar: CalendarDay, x: Int, hasScheme: Boolean): Boolean

    abstract fun onDrawText(canvas: Canvas, calendar: CalendarDay, x: Int, hasScheme: Boolean, isSelected: Boolean)

    /** Runs before drawing, with the cell size known. */
    open fun onPreviewHook() {}

    override fun onDraw(canvas: Canvas) {
        if (items.isEmpty()) return
        mItemWidth = width / 7
        mItemHeight = height
        val metrics = mCurMonthTextPaint.fontMetrics
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2f
        onPreviewHook()
        for (i in items.indices) {
            val calendar = items[i]
            val x = i * mItemWidth
            val isSelected = i == mCurrentItem
            val hasScheme = calendar.hasScheme()
            if (hasScheme) {
                var drawScheme = true
                if (isSelected) drawScheme = onDrawSelected(canvas, calendar, x, true)
                if (drawScheme || !isSelected) onDrawScheme(canvas, calendar, x)
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, false)
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && mItemWidth > 0) {
            val index = (event.x.toInt() / mItemWidth).coerceIn(0, 6)
            val calendar = items.getOrNull(index)
            if (calendar != null && isInRange(calendar) && !onCalendarIntercept(calendar)) {
                mCurrentItem = index
                invalidate()
                onDayClick?.invoke(calendar, true)
            }
        }
        return true
    }
}
