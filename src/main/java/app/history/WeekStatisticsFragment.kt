/*
 * Runs a week-by-week sleep statistics screen: a ViewPager2 of weeks moved only by arrow buttons
 * and events, above a RecyclerView of per-stage daily stats. Data flows through the view model:
 * sleepRecords feeds groupSectionsByWeek, sectionsByWeek selects the week holding the host
 * activity's historyId and loads its quality, and weekStats is split into four stage lists for the
 * list adapter. Bus events can replace the records or move the pager to the week holding a given
 * date. The stage lists and current page go into the saved instance state and can be loaded back
 * into the adapter on restore.
 */
package app.history

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.x_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.draw.AppUtils
import app.events.ErrorLogger
import logging.Logger
import app.monitor.DailySleepStat
import app.cytetro.api.CommonUtils
import app.prefs.SleepPreferences
import app.report.CrashReporter
import app.sleep.adapter.SleepDurationAdapter
import app.sleep.adapter.WeekDateAdapter
import app.statistics.StatisticsChildViewModel
import app.statistics.loadExistSleep
import app.statistics.loadWeekQuality
import io.SpacingItemDecoration
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs.HistoryActivity
import ui.base.BaseFragment

class WeekStatisticsFragment : BaseFragment() {


    /**
     * Created in setupViews; until then it is null and updateNavButtons returns without doing
     * anything.
     */
    var pagerAdapter: WeekDateAdapter? = null

    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    private val listAdapter by lazy { SleepDurationAdapter(requireActivity()) }

    /**
     * The owner lambda returns this fragment, so the view model lives as long as the fragment, not
     * the activity.
     */
    val viewModel: StatisticsChildViewModel by viewModels({ this })

    /**
     * Last records received from the observer or an event, kept so a recreated view can post them
     * again.
     */
    private var dataSources: List<UserDataSource>? = null

    /**
     * Holds four lists in the order deep, light, REM, awake; rebuilt by refreshWeekLists and
     * written to the saved state.
     */
    private val weekLists = ArrayList<ArrayList<DailySleepStat>>()

    /**
     * Replaced by the saved current page when restore loads cached lists.
     */
    private var pendingPage: Int? = -1


    companion object {
        /**
         * Bundle keys for the saved flag, restore flag, stage lists and pager page.
         */
        val stateSavedKey = x_2.q("", "")

        val restoredFlagKey = x_2.q("", "")

        val weekListKey = x_2.q("", "")

        val currentPageKey = x_2.q("", "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Expects the view to still exist, since the pager's current page is read through requireView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(stateSavedKey, true)
        outState.putSerializable(weekListKey, weekLists)
        val vp = requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager)
        val currentItem = vp.currentItem
        outState.putInt(currentPageKey, currentItem)
    }

    /**
     * Observers are registered first so that posting the kept records right after reaches the
     * grouping observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeData()
        if (dataSources != null) {
            viewModel.sleepRecords.value = dataSources
        }
    }

    override fun setupViews() {
        // While isBusy stays true, refreshWeekLists leaves the first date unposted and historyId
        // unchanged.
        viewModel.isBusy = true
        val model = viewModel
        val hostActivity = requireActivity()
        // The activity is captured on the main thread before the IO coroutine uses it.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.loadExistSleep(hostActivity)
        }
        try {
            requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager)
                .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                    // Page changes reload that week's quality with true as the second argument,
                    // where the observer and date events pass false.
                    override fun onPageSelected(position: Int) {
                        val pageModel = viewModel
                        pageModel.viewModelScope.launch(Dispatchers.IO) {
                            pageModel.loadWeekQuality(position, true)
                        }
                        Logger.tag(x_2.q("", ""))
                        Logger.log(x_2.q("", ""))
                    }
                })
        } catch (e: Exception) {
            e.message

        }

        pagerAdapter = WeekDateAdapter(true)
        requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager).adapter = pagerAdapter
        requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager)
            .offscreenPageLimit = 3
        // Swiping is off, so pages change only through the arrow buttons and onEvent.
        requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager).isUserInputEnabled = false
        requireView().findViewById<ImageView>(R.id.btnPreMonth).setOnClickListener {
            val pager = requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager)
            // updateNavButtons both refreshes the arrow alphas and moves the pager, so the click
            // does nothing on the first page.
            if (pager.currentItem > 0) {
                updateNavButtons(pager.currentItem - 1)
            }
        }
        requireView().findViewById<ImageView>(R.id.btnNextMonth)
            .setOnClickListener {
                val pager = requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager)
                // With 5 weeks the last index is 4, so a click on page 4 is ignored; with no
                // adapter the bound is -1 and no page qualifies.
                if (pager.currentItem < (pagerAdapter?.itemCount ?: 0) - 1) {
                    updateNavButtons(pager.currentItem + 1)
                }
            }

        // 10 dp rounded to whole pixels; this value becomes the item spacing and the second one
        // the top offset.
        val start = AppUtils.dpToPx(10).roundToInt()
        val top = AppUtils.dpToPx(10).roundToInt()

        requireView().findViewById<RecyclerView>(R.id.week_recyclerview).layoutManager =
            LinearLayoutManager(requireActivity())

        // Only the top and item spacing are set; every other offset and the divider stay empty
        val decoration = SpacingItemDecoration(0)
        decoration.dividerInsetStart = 0
        decoration.dividerInsetEnd = 0
        decoration.left = 0
        decoration.top = top
        decoration.right = 0
        decoration.bottom = 0
        // When dividers are on they are switched to 0, and the paint, created on demand, takes
        // that 0 as its colour.
        if (decoration.drawDividers != 0) {
            decoration.drawDividers = 0
            if (decoration.dividerPaint == null) {
                val paint = Paint()
                decoration.dividerPaint = paint
                paint.isAntiAlias = true
            }
            decoration.dividerPaint?.color = decoration.drawDividers
        }
        decoration.dividerSize = start
        decoration.fullSpanPositions = null
        decoration.edgeSpacing = 0
        requireView().findViewById<RecyclerView>(R.id.week_recyclerview)
            .addItemDecoration(decoration)
        requireView().findViewById<RecyclerView>(R.id.week_recyclerview).adapter = listAdapter

    }

    override fun getLayoutResource(): Int {
        return R.layout.statistics_week_layout
    }

    override fun observeData() {
        viewModel.run {
            sleepRecords.observe(this@WeekStatisticsFragment) { data ->
                dataSources = data
                groupSectionsByWeek(data, false)
            }
            sectionsByWeek.observe(this@WeekStatisticsFragment) { sections ->
                val targetWeek = CommonUtils.getStartOfWeek((activity as HistoryActivity).historyId)
                val targetWeekPosition = sections.keys.indexOf(targetWeek)
                val model = viewModel
                model.viewModelScope.launch(Dispatchers.IO) {
                    model.loadWeekQuality(targetWeekPosition, false)
                }
            }
            weekStats.observe(this@WeekStatisticsFragment) { stats ->
                viewModel.viewModelScope.launch {
                    refreshWeekLists(stats)
                }
            }
        }
    }


    /**
     * Dims the arrow for a direction with no page (alpha 0.3) and then jumps without animation.
     * Example: 2 weeks on page 1 gives previous 1 and next 0.3; 5 weeks on page 0 dims previous,
     * page 4 dims next, pages 1 to 3 leave both at 1. Any exception goes to CrashReporter.
     */
    fun updateNavButtons(currentItem: Int) {
        val adapter = pagerAdapter ?: return
        try {
            if (adapter.itemCount == 0 || adapter.itemCount == 1) {
                view?.findViewById<ImageView>(R.id.btnPreMonth)?.alpha = 0.3f
                view?.findViewById<ImageView>(R.id.btnNextMonth)?.alpha = 0.3f
            }
            if (adapter.itemCount == 2) {
                view?.findViewById<ImageView>(R.id.btnPreMonth)?.alpha = 0.3f
                view?.findViewById<ImageView>(R.id.btnNextMonth)?.alpha = 1f
                if (currentItem == 1) {
                    view?.findViewById<ImageView>(R.id.btnPreMonth)?.alpha = 1f
                    view?.findViewById<ImageView>(R.id.btnNextMonth)?.alpha = 0.3f
                }
            }
            if (adapter.itemCount > 2) {
                view?.findViewById<ImageView>(R.id.btnPreMonth)?.alpha = 1f
                view?.findViewById<ImageView>(R.id.btnNextMonth)?.alpha = 1f
                when (currentItem) {
                    0 -> {
                        view?.findViewById<ImageView>(R.id.btnPreMonth)?.alpha = 0.3f
                        view?.findViewById<ImageView>(R.id.btnNextMonth)?.alpha = 1f
                    }

                    adapter.itemCount - 1 -> {
                        view?.findViewById<ImageView>(R.id.btnPreMonth)?.alpha = 1f
                        view?.findViewById<ImageView>(R.id.btnNextMonth)?.alpha = 0.3f
                    }

                    else -> {

                    }
                }
            }
            view?.findViewById<ViewPager2>(R.id.statistic_week_viewpager)
                ?.setCurrentItem(currentItem, false)
        } catch (e: Exception) {
            CrashReporter.report(requireActivity(), e.message)
        }
    }

    suspend fun refreshWeekLists(stats: List<DailySleepStat>?) {
        // Null input returns before clearing, so the previous lists stay as they are.
        val data = stats ?: return

        weekLists.clear()

        val deep = ArrayList<DailySleepStat>()
        val light = ArrayList<DailySleepStat>()
        val rem = ArrayList<DailySleepStat>()
        val awake = ArrayList<DailySleepStat>()

        weekLists.add(deep)
        weekLists.add(light)
        weekLists.add(rem)
        weekLists.add(awake)

        // Every list gets its own copy of each day, tagged with the list's type
        for (i in 0..data.lastIndex) {
            val item = data[i]

            val deepItem = item.copy(type = DailySleepStat.Type.DEEP)

            val lightItem = item.copy(type = DailySleepStat.Type.LIGHT)

            val remItem = item.copy(type = DailySleepStat.Type.REM)

            val awakeItem = item.copy(type = DailySleepStat.Type.AWAKE)

            deep.add(deepItem)
            light.add(lightItem)
            rem.add(remItem)
            awake.add(awakeItem)
        }

        withContext(Dispatchers.Main) {
            // After a restore sets statistic_cache_state, freshly built lists are not pushed to
            // the adapter.
            if (!SleepPreferences.statistic_cache_state) {

                listAdapter.setData(weekLists, false)
            }
        }
        // Once loading is no longer busy, the first day's date is posted and becomes historyId, so
        // later section updates target that week.
        if (!viewModel.isBusy && data.size > 0) {
            ErrorLogger.instance
                .post(x_2.q("", ""), data[0].date)
            (activity as HistoryActivity).historyId =
                data[0].date
        }
    }

    override fun eventTypes(): Array<String> {
        // Names of the events this fragment subscribes to; onEvent branches on the same strings.
        return arrayOf(
            x_2.q("", ""),
            x_2.q("", ""), x_2.q("", ""), x_2.q("", ""), x_2.q("", "")
        )
    }

    override fun onEvent(type: String, vararg args: Any) {
        super.onEvent(type, *args)
        when (type) {
            x_2.q("", "") -> {
                Logger.log(x_2.q("", ""))
                // A first argument that is not a list keeps the previous dataSources, which are
                // still posted again.
                if (args[0] is MutableList<*>) {
                    @Suppress("UNCHECKED_CAST")
                    dataSources = args[0] as MutableList<UserDataSource>
                }

                viewModel.sleepRecords.value = dataSources
            }

            x_2.q("", "") -> {
                // no action for this event
            }
            x_2.q("", "") -> {
                val selectedDate = args[0] as Long

                val sections = viewModel.sectionsByWeek.value
                var targetWeekPosition = -1
                // With no sections the position stays -1, which passes the bound check below and
                // then reaches the early return.
                if (sections != null && sections.isNotEmpty()) {
                    val targetWeek = CommonUtils.getStartOfWeek(selectedDate)
                    targetWeekPosition = sections.keys.indexOf(targetWeek)
                }

                // Positions at or past the pager's page count are ignored, as are all positions
                // when no adapter exists.
                if (targetWeekPosition < pagerAdapter?.itemCount ?: 0) {
                    if (targetWeekPosition == -1) return
                    requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager)
                        .setCurrentItem(targetWeekPosition)
                    updateNavButtons(targetWeekPosition)
                }
            }
            x_2.q("", "") -> {
                // This branch checks the argument type first and returns on anything that is not a
                // Long.
                if (args[0] !is Long) return
                val selectedDate = args[0] as Long

                val sections = viewModel.sectionsByWeek.value
                var targetWeekPosition = -1
                if (sections != null) {
                    val targetWeek = CommonUtils.getStartOfWeek(selectedDate)
                    targetWeekPosition = sections.keys.indexOf(targetWeek)
                }
                if (targetWeekPosition == -1) return

                // The arrows are updated only when no restored cache is in use, while the week's
                // quality is reloaded in both cases.
                if (!SleepPreferences.statistic_cache_state) {
                    updateNavButtons(targetWeekPosition)
                }
                val model = viewModel
                model.viewModelScope.launch(Dispatchers.IO) {
                    model.loadWeekQuality(targetWeekPosition, false)
                }
                Logger.tag(x_2.q("", ""))
                Logger.log(x_2.q("", ""))
            }
            x_2.q("", "") -> {
                // no action for this event
            }
        }
    }


    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A missing bundle or missing flag counts as restored, so cached lists load only when the
        // flag was saved as false.
        val restored = savedInstanceState?.getBoolean(restoredFlagKey, true) ?: true
        if (!restored) {

            if (savedInstanceState != null) {
                @Suppress("UNCHECKED_CAST") val lists =
                    savedInstanceState.getSerializable(weekListKey) as? ArrayList<ArrayList<DailySleepStat>>
                lists?.let {
                    listAdapter.setData(it, false)
                    // Setting the cache flag stops refreshWeekLists from overwriting the restored
                    // lists and stops date events from moving the arrows.
                    SleepPreferences.statistic_cache_state = true
                }
            }
            pendingPage = savedInstanceState?.getInt(currentPageKey)

        }
    }
}
