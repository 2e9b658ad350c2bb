/*
 * Hosts the sleep tracker screen: a week calendar and an expandable month calendar sit above one
 * RecyclerView, which a DelegateAdapter fills from four stacked adapters. In onViewCreated the
 * fragment takes a record list from SleepDataCache or asks JournalViewModel to load one. The
 * LiveData observers registered in initViewModels then feed results back into the fragment, and
 * showDataList selects the latest record's day, pushes the list into the view model and groups it
 * by week. Starting a session runs checkPermissionAndLoadData, then requestPermissionFlow,
 * checkPermissionGuide and openAlarmOrSleep, and ends in either the alarm settings screen or
 * openScrollByPixelsTracker. Views are looked up through findCachedViewById, whose cache lives
 * until clearViews.
 */
package app.history

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.x_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cytevex.widget.calendarview.CalendarLayout
import com.cytevex.widget.calendarview.CalendarView
import com.cytevex.widget.calendarview.e_2
import screens.JournalPage
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.sleep.adapter.SleepAudioAdapter
import app.sleep.adapter.SleepChartAdapter
import app.sleep.adapter.SleepErrorTipAdapter
import app.sleep.adapter.PlaceholderAdapter
import app.statistics.JournalItem
import app.statistics.JournalViewModel
import app.statistics.LineChartData
import app.statistics.SleepUserDataModel
import app.statistics.StatisticsChildViewModel
import toast.ToastUtils
import app.util2.PermissionSettings
import app.util2.DownloadUtils
import app.util2.RequestCodes
import app.cytetro.PermissionGuideManager
import app.cytetro.PermissionCheckTask
import app.permission.PermissionResultCallback
import app.dialog.ChargingFloatDialog
import app.dialog.BatteryGuideDialog
import app.dialog.BasePermissionDialog
import app.main.ClickHandler
import app.main.ActionClickHandler
import app.ads.CallbackBinding
import app.ads.CallbackDispatcher
import app.ads.ScreenCallback
import app.ads.TaskRunner
import app.ads.LogPrefixBuilder
import app.bedtime.MultiActionClickListener
import app.bedtime.ClickRouter
import app.bedtime.ClickRouterAlt
import app.debug.compose.DebugClickDispatcher
import app.history.ListLoadedObserver
import app.calendar.SelectionObserver
import app.chart.ChartDataObserver
import app.task.FragmentPostTask
import app.tracker.TrackerTask
import app.prefs.SleepPreferences
import app.prefs.UserPreferences
import app.data.SleepDataCache
import app.data.SleepDataUtils
import app.date.DateUtils
import app.storage.KeyValueStore
import logging.Logger
import app.ui.view.onDebounceClick
import app.screens.RemoteConfigFetcher
import app.sleep.ui.CallbackHolder
import app.base.BaseFragment
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepLoadingActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs.HistoryActivity
import melvilor.sleeptracker.sleep.sleepmusic.view.RecyclerViewNoBugLinearLayoutManager
import melvilor.sleeptracker.sleep.sleepmusic.view.roundview.DJRoundLinearLayout
import melvilor.sleeptracker.sleep.sleepmusic.view.roundview.DJRoundTextView

class TrackerFragment : BaseFragment(), JournalPage {

    // Views looked up by id, cached until clearViews()
    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * Day picked on the calendar. showDataList sets it, updateBackToTodayVisibility compares it by
     * toString, and selectedCalendar exposes it.
     */
    var selectedDate: e_2? = null
    /**
     * Lets the first showDataList skip selectDate once, but only when the latest record already
     * carries a selected list.
     */
    private var isFirstLoad = true
    private var needsRefresh = false
    var journalFlag = false
    var leftTodayFlag = false

    /**
     * Duration given to animateCalendarHeight. Zero makes the animator finish in a single step.
     */
    var animDuration = 0L
    /**
     * Mirrors the isNoData flag from the last showDataList call.
     */
    private var maskShown = false
    /**
     * Natural height of the month calendar layout, set by measureCalendarMonthLayout. It stays 0
     * until then, so defaultHeight is 0 and sixRowHeight is a single dp_50 row.
     */
    private var calendarMonthHeight = 0

    // The month calendar's expand/collapse animation is running (its listeners clear this)
    var calendarAnimating = false
    // Height the month calendar is expanded to: defaultHeight, or sixRowHeight for months that
    // need a sixth week row
    var currentHeight = 0
    val defaultHeight: Int get() = calendarMonthHeight
    /**
     * Adds one dp_50 row to the measured height, the same item height initListeners sets on both
     * calendars.
     */
    val sixRowHeight: Int get() = calendarMonthHeight + resources.getDimension(R.dimen.dp_50).toInt()

    private val sleepViewModel: SleepUserDataModel by viewModels()
    /**
     * Scoped to this fragment through ViewModelProvider(this), the same owner the viewModels()
     * delegates use.
     */
    val userViewModel by lazy { ViewModelProvider(this).get(StatisticsChildViewModel::class.java) }

    val journalViewModel: JournalViewModel by viewModels()
    private var currentDataList: List<UserDataSource>? = null
    // The selected day's records, as the view model's chartData last published them
    var recordList: ArrayList<UserDataSource>? = null

    /**
     * Order of this list is the order of sections in the RecyclerView: chart, error tip header,
     * audio list, placeholder.
     */
    private lateinit var adapterList: ArrayList<DelegateAdapter.Adapter<*>>

    var isVisibleDone = true

    private lateinit var delegateAdapter: DelegateAdapter

    private var dateSelectListener: SleepChartAdapter.ItemSelectListener? = null
    private lateinit var layoutManager: RecyclerViewNoBugLinearLayoutManager

    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    private lateinit var alarmLauncher: ActivityResultLauncher<Intent>

    /**
     * Created lazily on first use, when initListeners adds it as the last section.
     */
    private val emptyAdapter by lazy {
        PlaceholderAdapter(
            a1.i0_2.s(110).roundToInt()
        )
    }

    /**
     * Both launchers are registered here because the Activity Result API needs registration before
     * the fragment reaches the created state; registering later throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val grantedAction = PermissionGrantedAction(this)
        val permission = x_2.q("", "")
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            PermissionResultCallback(this, grantedAction, permission)
        )
        alarmLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this)
        )
    }

    /**
     * Coming back from the screen tied to settingsRequestCode runs the permission check again, so
     * a grant made there moves the start flow forward.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.info(
            LogPrefixBuilder.build("", "", Logger.Companion)
                .append(x_2.q("", "")).append(requestCode).toString()
        )
        if (RequestCodes.settingsRequestCode == requestCode) {
            checkPermissionAndLoadData()
        }
    }

    /**
     * Reads currentSource's selected list only on first access. Later changes to currentSource
     * don't reach this adapter.
     */
    val journalAdapter by lazy {
        val activity = getHostActivity()
        val layoutHelper = LinearLayoutHelper()
        val viewModel = journalViewModel
        SleepChartAdapter(activity, layoutHelper, viewModel, currentSource?.currSelectUserDataList)
    }
    /**
     * Same capture rule as journalAdapter: the mp3 file list is taken from currentSource the first
     * time the adapter is built, with 15dp side padding on a one-column grid.
     */
    val sampleAdapter by lazy {
        val layoutHelper = GridLayoutHelper(1)
        val paddingLeft = getHostActivity().resources.getDimension(R.dimen.dp_15).toInt()
        val paddingRight = getHostActivity().resources.getDimension(R.dimen.dp_15).toInt()
        layoutHelper.paddingLeft = paddingLeft
        layoutHelper.paddingTop = 0
        layoutHelper.paddingRight = paddingRight
        layoutHelper.paddingBottom = 0

        val activity = getHostActivity()
        journalViewModel
        val source = currentSource
        val fileList = source?.mp3FileList

        return@lazy SleepAudioAdapter(
            activity, layoutHelper, fileList
        )
    }
    /**
     * Error tip header with the same 15dp side padding. It shares journalViewModel with the chart
     * adapter.
     */
    val bedtimeHeaderAdapterLazy by lazy {
        val headerLayoutHelper = LinearLayoutHelper()
        val paddingLeft = getHostActivity().resources.getDimension(R.dimen.dp_15).toInt()
        val paddingRight = getHostActivity().resources.getDimension(R.dimen.dp_15).toInt()
        headerLayoutHelper.paddingLeft = paddingLeft
        headerLayoutHelper.paddingTop = 0
        headerLayoutHelper.paddingRight = paddingRight
        headerLayoutHelper.paddingBottom = 0
        SleepErrorTipAdapter(getHostActivity(), headerLayoutHelper, journalViewModel)
    }

    public final override val layoutId: Int
        get() = R.layout.fragment_tracker

    private var currentSource: UserDataSource? = null

    /**
     * Every lookup here is cast to a non-null type, so this must run after the view exists; a null
     * lookup throws.
     */
    override fun initListeners() {
        // A selection is posted to the list rather than handled at once, so it runs after the
        // current layout pass. A null source is ignored.
        dateSelectListener = object : SleepChartAdapter.ItemSelectListener {
            override fun onSourceSelected(position: Int, source: UserDataSource?) {
                if (source != null) {
                    (findCachedViewById(R.id.jounral_recyclerview) as RecyclerView)
                        .post(SelectSourceRunnable(this@TrackerFragment, source, position))
                }
            }
        }

        (findCachedViewById(R.id.rl_click_arrow) as RelativeLayout)
            .setOnClickListener(MultiActionClickListener(this, 12))

        (findCachedViewById(R.id.viewBackToToday) as LinearLayout).setOnClickListener(ClickRouter(this, 11))

        // The layout manager must be created before DelegateAdapter, which is built around it, and
        // both are set before the adapter is attached.
        adapterList = ArrayList()
        layoutManager = RecyclerViewNoBugLinearLayoutManager(getHostActivity())
        delegateAdapter = DelegateAdapter(layoutManager)

        (findCachedViewById(R.id.jounral_recyclerview) as RecyclerView).layoutManager = layoutManager
        (findCachedViewById(R.id.jounral_recyclerview) as RecyclerView).itemAnimator = null

        // A shared pool that keeps up to 100 recycled views of type 0, alongside a 200-view item
        // cache.
        val viewPool = RecyclerView.RecycledViewPool()
        viewPool.setMaxRecycledViews(0, 100)
        (findCachedViewById(R.id.jounral_recyclerview) as RecyclerView).setRecycledViewPool(viewPool)

        (findCachedViewById(R.id.jounral_recyclerview) as RecyclerView).setItemViewCacheSize(200)
        (findCachedViewById(R.id.jounral_recyclerview) as RecyclerView).setFocusableInTouchMode(false)
        (findCachedViewById(R.id.jounral_recyclerview) as RecyclerView).setFocusable(false)
        (findCachedViewById(R.id.jounral_recyclerview) as RecyclerView).setHasFixedSize(true)

        (findCachedViewById(R.id.jounral_recyclerview) as RecyclerView).itemAnimator?.changeDuration = 0L

        // Adding a lazy adapter here builds it, which fixes the data it captured from
        // currentSource at this moment.
        adapterList.add(journalAdapter)
        adapterList.add(bedtimeHeaderAdapterLazy)
        adapterList.add(sampleAdapter)
        adapterList.add(emptyAdapter)

        delegateAdapter.setAdapters(adapterList)
        (findCachedViewById(R.id.jounral_recyclerview) as RecyclerView).adapter = delegateAdapter

        // Attached only after the chart adapter exists, because the listener above posts work that
        // uses the list.
        journalAdapter.itemSelectListener = dateSelectListener

        (findCachedViewById(R.id.calendarView) as CalendarView)
            .setOnCalendarSelectListener(
                CalendarSelectListener(this)
            )

        (findCachedViewById(R.id.calendarView) as CalendarView).setWeekStart(1)

        (findCachedViewById(R.id.calendarView) as CalendarView)
            .setCalendarItemHeight(getHostActivity().resources.getDimension(R.dimen.dp_50).toInt())
        (findCachedViewById(R.id.calendarViewMonth) as CalendarView)
            .setCalendarItemHeight(getHostActivity().resources.getDimension(R.dimen.dp_50).toInt())

        (findCachedViewById(R.id.calendarViewMonth) as CalendarView)
            .setOnCalendarSelectListener(
                CalendarMonthSelectListener(this)
            )

        (findCachedViewById(R.id.calendarView) as CalendarView)
            .setOnWeekChangeListener(ActivityResultHandler(this))

        (findCachedViewById(R.id.btnNextMonth) as ImageView).setOnClickListener(ClickHandler(this, 12))
        (findCachedViewById(R.id.btnPreMonth) as ImageView).setOnClickListener(ActionClickHandler(this, 7))
    }

    /**
     * Last step of the start flow. If a wake-up end time is saved, it continues to
     * openScrollByPixelsTracker. Otherwise it opens AlarmSettingActivity through alarmLauncher
     * with an int extra of 2 and a boolean true, and ActivityResultHandler takes the result.
     */
    fun openAlarmOrSleep() {
        Logger.debug(
            LogPrefixBuilder.build("", "", Logger.Companion)
                .append(x_2.q("", "")).append(SleepPreferences.user_has_set_sleep_end_time).toString()
        )
        if (SleepPreferences.user_has_set_sleep_end_time) {
            openScrollByPixelsTracker()
        } else {
            val launcher = alarmLauncher
            val intent = Intent(context, AlarmSettingActivity::class.java)
            intent.putExtra(x_2.q("", ""), 2)
            intent.putExtra(x_2.q("", ""), true)
            launcher.launch(intent)
        }
    }

    /**
     * Observers use the fragment, not its view, as lifecycle owner, so they live until the
     * fragment is destroyed. Each call adds another set.
     */
    public override fun initViewModels(): Unit {
        val viewModel = journalViewModel
        viewModel.dataList.observe(
            this,
            ScreenCallback(
                this,
                7
            )
        )
        viewModel.uiState.observe(
            this,
            TaskRunner(
                this,
                7
            )
        )
        viewModel.selectionData.observe(
            this,
            SelectionObserver(
                this,
                viewModel
            )
        )
        // detailData and selectedDataList are watched by the same observer class, each with its
        // own instance.
        viewModel.detailData.observe(
            this,
            ListLoadedObserver(
                viewModel, this
            )
        )
        viewModel.selectedDataList.observe(
            this,
            ListLoadedObserver(
                viewModel,
                this
            )
        )
        viewModel.chartData.observe(
            this,
            CallbackDispatcher(
                this,
                7
            )
        )
        // summaryData is handled by a RemoteConfigFetcher that holds both this fragment and the
        // view model.
        viewModel.summaryData.observe(
            this,
            RemoteConfigFetcher(
                this,
                viewModel
            )
        )
        // The week, month and loaded-section streams come from the statistics view model that
        // showDataList feeds through groupSectionsByWeek.
        val userModel = userViewModel
        userModel.sectionsLoaded.observe(
            this,
            CallbackBinding(
                this
            )
        )
        userModel.sectionsByWeek.observe(
            this,
            ChartDataObserver(
                this
            )
        )
        userModel.sectionsByMonth.observe(
            this,
            CallbackHolder(
                this
            )
        )
    }

    /**
     * Measures the month calendar before posting FragmentPostTask, so that the task and the height
     * getters see a nonzero calendarMonthHeight.
     */
    public override fun onContentReady(): Unit {
        measureCalendarMonthLayout()

        val calendarMonthLayout = findCachedViewById(R.id.calendarMonthLayout) as CalendarLayout?
        calendarMonthLayout?.post(FragmentPostTask(this, 4))

        val layout = findCachedViewById(R.id.calendarMonthLayout) as CalendarLayout?
        Logger.info(
            StringBuilder().append(x_2.q("", ""))
                .append(savedPage).append(x_2.q("", ""))
                .append(layout?.getmItemHeight()).toString()
        )

        (findCachedViewById(R.id.btnHistory) as DJRoundTextView).onDebounceClick {
            // History opens at the section_date of the first selected record, or at 0 when the
            // list is empty or has no value yet.
            val selectedList = journalViewModel.selectedDataList
            if (selectedList != null) {
                val sectionDate = selectedList.value?.firstOrNull()?.section_date ?: 0L
                val activity = getHostActivity()
                val intent = Intent(
                    activity, HistoryActivity::class.java
                )
                intent.putExtra(x_2.q("", ""), sectionDate)
                activity.startActivity(intent)
            }
        }
        // On every emission from dataSources, currentDataList, not the emitted value, goes to
        // journalViewModel.dataList.k.
        sleepViewModel.dataSources.observe(
            this
        ) { journalViewModel.dataList.k(currentDataList) }
    }

    /**
     * Registers observers first, so that the list handed to dataList below reaches them.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        initViewModels()

        try {
            // useCachedData chooses between the two cached lists. In both cases the last element
            // becomes currentSource; a list of three records yields the third.
            currentDataList = if (UserPreferences.useCachedData) {
                SleepDataCache.alternateDataList
            } else {
                SleepDataCache.sleepDataList
            }

            currentDataList?.let {
                if (it.size > 0) {
                    currentSource = it[it.size - 1]
                }
            }

            // When the chosen list is null or empty, currentSource falls back to the last entry of
            // cachedDataList.
            if ((currentDataList?.isEmpty() ?: true)) {
                val cachedList = SleepDataCache.cachedDataList
                if (cachedList.size > 0) {
                    currentSource = cachedList[cachedList.size - 1] as UserDataSource
                }
            }
        } catch (e: Exception) {
            e.toString()
        }

        // With no usable list, the view model is asked to load one from the host activity;
        // otherwise the cached list goes straight to dataList.k.
        if (currentDataList == null || currentDataList?.isEmpty() == true) {
            journalViewModel.loadDataSourceList(getHostActivity())
        } else {
            journalViewModel.dataList.k(currentDataList)
        }
    }

    /**
     * Page and position are restored only when nonzero, which matches onSaveInstanceState writing
     * them only when nonzero.
     */
    public override fun onViewStateRestored(savedInstanceState: Bundle?): Unit {
        super.onViewStateRestored(savedInstanceState)

        val page = savedInstanceState?.getInt(x_2.q("", "")) ?: 0
        if (page != 0) {
            savedPage = page
        }
        val position = savedInstanceState?.getInt(x_2.q("", "")) ?: 0
        if (position != 0) {
            savedPosition = position
        }

        val savedList = savedInstanceState?.getSerializable(KEY_SAVED_LIST)
        if (savedList != null) {
            if (savedList is ArrayList<*>) {
                if (savedList.size > 0) {
                    (findCachedViewById(R.id.jounral_recyclerview) as RecyclerView)
                        .post(OpenSleepTrackerRunnable())
                }
            }
        }

        // Kept in pendingSavedSource so that the next onSaveInstanceState writes it out again.
        val savedSource = savedInstanceState?.getSerializable(KEY_SAVED_SOURCE)
        if (savedSource != null && savedSource is LineChartData) {
            pendingSavedSource = savedSource
        }

        // The permission check is queued on the manager's executor only while neither guide info
        // has been loaded, which keeps it from being queued again once one exists.
        if (isAdded) {
            val activity = requireActivity()
            val manager = PermissionGuideManager.getInstance()
            if (manager.guideInfo == null && manager.extraGuideInfo == null) {
                Logger.setTag(PermissionSettings.tag)
                Logger.debug(x_2.q("", ""))
                manager.executor.execute(PermissionCheckTask(manager, activity))
            }
        }
    }

    /**
     * Returns an animator that has not been started, so the caller must start it.
     * CalendarHeightUpdater applies each interpolated value to the layout, for example from
     * defaultHeight to sixRowHeight when a month needs six rows.
     */
    fun animateCalendarHeight(layer: CalendarLayout, from: Int, to: Int): ValueAnimator {
        val valueAnimator = ValueAnimator.ofInt(from, to)
        valueAnimator.setDuration(animDuration)
        valueAnimator.addUpdateListener(
            CalendarHeightUpdater(
                layer,
                from,
                to
            )
        )
        return valueAnimator
    }

    /**
     * Mask, no-data panel, history button and start button are updated even for an empty list. The
     * calendar, the view model and the week grouping change only when the list has records.
     */
    fun showDataList(dataList: List<UserDataSource>, isNoData: Boolean) {
        maskShown = isNoData
        (findCachedViewById(R.id.maskCalendar) as View).setVisibility(
            if (isNoData) View.VISIBLE else View.GONE
        )
        if (dataList.size != 0) {
            // Only adapters implementing SelectionListener are told whether sample mode is on.
            for (obj in adapterList) {
                if (obj is SelectionListener) {
                    obj.onSampleModeChanged(isNoData)
                }
            }

            // The latest record's section time is split into year, month and day on a new calendar
            // day, which then becomes selectedDate.
            val lastSource = dataList[dataList.size - 1]
            val sectionDate = SleepDataUtils.getSectionTime(lastSource)
            val calendarDay = e_2()
            calendarDay.n = DateUtils.getYear(sectionDate)
            calendarDay.o = DateUtils.getMonth(sectionDate)
            calendarDay.p = DateUtils.getDay(sectionDate)
            Logger.setTag(x_2.q("", ""))
            Logger.info(calendarDay.toString())
            // On first load with a preselected list, selectDate is skipped so the adapter's
            // existing selection stays. Every later call selects the latest day by its string
            // form.
            if (isFirstLoad && lastSource.currSelectUserDataList != null) {
                isFirstLoad = false
            } else {
                journalViewModel.selectDate(
                    calendarDay.toString()
                )
            }
            selectedDate = calendarDay
            currentDataList = dataList
            journalViewModel.updateDataList(dataList)
            journalFlag = true
            (findCachedViewById(R.id.calendarView) as CalendarView)
                .b(calendarDay.n, calendarDay.o, calendarDay.p, true)
            userViewModel.groupSectionsByWeek(dataList, false)
            KeyValueStore.getInstance().putBoolean(
                x_2.q("", ""), isNoData
            )
            (findCachedViewById(R.id.rl_click_arrow) as RelativeLayout).setClickable(!isNoData)
        }
        (findCachedViewById(R.id.rl_no_sleepdata) as RelativeLayout).setVisibility(
            if (isNoData) View.VISIBLE else View.GONE
        )
        (findCachedViewById(R.id.btnHistory) as DJRoundTextView).setVisibility(
            if (isNoData) View.GONE else View.VISIBLE
        )
        (findCachedViewById(R.id.tv_sample_data) as TextView).setText(
            getString(R.string.gym_sample_data).toString()
        )
        // In no-data mode with the arrow selected, a TrackerTask is posted and the arrow's click
        // handler is replayed.
        if (isNoData && (findCachedViewById(R.id.iv_arrow_up) as ImageView).isSelected) {
            (findCachedViewById(R.id.jounral_recyclerview) as RecyclerView)
                .post(TrackerTask(this, 2))
            (findCachedViewById(R.id.rl_click_arrow) as RelativeLayout).callOnClick()
        }
        (findCachedViewById(R.id.btnStart) as DJRoundLinearLayout).setOnClickListener(
            ClickRouterAlt(
                this, 11
            )
        )
    }

    /**
     * UNSPECIFIED in both directions yields the layout's natural height, independent of its
     * current parent size.
     */
    fun measureCalendarMonthLayout() {
        (findCachedViewById(R.id.calendarMonthLayout) as CalendarLayout).measure(
            View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            )
        )
        calendarMonthHeight = (findCachedViewById(R.id.calendarMonthLayout) as CalendarLayout).measuredHeight
    }

    // Shows "back to today" when the shown week (or month in month mode) differs from the latest record
    fun onCalendarStateChanged(isMonthMode: Boolean, calendar: e_2?, hideBackToToday: Boolean) {
        if (hideBackToToday) {
            (findCachedViewById(R.id.viewBackToToday) as LinearLayout).setVisibility(View.GONE)
        }
        if (calendar != null) {
            val dataList = journalViewModel.dataList.value
            if (dataList != null && dataList.size > 0) {
                val lastSource = dataList[dataList.size - 1]
                if (!isMonthMode) {
                    // Week mode compares the week of calendar.a() with the week of the latest
                    // record. Matching weeks fall through to the per-day check in
                    // updateBackToTodayVisibility.
                    if (DateUtils.getWeekIndex(calendar.a()) != DateUtils.getWeekIndex(
                            SleepDataUtils.getSectionTime(lastSource)
                        )
                    ) {
                        (findCachedViewById(R.id.viewBackToToday) as LinearLayout).setVisibility(
                            View.VISIBLE
                        )
                    } else {
                        updateBackToTodayVisibility(lastSource)
                    }
                } else if (DateUtils.getMonthIndex(calendar.a()) != DateUtils.getMonthIndex(
                        SleepDataUtils.getSectionTime(lastSource)
                    )
                ) {
                    (findCachedViewById(R.id.viewBackToToday) as LinearLayout).setVisibility(View.VISIBLE)
                } else {
                    updateBackToTodayVisibility(lastSource)
                }
            }
        }
    }

    /**
     * Compares days by toString, so two separate day objects with the same year, month and day
     * count as equal and hide the button.
     */
    fun updateBackToTodayVisibility(source: UserDataSource) {
        val calendarDay = e_2()
        val sectionDate = SleepDataUtils.getSectionTime(source)
        calendarDay.n = DateUtils.getYear(sectionDate)
        calendarDay.o = DateUtils.getMonth(sectionDate)
        calendarDay.p = DateUtils.getDay(sectionDate)
        if (selectedDate?.toString() == calendarDay.toString()) {
            (findCachedViewById(R.id.viewBackToToday) as LinearLayout).setVisibility(View.GONE)
        } else {
            (findCachedViewById(R.id.viewBackToToday) as LinearLayout).setVisibility(View.VISIBLE)
        }
    }

    /**
     * Returns early when detached, because requireActivity would throw. The wake-up sound download
     * below runs whether or not the permission is already granted.
     */
    fun checkPermissionAndLoadData() {
        if (!isAdded) {
            return
        }
        Logger.debug(x_2.q("", ""))
        val activity = requireActivity()
        val permission = x_2.q("", "")
        // When the permission is denied, the request result goes to the PermissionResultCallback
        // registered in onAttach. When it is granted, the flow moves straight to the guide check.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            val launcher = permissionLauncher
            launcher.launch(x_2.q("", ""))
        } else {
            requestPermissionFlow()
        }
        val url = SleepPreferences.wake_up_mp3_name
        // The download starts only for a non-empty name whose file is not already on disk.
        if (!url.isNullOrEmpty() && !DownloadUtils.fileExists(url)) {
            DownloadUtils.downloadFile(
                x_2.q("", "") + url, DownloadUtils.getDownloadFile(url), url, null
            )
        }
    }

    fun requestPermissionFlow() {
        Logger.debug(
            x_2.q("", "")
        )
        checkPermissionGuide()
    }

    /**
     * The condition is checked again inside the dialog callback, because the user may have granted
     * access while the guide was open. If it still fails, BatteryGuideDialog is shown; otherwise
     * the flow reaches openAlarmOrSleep.
     */
    fun checkPermissionGuide() {
        if (!isAdded) {
            return
        }
        val manager = PermissionGuideManager.getInstance()
        if (PermissionSettings.needsSettingsRedirect(manager)) {
            val activity = requireActivity()
            val compatActivity = requireActivity() as AppCompatActivity
            manager.showGuideDialog(activity, BasePermissionDialog(compatActivity) {
                if (PermissionSettings.needsSettingsRedirect(manager)) {
                    Logger.debug(x_2.q("", ""))
                    val dialog = BatteryGuideDialog(requireActivity())
                    dialog.onLater = GuideConfirmAction(this)
                    dialog.onGrant = GuideCancelAction(this)
                    dialog.show()
                } else {
                    openAlarmOrSleep()
                }
            }, false)
        } else {
            openAlarmOrSleep()
        }
    }

    /**
     * With remind_me_any_more_boo set, a ChargingFloatDialog appears first and its dismissal goes
     * to DebugClickDispatcher. Otherwise SleepLoadingActivity starts right away.
     */
    fun openScrollByPixelsTracker() {
        Logger.debug(
            LogPrefixBuilder.build("", "", Logger.Companion)
                .append(x_2.q("", ""))
                .append(SleepPreferences.remind_me_any_more_boo)
                .toString()
        )
        if (SleepPreferences.remind_me_any_more_boo) {
            val dialog = ChargingFloatDialog(requireActivity())
            dialog.dismissListener = DebugClickDispatcher(
                this, 10
            )
            dialog.show()
        } else {
            SleepLoadingActivity.start(
                requireActivity()
            )
        }
    }

    /**
     * Guarded by isAdded because getHostActivity needs a host.
     */
    fun reloadData() {
        if (isAdded) {
            journalViewModel.loadDataSourceList(getHostActivity())
        }
    }

    override fun findCachedView(id: Int): View? = findCachedViewById(id)

    override val selectedCalendar: e_2? get() = selectedDate

    /**
     * Before the view exists, this returns null and caches nothing. Cached entries stay until
     * clearViews, even after the view is replaced.
     */
    fun findCachedViewById(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) {
            return cached
        }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    public override fun clearViews(): Unit {
        viewCache.clear()
    }

    /**
     * Returns seven names, TAG among them; TAG also has its own branch in onEvent.
     */
    public override fun obtainPages(): Array<String> {
        return arrayOf(
            x_2.q("", ""), x_2.q("", ""), x_2.q("", ""), x_2.q("", ""), TAG, x_2.q("", ""), x_2.q("", "")
        )
    }

    /**
     * Ignored while detached. Branches are tested in order, so if two names compare equal, only
     * the first branch runs.
     */
    override fun onEvent(event: String, vararg args: Any?) {
        if (!isAdded) return
        super.onEvent(event, *args)
        when (event) {
            x_2.q("", "") -> {
                // Rebinds only the selected audio row, with a payload, instead of the whole list.
                val adapter = sampleAdapter
                adapter.notifyItemChanged(adapter.selectedPosition, x_2.q("", ""))
            }
            x_2.q("", "") -> {
                val viewModel = sleepViewModel
                val context = getHostActivity()
                viewModel.refresh(context)
            }
            x_2.q("", "") -> {
                (findCachedViewById(R.id.jounral_recyclerview) as RecyclerView).scrollToPosition(3)
            }
            x_2.q("", "") -> {
                val chartAdapter = journalAdapter
                println(x_2.q("", ""))
                // Refreshes every chart page and every audio row with payloads, for partial
                // rebinds.
                chartAdapter.notifyItemRangeChanged(0, chartAdapter.pageCount, null)
                val sampleAdapter = sampleAdapter
                sampleAdapter.notifyItemRangeChanged(
                    0, sampleAdapter.items.size, SleepAudioAdapter.payloadTag
                )
            }
            // Hides the protect button on the header's trip data, saves it, then rebinds header
            // row 0.
            TAG -> {
                ToastUtils.showToast(
                    requireActivity(), R.string.issue_solved_1
                )
                val headerAdapter = bedtimeHeaderAdapterLazy
                val source = headerAdapter.tripData
                if (source != null) {
                    source.isHideProtectBtn = true
                    headerAdapter.saveUserDataSource(source)
                }
                headerAdapter.notifyItemChanged(0, x_2.q("", ""))
            }
            // This event is only passed to super.
            x_2.q("", "") -> {
            }
            x_2.q("", "") -> {
                reloadData()
            }
        }
    }

    /**
     * Visibility resets the audio row marked as playing and pauses any playing player before the
     * reload check.
     */
    override fun onSupportVisible() {
        if (!isAdded) return
        doneInVisible()
        val adapter = sampleAdapter
        val playingPosition = adapter.currentPosition
        if (playingPosition != -1) {
            adapter.notifyItemChanged(playingPosition, false)
        }
        val player = adapter.player
        if (player != null && player.isPlaying()) {
            player.pause()
        }
        Logger.info(
            x_2.q("", "")
        )

        lifecycleScope.launch {
            val context = requireContext()
            val message = x_2.q("", "")
            rd.a1_2.Z(context, message + SleepPreferences.needReloadTrackerData)
            // The flag is cleared before the 300 ms delay, so repeated visibility cannot trigger a
            // second reload. lifecycleScope cancels the wait if the fragment is destroyed.
            if (SleepPreferences.needReloadTrackerData) {
                SleepPreferences.needReloadTrackerData = false
                delay(300L)
                reloadData()
            }
        }
    }

    /**
     * Writes only nonzero page and position values and a non-empty list, matching the checks in
     * onViewStateRestored.
     */
    public override fun onSaveInstanceState(outState: Bundle): Unit {
        super.onSaveInstanceState(outState)

        if (savedPage != 0) {
            outState.putInt(x_2.q("", ""), savedPage)
        }
        if (savedPosition != 0) {
            outState.putInt(x_2.q("", ""), savedPosition)
        }

        val savedList = pendingSavedList
        if (savedList != null) {
            if (savedList.isNotEmpty()) {
                outState.putSerializable(KEY_SAVED_LIST, pendingSavedList)
            }
        }

        val savedSource = pendingSavedSource
        if (savedSource != null) {
            outState.putSerializable(KEY_SAVED_SOURCE, savedSource)
        }
    }

    companion object {
        @JvmField
        val TAG: String = x_2.q("", "")

        @JvmField
        val KEY_SAVED_LIST: String = x_2.q("", "")

        @JvmField
        val KEY_SAVED_SOURCE: String = x_2.q("", "")
    }

    /**
     * Adapters in adapterList that implement this are told by showDataList whether the screen is
     * in sample (no-data) mode.
     */
    interface SelectionListener {
        fun onSampleModeChanged(isSample: Boolean)
    }

    /**
     * Saved only when non-empty.
     */
    private var pendingSavedList: ArrayList<JournalItem>? = null

    /**
     * Filled from restored state and written back on save.
     */
    private var pendingSavedSource: LineChartData? = null

    private var savedPage = 0

    private var savedPosition = 0
}
