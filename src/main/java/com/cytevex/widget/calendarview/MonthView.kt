/*
 * Builds, draws and takes taps for one month grid, with the day cells coming from the shared
 * CalendarViewDelegate. setup must run first: it sets the delegate, builds whole weeks of cells,
 * copies the scheme marks onto them and finds the selected cell. onMeasure sizes the view to rows
 * × the delegate's row height, and onDraw derives the cell size and passes each cell to the
 * subclass hooks. A tap turns its coordinates into a cell index, selects that cell and reports it
 * through onDayClick.
 */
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
 * One month page: a grid of seven columns, from the week holding the 1st to the week holding the
 * last day (days of the neighbouring months fill the edges). Subclasses draw each cell through
 * [onDrawSelected], [onDrawScheme] and [onDrawText]; a tap on a day of the month selects it.
 */
abstract class MonthView(context: Context?) : View(context) {

    /**
     * Set only in setup; onMeasure checks isInitialized, and onDraw returns before using it while
     * items is empty.
     */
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

    /**
     * Cell size is computed in onDraw, so it stays 0 until the first draw and taps are ignored
     * until then.
     */
    @JvmField
    protected var mItemWidth = 0

    @JvmField
    protected var mItemHeight = 0

    @JvmField
    protected var mTextBaseLine = 0f

    /** Index of the selected cell, -1 when no day of this page is selected. */
    @JvmField
    var mCurrentItem = -1

    var year = 0
        private set
    var month = 0
        private set

    /** The cells, row by row. */
    var items: List<CalendarDay> = emptyList()
        private set

    /**
     * setup always builds a multiple of 7 cells, so this is the exact row count, or 0 before
     * setup.
     */
    val lineCount: Int
        get() = items.size / 7

    internal var onDayClick: ((CalendarDay) -> Unit)? = null

    private fun textPaint(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
    }

    /** Builds the cells of [year]/[month] (month 1-12). */
    fun setup(delegate: CalendarViewDelegate, year: Int, month: Int) {
        mDelegate = delegate
        this.year = year
        this.month = month
        val first = Calendar.getInstance()
        // clear() zeroes the time fields taken from now; the month passed to set is 0-based, hence
        // month - 1.
        first.clear()
        first.set(year, month - 1, 1)
        // Cells from the previous month before the 1st. With a Monday start (2), a Wednesday 1st
        // (4) gives (4-2+7)%7 = 2, and a Sunday 1st (1) gives (1-2+7)%7 = 6; adding 7 keeps the
        // result from going negative.
        val lead = (first.get(Calendar.DAY_OF_WEEK) - delegate.weekStart + 7) % 7
        val days = first.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Rounds up to whole weeks: lead 2 plus 31 days gives (33+6)/7 = 5 rows, or 35 cells.
        val cells = ((lead + days + 6) / 7) * 7
        val cursor = first.clone() as Calendar
        // Steps back into the previous month, or into the previous year for January; Calendar.add
        // rolls the fields over.
        cursor.add(Calendar.DAY_OF_MONTH, -lead)
        val list = ArrayList<CalendarDay>(cells)
        for (i in 0 until cells) {
            val day = CalendarViewDelegate.day(
                cursor.get(Calendar.YEAR), cursor.get(Calendar.MONTH) + 1, cursor.get(Calendar.DAY_OF_MONTH)
            )
            day.isCurrentMonth = day.year == year && day.month == month
            day.isCurrentDay = day == delegate.currentCalendar
            list.add(day)
            cursor.add(Calendar.DAY_OF_MONTH, 1)
        }
        items = list
        applySchemes()
        // -1 when the selected day is not in this grid, or appears only as a neighbour-month cell.
        mCurrentItem = getSelectedIndex(delegate.selectedCalendar)
        requestLayout()
        invalidate()
    }

    /** Copies the scheme marks of the delegate onto the cells. */
    fun applySchemes() {
        for (day in items) {
            day.mergeSchemes(mDelegate.schemes[day.toString()])
        }
    }

    /** Cell index of [calendar] when it is a day of this month, else -1. */
    fun getSelectedIndex(calendar: CalendarDay): Int {
        val index = items.indexOf(calendar)
        // A neighbour-month cell is not treated as selected, so the selection shows only on the
        // page of its own month.
        return if (index >= 0 && items[index].isCurrentMonth) index else -1
    }

    fun isInRange(calendar: CalendarDay): Boolean = mDelegate.isInRange(calendar)

    /** Whether taps on the day are blocked; no day is blocked. */
    fun onCalendarIntercept(calendar: CalendarDay): Boolean = false

    abstract fun onDrawScheme(canvas: Canvas, calendar: CalendarDay, x: Int, y: Int)

    abstract fun onDrawSelected(canvas: Canvas, calendar: CalendarDay, x: Int, y: Int, isSelected: Boolean): Boolean

    abstract fun onDrawText(canvas: Canvas, calendar: CalendarDay, x: Int, y: Int, isCurrentMonth: Boolean, isSelected: Boolean)

    /** Runs before drawing, with the cell size known. */
    open fun onPreviewHook() {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // onMeasure can run before setup. With 5 rows and a row height of 120 px the view asks for
        // 600 px; otherwise it takes the size from the spec.
        val itemHeight = if (this::mDelegate.isInitialized) mDelegate.itemHeight else 0
        val height = if (lineCount > 0 && itemHeight > 0) lineCount * itemHeight else MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        if (items.isEmpty()) return
        mItemWidth = width / 7
        // Without a set row height, the view height is split evenly over the rows.
        mItemHeight = if (mDelegate.itemHeight > 0) mDelegate.itemHeight else height / lineCount
        val metrics = mCurMonthTextPaint.fontMetrics
        // Offsets the baseline from the top of the cell so the text sits vertically centred in it.
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2f
        onPreviewHook()
        for (i in items.indices) {
            val calendar = items[i]
            val x = (i % 7) * mItemWidth
            val y = (i / 7) * mItemHeight
            val isSelected = i == mCurrentItem
            val hasScheme = calendar.hasScheme()
            if (hasScheme) {
                var drawScheme = true
                // For a selected cell that has marks, onDrawSelected decides whether the marks are
                // drawn too; a cell with marks that is not selected always gets them.
                if (isSelected) drawScheme = onDrawSelected(canvas, calendar, x, y, true)
                if (drawScheme || !isSelected) onDrawScheme(canvas, calendar, x, y)
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false)
            }
            // Text is drawn last, so it stays on top of the selection and mark drawings.
            onDrawText(canvas, calendar, x, y, calendar.isCurrentMonth, isSelected)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            // Example: with 100×120 px cells, a tap at x=250, y=130 gives row 1, column 2, so
            // index 9. Only the column is clamped; getOrNull yields null for an index outside the
            // list.
            val index = (event.y.toInt() / mItemHeight) * 7 + (event.x.toInt() / mItemWidth).coerceIn(0, 6)
            val calendar = items.getOrNull(index)
            // Only days of this month that lie in the delegate's range and are not intercepted can
            // be selected.
            if (calendar != null && calendar.isCurrentMonth && isInRange(calendar) && !onCalendarIntercept(calendar)) {
                mCurrentItem = index
                invalidate()
                onDayClick?.invoke(calendar)
            }
        }
        // Returns true for every event so the view keeps getting the gesture and sees ACTION_UP.
        return true
    }
}
