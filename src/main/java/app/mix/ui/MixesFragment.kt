/*
 * Shows mixes as pages of a ViewPager2 fed by MixViewModel's sound list, and keeps the pager
 * position (currentPage) in step with a category list through pageListener. When the list gains or
 * loses entries, it reloads the child MixesSoundFragment pages and shifts the pager by one page.
 * EventBus messages (IntTriple, IntPair, RecentMixEvent) trigger these reloads and redraws, and
 * one IntTriple case opens PlayActivity for a mix chosen by index. initViews registers with
 * EventBus, starts the lifecycle collectors and loads sounds, and onDestroy unregisters. The page
 * survives recreation under KEY_CURRENT_PAGE, and a premium banner's visibility follows the player
 * service, MixManager and the stored premium flag.
 */
package app.mix.ui

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.LogPrefixBuilder
import app.bedtime.ClickRouterAlt
import app.bedtime.ClickRouterSecondary
import app.draw.CommonUtils
import app.model.Resource
import app.model2.IntPair
import app.model2.IntTriple
import app.prefs.PrefsStore
import app.util2.Prefs
import app.util3.AppUtils
import bus.RecentMixEvent
import util.CalendarUtil
import com.google.android.gms.ads.AdActivity
import util.ListUtils
import kotlinx.coroutines.launch
import base.BaseFragment
import app.viewmodel.MixViewModel
import app.viewmodel.SharedViewModel
import lifecycle.ActivityStack
import notification.MixManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import melvilor.catalog.LogTagBuilder
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.dynamic.UnlockSoundsActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService
import melvilor.sleeptracker.sleep.sleepmusic.tracker.brivelin.BriveLinActivity
import logging.Logger
import dialog.EditCustomMixDialogFragment

/**
 * mixPager and soundTypeList are lateinit and assigned only in initViews, so any method that
 * touches them must run after initViews.
 */
class MixesFragment : BaseFragment() {

    /**
     * Fragment-scoped; its soundItems is read right after loadSounds calls to compare list sizes
     * before and after a reload.
     */
    private val mixViewModel by viewModels<MixViewModel>()
    /**
     * Activity-scoped, so every fragment of the same activity gets the same instance.
     */
    val sharedViewModel by activityViewModels<SharedViewModel>()
    /**
     * Read from Prefs in initData; when true the premium banner is never made visible.
     */
    var isPremium = false
    /**
     * Page to restore, defaulting to 1; overwritten from saved state in onCreate and
     * onActivityCreated, and applied in initViews.
     */
    private var initialPage = 1
    /**
     * Moved by one whenever a reload adds or removes an entry, so the pager stays on the same mix.
     */
    private var currentPage: Int = 0
    /**
     * The event-110 handler sets this to false so the next onResume skips a second
     * scrollToSelected; onResume then resets it to true.
     */
    private var needsRefresh = true
    /**
     * Holds the latest value from MixesFlowHolder.mixesEvents and is cleared once the IntTriple
     * handler uses it.
     */
    private var autoPlayPending = false
    private val logTag = x_2.q("", "")

    private var appNameView: View? = null
    var premiumToastView: View? = null
    lateinit var soundTypeList: RecyclerView
    var layoutManager: LinearLayoutManager? = null
    var pageListener: CategoryAdapter? = null
    lateinit var mixPager: ViewPager2
    private lateinit var premiumToastClose: View
    var soundTypeAdapter: EditCustomMixDialogFragment? = null

    /**
     * Null when the host is not MainActivity; callers then skip banner updates or assume playback
     * is on.
     */
    private val soundService: SoundService.SoundBinder?
        get() = if (activity is MainActivity) (activity as MainActivity).playerService else null

    /**
     * Updates the field and the category highlight but does not move the pager; callers call
     * mixPager.setCurrentItem themselves.
     */
    fun setCurrentPage(page: Int) {
        currentPage = page
        pageListener?.selectItem(page)
    }

    /**
     * Lazy, so the adapter is built on first access and takes the soundItems list current at that
     * moment.
     */
    val mixAdapter: MixPagerAdapter by lazy {
        MixPagerAdapter(
            this,
            mixViewModel.soundItems
        )
    }

    /**
     * Hides the banner when a playlist is loaded. It shows the banner only when the mode is
     * inactive, the user is not premium and soundFlag is set. In every other case, including a
     * null service, the visibility stays as it was.
     */
    fun updatePremiumToast() {
        val service = soundService
        if (service != null) {
            if (service.currentPlaylist != null) {
                premiumToastView?.visibility = View.GONE
            } else if (!MixManager.getInstance(activity).isModeActive && !isPremium && MixManager.soundFlag) {
                premiumToastView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only child pages whose initial page is 0, 1 or 100 get the new list, and none get it when
     * the list is empty.
     */
    fun refreshMixes() {
        if (!isAdded) return
        mixViewModel.loadSounds(requireContext())
        childFragmentManager.fragments.filterIsInstance<MixesSoundFragment>().forEach { fragment ->
            val tabType = fragment.getInitialPage()
            if ((tabType == 0 || tabType == 1 || tabType == 100) && mixViewModel.soundItems.isNotEmpty()) {
                fragment.updateMixList(mixViewModel.soundItems)
            }
        }
    }

    /**
     * Compares list sizes around a reload to keep the same mix in view. For example, with 3 items
     * before, 4 after and currentPage 2, the pager moves to page 3; a shrink moves it back one
     * page.
     */
    fun scrollAfterReload(moveTop: Boolean) {
        if (!isAdded) return
        val oldSize = mixViewModel.soundItems.size
        mixViewModel.loadSounds(requireContext())
        val newSize = mixViewModel.soundItems.size
        refreshMixes()
        // moveTop ignores the size change and jumps straight to the first page.
        if (moveTop) {
            mixPager.setCurrentItem(0, false)
            setCurrentPage(0)
        } else {
            try {
                if (oldSize < newSize) {
                    currentPage++
                    mixPager.setCurrentItem(currentPage, false)
                    setCurrentPage(currentPage)
                } else if (oldSize > newSize) {
                    currentPage--
                    mixPager.setCurrentItem(currentPage, false)
                    setCurrentPage(currentPage)
                }
            } catch (e: Error) { }
        }
    }

    /**
     * Reloads only when "the list has a type-100 entry" disagrees with "recentMixCount() is
     * positive". For example, with no type-100 item (0) and a positive count (1), it reloads,
     * refreshes the adapter and moves one page forward.
     */
    private fun scrollToSelected() {
        if (!isAdded) return
        val selectedSound = mixViewModel.soundItems.find { it.type == 100 }
        val selectedSize = if (selectedSound != null) 1 else 0
        val totalSize = if (f1_2.recentMixCount() > 0L) 1 else 0

        if (selectedSize != totalSize) {
            mixViewModel.loadSounds(requireContext())
            mixAdapter.g()
            try {
                if (selectedSize < totalSize) {
                    currentPage++
                    mixPager.setCurrentItem(currentPage, false)
                    setCurrentPage(currentPage)
                } else if (selectedSize > totalSize) {
                    currentPage--
                    mixPager.setCurrentItem(currentPage, false)
                    setCurrentPage(currentPage)
                }
            } catch (e: Error) { }
        } else {
            // The two flags agree here, so a leading type-100 entry triggers a reload without
            // moving the pager.
            val firstType = mixViewModel.soundItems[0].type
            if (firstType == 100) {
                mixViewModel.loadSounds(requireContext())
            }
            if (selectedSize < totalSize) {
                try {
                    currentPage++
                    mixPager.setCurrentItem(currentPage, false)
                    setCurrentPage(currentPage)
                } catch (e: Error) { }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved page is read before super.onCreate; when there is no bundle, the default is 1.
        initialPage = savedInstanceState?.getInt(KEY_CURRENT_PAGE, 1) ?: 1
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Skipped once right after event 110, because that handler already called
        // scrollToSelected.
        if (needsRefresh) scrollToSelected()
        needsRefresh = true
        if (activity is MainActivity) {
            val activity = activity as MainActivity
            val fragment = activity.currentTabFragment
            // The banner is refreshed only while this fragment is MainActivity's current tab.
            if (fragment is MixesFragment && isAdded) {
                updatePremiumToast()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (isAdded) {
            // Saves the pager's real position rather than the currentPage field.
            val currentPage = mixPager.currentItem
            outState.putInt(KEY_CURRENT_PAGE, currentPage)
            Logger.tree.info(
                LogTagBuilder.build(Logger.tree, logTag)
                    .append(x_2.q("", ""))
                    .append(mixPager.currentItem)
                    .toString()
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            initialPage = it.getInt(KEY_CURRENT_PAGE, 1)
            Logger.tree.info(
                LogTagBuilder.build(Logger.tree, logTag)
                    .append(x_2.q("", ""))
                    .append(initialPage)
                    .toString()
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_mixes

    override fun initData() {
        // Check premium status
        isPremium = Prefs.getInstance(activity).getBoolean(KEY_PREMIUM, false)
        // Watch events
        AppUtils.getOrCreateLifecycleScope(this).launch {
            // Collection stops with the lifecycle scope.
            MixesFlowHolder.mixesEvents.collect { shouldPlay ->
                autoPlayPending = shouldPlay
            }
        }
    }

    override fun initViews() {
        appNameView = requireView().findViewById(R.id.tv_app_name)
        premiumToastView = requireView().findViewById(R.id.rl_premium_toast_view)
        soundTypeList = requireView().findViewById(R.id.rcv_mix_sound_type)
        mixPager = requireView().findViewById(R.id.vp_mix_sound)
        premiumToastClose = requireView().findViewById(R.id.iv_premium_toast_close)

        // Registered after the views are bound, because the handlers use mixPager and the child
        // fragments.
        EventBus.getDefault().register(this)

        // Lifecycle-bound observers
        CommonUtils.collectInLifecycle(this) { mixViewModel.events.collect(MixesListObserver(this@MixesFragment)) }
        CommonUtils.collectInLifecycle(this) { mixViewModel.selectedMix.collect(MixesSelectedObserver(this@MixesFragment)) }
        // Each collector is tied to this fragment's lifecycle through CommonUtils.
        CommonUtils.collectInLifecycle(this, MixesRecentObserver(this, null))

        // Load sound list
        mixViewModel.loadSounds(requireContext())

        // Premium toast
        if (!MixManager.getInstance(activity).isModeActive) {
            // The banner shows only when the mode is inactive, the user is not premium and
            // soundFlag is set; an active mode always hides it.
            if (!isPremium && MixManager.soundFlag) {
                premiumToastView?.visibility = View.VISIBLE
            }
        } else {
            premiumToastView?.visibility = View.GONE
        }

        premiumToastView?.setOnClickListener(ClickRouterAlt(this, 2))

        premiumToastClose.setOnClickListener(ClickRouterSecondary(this, 1))

        // Prepare the edit mix dialog
        val listener = MixActionsListener(this)
        // Built once here and kept in soundTypeAdapter; MixActionsListener sends its actions back
        // to this fragment.
        val adapterData = EditCustomMixDialogFragment()
        adapterData.listener = listener
        soundTypeAdapter = adapterData

        val recentMixes = MixManager.getRecentMixes()
        // The saved page is restored only when MixManager reports at least one recent mix.
        if (recentMixes.size > 0) {
            mixPager.setCurrentItem(initialPage, false)
            pageListener?.selectItem(initialPage)
            // Shifts the category list by dp_55 pixels when the offset is enabled; otherwise it
            // scrolls back to the start.
            if (CalendarUtil.isOffsetEnabled()) {
                val spacing = resources.getDimensionPixelSize(R.dimen.dp_55)
                soundTypeList.smoothScrollBy(spacing, 0)
            } else {
                soundTypeList.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * In each qualifying child page, redraws only the first Resource row whose order equals
     * soundId; when no row matches (-1), nothing is redrawn.
     */
    fun highlightMix(soundId: Int) {
        childFragmentManager.fragments.filterIsInstance<MixesSoundFragment>().forEach { fragment ->
            val type = fragment.getInitialPage()
            if ((type == 0 || type == 1 || type == 100) && fragment.isAdded) {
                val position = fragment.getMixAdapter().data.indexOfFirst {
                    it is Resource && it.order == soundId
                }
                if (position != -1) {
                    fragment.getMixAdapter().notifyItemChanged(position)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: IntTriple) {
        if (!isAdded) return

        // Case (100, 2): third is an index for MixManager.getMixAt. A null mix returns at once,
        // which also skips forwarding the event to the child pages at the end.
        if (event.first == 100 && event.second == 2) {
            Logger.tree.debug(LogPrefixBuilder.build("", "", Logger.tree).append(x_2.q("", "")).append(event.first).toString())
            val mixItem = MixManager.getInstance(context)
                .getMixAt(event.third) ?: return

            // No playback screen opens while the save dialog is showing or while BriveLinActivity
            // is in the stack.
            if (!(requireActivity() as MainActivity).isSaveDialogShowing &&
                !ActivityStack.containsActivity(BriveLinActivity::class.java)
            ) {
                val stack = ActivityStack.activities
                // When the top activity is AdActivity or UnlockSoundsActivity and state is not 3,
                // children get the event here and the method returns, so they don't get it twice.
                if (ListUtils.lastElement(stack) is AdActivity || ListUtils.lastElement(stack) is UnlockSoundsActivity) {
                    if (event.state != 3) {
                        Logger.tree.tag(x_2.q("", ""))
                        Logger.tree.debug(x_2.q("", ""))
                        childFragmentManager.fragments.filterIsInstance<MixesSoundFragment>().forEach {
                            it.handleMixEvent(event)
                        }
                        if (!PrefsStore.lambdaFlag) {
                            // isPlaying falls back to true when there is no service.
                            PlayActivity.launch(
                                requireActivity(),
                                mixItem,
                                soundService?.isPlaying ?: true,
                                1000
                            )
                        }
                        return
                    }
                }

                // The launch is deferred until the fragment is resumed, and the flag is cleared
                // straight away, so one pending value yields one launch.
                if (autoPlayPending) {
                    AppUtils.getOrCreateLifecycleScope(this).launchWhenResumed {
                        PlayActivity.launch(
                            requireActivity(),
                            mixItem,
                            soundService?.isPlaying ?: true,
                            1000
                        )
                    }
                    autoPlayPending = false
                } else if (isResumed) {
                    PlayActivity.launch(
                        requireActivity(),
                        mixItem,
                        soundService?.isPlaying ?: true,
                        1000
                    )
                }
            }
        }
        // Setting needsRefresh to false first stops the next onResume from repeating this scroll.
        if (event.first == 110) {
            needsRefresh = false
            scrollToSelected()
            Logger.tree.tag(logTag)
            Logger.tree.info(x_2.q("", ""))
        }
        // Every event that gets this far, of any type, goes to all child pages.
        childFragmentManager.fragments.filterIsInstance<MixesSoundFragment>().forEach {
            it.handleMixEvent(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshRecent(s: RecentMixEvent) {
        // There is no isAdded check here; scrollToSelected returns early when the fragment is
        // detached.
        scrollToSelected()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(msg: IntPair) {
        Logger.tree.debug(x_2.q("", ""))
        if (!isAdded) return

        // Code 105 fully redraws each added child page, but only while the sound list is
        // non-empty.
        if (msg.first == 105) {
            childFragmentManager.fragments.filterIsInstance<MixesSoundFragment>().forEach { fragment ->
                if (mixViewModel.soundItems.isNotEmpty() && fragment.isAdded) {
                    fragment.getMixAdapter().notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        /**
         * KEY_PREMIUM is read in initData. KEY_CURRENT_PAGE is written in onSaveInstanceState and
         * read in onCreate and onActivityCreated.
         */
        val KEY_PREMIUM = x_2.q("", "")
        val KEY_CURRENT_PAGE = x_2.q("", "")
    }
}
