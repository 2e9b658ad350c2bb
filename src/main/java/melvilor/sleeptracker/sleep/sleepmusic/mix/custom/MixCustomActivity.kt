/*
 * Lets the user edit one sound mix. The mix is picked by an intent index and held as currentMix.
 * It is shown in three views: a vertical list of chosen sounds, a horizontal strip of sound types,
 * and a pager whose page index is a sound type. originalMix and editedMix keep baselines to
 * compare against. Add and uncheck actions arrive as IntTriple EventBus events on the main thread.
 * Each one updates the bound SoundService, the adapters and the sound count, and each count update
 * re-checks the reset link. Back compares the mix with originalMix to choose between finishing and
 * a confirm dialog. saveAndFinish writes the mix through MixManager and closes.
 */
package melvilor.sleeptracker.sleep.sleepmusic.mix.custom

import logging.ErrorLogger
import android.app.Activity
import android.graphics.Rect
import android.text.Html
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.compose.ui.platform.i2_2
import androidx.compose.ui.platform.x_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.ServiceBoundActivity
import melvilor.catalog.SoundCatalog
import app.util.CommonUtils
import confirm.ConfirmDialog
import util.SleepTimeUtils
import app.model2.IntPair
import app.model2.IntTriple
import integrity.IntegrityCheck
import itemanimator.OvershootItemAnimator
import locale.LocaleUtils
import logging.Logger
import app.ads.LogPrefixBuilder
import notification.MixManager
import app.mix.custom.ActivityActionListener
import mixui.CancelClickListener
import mixui.DoneClickListener
import mixui.MixPageCallback
import mixui.ScrollbarCoverClickListener
import mixui.SoundChangeListener
import mixui.SoundClickListener
import mixui.SoundHolderListener
import app.mix.custom.SoundListAdapter
import mixui.SoundPageHolder
import mixui.SoundTypeListener
import app.model.Entry
import app.model.Resource
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pending.PendingSounds
import app.event.RefreshPageEvent
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.CustomMixOriginEntityDao
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService
import app.custom.ButtonClickListener as ActionClickListener
import app.custom.SoundTypeAdapter
import statusbar.StatusBarUtils
import tamper.TamperGuard
import app.draw.AppUtils2
import typemap.SoundTypeMapper
import app.statistics.SelectedDaysViewModel
import app.util3.AppUtils
import java.util.Arrays

class MixCustomActivity : ServiceBoundActivity() {

    override fun onBackPressed() {
        // Called for its side effect of sorting editedMix, which is the same object as originalMix
        // until updateResetButton replaces editedMix. Its returned flag is discarded.
        isSoundListChanged()
        val oldList = originalMix!!.entries
        val newList = currentMix!!.entries
        // Both lists are sorted in place with Entry's own ordering, so the pairwise loop below
        // compares matching positions. This also reorders the live currentMix list.
        oldList.sort()
        newList.sort()
        var needShowDialog = true
        // Sizes that differ keep the dialog flag true. Example: old [A×1, B×2] and new [A×1, B×3]
        // have the same size, but B's quantity differs, so the dialog is shown.
        if (oldList.size == newList.size) {
            needShowDialog = false
            for (i in 0 until oldList.size) {
                val oldEntry = oldList[i]
                val newEntry = newList[i]
                if (oldEntry.key != newEntry.key || oldEntry.quantity != newEntry.quantity) {
                    needShowDialog = true
                    break
                }
            }
        }
        if (needShowDialog) {
            // The dialog offers discard and save. Its buttons are handled by
            // ActivityActionListener, so finishing after a change happens there and not here.
            ConfirmDialog.Builder.create(
                this,
                getString(R.string.discard_toast),
                getString(R.string.discard),
                getString(R.string.save),
                ActivityActionListener(this)
            ).show()
        } else {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mix_custom
    }

    override fun setupStatusBar() {
        StatusBarUtils.configureStatusBar(true, this)
    }

    override fun verifyIntegrity() {
        // Tamper checks: any mismatch or error ends in fail()
        try {
            val sp1 = TamperGuard.read(this).substring(1747, 1778)
            val sp1b = sp1.toByteArray()
            val sp2 = "".toByteArray()
            var flag = false
            if (System.currentTimeMillis() % 2L == 0L) {
                val base = TamperGuard.random.nextInt(0, sp1b.size / 2)
                flag = true
                for (i in 0..base) {
                    if (sp1b[i] != sp2[i]) {
                        flag = false
                        break
                    }
                }
            } else {
                flag = Arrays.equals(sp2, sp1b)
            }
            if (!flag) {
                TamperGuard.fail()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            TamperGuard.fail()
        }
        try {
            val sp1 = IntegrityCheck.read(this).substring(1192, 1223)
            val sp1b = sp1.toByteArray()
            val sp2 = "".toByteArray()
            var flag = false
            if (System.currentTimeMillis() % 2L == 0L) {
                val base = IntegrityCheck.random.nextInt(0, sp1b.size / 2)
                flag = true
                for (i in 0..base) {
                    if (sp1b[i] != sp2[i]) {
                        flag = false
                        break
                    }
                }
            } else {
                flag = Arrays.equals(sp2, sp1b)
            }
            if (!flag) {
                IntegrityCheck.fail()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            IntegrityCheck.fail()
        }
        // Besides the checks, this method loads the mix. The extra gives the index passed to
        // getMixAt and falls back to 0 when absent. initViews and its helpers dereference
        // currentMix, so this must run before them.
        val mixId = intent.getIntExtra(EXTRA_MIX_ID, 0)
        val mix = MixManager.getInstance(this).getMixAt(mixId)
        // currentMix is the object the manager returned. editedMix and originalMix hold the same
        // single Resource reference.
        currentMix = mix
        editedMix = Resource(mix)
        originalMix = editedMix
        MixManager.getInstance(this)
        // A catalog copy whose threshold and status are resynced from MixManager after each add
        // event.
        allSounds = SoundCatalog.copySounds() as ArrayList<Entry>
    }

    private var cancelView: TextView? = null
    private var doneView: TextView? = null
    /**
     * Lazily created so the ViewModelProvider lookup happens only after the activity exists.
     */
    private val viewModel: Lazy<SelectedDaysViewModel> =
        lazy { ViewModelProvider(this).get(SelectedDaysViewModel::class.java) }

    override fun initViews() {
        // Selections are cleared before setupList seeds them again from the mix entries.
        viewModel.value.clearSelections()
        EventBus.getDefault().register(this)

        titleView = findViewById<TextView>(R.id.tv_title)
        soundCountView = findViewById<TextView>(R.id.tv_sound_count)
        tvReset = findViewById<TextView>(R.id.tv_reset)
        currentSoundsList = findViewById<RecyclerView>(R.id.rv_current_sounds)
        // The animator is removed here, but setupList installs an OvershootItemAnimator on this
        // same list afterwards.
        currentSoundsList?.setItemAnimator(null as RecyclerView.ItemAnimator?)
        soundTypeList = findViewById<RecyclerView>(R.id.rv_sound_type)
        val itemAnimator: RecyclerView.ItemAnimator? = soundTypeList?.getItemAnimator()
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        mixPager = findViewById<ViewPager2>(R.id.vp_mix_custom)
        cancelView = findViewById<TextView>(R.id.tv_cancel)
        doneView = findViewById<TextView>(R.id.tv_done)

        val scrollbarCover = findViewById<TextView>(R.id.tv_scrollbar_cover)
        scrollbarCover.setOnClickListener(ScrollbarCoverClickListener())

        // Runs before setupList creates the adapter, so getSoundCount falls back to the mix's
        // entry count.
        updateSoundCount()
        tvReset?.setText(
            Html.fromHtml(x_2.q("", "") + getString(R.string.action_reset) + x_2.q("", ""))
        )
        tvReset?.setOnClickListener(ActionClickListener(this, 3))
        updateResetButton()
        // Order matters: the adapters and pager built by setupList and setupSoundPager must exist
        // before focusToCategory uses them.
        setupList()
        setupSoundPager()

        val btnCancel = cancelView
        if (btnCancel != null) {
            AppUtils.setDebouncedClickListener(btnCancel, CancelClickListener(this))
        }
        val btnDone = doneView
        if (btnDone != null) {
            AppUtils.setDebouncedClickListener(btnDone, DoneClickListener(this))
        }
        focusToCategory()
    }

    /**
     * Opens the pager on the lowest sound type present in the mix. Example: entry types [3, 1, 5]
     * sort to [1, 3, 5]. Page 1 is shown without animation, type 1 is selected, and the type strip
     * scrolls so item 0 is visible.
     */
    private fun focusToCategory() {
        val mix = currentMix ?: return
        val localSoundTypes = buildList<Int> {
            mix.entries.forEach { currentEntry ->
                add(SoundTypeMapper.typeOf(currentEntry.code))
            }
        }.sorted()

        val typeFocus = localSoundTypes[0]
        mixPager?.setCurrentItem(typeFocus, false)
        soundTypeAdapter?.selectItem(typeFocus)
        if (typeFocus > 0)
            scrollToSound(typeFocus - 1)
    }

    /**
     * Decides whether the reset link is visible. An INVISIBLE link still keeps its layout space.
     */
    private fun updateResetButton() {
        val mix = currentMix ?: return
        var needShow = true
        // Mode 1 is compared with the stored origin; mode 206 never shows the reset button
        val isCustom = mix.mode == 1
        val isOther = mix.mode != 206 && !isCustom
        var showReset: Boolean
        if (!isCustom) {
            // Catalog mixes: the link shows unless the current keys match the catalog mix's keys
            // in count and membership and every shared key has the same quantity. Example: origin
            // keys [4, 7] with key 7 raised from 1 to 2 shows the link.
            if (isOther) {
                MixManager.getInstance(this)
                val originMix = SoundCatalog.mixes[mix.typeId]
                if (originMix != null) {
                    val originEntries = originMix.entries

                    val originKeyList = mutableListOf<Int>()
                    for (origin in originEntries) {
                        originKeyList.add(origin.key)
                    }
                    val currentKeyList = mutableListOf<Int>()
                    for (entry in mix.entries) {
                        currentKeyList.add(entry.key)
                    }
                    var hasChanged = false
                    for (origin in mix.entries) {
                        val original = originEntries.find {
                            it.key == origin.key
                        }
                        if (original != null) {
                            if (original.quantity != origin.quantity) {
                                hasChanged = true
                                break
                            }
                        }
                    }
                    if (originKeyList.size == currentKeyList.size &&
                        originKeyList.containsAll(currentKeyList) &&
                        !hasChanged
                    ) {
                        needShow = false
                    }
                    showReset = needShow
                } else {
                    // With no catalog mix for typeId there is nothing to reset to.
                    showReset = false
                }
            } else {
                showReset = false
            }
        } else {
            // Custom mixes: any change against editedMix shows the link at once. Otherwise the
            // stored origin record is consulted.
            showReset = isSoundListChanged()
            if (!showReset) {
                val customMix = currentMix!!
                val currentTypeId = customMix.typeId.toLong()
                var soundIDs: List<Long>? = null

                // Looks up the single non-deleted origin row whose MixSoundId equals the mix's
                // typeId. Query errors are swallowed and leave soundIDs null.
                val session = i2_2.daoSession
                if (session != null) {
                    try {
                        val entity = session.customMixOriginEntityDao.queryBuilder()
                            .where(
                                CustomMixOriginEntityDao.Properties.MixSoundId.eq(currentTypeId),
                                CustomMixOriginEntityDao.Properties.IsDeleted.notEq(true)
                            )
                            .unique()
                        entity?.let {
                            soundIDs = it.soundIds
                        }
                    } catch (ignored: Exception) {
                    }
                }
                val originIDs = soundIDs
                // When no origin record is found, needShow stays true and the link is shown.
                if (originIDs != null) {
                    val currentSoundIDs = customMix.entries.map { it.key.toLong() }
                    if (currentSoundIDs.size != originIDs.size ||
                        !originIDs.containsAll(currentSoundIDs)
                    ) {
                        // editedMix becomes a new Resource whose entries are the catalog sounds
                        // listed in the origin record. Later isSoundListChanged calls compare
                        // against those sounds.
                        editedMix = Resource(customMix)
                        val allSounds = SoundCatalog.copySounds() as ArrayList<Entry>
                        val originSounds: MutableList<Entry> = mutableListOf()
                        for (sound in allSounds) {
                            if (originIDs.contains(sound.key.toLong())) {
                                originSounds.add(sound)
                            }
                        }
                        if (originSounds.isNotEmpty()) {
                            editedMix?.entries = CommonUtils.copyList(originSounds)
                        } else {
                            // No catalog sound matches the stored ids, so there is nothing to
                            // reset to.
                            needShow = false
                        }
                    } else {
                        needShow = false
                    }
                }
                showReset = needShow
            }
        }
        tvReset?.visibility = if (showReset) View.VISIBLE else View.INVISIBLE
    }

    /**
     * originalMix is the baseline for the back-press check, and editedMix is the baseline for the
     * reset link. Both start as the same object; only editedMix is replaced in updateResetButton.
     * currentMix is the mix being edited.
     */
    var originalMix: Resource? = null
    var currentMix: Resource? = null
    var editedMix: Resource? = null
    var currentSoundsList: RecyclerView? = null
    var currentSoundsAdapter: SoundListAdapter? = null
    var soundTypeList: RecyclerView? = null
    var soundTypeAdapter: SoundTypeAdapter? = null
    var soundTypeLayoutManager: LinearLayoutManager? = null

    private fun setupList() {
        currentSoundsList?.setNestedScrollingEnabled(true)
        // Orientation 1 lays the chosen sounds out vertically. The type strip below uses 0, which
        // is horizontal.
        currentSoundsList?.setLayoutManager(LinearLayoutManager(this, 1, false))
        currentSoundsAdapter = SoundListAdapter(
            this,
            currentMix?.entries,
            SoundClickListener(this),
            SoundChangeListener(this)
        )
        // The remove animation runs for 200 ms, twice as long as add, move and change.
        currentSoundsList?.setItemAnimator(
            OvershootItemAnimator(
                OvershootInterpolator(1f)
            )
        )
        currentSoundsList!!.adapter = currentSoundsAdapter
        val itemAnimator = currentSoundsList?.itemAnimator
        if (itemAnimator != null) {
            itemAnimator.addDuration = 100L
            itemAnimator.removeDuration = 200L
            itemAnimator.moveDuration = 100L
            itemAnimator.changeDuration = 100L
        }

        soundTypeLayoutManager = LinearLayoutManager(this, 0, false)
        soundTypeAdapter = SoundTypeAdapter(this, SoundTypeListener(this))

        soundTypeList!!.setLayoutManager(soundTypeLayoutManager)
        soundTypeList!!.addItemDecoration(MixCustomActivity.MarginDecoration(this))
        soundTypeList!!.setAdapter(soundTypeAdapter)

        // The type strip and the chosen-sound list are both given currentMix's entries.
        soundTypeAdapter!!.setItems(currentMix!!.entries)

        val entries = currentMix!!.entries
        if (entries != null) {
            for (entry in entries) {
                // Seeds the shared selection state with every sound already in the mix.
                viewModel.value.addSelection(entry)
            }
        }
    }

    /**
     * The page callback is registered before the adapter is attached, so it sees the first page
     * change.
     */
    private fun setupSoundPager() {
        mixPager?.registerOnPageChangeCallback(MixPageCallback(this))
        playAdapter = PlayCustomSoundAdapter(
            this,
            currentMix!!.entries,
            SoundHolderListener(this),
            CommonUtils(),
            MixManager.getInstance(this).buildSoundCategories(this) as MutableList<app.custom.SoundCategory?>
        )
        mixPager!!.adapter = playAdapter
    }

    fun showMaxSoundToast() {
        AppUtils2.showToast(this, resources.getString(R.string.max_value_of_sound_effect), 0)
    }

    /**
     * Reports whether currentMix differs from editedMix by size, or by key or quantity at any
     * sorted position. editedMix's list is sorted in place. currentMix's entries are copied before
     * sorting so the order shown in the list stays as it is.
     */
    fun isSoundListChanged(): Boolean {
        val oldList = editedMix!!.entries
        val newList = currentMix!!.entries
        oldList.sort()
        val copyNewList: MutableList<Entry> = mutableListOf()
        copyNewList.addAll(newList)
        copyNewList.sort()
        var hasChanged = true
        if (oldList.size == copyNewList.size) {
            val sizeOldList = oldList.size
            hasChanged = false
            for (i in 0 until sizeOldList) {
                val oldEntry = oldList[i]
                val newEntry = copyNewList[i]
                if (oldEntry.key != newEntry.key || oldEntry.quantity != newEntry.quantity) {
                    hasChanged = true
                    break
                }
            }
        }
        return hasChanged
    }

    /**
     * The adapter's count is preferred once the adapter exists, because the adapter is what add
     * events update.
     */
    fun getSoundCount(): Int {
        var soundCount: Int
        if (currentSoundsAdapter != null)
            soundCount = currentSoundsAdapter!!.itemCount
        else
            soundCount = currentMix!!.entries.size
        return soundCount
    }

    /**
     * Keeps one neighbour of the target visible in the type strip. Example: items 2..5 visible in
     * 8 items. Target 2 scrolls to 1, target 5 scrolls to 6, and target 7 scrolls to 7 itself.
     * Targets strictly inside the visible range cause no scroll.
     */
    fun scrollToSound(position: Int) {
        val firstPosition = soundTypeLayoutManager!!.findFirstVisibleItemPosition()
        val lastPosition = soundTypeLayoutManager!!.findLastVisibleItemPosition()
        val tailPosition = soundTypeAdapter!!.itemCount
        if (position <= firstPosition) {
            if (position - 1 >= 0) {
                soundTypeList!!.scrollToPosition(position - 1)
            } else if (position >= 0) {
                soundTypeList!!.scrollToPosition(position)
            }
        } else if (position >= lastPosition) {
            if (position + 1 < tailPosition) {
                soundTypeList!!.scrollToPosition(position + 1)
            } else if (position < tailPosition) {
                soundTypeList!!.scrollToPosition(position)
            }
        }
    }

    private var titleView: TextView? = null
    private var soundCountView: TextView? = null
    private var tvReset: TextView? = null

    /**
     * Every count change also re-evaluates the reset link. A count of 0 or 1 uses the singular
     * title.
     */
    fun updateSoundCount() {
        val soundCount = getSoundCount()
        updateResetButton()
        titleView?.setText(if (soundCount <= 1) R.string.sound else R.string.sounds)
        soundCountView?.setText("($soundCount" + x_2.q("", ""))
    }

    private var mixPager: ViewPager2? = null
    var playAdapter: PlayCustomSoundAdapter? = null
    var isPlaying: Boolean = false
    lateinit var allSounds: ArrayList<Entry>

    /**
     * Hands currentMix to the service when it has no playlist or its playlist order differs.
     * isPlaying is captured here and later read by saveAndFinish.
     */
    override fun onServiceBound(binder: SoundService.SoundBinder) {
        val playList = binder.currentPlaylist
        if (playList != null) {
            if (playList.order != currentMix!!.order) {
                binder.setPlaylist(currentMix)
            }
        } else {
            binder.setPlaylist(currentMix)
        }
        isPlaying = binder.isPlaying

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initViews.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: IntTriple) {
        Logger.debug(
            LogPrefixBuilder.start("", "", Logger).append(x_2.q("", "")).append(event).toString()
        )
        val position = event.third
        // Code 101 only marks the sound checked on the current pager page and returns.
        if (event.first == 101) {
            val createSound =
                Entry(MixManager.getInstance(this).getSoundAt(position))
            playAdapter?.setSoundChecked(
                mixPager?.currentItem,
                createSound,
                true
            )
            return
        }
        val sound =
            Entry(MixManager.getInstance(this).getSoundAt(position))
        when (event.first) {
            102 -> {
                playAdapter?.setSoundChecked(
                    mixPager?.currentItem,
                    sound,
                    false
                )
            }
            // Code 100 acts only when event.second is 1.
            100 -> {
                if (event.second != 1) {
                    return
                }
                soundService?.let {
                    // The service state is read before addSong so the check below can tell whether
                    // the sound was already present.
                    val currentSoundList =
                        SoundService.getState().items
                    val addedSoundNum =
                        soundService!!.addSong(sound, true)
                    Logger.info(
                        LogPrefixBuilder.start("", "", Logger).append(x_2.q("", ""))
                            .append(addedSoundNum).toString()
                    )
                    // A returned count of 10 or more for a sound not already present is treated as
                    // not added. The toast naming the maximum shows only when PendingSounds is
                    // empty, and the list and pages are left unchanged.
                    if (addedSoundNum >= 10 && !currentSoundList.contains(sound)) {
                        if (PendingSounds.items.isEmpty()) {
                            showMaxSoundToast()
                        }
                        updateSoundCount()
                    } else {
                        soundTypeAdapter?.updateItemSelected(sound, true)
                        currentSoundsAdapter?.addSound(sound)

                        // The sound is added to the holder stored under its own code and to the
                        // holder stored under key 12.
                        playAdapter?.let { adapter ->
                            val holders = adapter.holderMap
                            (holders.get(sound.code) as SoundPageHolder?)?.addSelectedSound(
                                sound
                            )
                            (holders.get(12) as SoundPageHolder?)?.addSelectedSound(sound)
                        }
                        // With more than three chosen sounds, the list scrolls toward its end so
                        // the new row comes into view.
                        if (currentSoundsAdapter!!.itemCount > 3) {
                            currentSoundsList!!.smoothScrollToPosition(
                                currentSoundsAdapter!!.itemCount
                            )
                        }
                        updateSoundCount()

                    }

                }
                // Runs even when no service is bound: the sound is unchecked on the current page.
                playAdapter?.setSoundChecked(
                    mixPager?.currentItem,
                    sound,
                    false
                )
                val manager = MixManager.getInstance(this)
                // Copies threshold and status from MixManager's sounds into the catalog copy,
                // using each entry's priority as the index. A threshold of 101 is left unchanged.
                for (mSound in allSounds) {
                    if (mSound.threshold != 101)
                        mSound.threshold = manager.sounds[mSound.priority].threshold
                    mSound.status = manager.sounds[mSound.priority].status
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: IntPair) {
    }

    /**
     * Gives every type chip a 16 dp left offset. A right offset of the same size is added to the
     * last item in left-to-right layouts, or to the first item in right-to-left ones.
     */
    internal class MarginDecoration(activity: Activity) : RecyclerView.ItemDecoration() {
        private val margin: Int

        init {
            margin = SleepTimeUtils.dpToPx(activity, 16f)
        }

        public override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val itemPosition = parent.getChildLayoutPosition(view)
            // Reads as (last item and not RTL) or (RTL and first item) because && binds tighter
            // than ||.
            if (itemPosition == parent.adapter!!.itemCount - 1 && !LocaleUtils.isRtl() ||
                LocaleUtils.isRtl() && itemPosition == 0
            ) {
                outRect.right = margin
            }
            outRect.left = margin
        }
    }

    override fun finish() {
        super.finish()
        // Posted after super.finish() so other screens refresh whether the activity closes by
        // back, cancel or save.
        EventBus.getDefault().post(RefreshPageEvent())
        overridePendingTransition(
            R.anim.design_bottom_sheet_slide_in,
            R.anim.design_bottom_sheet_slide_out
        )
    }

    companion object {
        /**
         * Intent key for the mix index read in verifyIntegrity.
         */
        @JvmField
        val EXTRA_MIX_ID: String = x_2.q("", "")

        /**
         * Steps run in order: persist the mix, hand it to the service if that is not playing,
         * remove the mix if it has no sounds, pause audio if isPlaying was false when the service
         * bound, then finish.
         */
        fun saveAndFinish(mixCustomActivity: MixCustomActivity) {
            val manager = MixManager.getInstance(mixCustomActivity)
            manager.updateMix(mixCustomActivity, mixCustomActivity.currentMix!!)
            if (mixCustomActivity.soundService != null && !mixCustomActivity.soundService!!.isPlaying) {
                mixCustomActivity.soundService!!.setPlaylist(mixCustomActivity.currentMix)
            }
            // A mix left with zero sounds is removed after being saved.
            if (mixCustomActivity.getSoundCount() == 0) {
                MixManager.getInstance(mixCustomActivity).removeMix(
                    mixCustomActivity,
                    mixCustomActivity.currentMix!!
                )
                ErrorLogger.instance.log(x_2.q("", ""))

            }
            if (!mixCustomActivity.isPlaying && mixCustomActivity.soundService != null) {
                mixCustomActivity.soundService!!.pauseAudio()
            }
            mixCustomActivity.finish()
        }
    }
}
