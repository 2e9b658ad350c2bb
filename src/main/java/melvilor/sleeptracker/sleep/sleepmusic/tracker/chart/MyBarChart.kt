/*
 * Draws one bar per daily sleep stat, mirrored for right-to-left layouts, with a marker popup and
 * an optional dashed limit line. setupChart styles the axes, legend and marker for a week
 * (compact) or month layout and stores baseValue and compactMode. setData reads those values when
 * it turns each stat's sValue into a bar at x = index + 1. It then either swaps the new entries
 * into the existing data set, or builds, animates and auto-highlights a new one. The drawing
 * override f draws the marker for each highlighted bar and reschedules the lazily built runnable 3
 * s later. setData casts the marker to BarMarkerView in month mode, so setupChart must run first.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.chart

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.annotation.ColorInt
import androidx.compose.ui.platform.x_2
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import b8.a_2
import chartview.BarMarkerView
import chart.axis.MarkerViewFactory
import chartview.SleepBarDataSet
import chartview.SleepBarHighlighter
import chartview.SleepBarRenderer
import chartview.SleepYAxisRenderer
import chart.axis.TimeValueFormatter
import chart.axis.WeekLabelFormatter
import d8.b_2
import d8.j_2
import app.monitor.DailySleepStat
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.view.TriangleView
import util.CalendarUtil
import java.util.Collections
import java.util.ArrayList

class MyBarChart : a_2 {
    /**
     * Cleared and refilled in place by every setData call, so the same list object is reused
     * across calls.
     */
    private var barEntries: ArrayList<d8.c_2>
    /**
     * Holds the cusMinValue from setupChart; setData lifts small values above it and puts
     * qualifying zero bars at it.
     */
    var baseValue = 0f
    private var showMarkview = true
    private val typeface: Typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)!!
    var compactMode = false
    var zeroAsBase = false
    /**
     * With the default 31, week labels in setupChart run "0" to "32". Change it through
     * setMonthXMaxValue before setupChart for the labels to follow.
     */
    private var maxXValue = 31
    /**
     * Built on first access from a MarkerViewFactory bound to this chart; the getter below casts
     * the result to Runnable.
     */
    private val handlerRunnable = lazy(MarkerViewFactory(this))
    private val runnable: Runnable
        get() = handlerRunnable.value as Runnable

    /**
     * Index, in the possibly reversed list, of the last stat with sValue > 0. It is not reset, so
     * an all-zero list keeps the previous value.
     */
    var lastPositiveIndex = 0
    /**
     * Only applied in setData when it is greater than baseValue.
     */
    var maxLimit = 0f
    var animateData = true
    /** Set by the statistics pages for the quality (score) chart; nothing here reads it. */
    var qualityMode = false

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        barEntries = ArrayList()
    }

    /**
     * Calls the base setup first, then replaces the renderer, the highlighter and one y-axis
     * renderer. RTL uses n0, built from l0 and p0; otherwise m0, built from k0 and o0. This
     * matches the axis that setupChart enables.
     */
    override fun j() {
        super.j()
        C = SleepBarRenderer(this, F, E)
        if (CalendarUtil.isRtl()) {
            n0 = SleepYAxisRenderer(
                viewPortHandler,
                l0,
                p0
            )
        } else {
            m0 = SleepYAxisRenderer(
                viewPortHandler,
                k0,
                o0
            )
        }
        D = SleepBarHighlighter(this)
    }

    override fun f(c: Canvas?) {
        // Cancels any pending runnable on every draw, so only runnables posted during this pass
        // stay scheduled.
        handler.removeCallbacks(runnable)
        if (O != null && N && m()) {
            for (i in L.indices) {
                val highlight = L[i]
                val set = `o`.b(highlight.f)
                val e: j_2? = `o`.e(L[i])
                val entryIndex = set.k0(e as d8.c_2?)
                // Skips null entries and entries whose index exceeds set.d0().
                if (e == null || entryIndex > set.d0() * 1f) continue
                val pos: FloatArray = h(highlight)
                // Skips highlights whose pixel position falls outside E's bounds.
                if (!E.h(pos[0])
                    || !E.i(pos[1])
                ) continue
                O.b(e, highlight)
                // O still receives zero-valued entries, but they are neither drawn nor followed by
                // a rescheduled runnable.
                if (e.n == 0f) continue
                O.a(c, pos[0], pos[1])

                handler.postDelayed(runnable, 3000)
            }
        }
    }

    fun setupChart(
        yFormatter: TimeValueFormatter,
        cusMinValue: Float,
        cusMaxvalue: Float,
        isWeek: Boolean
    ) {
        // clears the current data and highlights
        `o` = null
        K = false
        L = null
        z.o = null
        invalidate()
        // The result is unused; the cast only throws ClassCastException if j() did not install a
        // SleepBarRenderer.
        C as SleepBarRenderer
        if (CalendarUtil.isRtl()) {
            val renderer = n0
            if (renderer is SleepYAxisRenderer) {
                // Enables custom styling on whichever y-axis renderer j() installed for the
                // current direction.
                renderer.customStyle = true
            }
        } else {
            val renderer = m0
            if (renderer is SleepYAxisRenderer) {
                renderer.customStyle = true
            }
        }
        baseValue = cusMinValue
        compactMode = isWeek
        setDrawBarShadow(false)
        setDrawValueAboveBar(false)
        setScaleEnabled(false)
        if (CalendarUtil.isRtl()) {
            setExtraRightOffset(5f)
        } else {
            setExtraLeftOffset(5f)
        }

        description.a = false
        setMaxVisibleValueCount(60)
        // scaling can now only be done on x- and y-axis separately
        setPinchZoom(false)
        setDrawGridBackground(false)

        setExtraBottomOffset(5f)
        // The formatter is told whether this is the week layout.
        val formatter = WeekLabelFormatter(this, isWeek)
        val xAxis = xAxis
        // bottom position
        xAxis.K = 2
        xAxis.t = false
        // Month layout only; the week layout keeps the axis defaults here.
        if (!isWeek) {
            xAxis.i(1f)
            xAxis.p = 7
            xAxis.s = false
        }
        xAxis.f = ContextCompat.getColor(context, R.color.white)
        xAxis.u = false
        xAxis.g = formatter

        // Labels are the strings "0" to maxXValue + 1. They are reversed in RTL because setData
        // also reverses the data.
        if (isWeek) {
            val xValues = ArrayList<String>()
            for (i in 0..maxXValue + 1) {
                xValues.add("$i")
            }
            val floatFormatter = xAxis.e()
            if (floatFormatter is WeekLabelFormatter) {
                floatFormatter.labels = xValues
                if (CalendarUtil.isRtl()) {
                    Collections.reverse(floatFormatter.labels)
                }
            }
        }
        xAxis.a(12f)
        xAxis.d = typeface
        val leftAxis = axisLeft
        yFormatter.useCustomFormat = false
        var maxValue = cusMaxvalue
        var minValue = cusMinValue
        var interval = 30F
        // A zero max selects a fallback range with step 20 instead of 30. ZERO_BASED gives 0 to
        // 80; every other mode gives 10 to 90.
        if (cusMaxvalue == 0f) {
            if (yFormatter.mode == DailySleepStat.StatType.ZERO_BASED) {
                maxValue = 80f
                minValue = 0f
            } else {

                maxValue = 90f
                minValue = 10f
            }
            yFormatter.useCustomFormat = true
            interval = 20F
        }
        val axis = axisRight
        // The same styling goes to axisRight in RTL and to axisLeft otherwise, and the other axis
        // is hidden.
        if (CalendarUtil.isRtl()) {
            axis.g(maxValue)
            axis.h(minValue)
            axis.i(interval)
            axis.j(5)
            axis.a(11f)
            axis.d = typeface
            axis.f = ContextCompat.getColor(context, R.color.white)
            axis.h = ContextCompat.getColor(context, R.color.white)
            axis.z = true
            axis.x = DashPathEffect(floatArrayOf(5f, 5f), 0f)
            axis.g = yFormatter
            axis.M = 1
            axis.u = false
            axis.a = true
            leftAxis.a = false
        } else {
            leftAxis.g(maxValue)
            leftAxis.h(minValue)
            leftAxis.i(interval)
            leftAxis.j(5)
            leftAxis.a(11f)
            leftAxis.d = typeface
            leftAxis.f = ContextCompat.getColor(context, R.color.white)
            leftAxis.h = ContextCompat.getColor(context, R.color.white)
            leftAxis.z = true
            leftAxis.x = DashPathEffect(floatArrayOf(5f, 5f), 0f)
            leftAxis.g = yFormatter
            leftAxis.M = 1
            leftAxis.u = false
            leftAxis.a = true
            axis.a = false
        }
        val l = legend
        l.i = 3
        l.h = 1
        l.j = 1
        l.k = false
        l.a = false

        // setData later depends on this: it casts marker to BarMarkerView whenever compactMode is
        // false and showMarkview is true.
        if (!isWeek && showMarkview) {
            val mv = BarMarkerView(
                context
            )
            mv.setChartView(this) // For bounds control
            marker = mv
        } else {
            marker = null
        }


    }

    fun setData(
        list: List<DailySleepStat?>,
        reset: Boolean = false,
        chartType: Int = DEFAULT_INDEX
    ) {
        val entries = barEntries
        entries.clear()
        // A copy, so the RTL reversal below does not change the caller's list.
        val data = ArrayList<DailySleepStat?>()
        data.addAll(list)
        if (CalendarUtil.isRtl()) {
            data.reverse()
        }
        for (i in data.indices) {
            val stat = data[i]
            // A null element throws here because of !!.
            var value = stat!!.sValue
            if (value > 0) {
                lastPositiveIndex = i
            }
            // With reset, a nonzero value at or below baseValue is lifted. Example: baseValue 20,
            // value 10 gives 21. If maxLimit is 20.5, 21 exceeds it and becomes 20.5 - 2.1 = 18.4.
            if (reset && value != 0f) {
                if (value <= baseValue) {
                    value = baseValue + 0.1f * value
                    if (maxLimit > baseValue && value > maxLimit) {
                        value = maxLimit - 0.1f * value
                    }
                }
            }
            // Zero bars are drawn at baseValue only when zeroAsBase is set and the stat's posY is
            // at least 30.
            if (value == 0f && zeroAsBase && stat.posY >= 30) {
                value = baseValue
            }
            entries.add(
                d8.c_2(
                    i.toFloat() + 1,
                    value
                )
            )
        }
        // Passes the reordered stat list and chartType so the marker can look up the stat behind
        // each bar.
        if (!compactMode && showMarkview) {
            val markerView = marker as BarMarkerView
            val zeroBase = zeroAsBase
            markerView.statList = data
            markerView.chartType = chartType
            // Chart types other than 0, 2 and 4 show the top arrow and hide the bottom one. For
            // those three types the arrows keep whatever visibility they had.
            if (chartType != 0 && chartType != 4 && chartType != 2) {
                markerView.findViewById<TriangleView>(R.id.ivTopArrow).visibility = View.VISIBLE
                markerView.findViewById<TriangleView>(R.id.ivBottomArrow).visibility = View.GONE
            }
            markerView.zeroAsBase = zeroBase
        }
        // Update path: swaps the entries into the first set, notifies the data and chart, and
        // skips the animation and auto-highlight. chartType is not reapplied to the existing set.
        if (this.data != null && (this.data as d8.a_2).c() > 0) {
            val set = (this.data as d8.a_2).b(0) as b_2
            set.o = entries
            set.q0()
            (this.data as d8.a_2).a()
            k()
        } else {
            // First build: a new set tied to the axis side used for the current direction.
            val set = SleepBarDataSet(chartType, entries)
            if (CalendarUtil.isRtl()) {
                set.d = c8.i_2.a_2.RIGHT
            } else {
                set.d = c8.i_2.a_2.LEFT
            }

            set.k = false
            set.a = barColors
            val dataSet = ArrayList<b_2>()
            dataSet.add(set)
            set.x = 0
            val barData = d8.a_2(dataSet)
            barData.i(10f)
            barData.j = 0.5f
            barData.h()
            this.data = barData
            // Runs only when a data set is first built, never on the update path.
            if (animateData) {
                // animates the bars upwards over 500 ms
                val chartAnimator = F
                val interpolator: TimeInterpolator = z7.b_2.a
                val animator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0f, 1f)
                animator.interpolator = interpolator
                animator.duration = 500
                animator.addUpdateListener(chartAnimator.a)
                animator.start()
            }
            if (!compactMode && showMarkview) {
                // Fires after the 500 ms animation. It clears all highlights, then highlights x =
                // DEFAULT_INDEX in data set 0 without notifying listeners.
                Handler(Looper.getMainLooper()).postDelayed({
                    highlightValue(null, false)
                    highlightValue(DEFAULT_INDEX.toFloat(), 0, false)
                }, 600)

            }
        }
    }

    /**
     * Colors assigned to each newly built data set in setData.
     */
    private val barColors: ArrayList<Int> = arrayListOf(
        Color.parseColor(x_2.q("", "")),
        Color.parseColor(x_2.q("", "")),
        Color.parseColor(x_2.q("", ""))
    )


    /**
     * Clears the axis's existing limit lines first, so only the newest line stays. It is drawn
     * with 15/15 dashes in the given color.
     */
    fun addLimitLine(value: Float, @ColorInt color: Int) {
        val limitLine = c8.g_2(value)
        limitLine.h = k8.f_2.c(1.3f)
        limitLine.a = true
        limitLine.i = color
        limitLine.l = DashPathEffect(floatArrayOf(15f, 15f), 0f)
        if (CalendarUtil.isRtl()) {
            // Uses the same direction-dependent axis that setupChart enables.
            val rightAxis = l0
            rightAxis.y.clear()
            val limitLines = rightAxis.y
            limitLines.add(limitLine)
            if (limitLines.size > 6) {
                Log.e(
                    "MPAndroiChart",
                    "Warning! You have more than 6 LimitLines on your axis, do you really want that?"
                )
            }
        } else {
            val leftAxis = k0
            leftAxis.y.clear()
            val limitLines = leftAxis.y
            limitLines.add(limitLine)
            if (limitLines.size > 6) {
                Log.e(
                    "MPAndroiChart",
                    "Warning! You have more than 6 LimitLines on your axis, do you really want that?"
                )
            }
        }
    }

    /**
     * Changes the x-axis settings immediately. The new maxXValue only affects week labels on the
     * next setupChart call.
     */
    fun setMonthXMaxValue(value: Int) {
        maxXValue = value
        xAxis.i(5f)
        xAxis.j(7)
        xAxis.F = maxXValue
        xAxis.J = true
    }

    /**
     * setupChart and setData both read this flag, so set it before calling them to keep marker
     * creation and the cast in setData consistent.
     */
    fun setShowMarkview(b: Boolean) {
        showMarkview = b
    }

    companion object {
        /**
         * Default chartType for setData and the x value that the delayed auto-highlight selects.
         */
        const val DEFAULT_INDEX = 0
    }

}
