/*
 * Shows sleep history as a single list row that holds a ViewPager2, with one page per
 * UserDataSource record. Binding the outer row registers indicator and page-change callbacks, pads
 * the pager's inner RecyclerView and attaches a fresh ChartPageAdapter fed from sleepSource. Each
 * page binds the date, score stars, line chart, in-bed and asleep durations, and four stage slices
 * built from CalendarUtil.buildStageData. The more button leads to DeleteMenuClickHandler, and
 * selectedSource, sleepSources and sleepSourcesCopy are the values DeleteRecordListener later
 * hands to the delete coroutine.
 */
package app.sleep.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.x_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.ViewPostTask
import app.common.ViewPostRunnable
import app.custom.ButtonClickListener
import app.debug.compose.DebugClickDispatcher
import app.draw.AppUtils
import app.history.TrackerFragment
import app.statistics.ChartPoint
import app.statistics.JournalViewModel
import app.time.SleepTimeUtils
import app.ui.view.debounceClick
import util.CalendarUtil
import app.util2.DepthPageTransformer
import app.util2.PrefKeys
import app.widget.IndicatorPageCallback
import chart.axis.SleepCategory
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import java.math.BigDecimal
import java.util.Locale
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.chart.MyLineChart
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import melvilor.sleeptracker.sleep.sleepmusic.view.StarBar
import melvilor.sleeptracker.sleep.sleepmusic.view.ViewPagerLineIndicator
import melvilor.sleeptracker.sleep.sleepmusic.view.roundview.DJRoundView

/**
 * 睡眠历史：
 */
class SleepChartAdapter(
    context: Activity,
    layout: LinearLayoutHelper,
    viewModel: JournalViewModel,
    list: MutableList<UserDataSource>?
) : w5.a_2.a_3<RecyclerView.ViewHolder>(), TrackerFragment.SelectionListener {
    val context: Context
    /**
     * Rebuilt on every bind of the outer row, and also stored in PageViewHolder.pageCallback so
     * the next bind can unregister it.
     */
    var onPageChangeListener: ChartPageChangeListener? = null
    var itemSelectListener: ItemSelectListener? = null
    /**
     * A separate copy of the constructor list made by toMutableList, or null. It drives the
     * indicator count, the page padding and the page adapter's sources.
     */
    var sleepSource: List<UserDataSource>? = null
    /**
     * Replaced by a new instance each time the outer row is bound.
     */
    var pageAdapter: ChartPageAdapter? = null

    /**
     * The outer adapter always reports this one row, which holds the whole pager.
     */
    val pageCount = 1
    val viewModel: JournalViewModel = viewModel
    /**
     * A value of -1 means bind makes no initial page jump. Init sets it to 0 only when the list
     * holds more than one record.
     */
    var mInitPosition = -1
    val layoutHelper: LayoutHelper = layout

    /**
     * selectedSource, sleepSources and sleepSourcesCopy are read by DeleteRecordListener when a
     * delete is confirmed, and are passed to DeleteSourceCoroutine along with viewModel.
     */
    var selectedSource: UserDataSource? = null
    var sleepSources: List<UserDataSource>? = null
    var sleepSourcesCopy: List<UserDataSource>? = null

    /**
     * Set by init for a lone record whose section_id equals the fixed constant, and overwritten
     * later by onSampleModeChanged.
     */
    var singleSection = false


    init {
        this.context = context
        sleepSource = if (list != null) list.toMutableList() else null

        if (list != null) {
            if (list.size > 1) {
                mInitPosition = 0
                // The index only decides whether list[0] or null goes to buildStageData;
                // list[selectPosition] is never read here, and the returned stage data is
                // discarded in init.
                var selectPosition = SleepTimeUtils.getLastIndex(list)
                if (selectPosition >= 0) {
                    CalendarUtil.buildStageData(
                        context, list[0]
                    )
                } else {
                    CalendarUtil.buildStageData(
                        context, null
                    )
                }

            }
            // A one-element list leaves mInitPosition at -1, so bind never calls setCurrentItem
            // for it.
            if (list.size == 1) {
                if (list[0].section_id == 847661447965048800L) {
                    singleSection = true
                }
                CalendarUtil.buildStageData(
                    context, list[0]
                )
            }
        }
    }

    /**
     * Called through TrackerFragment.SelectionListener. The new value replaces whatever init
     * derived from the section_id.
     */
    override fun onSampleModeChanged(collapsed: Boolean) {
        this.singleSection = collapsed
    }

    override fun getItemCount(): Int {
        return pageCount
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds PageViewHolder.
        holder as PageViewHolder
        val indicator: ViewPagerLineIndicator = holder.indicatorLazy.value
        val pager: ViewPager2 = holder.getPager()
        // Removing the callback from the previous bind first stops rebinds from stacking several
        // indicator callbacks on the same pager.
        holder.indicatorCallback?.let { pager.unregisterOnPageChangeCallback(it) }
        // A null or empty source hides the indicator and registers no indicator callback. The page
        // adapter below still shows one placeholder page.
        if (sleepSource == null || sleepSource!!.isEmpty()) {
            indicator.setVisibility(View.GONE)
        } else {
            indicator.setVisibility(View.VISIBLE)
            sleepSource?.let {
                indicator.pageCount = it.size
            }
            val indicatorCallback = IndicatorPageCallback(indicator)
            holder.indicatorCallback = indicatorCallback
            pager.registerOnPageChangeCallback(indicatorCallback)
        }

        pager.setPageTransformer(DepthPageTransformer())
        // Keeps up to three pages on each side of the current one attached, so neighbours that
        // show in the side padding are already laid out.
        pager.offscreenPageLimit =3
        // ViewPager2's first child is its internal RecyclerView. Padding it with clipToPadding off
        // lets adjacent pages show in the margins, using dp_15 instead of dp_23 when exactly one
        // record exists.
        val child = pager.getChildAt(0)
        if (child is RecyclerView) {
            var paddingNeeded = context.getResources().getDimension(R.dimen.dp_23).toInt()
            if (sleepSource?.size == 1) {
                paddingNeeded = context.getResources().getDimension(R.dimen.dp_15).toInt()
            }
            child.setPadding(paddingNeeded, 0, paddingNeeded, 0)
            child.setClipToPadding(false)
        }

        // A new page adapter is made on every bind. The old page callback is unregistered before
        // its replacement is registered and remembered in the holder.
        pageAdapter = ChartPageAdapter(context)
        holder.pageCallback?.let { pager.unregisterOnPageChangeCallback(it) }
        onPageChangeListener = ChartPageChangeListener(this)
        pageAdapter?.sources = sleepSource
        pageAdapter?.let {
            sleepSource?.let { source ->
            it.notifyItemRangeChanged(0, source.size - 1)
            }
        }
        pager.setAdapter(pageAdapter)
        onPageChangeListener?.let {
            pager.registerOnPageChangeCallback(it)
            holder.pageCallback = it
        }

        // Jumps to mInitPosition (0) without animation, which happens only when init saw more than
        // one record.
        if (mInitPosition != -1) {
            pager.setCurrentItem(mInitPosition, false)
            sleepSource?.let {
                pageAdapter?.notifyDataSetChanged()
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.sleep_chart_page_layout, parent, false)
        return PageViewHolder(view)
    }

    /**
     * Returns the LinearLayoutHelper passed to the constructor.
     */
    override fun v(): LayoutHelper {
        return layoutHelper
    }

    inner class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The lazy lookups run findViewById once per holder, on first access during bind.
         */
        val indicatorLazy = lazy { view.findViewById<ViewPagerLineIndicator>(R.id.pager_indicator)}


        val pagerLazy = lazy { view.findViewById<ViewPager2>(R.id.viewPager)}

        /**
         * Both callbacks are remembered so the next bind on this holder can unregister them from
         * the pager before adding new ones.
         */
        var indicatorCallback: ViewPager2.OnPageChangeCallback? = null
        var pageCallback: ViewPager2.OnPageChangeCallback? = null

        fun getPager(): ViewPager2 {
            return pagerLazy.value
        }
    }

    inner class ChartPageAdapter(
        val context: Context
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var sources: List<UserDataSource>? = null
        /**
         * A null or empty list still reports one page, so the pager never has zero items.
         */
        override fun getItemCount(): Int {
            if (sources?.isNotEmpty() == true) {
                return sources!!.size
            } else {
                return 1
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sleep_chart_page_item, parent, false)
            return ChartItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as ChartItemViewHolder
            // An empty list still shows one placeholder page
            val source = sources?.takeIf { it.isNotEmpty() }?.get(position)
            val itemView = holder.itemView
            // Only the chart is reset, with a blank UserDataSource. The text views and slices keep
            // whatever they last held.
            if (source == null) {
                itemView.findViewById<MyLineChart>(R.id.line_chart).setData(UserDataSource())
            } else {
                itemView.findViewById<TextView>(R.id.tvDate)
                    .setText(
                        AppUtils.formatDate(
                            SleepTimeUtils.getDisplayTime(source), false, false, false, false, true,
                        )
                    )
                // ViewPostRunnable(itemView, 3) is queued on the title view, so it runs after this
                // bind returns.
                itemView.findViewById<TextView>(R.id.tvAsleepAfterTitle).post(ViewPostRunnable(itemView, 3))
                val starBar: StarBar = itemView.findViewById(R.id.starBar)
                // The score is rounded half-up to one decimal through its string form and then
                // divided by 10. For example, 73.45 becomes 73.5, giving a star percent of 7.35.
                starBar.percent = (
                    BigDecimal(source.sleep_score.toString())
                        .setScale(1, 4).toFloat() / 10f)
                // Locale.US keeps the decimal separator fixed, whatever the device locale.
                itemView.findViewById<TextView>(R.id.tv_score).setText(
                    String.format(
                        Locale.US,
                        x_2.q("Qi4=", "jKuklvde") + "1f",
                        source.sleep_score
                    )
                )

                itemView.findViewById<MyLineChart>(R.id.line_chart).setData(source)

                val builder = StringBuilder()
                // The start time is formatted into builder through b0.t_2.f. The end time is
                // appended below to fill tvSleepTime.
                b0.t_2.f(
                    builder,
                    AppUtils.formatDate(source.section_date, false, false, true, false, false),
                    "Ry0g",
                    "MNBtuKTn"
                )
                itemView.findViewById<TextView>(R.id.tvSleepTime).setText(
                    builder.append(
                        AppUtils.formatDate(source.section_end_date, false, false, true, false, false)
                    ).toString()
                )
                // Section dates are treated as milliseconds. An 8-hour span of 28,800,000 divided
                // by 60000 gives 480 minutes for formatDuration.
                val assleepTime = source.section_end_date - source.section_date

                itemView.findViewById<AppCompatTextView>(R.id.tvInbed).setText(
                    CalendarUtil.formatDuration(itemView.context, assleepTime / 60000)
                )
                // Any exception from posting ViewPostTask is swallowed so the rest of the page
                // still binds.
                try {
                    itemView.findViewById<AppCompatTextView>(R.id.tvInbedTitle).post(ViewPostTask(itemView, 5))
                } catch (e: Exception) {
                }
                itemView.findViewById<TextView>(R.id.tvAsleep).setText(
                    CalendarUtil.formatDuration(
                        itemView.context,
                        source.assleep
                    )
                )
                itemView.findViewById<TextView>(R.id.tvAsleepAfter).setText(
                    CalendarUtil.formatDuration(
                        itemView.context,
                        source.assleep_after
                    )
                )

                // The more button is debounced against repeated taps and opens the delete flow
                // through DeleteMenuClickHandler with this adapter.
                debounceClick(
                    itemView.findViewById<ImageView>(R.id.btnMore),
                    DeleteMenuClickHandler(itemView, this@SleepChartAdapter)
                )

                // Null stage data skips all four slices and their indicator rows.
                val entrys = CalendarUtil.buildStageData(itemView.context, source)
                entrys?.let {
                    val pointList = it.entries
                    // Sorting with EntryDescendingComparator happens only when there is more than
                    // one point. The cast requires entries to be a mutable list.
                    if (pointList.size > 1) {
                        (pointList as MutableList<ChartPoint>).sortWith(EntryDescendingComparator<ChartPoint>())
                    }
                    // Indexes 0 to 3 are read, so entries must hold at least four points. Slots
                    // are filled by sorted position, while colour and title come from each point's
                    // own category, so the view named deep shows whichever category sorted first.
                    val deepPoint = pointList[0]
                    val lightPoint = pointList[1]
                    val remPoint = pointList[2]
                    val awakePoint = pointList[3]

                    val deepView = itemView.findViewById<View>(R.id.sliceDs)
                    applySliceWeight(deepView, deepPoint)
                    val lightView = itemView.findViewById<View>(R.id.sliceLs)
                    applySliceWeight(lightView, lightPoint)
                    val remView = itemView.findViewById<View>(R.id.sliceRem)
                    applySliceWeight(remView, remPoint)
                    val awakeView = itemView.findViewById<View>(R.id.sliceAwake)
                    applySliceWeight(awakeView, awakePoint)

                    val dsIndicator: DJRoundView = itemView.findViewById(R.id.indicatorDs)
                    val dsTitle: TextView = itemView.findViewById(R.id.tvDsTitle)
                    val dsTip: ImageView = itemView.findViewById(R.id.ivDsTip)
                    val dsValue: TextView = itemView.findViewById(R.id.tvDs)
                    bindSliceIndicator(deepPoint, dsIndicator, dsTitle, dsTip, dsValue)

                    val lsIndicator: DJRoundView = itemView.findViewById(R.id.indicatorLs)
                    val lsTitle: TextView = itemView.findViewById(R.id.tvLsTitle)
                    val lsTip: ImageView = itemView.findViewById(R.id.ivLsTip)
                    val lsValue: TextView = itemView.findViewById(R.id.tvLs)
                    bindSliceIndicator(lightPoint, lsIndicator, lsTitle, lsTip, lsValue)

                    val remIndicator: DJRoundView = itemView.findViewById(R.id.indicatorRem)
                    val remTitle: TextView = itemView.findViewById(R.id.tvRemTitle)
                    val remTip: ImageView = itemView.findViewById(R.id.ivRemTip)
                    val remValue: TextView = itemView.findViewById(R.id.tvRem)
                    bindSliceIndicator(remPoint, remIndicator, remTitle, remTip, remValue)

                    val awakeIndicator: DJRoundView = itemView.findViewById(R.id.indicatorAwake)
                    val awakeTitle: TextView = itemView.findViewById(R.id.tvAwakeTitle)
                    val awakeTip: ImageView = itemView.findViewById(R.id.ivAwakeTip)
                    val awakeValue: TextView = itemView.findViewById(R.id.tvAwake)
                    bindSliceIndicator(awakePoint, awakeIndicator, awakeTitle, awakeTip, awakeValue)
                }

                val primaryKey = PrefKeys.primaryKey
                x_2.q("IXMUdThsdz1ePX49RD15PQ==", "BQHzTWK9")
            }

        }

        /**
         * Colours the dot and sets the title from the point's category, treating any category
         * other than LIGHT, AWAKE or REM as deep. Only a REM row gets click listeners on its title
         * and tip, and a visible tip. Other rows use INVISIBLE so the layout keeps the tip's
         * space.
         */
        private fun bindSliceIndicator(
            point: ChartPoint,
            indicator: DJRoundView,
            title: TextView,
            tip: ImageView,
            valueView: TextView
        ) {
            indicator.roundDelegate.backgroundColor =
                context.resources.getColor(
                    when (point.category) {
                        SleepCategory.LIGHT -> R.color.color_light_bg
                        SleepCategory.AWAKE -> R.color.color_awake_bg
                        SleepCategory.REM -> R.color.color_rem_bg
                        else -> R.color.color_deep_bg
                    }
                )
            indicator.roundDelegate.update()

            val titleRes = when (point.category) {
                SleepCategory.LIGHT -> R.string.light_sleep
                SleepCategory.AWAKE -> R.string.awake
                SleepCategory.REM -> R.string.rem_title
                else -> R.string.deep_sleep
            }
            title.setText(context.getString(titleRes))
            val show = point.category == SleepCategory.REM
            if (show){
                title.setOnClickListener(ButtonClickListener(this,10))
                tip.setOnClickListener(DebugClickDispatcher(this,12))
            }
            tip.visibility =
                if (show) View.VISIBLE else View.INVISIBLE
            // BigDecimal built from the string form avoids float noise before scaling. toInt then
            // truncates toward zero, so 0.9 minutes becomes 0.
            var minute = BigDecimal(point.value.toString())
                .multiply(BigDecimal(x_2.q("VjAw", "rijx8YPE"))).toInt().toString()
            var value = ""
            // Any truncated result below 1, including zero, shows as "<1". point.label is also
            // overwritten with that text plus the minute abbreviation, so the change stays on the
            // ChartPoint.
            if (minute.toInt() < 1) {
                value = "<" + CalendarUtil.formatNumber(1)
                point.label = "<" + CalendarUtil.formatNumber(1) + " " + context.getString(R.string.abbre_minute)
            } else {
                value = CalendarUtil.formatNumber(Integer.parseInt(minute.toString()))
            }

            // The final text is the minute value, a separator string, the point's label and a
            // closing parenthesis.
            valueView.setText(
                StringBuilder().append(value).append(x_2.q("VCAo", "Azqwgm4x"))
                    .append(point.label).append(')')
                    .toString()
            )
        }

        /**
         * The slice's parent must use LinearLayout.LayoutParams or the cast fails. Setting weight
         * from point.value makes the four slices share the row's spare width in proportion. For
         * example, values 0.5, 0.3, 0.1 and 0.1 split it into half, three tenths and one tenth
         * each.
         */
        private fun applySliceWeight(view: View, point: ChartPoint) {

            view.setBackgroundColor(
                context.resources.getColor(
                    when (point.category) {
                        SleepCategory.LIGHT -> R.color.color_light_bg
                        SleepCategory.AWAKE -> R.color.color_awake_bg
                        SleepCategory.REM -> R.color.color_rem_bg
                        else -> R.color.color_deep_bg
                    }
                )
            )
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.weight = point.value
            view.layoutParams = params
        }

        inner class ChartItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    }



    interface ItemSelectListener {
        /**
         * The source argument is nullable, so implementations must handle a call with no record.
         */
        fun onSourceSelected(index: Int, source: UserDataSource?)
    }
}
