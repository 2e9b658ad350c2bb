/*
 * Shows sleep statistics one month at a time: a ViewPager2 of month pages whose selected page
 * triggers viewModel.loadMonthQuality, above a vertical list fed by sleepAdapter. Lists of
 * UserDataSource arrive through onEvent and go into viewModel.sleepRecords, whose observer reloads
 * month stats. A sectionsByMonth update moves the pager to savedPosition, and a monthStats update
 * runs loadWeekData, which rebuilds weekLists on the IO dispatcher under mutex and hands them to
 * sleepAdapter on the main thread. Arrow clicks and timestamp events change pages only through
 * updateNavButtons, which sets both the arrow alpha and the current item. A restored instance
 * state puts the saved lists straight into the adapter and sets
 * SleepPreferences.statistic_cache_state, which afterwards blocks adapter refreshes and
 * event-driven page jumps.
 */
package app.history

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.x_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.SpacingItemDecoration
import app.dispatch.NumberUtils
import app.draw.AppUtils
import logging.Logger
import app.monitor.DailySleepStat
import app.prefs.SleepPreferences
import app.sleep.adapter.SleepDurationAdapter
import app.sleep.adapter.WeekDateAdapter
import app.statistics.StatisticsChildViewModel
import app.statistics.loadMonthStats
import app.util.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import ui.base.BaseFragment

class WeekFragment : BaseFragment() {

    val viewModel: StatisticsChildViewModel by viewModels()
    /**
     * Last list received in onEvent, kept so onViewCreated can push it into sleepRecords again
     * once the observers are attached.
     */
    private var dataSources : List<UserDataSource>? = null
    private var loaded = false
    /**
     * Four parallel per-day lists, rebuilt on every monthStats emission and written to the saved
     * instance state.
     */
    private val weekLists = ArrayList<ArrayList<DailySleepStat>>()
    /**
     * Makes loadWeekData runs take turns, so two emissions cannot interleave their clear and add
     * calls on weekLists.
     */
    private val mutex by lazy { Mutex() }
    /**
     * Page index applied whenever sectionsByMonth emits; a saved state replaces it, and a null
     * value falls back to page 0 in updateNavButtons.
     */
    var savedPosition : Int? = -1
    // Until the first month list arrives, the page jumps to the week HistoryActivity was opened for
    var jumpToSelected = true

    override fun getLayoutId(): Int = R.layout.statistics_week_layout

    /**
     * Every selected page, whether reached by an arrow or by an event, loads that month's quality
     * through the page callback.
     */
    override fun setupViews() {
        loaded = true
        viewModel.loadMonthStats(requireActivity())

        val scrollListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Khi trang được chọn, gọi ViewModel lấy data cho index đó
                viewModel.loadMonthQuality(position)
            }
        }
        requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager).registerOnPageChangeCallback(scrollListener)
        requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager).adapter = pagerAdapter
        requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager).offscreenPageLimit = 3
        // Swiping is turned off, so pages change only through setCurrentItem in updateNavButtons.
        requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager).isUserInputEnabled = false

        // For example, if cur is 3 the pager moves to page 2 and onPageSelected loads month 2. If
        // cur is 0 the click is ignored.
        requireView().findViewById<ImageView>(R.id.btnPreMonth).setOnClickListener {
            val cur = requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager).currentItem
            if (cur > 0) {
                updateNavButtons(cur - 1)
            }
        }

        requireView().findViewById<ImageView>(R.id.btnNextMonth).setOnClickListener {
            val cur = requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager).currentItem
            // For example, with 5 pages and cur at 4 the click does nothing.
            if (cur < pagerAdapter.itemCount - 1) {
                updateNavButtons(cur + 1)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.week_recyclerview).layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // Both spacings are 10 dp converted to pixels and rounded to whole pixels.
        val itemSpacing = NumberUtils.round(AppUtils.dpToPx(10))
        val bottomSpacing = NumberUtils.round(AppUtils.dpToPx(10))
        val decoration = SpacingItemDecoration(0)
        decoration.left = 0
        decoration.top = 0
        decoration.right = 0
        // Only the bottom edge gets an inset; items are separated by dividerSize instead.
        decoration.bottom = bottomSpacing
        decoration.dividerInsetStart = 0
        decoration.dividerInsetEnd = 0
        // the paint is only created when the divider color changes
        if (decoration.drawDividers != 0) {
            decoration.drawDividers = 0
            if (decoration.dividerPaint == null) {
                decoration.dividerPaint = Paint().apply { isAntiAlias = true }
            }
            decoration.dividerPaint!!.color = decoration.drawDividers
        }
        decoration.dividerSize = itemSpacing
        decoration.fullSpanPositions = null
        decoration.edgeSpacing = 0
        requireView().findViewById<RecyclerView>(R.id.week_recyclerview).addItemDecoration(decoration)
        requireView().findViewById<RecyclerView>(R.id.week_recyclerview).adapter = sleepAdapter
    }

    /**
     * Reduces the timestamp to the start of its month and returns that key's position in the
     * iteration order of sectionsByMonth. The result is -1 when the map is null or the month is
     * absent; for example, if the month is the third key, the result is 2.
     */
    fun findWeekIndex(timestamp: Long): Int {
        val monthStart = CommonUtils.getStartOfMonth(timestamp)
        return viewModel.sectionsByMonth.value?.keys?.indexOf(monthStart) ?: -1
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel()
        // The observers are attached first, so this assignment already reaches the sleepRecords
        // observer.
        dataSources?.let { viewModel.sleepRecords.value = it }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restoring happens only when the saved flag is present and false, because getBoolean
        // defaults to true.
        if (savedInstanceState == null || savedInstanceState.getBoolean(x_2.q("", ""), true)) return
        savedInstanceState.getSerializable(x_2.q("", ""))?.let {
            if (it is ArrayList<*>) {
                // The restored lists go to the adapter without passing through weekLists. The
                // cache flag then stops loadWeekData and timestamp events from overwriting them.
                sleepAdapter.setData(it as ArrayList<ArrayList<DailySleepStat>>, true)
                SleepPreferences.statistic_cache_state = true
            }
        }
        // getInt gives 0 when the key is missing.
        savedPosition = savedInstanceState.getInt(KEY_POSITION)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(x_2.q("", ""), weekLists)
        outState.putInt(KEY_POSITION, requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager).currentItem)
    }
    /**
     * Tags this fragment receives events for; onEvent branches on the same strings, and the first
     * tag is the class name.
     */
    override fun getEventTags(): Array<String> {
        return arrayOf(
            WeekFragment::class.toString(),
            x_2.q("", ""),
            x_2.q("", ""),
            x_2.q("", ""),
            x_2.q("", ""),
            x_2.q("", ""),
            x_2.q("", "")
        )
    }

    override fun onEvent(type: String, vararg data: Any?) {
        super.onEvent(type, *data)

        when {
            // If data[0] is not a MutableList, dataSources keeps its earlier value, and that value
            // is still assigned again, which triggers the sleepRecords observer.
            type == WeekFragment::class.toString() || type == x_2.q("", "") -> {
                Logger.instance.log(x_2.q("", ""))
                data[0].let {
                    if (it is MutableList<*>) {
                        dataSources = it as MutableList<UserDataSource>
                    }
                }
                viewModel.sleepRecords.value = dataSources
            }

            type == x_2.q("", "") -> { }

            type == x_2.q("", "") || type == x_2.q("", "") || type == x_2.q("", "") -> {
                // A Long timestamp whose month is found selects that page. The pager is moved only
                // when no cached state is showing, but the month quality is loaded either way.
                data[0].let { timestamp ->
                    if (timestamp is Long) {
                        findWeekIndex(timestamp)
                            .takeIf { it != -1 }
                            ?.run {
                                if (!SleepPreferences.statistic_cache_state) {
                                    updateNavButtons(this)
                                }
                                viewModel.loadMonthQuality(this)
                            }
                    }
                }
            }

            type == x_2.q("", "") -> { }
        }
    }
    /**
     * Observers are bound to the fragment itself. Each new set of records reloads month stats, and
     * each new month map reapplies savedPosition.
     */
    override fun observeViewModel() = viewModel.run {

        sleepRecords.observe(this@WeekFragment) {
            loadMonthStats(requireActivity())
        }
        sectionsByMonth.observe(this@WeekFragment) { map ->
            updateNavButtons(savedPosition)
        }
        monthStats.observe(this@WeekFragment) { m ->
            loadWeekData(m)
        }
    }
    /**
     * A null list does no work beyond the two log calls.
     */
    private fun loadWeekData(list: List<DailySleepStat>?) {
        lifecycleScope.launch(Dispatchers.IO) {
            mutex.withLock {
                Logger.instance.log(x_2.q("", "") + System.currentTimeMillis())
                list?.let { records ->
                    // values are computed but not used
                    WeekFragment::class.java.toString()
                    CommonUtils.getStartOfMonth(records.first().date).toString()
                    weekLists.clear()
                    val sleepQualityWeek = ArrayList<DailySleepStat>()
                    val sleepTotalWeek = ArrayList<DailySleepStat>()
                    val sleepDeepWeek = ArrayList<DailySleepStat>()
                    val sleepLightWeek = ArrayList<DailySleepStat>()

                    // The lists are added before they are filled, so indexes 0 to 3 of weekLists
                    // always follow this order.
                    weekLists.add(sleepQualityWeek)
                    weekLists.add(sleepTotalWeek)
                    weekLists.add(sleepDeepWeek)
                    weekLists.add(sleepLightWeek)
                    // Each record is copied as a data class copy with its mode set, so the copies
                    // in the four lists are separate objects.
                    records.forEachIndexed { _, item ->
                        sleepQualityWeek.add(item.copy(mode = DailySleepStat.Mode.QUALITY))
                        sleepTotalWeek.add(item.copy(mode = DailySleepStat.Mode.QUALITY))
                        sleepDeepWeek.add(item.copy(mode = DailySleepStat.Mode.TOTAL))
                        sleepLightWeek.add(item.copy(mode = DailySleepStat.Mode.DEEP))
                    }

                    // Adapter updates must run on the main thread. They are skipped while restored
                    // cached data is showing.
                    withContext(Dispatchers.Main) {
                        if (!SleepPreferences.statistic_cache_state) {
                            sleepAdapter.setData(weekLists, true)
                        }
                    }
                }
                Logger.instance.log(x_2.q("", "") + System.currentTimeMillis())
            }
        }
    }

    /**
     * Created on first access, which happens in setupViews.
     */
    val pagerAdapter by lazy {
        WeekDateAdapter(false)
    }
    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    private val sleepAdapter by lazy {
        SleepDurationAdapter(requireActivity())
    }
    /**
     * An alpha of 0.3 marks an arrow as dimmed and 1.0 as active; the click listeners check their
     * bounds separately. With 0 or 1 pages both arrows are dimmed. With 2 pages, only next is
     * active unless pos is 1. With more pages, the arrow at each end is dimmed; for example, 5
     * pages at pos 4 gives prev 1.0 and next 0.3.
     */
    fun updateNavButtons(pos : Int?) {
        try {
            pagerAdapter.apply {
                if (itemCount == 0 || itemCount == 1) {
                    requireView().findViewById<ImageView>(R.id.btnPreMonth).alpha = 0.3f
                    requireView().findViewById<ImageView>(R.id.btnNextMonth).alpha = 0.3f
                }

                if (itemCount == 2) {
                    requireView().findViewById<ImageView>(R.id.btnPreMonth).alpha = 0.3f
                    requireView().findViewById<ImageView>(R.id.btnNextMonth).alpha = 1.0f
                    if (pos == 1) {
                        requireView().findViewById<ImageView>(R.id.btnPreMonth).alpha = 1.0f
                        requireView().findViewById<ImageView>(R.id.btnNextMonth).alpha = 0.3f
                    }
                }

                if (itemCount > 2) {
                    requireView().findViewById<ImageView>(R.id.btnPreMonth).alpha = 1.0f
                    requireView().findViewById<ImageView>(R.id.btnNextMonth).alpha = 1.0f
                    if (pos == 0) {
                        requireView().findViewById<ImageView>(R.id.btnPreMonth).alpha = 0.3f
                        requireView().findViewById<ImageView>(R.id.btnNextMonth).alpha = 1.0f
                    }
                    if (pos == itemCount - 1) {
                        requireView().findViewById<ImageView>(R.id.btnPreMonth).alpha = 1.0f
                        requireView().findViewById<ImageView>(R.id.btnNextMonth).alpha = 0.3f
                    }
                }

                // The jump happens without animation. A null pos selects page 0.
                requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager).setCurrentItem(
                    pos ?: 0, false
                )
            }
        } catch (e : Exception) {
            // Any exception, such as requireView being called with no view, is printed and not
            // passed on.
            e.printStackTrace()
        }
    }
    companion object {
        init {
            // resolved at class load; the results are not used
            x_2.q("", "")
            x_2.q("", "")
            x_2.q("", "")
            x_2.q("", "")
            x_2.q("", "")
        }

        /** Key lưu vị trí trang đang chọn */
        @JvmField
        val KEY_POSITION: String = x_2.q("", "")
    }
}
