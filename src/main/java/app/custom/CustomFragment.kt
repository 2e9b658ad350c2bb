/*
 * Shows sound categories as a horizontal tab list above a ViewPager2 of sound grids, and turns
 * taps in those grids into changes to the mix that the sound service and MixManager hold. Taps
 * arrive through SoundActionListener. playSound either builds a new mix with mode 206 when nothing
 * is playing or appends the sound to the current playlist, and onSoundRemoved takes sounds out
 * along the same two paths. Both then update the tab adapter and the grid holders. EventBus events
 * and the service binder, read from the host MainActivity, keep the UI in line with playback. Most
 * handlers return early until the view is attached.
 */
package app.custom

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.i_2
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import app.cover.CoverRepository
import app.event.RefreshPageEvent
import logging.Logger
import app.model.Entry
import app.model.Resource
import app.model2.IntTriple
import app.model2.MessageEvent
import app.model2.StatusCode
import notification.MixManager
import app.purchase.DialogLauncher
import app.purchase.showMixPurchaseDialog
import settings.AppSettings
import app.statistics.SleepStatsViewModel
import app.util3.AppUtils
import app.ui.base.BaseFragment
import app.unlock.UnlockDialogLauncher
import toast.ToastUtils
import app.util.ViewUtils
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.dynamic.UnlockSoundsActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.CustomSoundAdapter
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService

/**
 * Custom playlist fragment.
 *
 * Hosts a horizontal scrollable list of sound categories on top,
 * and a paged viewpager of actual sound items below.
 */
class CustomFragment : BaseFragment(), SoundActionListener {

    private val TAG: String = x_2.q("", "")

    // Cached map for view references
    private val cachedViews = LinkedHashMap<Int, View>()

    // Category list
    var soundTypeList: RecyclerView? = null
    // Adapter for category tabs
    var soundTypeAdapter: SoundTypeAdapter? = null
    // Layout manager for category list
    var soundTypeLayoutManager: LinearLayoutManager? = null
    // Main content viewpager
    var viewPager: ViewPager2? = null
    // Adapter for pager pages
    private var customSoundAdapter: CustomSoundAdapter? = null

    var premiumIcon: View? = null
    private var appNameView: View? = null

    /**
     * Main-thread Handler; it is not used anywhere in this class.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Scoped to the host activity, so other fragments of the same activity share these records.
     * Each sound re-marked in refreshMixList and syncServiceState is added here.
     */
    private val viewModel: SleepStatsViewModel by activityViewModels()

    private val soundCategoryOrder by lazy { listOf(12, 1, 2, 3, 10, 6, 11, 5, 7, 8, 9) }

    // ---- Service helpers ----

    /** Obtain the sound service binder from the host activity. */
    private val service: SoundService.SoundBinder?
        get() = (activity as? MainActivity)?.playerService

    /**
     * Returns -1 when no binder is available and 1 when a new mix was created. Otherwise it
     * returns whatever addSong reports, where 1 means added and 10 means the sound limit was
     * reached. The grid holder is marked selected for every result except 10.
     */
    private fun playSound(entry: Entry): Int {
        val service = service ?: return -1

        var ret: Int

        // Without a playlist, the sound becomes the only entry of a newly built mix that replaces
        // any earlier mode-206 mix.
        if (!service.hasPlaylist()) {
            // No active playlist: create a new custom mix with this sound
            soundTypeAdapter?.updateItemSelected(entry, true)
            MixManager.getInstance(context)
            val covers = CoverRepository.covers
            // Draws an index from 0 to 55 and clamps it to the last cover when the list is
            // shorter; with 20 covers, a draw of 40 picks index 19.
            val randomIndex = Random().nextInt(56)
            val coverId = covers[if (randomIndex >= covers.size) covers.size - 1 else randomIndex].id

            val sounds: ArrayList<Entry> = ArrayList()
            sounds.add(entry)

            // Generate a unique mix name based on existing "My Mix X" entries
            val mixes = MixManager.getInstance(context).getMixesByType(1)
            // Title prefix built from the format string with a single space as its argument.
            // Existing titles containing it have the prefix stripped and trimmed, leaving their
            // number text.
            val cursor = requireContext().getString(R.string.my_mix_x, " ")

            val existingNumberSet: MutableSet<String> = HashSet()
            for (m in mixes) {
                val title = m.title
                if (title.contains(cursor)) {
                    val numberStr = title.replace(cursor, "").trim { it <= ' ' }
                    if (numberStr !in existingNumberSet) {
                        existingNumberSet.add(numberStr)
                    }
                }
            }

            // Entries that do not parse as an integer, or that are not positive, are skipped by
            // the catch and the num > 0 check.
            val existingNumbers: ArrayList<Int> = ArrayList()
            val sortedNumberStrings = ArrayList(existingNumberSet)
            sortedNumberStrings.sort()
            for (numStr in sortedNumberStrings) {
                try {
                    val num = numStr.toInt()
                    if (num > 0) existingNumbers.add(num)
                } catch (_: Exception) {
                }
            }

            // Find the smallest unused number starting from 1
            val allNumbers: ArrayList<Int> = ArrayList()
            // Builds the candidates 1..n+1 for n parsed numbers, so at least one candidate is
            // always free. Existing numbers [1, 3] give candidates [1, 2, 3], and the loop below
            // picks 2.
            for (i in 0..existingNumbers.size) {
                allNumbers.add(i + 1)
            }

            var targetNumber = 0
            for (number in allNumbers) {
                if (number !in existingNumbers) {
                    targetNumber = number
                    break
                }
            }

            val newTitle = cursor + targetNumber
            val settings = AppSettings.instance
            val timerSeconds = if (settings.isTimerSet) settings.timerValue else 0

            // Show play bar if currently on Mix or Custom tab
            val activity = activity
            // The play bar is shown and filled in only while the Mix or Custom bottom tab is
            // selected, even though the mix below is created in either case.
            if (activity is MainActivity) {
                val isMixTab = activity.navView?.selectedItemId == R.id.navigation_mix
                val isCustomTab = activity.navView?.selectedItemId == R.id.navigation_custom
                if (isMixTab || isCustomTab) {
                    Logger.getInstance().debug(x_2.q("", "") + newTitle)
                    activity.playerView?.visibility = View.VISIBLE
                    activity.playerCover?.setImageResource(CoverRepository.getCover(coverId).imageRes)
                    activity.playerName?.text = newTitle
                    activity.updatePlayState(true)
                    if (timerSeconds > 0 && !settings.isTimerSet) {
                        activity.timerText!!.text = f1_2.formatCountdown(timerSeconds)
                    } else {
                        activity.timerText!!.text = activity.getString(settings.timerLabelRes)
                    }
                }
            }

            // Remove the existing sleep mix (mode = 206)
            val manager = MixManager.getInstance(context)
            val ctx = context
            var sleepMix = Resource()
            // Keeps the last mix whose mode is 206; if none is found, the freshly constructed
            // Resource is what gets passed to removeMix.
            for (m in MixManager.mixes) {
                if (m.mode == 206) {
                    sleepMix = m
                }
            }
            manager.removeMix(ctx!!, sleepMix)

            // Create new mix
            val typeId = (System.currentTimeMillis() / 1000).toInt()
            val mix = Resource()
            mix.typeId = typeId
            mix.title = newTitle
            mix.version = CoverRepository.getCover(coverId)
            mix.entries = sounds.toMutableList()
            mix.mode = 206
            mix.order = 0

            // Shift existing mix orders
            for (m in MixManager.mixes) {
                m.order = m.order + 1
            }

            MixManager.mixes.add(mix)
            MixManager.mixes.sort()
            manager.saveMixes(ctx!!, true)
            MixManager.getInstance(context).currentId = mix.typeId

            // The service only gets the playlist after the mix is saved and marked current, so
            // anything that reads MixManager from the service sees the new mix.
            service.setPlaylist(mix)

            // Start the countdown if no timer is set
            if (!settings.isTimerSet) {
                val timerVal = settings.timerValue
                service.service.startCountdown(timerVal)
            }
            ret = 1
        } else {
            // When the playlist is a sleep sound, the sound is saved into the mix at index 0;
            // otherwise it goes into the service's current playlist.
            if (service.isSleepSound) {
                // Adding to the sleep playlist
                ret = service.addSong(entry, true)
                if (ret == 1) {
                    val mix = MixManager.getInstance(context).getMixAt(0)
                    val sounds = mix.entries

                    // The entry is appended only if no entry with the same key is already there,
                    // so repeated taps do not duplicate a sound.
                    var found: Entry? = null
                    for (obj in sounds) {
                        if (obj.key == entry.key) {
                            found = obj
                            break
                        }
                    }
                    if (found == null) sounds.add(entry)
                    mix.entries = sounds
                    MixManager.getInstance(context).refreshMix(context!!, mix)
                }
            } else {
                // Adding to regular playlist
                ret = service.addSong(entry, true)
                if (ret == 1) {
                    val mix = service.currentPlaylist
                    val sounds = mix.entries

                    var found: Entry? = null
                    for (obj in sounds) {
                        if (obj.key == entry.key) {
                            found = obj
                            break
                        }
                    }
                    if (found == null) sounds.add(entry)
                    mix.entries = sounds
                    MixManager.getInstance(requireActivity()).updateMix(requireActivity(), mix)
                }
            }

            // Max limit reached warning
            if (ret == 10) {
                ToastUtils.show(
                    requireActivity(),
                    resources.getString(R.string.max_value_of_sound_effect),
                    Toast.LENGTH_SHORT
                )
            }

            if (ret == 1) {
                val activity = activity
                if (activity is MainActivity) {
                    MainActivity.refreshPlayBar(activity)
                }
                soundTypeAdapter?.updateItemSelected(entry, true)
            }
        }

        // A limit result (10) leaves the grid unchanged. Every other result, including -1, marks
        // the holder as selected.
        if (ret != 10) {
            updateSoundState(entry, true)
        }
        return ret
    }

    /**
     * Update the visual selected state for a specific sound entry in the adapter.
     */
    private fun updateSoundState(entry: Entry, isSelected: Boolean) {
        // Page 0 looks up its holder by the entry's code; every other page uses the holder stored
        // under key 12. A missing holder is ignored.
        if (customSoundAdapter == null) return
        val isCustomTab = viewPager?.currentItem == 0
        val holder: SoundGridHolder? = if (isCustomTab) {
            customSoundAdapter!!.holders[entry.code]
        } else {
            customSoundAdapter!!.holders[12]
        }
        holder?.updateSelection(entry.key, isSelected)
    }

    /**
     * Refresh the sound type list with current mix entries.
     */
    private fun refreshMixList() {
        // Rebuilds selection state from the service's current playlist. Tabs get the entry list,
        // and the grid is released before each entry is re-marked, so sounds that are no longer in
        // the mix lose their highlight.
        if (!isViewAttached) return
        val service = service ?: return
        val mix = service.currentPlaylist ?: return
        val entries = mix.entries ?: return

        soundTypeAdapter?.setItems(entries)
        customSoundAdapter?.release()
        for (c in entries) {
            viewModel.addRecord(c)
            customSoundAdapter?.updateSoundItem(c, true)
        }
    }

    // ---- SoundActionListener ----

    override fun onSoundClicked(entry: Entry): Int {
        // Plays only entries whose threshold is 101 and which are not unavailable. Every other tap
        // opens an unlock flow and returns -1.
        var ret = -1
        if (entry.threshold == 101
            && !entry.isUnavailable(activity)
        ) {
            ret = playSound(entry)
        } else {
            ViewUtils.setUnlockSource(2)
            val activity = requireActivity()
            ViewUtils.unlockPage = 11
            // If MixManager's mode is active or the entry is available, the unlock dialog is
            // shown; otherwise UnlockSoundsActivity is launched.
            val showPopup = !entry.isUnavailable(activity)
            if (MixManager.getInstance(activity).isModeActive || showPopup) {
                UnlockDialogLauncher.show(activity, entry)
            } else {
                UnlockSoundsActivity.launch(activity, entry)
            }
        }
        return ret
    }

    /**
     * Returns 1 when the sound was removed or nothing was playing, and 0 when the regular-playlist
     * branch refuses to remove the mix's last sound.
     */
    override fun onSoundRemoved(entry: Entry): Int {
        var ret = 0
        val service = service ?: return ret

        if (service.hasPlaylist()) {
            if (service.isSleepSound) {
                soundTypeAdapter?.updateItemSelected(entry, false)
                val mix = MixManager.getInstance(context).getMixAt(0)
                Logger.getInstance().debug(x_2.q("", "") + mix.title)
                val sounds = mix.entries
                val updatedSounds: ArrayList<Entry> = ArrayList()
                for (i in sounds.indices) {
                    val e = sounds.get(i)
                    if (e.key != entry.key) {
                        updatedSounds.add(e)
                    }
                }
                mix.entries = updatedSounds
                // Removing the last sleep sound hides the play bar and sets the flag that makes
                // the next StatusCode 102 event skip clearEmptySets. Further down, the empty mix
                // is deleted and the timer and playlist are stopped.
                if (updatedSounds.size <= 0) {
                    val activity = activity
                    if (activity is MainActivity) {
                        activity.hidePlayerBar()
                    }
                    i_2.x = true
                }
                service.removeSong(entry)
                if (updatedSounds.size > 0) {
                    MixManager.getInstance(context).refreshMix(context!!, mix)
                } else {
                    MixManager.getInstance(context).removeMix(context!!, mix)
                    service.stopTimer()
                    service.stopPlaylist(false)
                }
                ret = 1
                updateSoundState(entry, false)
            } else {
                val mix = MixManager.getInstance(context).getCurrentMix()
                val currentItem = mix.entries
                val updatedSounds: ArrayList<Entry> = ArrayList()
                for (i in currentItem.indices) {
                    val e = currentItem.get(i)
                    if (e.key != entry.key) {
                        updatedSounds.add(e)
                    }
                }

                // The count is taken before the filter is applied. A regular mix with one sound
                // therefore shows a toast and keeps it, while a mix with 3 sounds drops to 2.
                val changed = mix.entries.size > 1
                if (changed) {
                    service.removeSong(entry)
                    mix.entries = updatedSounds
                    MixManager.getInstance(requireActivity()).updateMix(requireActivity(), mix)
                } else {
                    AppUtils.showToast(
                        requireActivity(),
                        R.string.min_sound_effect_value_gpt
                    )
                }
                if (changed) {
                    soundTypeAdapter?.updateItemSelected(entry, false)
                    updateSoundState(entry, false)
                }
                ret = if (changed) 1 else 0
            }
        } else {
            // With no playlist, only the grid highlight is cleared.
            ret = 1
            updateSoundState(entry, false)
        }
        return ret
    }

    override fun onSoundVolumeChanged(entry: Entry, value: Int) {
        // The entry's quantity is updated even when no binder is present, so the new value stays
        // on the entry.
        entry.quantity = value
        val service = service ?: return
        service.setSongVolume(entry, value)
    }

    override fun onAction(action: String, vararg params: Any?) {
        if (!isViewAttached) return

        // Only the one matching action string resets the pager; all other actions are ignored.
        if (action == x_2.q("", "")) {
            resetPager()
        }
    }

    /**
     * Reset the viewpager to the first page and reset the tab selection.
     */
    private fun resetPager() {
        // The cast throws when the fragment is detached or hosted elsewhere, and the catch turns
        // that into a logged no-op. The reset happens only while a playlist exists.
        try {
            Logger.getInstance().debug(x_2.q("", ""))
            val activity = activity as MainActivity
            val service = activity.playerService
            if (service == null || service.currentPlaylist == null) return
            viewPager?.setCurrentItem(0, false)
            soundTypeAdapter?.selectItem(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sync the fragment UI state with the sound service state.
     */
    private fun syncServiceState(service: SoundService.SoundBinder?) {
        // Only a sleep-sound playlist is mirrored here. A regular playlist leaves the UI as it is,
        // and with no playlist the mix list is rebuilt unless the fragment is being removed.
        if (service == null) return

        if (service.hasPlaylist()) {
            if (service.isSleepSound) {
                SoundService.getState().copyItems()
                val mix = MixManager.getInstance(context).getMixAt(0)
                val sounds = mix?.entries ?: return
                for (c in sounds) {
                    Logger.getInstance().debug(x_2.q("", "") + customSoundAdapter)
                    viewModel.addRecord(c)
                    customSoundAdapter?.updateSoundItem(c, false)
                }
            }
        } else if (isRemoving) {
            return
        } else {
            Logger.getInstance().debug(x_2.q("", ""))
            refreshMixList()
        }
    }

    /** Clear all category selections if any is active and release the adapter data. */
    private fun clearEmptySets() {
        // If at least one category set holds items, all sets are cleared and the tab list is
        // redrawn. The grid adapter is released in every case where the map is non-empty.
        val setsByCategory = soundTypeAdapter?.setsByCategory
        if (setsByCategory.isNullOrEmpty()) return
        val adapter = soundTypeAdapter
        if (adapter != null) {
            val sets = adapter.setsByCategory
            var activeSet: Any? = null
            for (set in sets.values) {
                if ((set?.size ?: 0) > 0) {
                    activeSet = set
                    break
                }
            }
            if (activeSet != null) {
                sets.clear()
                adapter.notifyDataSetChanged()
            }
        }
        customSoundAdapter?.release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.getInstance().warn(TAG + x_2.q("", "") + requestCode)
        // Only request code 1001 triggers a resync with the service.
        if (requestCode != 1001) return
        syncServiceState(service)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans the fragment's lifetime rather than its view's, which is why the
        // subscribers below check isViewAttached before touching views.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (activity is MainActivity) {
            val currentFragment = (activity as MainActivity?)!!.currentTabFragment
            val isCurrentTab = currentFragment is CustomFragment
        }
    }

    override fun onDataChanged() {
        super.onDataChanged()
        refreshMixList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: MessageEvent) {
        if (!isViewAttached) return
        // Type 105 redraws every sound item; other message types are ignored.
        if (event.type == 105) {
            customSoundAdapter?.refreshSounds()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPage(event: RefreshPageEvent) {
        refreshMixList()
    }

    /**
     * Handle sound state changes.
     *
     * @param event IntTriple(action, source, entryId)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: IntTriple) {
        if (!isViewAttached) return

        val action = event.first
        val source = event.second

        // Refresh all sound items
        if (source == 2 && action == 100) {
            customSoundAdapter?.refreshSounds()
            return
        }

        if (source != 1) return

        val entryId = event.third

        if (action == 101) {
            // Mark a sound as selected (UI only)
            val entry = MixManager.getInstance(activity).getSoundAt(entryId)
            val copy = Entry(entry)
            customSoundAdapter?.updateSelection(viewPager?.currentItem, copy, true, false)
        } else if (action == 102) {
            // Mark a sound as unselected (UI only)
            val entry = MixManager.getInstance(activity).getSoundAt(entryId)
            val copy = Entry(entry)
            customSoundAdapter?.updateSelection(viewPager?.currentItem, copy, false, false)
        } else if (action == 100) {
            // Start playing a sound
            val entry = MixManager.getInstance(activity).getSoundAt(entryId)
            val copy = Entry(entry)
            // Plays a new Entry built from the stored sound. The grid is updated only on success
            // (1) or the limit result (10), and the last flag is true only on success.
            val ret = playSound(copy)
            if (ret == 1 || ret == 10) {
                customSoundAdapter?.updateSelection(viewPager?.currentItem, copy, false, ret == 1)
            }
        }
    }

    /**
     * Handle service status changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: StatusCode) {
        if (!isViewAttached) return

        val statusCode = event.code
        // Code 102 clears category selections only when no playlist is left and the flag set by
        // onSoundRemoved is not raised. The flag is reset afterwards, so it suppresses a single
        // event. Code 101 resyncs with the service.
        if (statusCode == 102) {
            Logger.getInstance().warn(x_2.q("", ""))
            val service = service ?: return
            if (service.hasPlaylist() || i_2.x) {
                // Playlist still active or refresh was just suppressed
            } else {
                clearEmptySets()
            }
            i_2.x = false
        } else if (statusCode == 101) {
            Logger.getInstance().warn(x_2.q("", ""))
            syncServiceState(service)
        }
    }

    // ---- BaseFragment overrides ----

    override val layoutResId: Int
        get() = R.layout.fragment_custom

    override val trackedTypes: Array<String?>?
        get() = arrayOf<String?>(x_2.q("", ""))

    /**
     * Only empties the view cache map; fields that hold views are left untouched.
     */
    override fun clearCache() {
        cachedViews.clear()
    }

    // ---- View initialization ----

    override fun initView() {
        val view = requireRootView()
        premiumIcon = view.findViewById(R.id.iv_premium)
        appNameView = view.findViewById(R.id.tv_app_name)
        soundTypeList = view.findViewById(R.id.rv_sound_type)
        viewPager = view.findViewById(R.id.fragment_custom_vp)

        // Category list uses horizontal layout
        soundTypeLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        soundTypeAdapter = SoundTypeAdapter(requireActivity(), PagerPageListener(this))

        // Turning off change animations stops items from cross-fading each time updateItemSelected
        // notifies a change. The cast assumes the list's default item animator.
        val animator = soundTypeList!!.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false

        soundTypeList!!.layoutManager = soundTypeLayoutManager
        soundTypeList!!.addItemDecoration(ItemHorizontalDecoration())
        soundTypeList!!.adapter = soundTypeAdapter

        // Tabs and pager are linked in both directions: PagerPageListener gets this fragment for
        // the tab adapter, and PagerScrollSync listens to page changes.
        viewPager?.registerOnPageChangeCallback(PagerScrollSync(this))

        // Initialize sound grid adapter with categories
        customSoundAdapter = CustomSoundAdapter(
            requireActivity(), this,
            MixManager.getInstance(activity).buildSoundCategories(activity!!)
        )
        viewPager!!.adapter = customSoundAdapter

        Logger.getInstance().debug(x_2.q("", ""))

        // Show premium icon only for non-premium, non-mode users
        if (!MixManager.getInstance(activity).isModeActive
            && !AppSettings.instance.isPremium
        ) {
            premiumIcon?.visibility = View.VISIBLE
        } else {
            premiumIcon?.visibility = View.GONE
        }

        premiumIcon!!.setOnClickListener {
            if (DialogLauncher.canShow()) {
                showMixPurchaseDialog(requireActivity(), true, -1, true, "")
            }
        }

        // Refresh the mix list after a short delay
        lifecycleScope.launch {
            delay(1000)
            refreshMixList()
        }
    }

    // ---- Inner classes ----

    /**
     * Adds left spacing to every category item, and right spacing to the
     * last item (LTR) or the first item (RTL).
     */
    inner class ItemHorizontalDecoration : RecyclerView.ItemDecoration() {
        /**
         * 16 dp converted to pixels once, when the decoration is created.
         */
        private val spacingPx: Int =
            ViewUtils.dpToPx(activity, 16f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Since && binds tighter than ||, the right margin goes to the last item in LTR or the
            // first item in RTL. With 5 items in LTR, only position 4 gets it, and every position
            // gets the left margin.
            val position = parent.getChildAdapterPosition(view)

            // Add extra right margin on last item (LTR) or first item (RTL)
            if (position == parent.adapter!!.itemCount - 1 && !AppUtils.isRtl()
                || AppUtils.isRtl() && position == 0
            ) {
                outRect.right = spacingPx
            }
            // Always add left spacing
            outRect.left = spacingPx
        }
    }
}
