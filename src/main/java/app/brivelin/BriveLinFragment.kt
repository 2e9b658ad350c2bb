/*
 * Shows the mix groups as a horizontal strip of type tabs (MixTypeAdapter) above a ViewPager of
 * sound pages (MixPagerAdapter), and both adapters are fed the same `mixes` list built by
 * MixManager.buildMixGroups. initData registers on the EventBus and builds that list, which
 * setupViews needs before it can construct the adapters. Whenever the activity-scoped selectedMix
 * LiveData changes, the observer rebuilds the list and compares group counts. It then resyncs both
 * adapters, the page RecyclerViews and the current page. An IntTriple event whose first value is
 * 100 refreshes the pages and sets selectedMix, which runs that same observer.
 */
package app.brivelin

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.createViewModelLazy as createViewModelLazily
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ads.CallbackDispatcher
import app.bedtime.ClickHandler
import app.debug.compose.DebugClickDispatcher
import app.mix.ui.MixGroup
import app.mix.ui.SoundAdapter
import app.model2.IntTriple
import app.ui.UiHelpers
import dialog.EditCustomMixDialogFragment
import notification.MixManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import melvilor.sleeptracker.sleep.sleepmusic.R
import ui.base.BaseFragment

class BriveLinFragment : BaseFragment() {
    lateinit var soundTypeRecycler: RecyclerView
    lateinit var layoutManager: LinearLayoutManager
    lateinit var typeAdapter: MixTypeAdapter
    lateinit var soundPager: ViewPager
    lateinit var pagerAdapter: MixPagerAdapter
    /**
     * Page index mirrored into the tab highlight; the observer moves it by one when a group is
     * added or removed.
     */
    private var currentPage = INITIAL_PAGE
    lateinit var editMixDialog :EditCustomMixDialogFragment
    /**
     * Scoped to the activity's ViewModelStore, so anything else in the same activity sees the same
     * selectedMix; created lazily on first access, which needs an attached activity.
     */
    val viewModel: BriveLinViewModel by createViewModelLazily(
        BriveLinViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().getDefaultViewModelProviderFactory() })
    /**
     * Replaced wholesale, never mutated in place, each time the observer rebuilds the groups.
     */
    var mixes: List<MixGroup> = ArrayList()

    companion object {
        private const val INITIAL_PAGE = 0
    }

    override fun onDestroyView() {
        // Pairs with the register call in initData; without it the bus would keep delivering
        // events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * MAIN delivery keeps adapter updates and the LiveData value setter on the main thread, which
     * setting `value` requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: IntTriple) {
        when (event.first) {
            100 -> {
                // Only a non-null mix at index `third` is acted on; setting `value` dispatches to
                // active observers synchronously, so the observer in observeViewModel runs right
                // after the pages refresh.
                var tmp = MixManager.getInstance(requireContext()).getMixAt(event.third)
                if (tmp != null) {
                    pagerAdapter.refreshPages()
                    viewModel.selectedMix.value = tmp
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mix_choose
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        // The instance returned is discarded; the call is made only when MixManager.mixes is null
        // or empty, before buildMixGroups reads from MixManager.
        if (MixManager.mixes == null || MixManager.mixes.isEmpty()) {
            MixManager.getInstance(requireActivity())
        }
        mixes = MixManager.buildMixGroups(requireContext())
    }

    override fun setupViews() {
        soundTypeRecycler = requireView().findViewById(R.id.rcv_mix_sound_type)
        soundPager = requireView().findViewById(R.id.vp_mix_sound)
        val iv_back = requireView().findViewById<AppCompatImageView>(R.id.iv_back)

        iv_back.setOnClickListener(DebugClickDispatcher(this, 9))

        requireView().findViewById<AppCompatImageView>(R.id.iv_time)
            .setOnClickListener(ClickHandler(this, 12))

        typeAdapter = MixTypeAdapter(requireActivity(), mixes, ViewPagerTabListener(this))

        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        soundTypeRecycler.layoutManager = layoutManager
        // Applies SetupRecyclerAction, which gives the strip an 11 dp SpaceItemDecoration.
        UiHelpers.run { soundTypeRecycler.configureRecycler(SetupRecyclerAction) }
        soundTypeRecycler.adapter = typeAdapter


        pagerAdapter =
            MixPagerAdapter(requireActivity(), mixes, SongSelectionListener(this))

        // Up to 10 pages on each side stay attached, so findViewWithTag in the observer can still
        // reach their RecyclerViews; a page outside that range has no view and its lookup returns
        // null.
        soundPager.offscreenPageLimit = 10
        soundPager.adapter = pagerAdapter
        soundPager.addOnPageChangeListener(PageChangeListener(this))
        // With recent mixes present, the pager opens on page 1 with tab 1 highlighted, and the
        // strip is scrolled back to its start.
        if (MixManager.getRecentMixes().size > 0) {
            soundPager.currentItem = 1
            typeAdapter.setSelectedPosition(1)
            soundTypeRecycler.scrollToPosition(0)
        }

        // The dialog is built once, with its listener attached here, and kept for reuse.
        var listener = SongActionListener(this)
        var editCustomMixDialogFragment = EditCustomMixDialogFragment()
        editCustomMixDialogFragment.listener = listener
        editMixDialog = editCustomMixDialogFragment
    }


    /**
     * Moves only the tab highlight and currentPage; the pager itself is moved by the caller.
     */
    fun setSelectedType(page: Int) {
        currentPage = page;
        typeAdapter.setSelectedPosition(page)
    }

    override fun observeViewModel() {

        // Tied to the fragment's own lifecycle; every selectedMix change rebuilds the groups, and
        // only the group count decides which branch runs.
        viewModel.selectedMix.observe(
            this, CallbackDispatcher({ _: Any? ->
                var oldSize = mixes.size
                mixes = MixManager.buildMixGroups(requireContext())
                val newSize = mixes.size
                if (oldSize != newSize) { // Đã thêm hoặc xoá
                    // Both adapters get the new list; because MixPagerAdapter returns
                    // POSITION_NONE, every pager page is rebuilt as well.
                    typeAdapter.items = mixes
                    typeAdapter.notifyDataSetChanged()
                    pagerAdapter.items = mixes
                    pagerAdapter.notifyDataSetChanged()
                    // Walks indices 0 through size minus 2, so for 5 groups it visits 0 to 3, and
                    // updates each page RecyclerView found by its type tag.
                    for (i in 0 until mixes.size - 1) {
                        val group = mixes[i]
                        val rcv_mix_sound = soundPager.findViewWithTag<RecyclerView>(group.type)
                        if (rcv_mix_sound != null) {
                            var soundAdapter = rcv_mix_sound.adapter as SoundAdapter?
                            if (soundAdapter != null) {
                                soundAdapter.selectMode = group.type
                                soundAdapter.setItems(group.sounds)
                            }
                        }
                    }
                    try {
                        // Example: going from 4 to 5 groups with currentPage 2 moves to page 3
                        // without animation; going from 5 to 4 from page 3 moves to page 2.
                        if (oldSize < newSize) { //Thêm xong
                            soundPager.setCurrentItem(++currentPage, false)
                            setSelectedType(currentPage)
                        } else if(oldSize> newSize) { //Xoá xong
                            soundPager.setCurrentItem(--currentPage, false)
                            setSelectedType(currentPage)
                        }
                    } catch (ex: Error) {

                    }
                } else {
                    // Same count path: requires a non-empty list and refreshes only the first
                    // group's page, and only when that group's type is 100.
                    val group = mixes[0]
                    when (group.type) {
                        100 -> {
                            val rcv_mix_sound = soundPager.findViewWithTag<RecyclerView>(group.type)
                            if (rcv_mix_sound != null) {
                                var soundAdapter = rcv_mix_sound.adapter as SoundAdapter?
                                if (soundAdapter != null) {
                                    soundAdapter.selectMode = group.type
                                    soundAdapter.setItems(group.sounds)
                                }
                            }
                        }
                    }


                }



            }, 4))

    }
}
