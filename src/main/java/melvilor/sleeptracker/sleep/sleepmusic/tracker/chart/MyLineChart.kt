/*
 * Draws a sleep-session line chart: the view computes its own content rectangle, swaps in custom
 * line, axis and hour-label renderers, and styles its axes mirrored for right-to-left layouts.
 * setData(UserDataSource) is the entry point. It fixes the vertical range from maxAwake and
 * minDeep, or from the extremes of the points. It then builds the dataset through the private
 * setData overload, which calls configureChart, and finally builds the x-axis hour labels in
 * setXAis. The hourLabels list and the labelsEnabled flag are filled by setXAis and handed to
 * HourLabelRenderer and HourAxisFormatter, while an empty point list gets a fixed placeholder
 * curve instead of real data.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.chart

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import androidx.compose.ui.platform.x_2
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import b8.d_2
import chart.axis.AxisLineRenderer
import chart.axis.HourLabelRenderer
import chartrender.SleepLineRenderer
import d8.j_2
import d8.k_2
import d8.l_2
import e8.c_2
import java.math.BigDecimal
import java.util.Calendar
import java.util.Collections
import kotlin.math.abs
import layoututil.LayoutDirectionUtils
import locale.LocaleHolder
import logging.Logger as AppLog
import app.prefs.SleepPreferences
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import app.ads.LogPrefixBuilder
import timeutil.TimeFormatUtils

class MyLineChart : d_2<k_2> {
    /**
     * Top and bottom of the y-axis range read by configureChart. setData(UserDataSource) fills
     * them from the user data, or from the sorted points when either value is zero.
     */
    var maxAwake = 0f
    var minDeep = 0f
    var minLight = 0f
    /**
     * Passed to HourAxisFormatter; every path in setXAis that reaches label building sets it to
     * true.
     */
    private var labelsEnabled = true
    /**
     * Hour-of-day labels cleared and rebuilt by setXAis on each call. Values run 0–23, except the
     * -1 marker added for one-hour sessions.
     */
    private val hourLabels = ArrayList<Int>()

    @JvmField
    val poppinsTypeface: Typeface? = ResourcesCompat.getFont(context, R.font.poppins_regular)

    @JvmField
    val robotoTypeface: Typeface = Typeface.create(
        context.getString(R.string.roboto_regular),
        0
    )

    /**
     * Reused as the out-parameter handed to o() on every e() pass, so no RectF is allocated per
     * layout.
     */
    private val contentRect = RectF()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Builds each side's offset from contentRect, then adds three things in turn: the y-axis label
     * width on each enabled side, the x-axis margin (top, bottom or both, chosen by v.K), and the
     * extra offsets from configureChart. Each side is then clamped to at least minOffset before
     * the rectangle is applied.
     */
    override fun e() {
        val renderer = E

        o(contentRect)
        var offsetLeft = 0f + contentRect.left
        var offsetTop = 0f + contentRect.top
        var offsetRight = 0f + contentRect.right
        var offsetBottom = 0f + contentRect.bottom

        if (k0.l()) {
            // The left label width is capped at 50: a measured 72 adds only 50, while 30 adds 30.
            // The right side below has no cap.
            val yAxisLabelWidth = k0.k(m0.e)
            offsetLeft += if (yAxisLabelWidth > 50f) 50f else yAxisLabelWidth
        }

        if (l0.l()) {
            offsetRight += l0.k(n0.e)
        }

        if (v.a && v.v) {
            val xAxisMargin = v.I + v.c
            // A K value of 2 adds the margin below the plot, 1 adds it above, 3 adds it to both,
            // and any other value adds nothing.
            when (v.K) {
                2 -> offsetBottom += xAxisMargin
                1 -> offsetTop += xAxisMargin
                3 -> {
                    offsetBottom += xAxisMargin
                    offsetTop += xAxisMargin
                }
            }
        }

        offsetLeft += extraLeftOffset
        offsetTop += extraTopOffset
        offsetRight += extraRightOffset
        offsetBottom += extraBottomOffset

        val minOffset = k8.f_2.c(i0)

        // Each side is at least minOffset; the right and bottom offsets are subtracted from
        // renderer.c and renderer.d to become far-edge coordinates.
        renderer.b.set(
            Math.max(minOffset, offsetLeft),
            Math.max(minOffset, offsetTop),
            renderer.c - Math.max(minOffset, offsetRight),
            renderer.d - Math.max(minOffset, offsetBottom)
        )

        // Diagnostic logging only, gated by n; it does not change the layout.
        if (n) {
            Log.i(
                x_2.q("", ""),
                x_2.q("", "") + offsetLeft + x_2.q("", "") + offsetTop + x_2.q("", "") + offsetRight +
                    x_2.q("", "") + offsetBottom
            )
            Log.i(x_2.q("", ""), x_2.q("", "") + E.b)
        }

        p0.g()
        o0.g()
        p()
    }

    override fun getLineData(): k_2 {
        return o
    }

    /**
     * Replaces the renderers after super.j() creates them. In RTL only the right-axis renderer is
     * swapped, and in LTR only the left, matching configureChart, which enables only that side's
     * y-axis. HourLabelRenderer receives its hours later, from setXAis.
     */
    override fun j() {
        super.j()
        C = SleepLineRenderer(this, F, E)
        if (LayoutDirectionUtils.isRtl()) {
            n0 = AxisLineRenderer(E, axisRight, p0)
        } else {
            m0 = AxisLineRenderer(E, axisLeft, o0)
        }
        q0 = HourLabelRenderer(E, v, o0)
    }

    override fun onDetachedFromWindow() {
        // Frees the bitmap held by SleepLineRenderer before detaching; other renderer types are
        // left alone.
        val renderer = C
        if (renderer is SleepLineRenderer) {
            renderer.releaseBitmap()
        }
        super.onDetachedFromWindow()
    }

    /**
     * Styles the legend, axes and offsets. Every drawing path of setData(List) calls it, so it
     * reads maxAwake and minDeep as they are at that moment, and those fields must be set first.
     */
    fun configureChart() {
        description.a = false
        setTouchEnabled(false)
        extraBottomOffset = 5f
        setDragEnabled(false)

        if (!LayoutDirectionUtils.isRtl()) {
            // Raised only when below 10, so a larger offset set by a caller survives repeated
            // calls. The extra room goes on the side that carries the y-axis labels.
            if (extraLeftOffset < 10f) {
                val displayMetrics = context.resources.displayMetrics
                // Uses the width in portrait and the height in any other orientation.
                val screenWidth =
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        displayMetrics.widthPixels
                    } else {
                        displayMetrics.heightPixels
                    }

                // A value of exactly 600 pixels together with one specific language gets 60
                // instead of 50.
                if (screenWidth == 600 && x_2.q("", "") == LocaleHolder.currentLocale.language.lowercase()) {
                    extraLeftOffset = 60f
                } else {
                    extraLeftOffset = 50f
                }
            }
        } else {
            if (extraRightOffset < 10f) {
                extraRightOffset = 50f
            }
        }

        setScaleEnabled(false)
        setDrawGridBackground(false)
        setHighlightPerDragEnabled(false)
        setPinchZoom(true)

        setNoDataText(x_2.q("", ""))

        val legend = legend
        legend.a = false
        legend.m = 6
        legend.a(11f)
        legend.f = Color.WHITE
        legend.i = 3
        legend.h = 1
        legend.j = 1
        legend.k = false

        val xAxis = xAxis
        xAxis.f = ContextCompat.getColor(context, R.color.white_70)
        xAxis.K = 2
        xAxis.t = false
        xAxis.k = k8.f_2.c(0.8f)
        xAxis.u = true
        xAxis.j = ContextCompat.getColor(context, R.color.white_70)
        xAxis.a(12f)
        xAxis.d = poppinsTypeface
        xAxis.a = true
        xAxis.v = true

        // The lower bound drops 20% of minDeep (rounded up), but never by less than 2. For minDeep
        // 30, ceil(6) gives 24; the gap of 6 is at least 5, so 24 is kept. For minDeep 20, the
        // same step gives 16, but the gap of 4 is under 5, so the bound becomes 18.
        val minSleepy = (minDeep - kotlin.math.ceil((0.2f * minDeep).toDouble()).toInt()).toFloat()
        val verticalMin =
            if (abs(minSleepy - minDeep) < 5f) minDeep - 2f else minSleepy

        val yLeft = axisLeft
        val yRight = axisRight

        if (!LayoutDirectionUtils.isRtl()) {
            yLeft.k = k8.f_2.c(0.8f)
            // In this branch the range runs from verticalMin up to maxAwake + 1.6.
            yLeft.g(maxAwake + 1.6f)
            yLeft.h(verticalMin)
            yLeft.d = this.robotoTypeface
            // Labels come from SleepStageFormatter, which names the values 0–3 and leaves all
            // others blank.
            yLeft.g = SleepStageFormatter(context)
            yLeft.f = ContextCompat.getColor(context, R.color.white_70)
            yLeft.a(11f)
            yLeft.i(yLeft.F / 4)
            yLeft.t = true
            yLeft.h = ContextCompat.getColor(context, R.color.white_30)
            yLeft.j(4)
            yLeft.J = true
            yLeft.M = 1
            yLeft.j = ContextCompat.getColor(context, R.color.transparent)
            yLeft.a = true

            // Only the axis on the layout's start side is drawn.
            yRight.a = false
        } else {
            // Applies the same styling to the right axis, with the top of the range at maxAwake.
            yRight.k = k8.f_2.c(0.8f)
            yRight.g(maxAwake)
            yRight.h(verticalMin)
            yRight.d = robotoTypeface
            yRight.g = SleepStageFormatter(context)
            yRight.f = ContextCompat.getColor(context, R.color.white_70)
            yRight.a(11f)
            yRight.i(yRight.F / 4)
            yRight.t = true
            yRight.h = ContextCompat.getColor(context, R.color.white_30)
            yRight.j(4)
            yRight.J = true
            yRight.M = 1
            yRight.j = ContextCompat.getColor(context, R.color.transparent)
            yRight.a = true

            yLeft.a = false
        }

        // Convert the x-axis label height from pixels to dp
        var xLabelHeight = xAxis.e
        // The density source is null until initialised; in that case the height stays in pixels
        // and only an error is logged.
        val metrics: DisplayMetrics? = k8.f_2.a
        if (metrics == null) {
            Log.e(
                "MPChartLib-Utils",
                "Utils NOT INITIALIZED. You need to call Utils.init(...) at least once before calling Utils.convertPixelsToDp(...). Otherwise conversion does not take place."
            )
        } else {
            xLabelHeight /= metrics.density
        }
        // For example, a 36 px label height at density 3 gives 12, so extraBottomOffset becomes
        // 17. This replaces the 5 set at the start of this method.
        extraBottomOffset = xLabelHeight + 5f
    }

    // Builds the hour labels shown on the x-axis for the recorded session
    private fun setXAis(data: UserDataSource) {
        try {
            val startTime = data.section_date
            val endTime = data.section_end_date
            // Calendar.getInstance uses the device's default time zone, so startHour is local
            // wall-clock time.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = startTime
            val startHour = calendar[Calendar.HOUR_OF_DAY]
            // Integer division drops partial hours. A session from 22:30 to 06:10 lasts 7h40m,
            // which gives diffHours 7.
            val diffHours = ((endTime - startTime) / (1000 * 60 * 60)).toInt()

            val showLabels = hourLabels
            try {
                when {
                    diffHours != 0 -> {
                        xAxis.w = true
                        xAxis.v = true
                        labelsEnabled = true
                        showLabels.clear()
                        // A one-hour session gets the -1 marker followed by the end hour, with
                        // three label slots.
                        if (diffHours == 1) {
                            xAxis.j(3)
                            showLabels.add(-1)
                            val endCalendar = Calendar.getInstance()
                            endCalendar.timeInMillis = endTime
                            showLabels.add(endCalendar[Calendar.HOUR_OF_DAY])
                        }
                        if (diffHours == 2) {
                            xAxis.j(3)
                            // Labels start one hour after startHour and wrap past midnight. A
                            // start at 22 with diffHours 2 yields 23, 0, 1.
                            for (i in startHour + 1..startHour + diffHours + 1) {
                                val x = if (i >= 24) i % 24 else i
                                showLabels.add(x)
                            }
                        }

                        if (diffHours == 3) {
                            xAxis.j(4)
                            for (i in startHour + 1..startHour + diffHours + 1) {
                                val x = if (i >= 24) i % 24 else i
                                showLabels.add(x)
                            }
                            AppLog.debug(
                                x_2.q("", "") + showLabels + x_2.q("", "") + diffHours.toFloat()
                            )
                        }
                        // From 4 up to 18 hours every hour is labelled, one slot per label. The
                        // 22:30–06:10 example gives 23, 0, 1, … 6, which is eight labels and eight
                        // slots.
                        if (diffHours > 3) {
                            if (diffHours < 19) {
                                xAxis.j(diffHours + 1)
                                for (i in startHour + 1..startHour + diffHours + 1) {
                                    val x = if (i >= 24) i % 24 else i
                                    showLabels.add(x)
                                }
                            }
                            // From 19 to 40 hours every other hour is kept, by loop index.
                            // diffHours 20 walks 21 hours and keeps 11, and the slot count follows
                            // the list size.
                            if (diffHours > 18 && diffHours <= 40) {
                                var i2 = 0
                                for (it in startHour + 1..startHour + diffHours + 1) {
                                    if (i2 % 2 == 0) {
                                        val x = if (it >= 24) it % 24 else it
                                        showLabels.add(x)
                                    }
                                    i2++
                                }
                                xAxis.j(showLabels.size)
                            }
                            // Above 40 hours a label is kept when the unwrapped hour value is a
                            // multiple of 3, so which hours appear depends on startHour.
                            if (diffHours > 40) {
                                for (i2 in startHour + 1..startHour + diffHours + 1) {
                                    if (i2 % 3 == 0) {
                                        val x = if (i2 >= 24) i2 % 24 else i2
                                        showLabels.add(x)
                                    }
                                }
                                xAxis.j(showLabels.size)
                            }
                        }
                    }

                    else -> {
                        // Sessions shorter than one hour show only the start hour, in a single
                        // slot.
                        xAxis.w = true
                        xAxis.v = true
                        labelsEnabled = true
                        showLabels.clear()
                        xAxis.j(1)
                        showLabels.add(startHour)
                    }
                }
                // Reversed in RTL to match the reversed points in setData(List).
                if (LayoutDirectionUtils.isRtl()) Collections.reverse(showLabels)
                // The renderer and the formatter both get the finished list. Any exception in this
                // block is swallowed, leaving whatever axis state was set before it.
                val renderer = q0
                if (renderer is HourLabelRenderer) {
                    val use24HourFormat = TimeFormatUtils.is24HourFormat(context)
                    renderer.hours = showLabels
                    renderer.is24Hour = use24HourFormat
                }
                xAxis.g = HourAxisFormatter(showLabels, labelsEnabled)
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Call order matters: the range fields are set before setData(List) so that its configureChart
     * sees them, and setXAis runs last.
     */
    fun setData(userData: UserDataSource) {
        val logger = AppLog
        logger.info(
            LogPrefixBuilder.start("", "", logger)
                .append(x_2.q("", ""))
                .append(SleepPreferences.finalMaxAwake)
                .append(x_2.q("", ""))
                .append(userData.maxAwake)
                .toString()
        )
        maxAwake = userData.maxAwake
        minDeep = userData.minDeep

        // A null point list is replaced by an empty one, so the loop below runs and setData(List)
        // takes the placeholder path.
        if (userData.chartPoints == null) {
            userData.chartPoints = ArrayList()
        }

        // Derives a fallback range from the extremes of the points. [3, 1, 2] sorts to [1, 2, 3],
        // giving maxAwake 3 and minDeep 1. With fewer than two points the zero values stay.
        if (maxAwake == 0f || minDeep == 0f) {
            val lightSleepList = ArrayList<Int>()
            for (t in userData.chartPoints) {
                lightSleepList.add(t)
            }
            lightSleepList.sort()
            if (lightSleepList.size > 1) {
                maxAwake = lightSleepList.last().toFloat()
                minDeep = lightSleepList.first().toFloat()
            }
        }

        setData(userData.chartPoints)
        setXAis(userData)
        if (renderer is SleepLineRenderer) {
            (renderer as SleepLineRenderer).lineColors = intArrayOf(
                Color.parseColor(x_2.q("", "")),
            )
        }
    }

    /**
     * An empty list draws a fixed placeholder curve; a non-empty list plots each value at its
     * index. A null list does not count as empty, so it falls into the second branch and nothing
     * is built.
     */
    private fun setData(s: List<Int>?) {
        val isEmpty = s?.isEmpty() ?: false
        val right = c8.i_2.a_2.RIGHT
        val left = c8.i_2.a_2.LEFT

        if (isEmpty) {
            // Placeholder curve shown when there are no recorded points
            val lightSleepList = ArrayList<j_2>()

            // The RTL placeholder is the exact reverse of the LTR one, so the same shape reads
            // from the other side.
            if (LayoutDirectionUtils.isRtl()) {
                lightSleepList.add(j_2(0f, 79f))
                lightSleepList.add(j_2(1f, 76f))
                lightSleepList.add(j_2(2f, 74f))
                lightSleepList.add(j_2(3f, 75f))
                lightSleepList.add(j_2(4f, 73f))
                lightSleepList.add(j_2(5f, 75f))
                lightSleepList.add(j_2(6f, 76f))
                lightSleepList.add(j_2(7f, 78f))
                lightSleepList.add(j_2(8f, 79f))
            } else {
                lightSleepList.add(j_2(0f, 79f))
                lightSleepList.add(j_2(1f, 78f))
                lightSleepList.add(j_2(2f, 76f))
                lightSleepList.add(j_2(3f, 75f))
                lightSleepList.add(j_2(4f, 73f))
                lightSleepList.add(j_2(5f, 75f))
                lightSleepList.add(j_2(6f, 74f))
                lightSleepList.add(j_2(7f, 76f))
                lightSleepList.add(j_2(8f, 79f))
            }

            // configureChart runs before the axis fields below are assigned, so those assignments
            // are the last ones made here.
            configureChart()

            if (LayoutDirectionUtils.isRtl()) {
                axisRight.F = 79f
                axisRight.G = 58f
            } else {
                axisLeft.F = 79f
                axisLeft.G = 58f
            }

            val lightSleepSet = l_2(lightSleepList)
            // The dataset follows the visible axis: right in RTL, left otherwise.
            lightSleepSet.d = if (LayoutDirectionUtils.isRtl()) right else left
            lightSleepSet.k = false
            lightSleepSet.j = false
            lightSleepSet.u = false
            lightSleepSet.A = k8.f_2.c(1.5f)
            val lightSleepColor = ContextCompat.getColor(this.context, R.color.color_7fe0ff)
            // The colour list is created if missing and then cut down to a single colour.
            if (lightSleepSet.a == null) {
                lightSleepSet.a = ArrayList()
            }
            lightSleepSet.a.clear()
            lightSleepSet.a.add(lightSleepColor)
            lightSleepSet.F = k8.f_2.c(3f)
            lightSleepSet.y =
                resources.getDrawable(R.drawable.sleep_chart_graint_shape)
            lightSleepSet.B = true
            lightSleepSet.t = Color.rgb(244, 117, 117)
            lightSleepSet.K = false
            lightSleepSet.J = false
            lightSleepSet.C = 3

            val data = k_2(lightSleepSet)
            val dataSets = data.i
            var i3 = 0

            // Runs S() over every dataset, then calls i(9f) and h() once on the whole data object
            // before it is assigned to the chart.
            dataSets.size.let {
                while (i3 < it) {
                    val value = dataSets[i3]
                    value.S()
                    i3++
                }
                data.i(9f)
                data.h()

                this.data = if (lightSleepList.size == 0) null else data
            }
        } else {
            // In RTL the points are reversed, so the first sample gets the highest index.
            val lightSleepArr: List<Int>? = if (LayoutDirectionUtils.isRtl()) s?.reversed() else s

            if (lightSleepArr != null) {
                val lightSleepList = ArrayList<j_2>()
                minLight = 0f

                // At least four points are needed. With one to three points the entry list stays
                // empty, and a newly built data object is then replaced by null.
                if (lightSleepArr.size > 3) {
                    lightSleepArr.forEachIndexed { index, i ->
                        lightSleepList.add(j_2(index.toFloat(), i.toFloat()))
                    }
                }

                configureChart()

                val lightSleepSetData = data
                // A new dataset is built only when the chart has no data or c() is not positive.
                // Otherwise the entries of dataset 0 are swapped in place and refreshed through
                // a() and k().
                if (lightSleepSetData == null || lightSleepSetData.c() <= 0) {
                    val set = l_2(lightSleepList)
                    set.d = if (LayoutDirectionUtils.isRtl()) right else left
                    set.k = false
                    set.j = false
                    set.u = false
                    set.A = k8.f_2.c(2f)
                    set.F = k8.f_2.c(3f)

                    set.x =
                        ContextCompat.getColor(this.context, R.color.color_7fe0ff)
                    set.y = null
                    set.B = true
                    val color = Color.rgb(244, 117, 117)
                    set.y = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.sleep_chart_graint_shape,
                        null
                    )
                    set.t = color
                    set.K = false
                    set.J = false
                    set.C = 3

                    val data = k_2(set)

                    val set2 = data.i
                    var i = 0
                    set2.size.let {
                        while (i < it) {
                            val value = set2[i]
                            value.S()
                            i++
                        }
                        data.i(9f)
                        data.h()
                        this.data = if (lightSleepList.size == 0) null else data
                    }
                } else {
                    (data as k_2).b(0).o = lightSleepList
                    (data as k_2).a()
                    k()
                }
            }
        }
    }

    /**
     * Formats x-axis values: b() prints the integer part of the value, or an empty string when
     * labelsEnabled is false.
     */
    class HourAxisFormatter(hours: ArrayList<Int>, enabled: Boolean) : c_2() {

        @JvmField
        var labelsEnabled = true

        @JvmField
        val hours: List<Int>

        init {
            labelsEnabled = enabled
            this.hours = hours
        }

        override fun a(dataEntry: d8.c_2): String {
            // setScale(1, 4) rounds half up to one decimal, so 2.25 becomes 2.3.
            return BigDecimal(dataEntry.n.toDouble()).setScale(1, 4).toString()
        }

        override fun b(value: Float): String {
            if (!labelsEnabled) {
                return ""
            }
            // toInt truncates toward zero, so 3.9 gives 3.
            return value.toInt().toString()
        }

        override fun c(entry: j_2?): String {
            // A null entry formats as 0.0.
            return BigDecimal(entry?.a()?.toDouble() ?: 0.0).setScale(1, 4).toString()
        }
    }

    /**
     * Maps the exact values 0, 1, 2 and 3 to string resources. Any other value, including
     * fractions between them, gets an empty label.
     */
    class SleepStageFormatter(@JvmField val context: Context?) : c_2() {

        override fun a(dataEntry: d8.c_2): String {
            return BigDecimal(dataEntry.n.toDouble()).setScale(1, 4).toString()
        }

        override fun c(entry: j_2?): String {
            return BigDecimal(entry?.a()?.toDouble() ?: 0.0).setScale(1, 4).toString()
        }

        override fun b(value: Float): String {
            var axisLabel = ""
            axisLabel = if (value == 0f) {
                // With a null context, each case falls back to an x_2.q value instead.
                context?.getString(R.string.log_weight_time) ?: x_2.q("", "")
            } else if (value == 1f) {
                context?.getString(R.string.deep_sleep)?.let {
                    // Spaces become newlines, so multi-word stage names stack on separate lines.
                    it.replace(" ", "\n")
                } ?: x_2.q("", "")
            } else {
                if (value == 2f) {
                    context?.getString(R.string.light_sleep)?.let {
                        it.replace(" ", "\n")
                    } ?: x_2.q("", "")
                } else {
                    if (value == 3f) {
                        context?.getString(R.string.awake) ?: x_2.q("", "")
                    } else {
                        ""
                    }
                }
            }
            return axisLabel
        }
    }
}
