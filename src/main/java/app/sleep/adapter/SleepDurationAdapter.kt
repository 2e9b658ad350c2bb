/*
 * Binds one bar-chart page per group of daily sleep stats, with the adapter position choosing
 * which figure the page charts. setData stores the groups and the month flag and notifies the
 * adapter, and onBindViewHolder reads both on every bind. Each page works out a minimum, maximum
 * and average, stores them on the first entry of the list it charts, and fills the three value
 * texts from that entry. It then sets the MyBarChart bounds and data and draws a limit line at the
 * average. The in-bed and asleep pages go through bindSummary, while the quality and noise pages
 * compute their figures inline.
 */
package app.sleep.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.x_2
import androidx.recyclerview.widget.RecyclerView
import chart.SleepXAxis
import chart.axis.TimeValueFormatter
import compat.ColorCompat
import listener.PageClickListener
import locale.LocaleHolder
import app.monitor.DailySleepStat
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.chart.MyBarChart
import app.support.MixPagerAdapter as AppUtils
import util.CalendarUtil
import java.util.Calendar
import java.util.ConcurrentModificationException

/**
 * Adapter for the chart pages; the activity is kept only as the Context used to resolve strings
 * and colours.
 */
class SleepDurationAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One list per page, indexed by adapter position; null means no pages, and every branch below
     * reads the first entry of its page's list.
     */
    var groups: List<List<DailySleepStat>>? = null
    /**
     * When true, each chart's x axis is stretched to the number of days in the month of the page's
     * first session.
     */
    var monthView: Boolean = false
    val context: Context = activity

    override fun getItemCount(): Int {
        return groups?.size ?: 0
    }

    /**
     * The value of the when expression becomes the title text, so each branch computes its
     * statistics and chart first and must end with its title string.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chartViewHolder = holder as ChartViewHolder

        // A position outside the current groups, or no groups at all, leaves the holder unbound
        // rather than throwing.
        val list = groups?.run {
            if (position in 0..lastIndex) get(position) else null
        } ?: return

        // Initialize chart with proper configuration
        val chart = chartViewHolder.chart
        (chart.xAxis as SleepXAxis).drawLabels = false
        (chart.xAxis as SleepXAxis).labelOffset = AppUtils.dpToPixels(chart.context, 3.5f)
        chartViewHolder.chart.setShowMarkview(true)

        // Configure UI based on position
        val title = chartViewHolder.title
        // Page order is fixed: 0 shows asleep minutes, 1 in-bed minutes, 2 the score under the
        // quality title, and any later position the noise summary.
        title.text = when (position) {
            0 -> {
                bindSummary(chartViewHolder, list, 2)
                context.resources.getString(R.string.asleep)
            }
            1 -> {
                bindSummary(chartViewHolder, list, 0)
                context.resources.getString(R.string.in_bed)
            }
            2 -> {
                // The minimum starts from the first score but is replaced by the first nonzero
                // score while it is zero, so zero-score days never become the minimum unless every
                // score is zero.
                var minHeart = list[0].score.toLong()
                val size = list.size
                var sumHeart = 0L
                var maxHeart = 0L
                var heartRateDays = 0
                // Unlike the other pages, this loop writes value onto the items of the stored list
                // itself rather than onto copies.
                for (i in 0 until size) {
                    val item: DailySleepStat? = list[i]
                    if (item != null) {
                        item.value = item.score.toLong()
                        maxHeart = Math.max(maxHeart, item.value)
                        val heartRate = item.value
                        if (heartRate != 0L && minHeart == 0L) {
                            minHeart = heartRate
                        }
                        if (heartRate != 0L) {
                            minHeart = Math.min(minHeart, heartRate)
                            heartRateDays++
                        }
                        sumHeart += item.value
                    }
                }
                // The average skips zero-score days: scores 0, 80 and 60 give a sum of 140 over 2
                // days, so 70, with minimum 60 and maximum 80; with no nonzero day the sum, and so
                // the average, is 0.
                val averageHeartRate = if (heartRateDays > 0) sumHeart / heartRateDays else sumHeart

                // The summary is kept on the first entry, and the value texts and limit line below
                // read it back from there.
                val first = list[0]
                first.minimum = minHeart
                first.maximum = maxHeart
                first.average = averageHeartRate
                chartViewHolder.maxLabel.text = context.getString(R.string.max)
                chartViewHolder.minLabel.text = context.getString(R.string.minimum_abbr)

                if (monthView && list.isNotEmpty()) {
                    val item = list[0]
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = item.sessionStart
                    // getActualMaximum gives the length of that month, for example 30 for a start
                    // time in April.
                    val monthDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    chartViewHolder.chart.setMonthXMaxValue(monthDay)
                }

                val mode = DailySleepStat.Mode.QUALITY
                // Quality uses the fixed bounds 12.5 and 112.5 instead of the data-derived values
                // the other pages pass.
                chartViewHolder.chart.setupChart(TimeValueFormatter(mode), 12.5f, 112.5f, monthView)
                chartViewHolder.chart.qualityMode = true
                chartViewHolder.chart.setData(list)
                chartViewHolder.chart.addLimitLine(first.average.toFloat(), ColorCompat.getColor(context, R.color.white_70))
                // Stored values are divided by 10 before formatting, so 725 reaches the format as
                // 72.5; a zero value takes the first branch instead.
                chartViewHolder.avgValue.text = if (first.average == 0L) x_2.q("Si0=", "i3zuBQQE") else {
                    String.format(LocaleHolder.locale, x_2.q("XXM=", "N5V8BedG"), first.average / 10.0f)
                }
                chartViewHolder.minValue.text = if (first.minimum == 0L) x_2.q("Si0=", "WFicoPJe") else {
                    String.format(LocaleHolder.locale, x_2.q("XXM=", "oh8ofnta"), first.minimum / 10.0f)
                }
                chartViewHolder.maxValue.text = if (first.maximum == 0L) x_2.q("VS0=", "ymf5D6na") else {
                    String.format(LocaleHolder.locale, x_2.q("XXM=", "fYk5lXNw"), first.maximum / 10.0f)
                }
                context.resources.getString(R.string.sleep_quality_dialog_title)
            }
            else -> {
                // The noise page charts copies, so baseDb is put into value without touching the
                // stored stats.
                val copies = ArrayList<DailySleepStat>()
                var sum = 0L
                var max = 0L
                var min = 0L
                var count = 0
                try {
                    for (item in list) {
                        val copy = item.copy()
                        val noise = copy.baseDb.toLong()
                        // min takes the current reading while it is still zero, and nonzero
                        // readings then lower it: readings 0, 45 and 30 end with min 30 and max
                        // 45.
                        if (min == 0L) {
                            min = noise
                        }
                        if (noise != 0L) {
                            min = Math.min(min, noise)
                            max = Math.max(max, noise)
                        }
                        // Only days with at least 30 minutes of sleep count towards the average.
                        // Noise 20, 0 and 40 with sleep 200, 10 and 300 gives 60 / 2 = 30.
                        if (copy.fallAsleepDuration >= 30) {
                            sum += noise
                            count++
                        }
                        copy.value = noise
                        copies.add(copy)
                    }
                } catch (e: ConcurrentModificationException) {
                    // Keep what was read if the list is modified meanwhile
                }
                val average = if (count != 0) sum / count else 0L

                // As on the other pages, min, max and average are stored on the first charted
                // entry, and the texts below read them back through first.
                val first = copies[0]
                first.minimum = min
                first.maximum = max
                first.average = average
                chartViewHolder.maxLabel.text = context.getString(R.string.max)
                chartViewHolder.minLabel.text = context.getString(R.string.minimum_abbr)
                // When first.hasData is false each value text takes the first branch; otherwise
                // the formatValue output gets a suffix appended.
                chartViewHolder.minValue.text = if (!first.hasData) x_2.q("Si0=", "sJ26e3pJ")
                else CalendarUtil.formatValue(first.minimum) + x_2.q("WGRi", "awWKG59o")
                chartViewHolder.maxValue.text = if (!first.hasData) x_2.q("fS0=", "HtPPkGqb")
                else CalendarUtil.formatValue(first.maximum) + x_2.q("R2Ri", "XLlhTxDG")
                chartViewHolder.avgValue.text = if (!first.hasData) x_2.q("Si0=", "ZMvlxB6s")
                else CalendarUtil.formatValue(first.average) + x_2.q("WGRi", "AnmW1aNM")

                if (monthView && list.isNotEmpty()) {
                    val item = list[0]
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = item.sessionStart
                    val value = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    chartViewHolder.chart.setMonthXMaxValue(value)
                }

                val mode = DailySleepStat.Mode.NOISE
                // The lower bound is an eighth of the maximum, and the upper bound adds that plus
                // 2 to the maximum: a maximum of 64 gives 8 and 74, while a zero maximum gives 0
                // and 0.
                val baseValue = first.maximum.toFloat() / 4 / 2.0f
                val range = if (first.maximum != 0L) first.maximum + baseValue + 2 else 0.0f

                chartViewHolder.chart.setupChart(TimeValueFormatter(mode), baseValue, range, monthView)
                // Noise data is passed with false and 4, the same arguments bindSummary uses for
                // stageType 4.
                chartViewHolder.chart.setData(copies, false, 4)
                chartViewHolder.chart.addLimitLine(first.average.toFloat(), ColorCompat.getColor(context, R.color.white_70))
                context.resources.getString(R.string.sleep_noise_title)
            }
        }

        // A new listener is attached on every bind so it carries this holder's current position.
        chartViewHolder.detailsView.setOnClickListener(PageClickListener(position, this, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, hint: Int): RecyclerView.ViewHolder {
        // There is only one view type, so the type hint is unused; the row is inflated without
        // attaching because RecyclerView adds it itself.
        return ChartViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sleep_duration_page_item, parent, false))
    }

    /**
     * Binds summary statistics and the chart for one field of the daily stats
     *
     * @param holder The view holder to update
     * @param list The daily stats list
     * @param stageType Which field of each day is shown: 0 in bed, 1, 2 asleep, 3, 4 noise
     */
    fun bindSummary(holder: ChartViewHolder, list: List<DailySleepStat>, stageType: Int) {
        val processedList = ArrayList<DailySleepStat>()
        val size = list.size
        var maxValue = 0L
        var validCount = 0
        var sumValue = 0L
        var hasZeroValues = false
        var minValue = 0L

        // Calculate min, max, and average values
        for (i in 0 until size) {
            val stat: DailySleepStat? = list[i]
            if (stat != null) {
                // Each stat is copied, so value and the summary fields are set on the copy and the
                // stored groups stay unchanged.
                val item = stat.copy()
                val value: Long = when (stageType) {
                    0 -> item.durationMinutes
                    1 -> item.remSleepMinutes.toLong()
                    2 -> item.assleep.toLong()
                    3 -> item.apneaEvents.toLong()
                    4 -> item.baseDb.toLong()
                    else -> 0L
                }

                // As on the noise page, the minimum ignores zero values once a nonzero one has
                // been seen, and zero values never raise the maximum.
                if (minValue == 0L) {
                    minValue = value
                }

                if (value != 0L) {
                    minValue = Math.min(minValue, value)
                    maxValue = Math.max(maxValue, value)
                }

                item.value = value

                // Only complete sessions of at least 30 minutes count towards the average
                if (item.sessionEnd > 0L && item.sessionStart > 0L && item.fallAsleepDuration >= 30) {
                    validCount++
                    sumValue += value
                    // A zero value in a complete session marks the page as having real zero days,
                    // which later forces the minimum to 0 and sets zeroAsBase.
                    if (value == 0L) {
                        hasZeroValues = true
                    }
                }

                processedList.add(item)
            }
        }

        // The average is taken over complete sessions of 30 minutes or more. Values 300, 100
        // and 420, where only the first and last are complete, average 360.
        val avgValue = if (validCount != 0) sumValue / validCount else 0L

        val first = processedList[0]
        first.minimum = minValue
        // Counted values 0 and 300 would otherwise report a minimum of 300; here a zero from a
        // complete session takes precedence.
        if (hasZeroValues) {
            first.minimum = 0L
        }
        first.maximum = maxValue
        first.average = avgValue

        // Update UI elements with formatted times
        val context = this.context
        if (stageType != 4) {
            if (!first.hasData) {
                holder.minValue.text = x_2.q("VS0=", "La13a1pN")
            } else {
                holder.minValue.text = CalendarUtil.formatTime(context, first.minimum)
            }
            if (!first.hasData) {
                holder.maxValue.text = x_2.q("VS0=", "CeQRaacV")
            } else {
                holder.maxValue.text = CalendarUtil.formatTime(context, first.maximum)
            }
            val totalMinutes = first.average.toInt()
            // Only the hours part of the average is used here: 45 minutes gives 0 and 90 gives 1.
            val hoursValue = arrayOf(totalMinutes / 60, totalMinutes % 60)[0]
            // An average of an hour or more is formatted without checking hasData. Under an hour,
            // hasData decides between the first-branch text and the formatted time. Both
            // clock-format branches format the same way.
            if (hoursValue != 0) {
                holder.avgValue.text = CalendarUtil.formatTime(context, first.average)
                if (CalendarUtil.is24HourFormat()) {
                    holder.avgValue.text = CalendarUtil.formatTime(context, first.average)
                } else {
                    holder.avgValue.text = CalendarUtil.formatTime(context, first.average)
                }
            } else if (!first.hasData) {
                holder.avgValue.text = x_2.q("Zy0=", "KVJHmx2w")
            } else {
                holder.avgValue.text = CalendarUtil.formatTime(context, first.average)
            }
        } else {
            // The noise stage swaps the labels to best and worst and shows plain values with a
            // suffix instead of times.
            holder.maxLabel.text = context.getString(R.string.best)
            holder.minLabel.text = context.getString(R.string.worst)
            holder.minValue.text = if (!first.hasData) x_2.q("VS0=", "4mxiI7pq")
            else CalendarUtil.formatValue(first.minimum) + x_2.q("WWRi", "kcyKqz2c")
            holder.maxValue.text = if (!first.hasData) x_2.q("Gy0=", "qx64QXXi")
            else CalendarUtil.formatValue(first.maximum) + x_2.q("WGRi", "s3FSozRI")
            holder.avgValue.text = if (!first.hasData) x_2.q("FC0=", "XX9lggXM")
            else CalendarUtil.formatValue(first.average) + x_2.q("R2Ri", "XhG8WXni")
        }

        // Configure chart
        if (monthView && list.isNotEmpty()) {
            // The month length comes from the original list's first session, the same way as on
            // the quality and noise pages.
            val item = list[0]
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = item.sessionStart
            val value = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            holder.chart.setMonthXMaxValue(value)
        }

        var mode = DailySleepStat.Mode.DURATION
        if (stageType == 4) {
            mode = DailySleepStat.Mode.NOISE
        }

        // Calculate chart scaling
        val baseValue = first.maximum.toFloat() / 4 / 2.0f
        // baseValue above is an eighth of the maximum, for example 60 for a maximum of 480.
        val chart = holder.chart
        var maxValueLimit = Float.MAX_VALUE
        var foundValidValue = false

        // The loop sets foundValidValue when any nonzero value is at or below baseValue, and
        // return@forEach only skips to the next item. Any value above baseValue sets maxValueLimit
        // to baseValue itself, since the smaller of a larger value and baseValue is baseValue.
        processedList.forEach { item ->
            val itemValue = item.value.toFloat()

            if (itemValue != 0f && itemValue <= baseValue) {
                foundValidValue = true
                return@forEach
            }
            if (itemValue > baseValue) {
                maxValueLimit = Math.min(itemValue, baseValue)
            }
        }

        // maxLimit changes only when a small nonzero value exists: values 30 and 480 with base 60
        // set it to 60, and with no value above the base it would be Float.MAX_VALUE.
        if (foundValidValue) {
            chart.maxLimit = maxValueLimit
        }

        // Configure and update chart
        holder.chart.zeroAsBase = hasZeroValues
        // The upper bound is max plus base, with range % 60 added on top: a maximum of 400 gives
        // base 50, range 450 and bound 480, while a maximum of 480 gives 540 unchanged.
        val range = first.maximum + baseValue
        holder.chart.setupChart(
            TimeValueFormatter(mode),
            baseValue,
            range % 60 + range,
            monthView
        )

        // Noise data is drawn with false and 4; the other stages pass foundValidValue, matching
        // the maxLimit decision above.
        when (stageType) {
            4 -> {
                holder.chart.setData(processedList, false, 4)
            }
            else -> {
                holder.chart.setData(processedList, foundValidValue)
            }
        }

        // Add limit line for average value
        holder.chart.addLimitLine(
            first.average.toFloat(),
            ColorCompat.getColor(context, R.color.white_70)
        )
    }

    /**
     * Stores the given list by reference rather than copying it, then redraws every page, since
     * any page's figures may change with the new groups or mode.
     */
    fun setData(groups: ArrayList<out List<DailySleepStat>>, monthView: Boolean) {
        this.groups = groups
        this.monthView = monthView
        notifyDataSetChanged()
    }

    /**
     * An inner class, so each holder belongs to an adapter instance; each view is resolved by its
     * lookup object on first access and then cached by lazy for the holder's lifetime.
     */
    inner class ChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val minValue: TextView by lazy(MinValueLookup(itemView))
        val maxValue: TextView by lazy(MaxValueLookup(itemView))
        val avgValue: TextView by lazy(AvgValueLookup(itemView))
        val maxLabel: TextView by lazy(MaxLabelLookup(itemView))
        val minLabel: TextView by lazy(MinLabelLookup(itemView))
        val chart: MyBarChart by lazy(ChartLookup(itemView))
        val title: TextView by lazy(PageTitleLookup(itemView))
        val detailsView: View by lazy(DetailsLookup(itemView))
    }
}
