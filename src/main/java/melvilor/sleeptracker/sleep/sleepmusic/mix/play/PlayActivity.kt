/*
 * Runs the full-screen player for the current mix: it reads the mix from MixManager, binds its
 * title, type, sound icons and timer, and pushes it to the bound SoundService as the playlist.
 * Play and pause events, timer ticks and service binding all feed into one list of AnimatorSets,
 * which is paused and resumed together with playback. The cover image is loaded in one of two
 * ways, decided by whether its sanitized URL is already recorded in SafeText.store: a first load
 * fades it in over a placeholder, and later loads show it directly. Leaving the screen goes
 * through confirmExit, which may show an interstitial ad before finishing, and onDestroy detaches
 * the ad listeners and the EventBus registration made in initViews.
 */
package melvilor.sleeptracker.sleep.sleepmusic.mix.play

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.l0_2
import androidx.compose.ui.platform.x_2
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import adcallback.AdEventListener
import adlog.AdLogger
import app.ads2.AdWaterfall
import app.ads2.DefaultAdWaterfall
import app.ads2.DelegatingAdListener
import app.ads2.InterstitialSource
import app.ui.base.ServiceBoundActivity
import clicks.setOnDebouncedClickListener
import device.SleepTimeUtils
import `in`.RenameMixSoundDialog
import eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.model2.IntHolder
import app.model2.IntPair
import events.IntHolderEvent as MixUpdateEvent
import entity.RecentMixData
import image.ImageLoader
import integrity.IntegrityChecker
import lifecycle.ActivityStack
import logging.Logger
import melvilor.catalog.LogTagBuilder
import notification.MixManager
import app.model.Resource
import app.model.Version
import network.NetworkStatus
import org.greenrobot.eventbus.ThreadMode
import playlist.MixChangedEvent
import playtask.BackgroundLoadTask
import playtask.BindHeaderTask
import playtask.CoverAnimListener
import playtask.CoverFadeTask
import playtask.MixRenameListener
import playtask.PlayControlClick
import playtask.RefreshTask
import playtask.SetTimerClick
import app.prefs.PrefsStore
import app.prefs.SafeText
import app.prefs.SleepPreferences
import screen.WindowHelper
import settings.AppSettings
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.mix.custom.MixCustomActivity
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService
import app.util3.AppUtils
import target.ImageTarget
import textutil.CharsetConstants
import util.CalendarUtil
import java.util.LinkedList

class PlayActivity : ServiceBoundActivity() {

    var pendingAnimatorSet: AnimatorSet? = null


    lateinit var setTimeText: TextView
    lateinit var setTimerView: View
    lateinit var countTimeText: TextView
    lateinit var bgImageView: ImageView
    lateinit var soundListView: View

    lateinit var soundCountText: TextView
    lateinit var soundIcon1: AppCompatImageView
    lateinit var soundIcon2: AppCompatImageView
    lateinit var soundIcon3: AppCompatImageView
    /**
     * Filled in initViews in the order icon 1, 2, 3, so index j matches entry j of the mix in
     * updateSoundIcons.
     */
    val soundIcons = ArrayList<AppCompatImageView>()

    lateinit var soundTipText: TextView
    lateinit var soundNameText: TextView
    lateinit var moreView: View

    lateinit var playControlView: View
    lateinit var playPauseIcon: AppCompatImageView
    lateinit var adContainer: LinearLayout


    lateinit var currentMix: Resource
    lateinit var placeholderImage: ImageView
    lateinit var bgAnimatorSet: AnimatorSet
    val coverAnimViews = ArrayList<View>()
    /**
     * Holds one AnimatorSet per cover view, plus the background set added by
     * startBackgroundAnimation; every pause and resume loop walks this whole list.
     */
    val animatorSets = ArrayList<AnimatorSet>()
    lateinit var setTimerHintText: TextView
    lateinit var saveHintView: View
    lateinit var saveContainer: View
    lateinit var adView: View

    /**
     * Set by the first confirmExit call when the skip-first-exit-ad preference is on, so only that
     * first exit skips the interstitial.
     */
    var exitDialogShown = false
    /**
     * Set just before finish so updateTimer stops touching views while the screen closes.
     */
    var finishing = false
    var resumed = false // onResume 是否已经执行过一次（区分首次创建和从后台返回）
    val mainHandler = Handler(Looper.getMainLooper())

    var autoPlay: Boolean = true
    /**
     * Only compared with -1 in refreshMix, where any other value together with refreshTimerState
     * skips the cover reload.
     */
    @JvmField var lastTimer = -1
    /**
     * Cleared by onActivityResult for request codes 1012 and 17, and passed as updateCover by
     * onResume, which then sets it back to true; one return from those screens therefore skips one
     * cover reload.
     */
    var refreshOnResume = true

    companion object {
        @JvmField
        val TAG: String = x_2.q("", "")

        /**
         * If a PlayActivity is already on ActivityStack, this finishes every instance and starts
         * nothing, so a repeated launch closes the player instead of stacking a new one. Otherwise
         * it needs both owner and mix: it records mix.typeId as MixManager.currentId, which
         * verifyIntegrity later reads back through getCurrentMix, and it starts the screen for a
         * result with a slide-in-from-top transition.
         */
        @JvmStatic
        fun launch(owner: FragmentActivity?, mix: Resource?, autoPlay: Boolean, requestCode: Int) {
            val ms = ActivityStack.isRunning(PlayActivity::class.java)
            if (ms) {
                val tag = x_2.q("", "")
                Logger.v(tag)
                Logger.i(x_2.q("", ""))
                synchronized(ActivityStack::class.java) {
                    // The loop iterates over a copy, because ActivityStack.remove changes the live
                    // list while the loop is running.
                    val activities = LinkedList(ActivityStack.activities)
                    for (activity in activities) {
                        val aClass = activity.javaClass
                        if (aClass == PlayActivity::class.java) {
                            ActivityStack.remove(activity)
                            activity.finish()
                        }
                    }
                }
            } else {
                if (owner == null || mix == null) {
                    val tag = x_2.q("", "")
                    Logger.v(tag)
                    Logger.i(x_2.q("", ""))
                    return
                }
                MixManager.getInstance(owner)
                MixManager.currentId = mix.typeId
                val intent = Intent(owner, PlayActivity::class.java)
                intent.putExtra(x_2.q("", ""), autoPlay)
                owner.startActivityForResult(intent, requestCode)
                owner.overridePendingTransition(R.anim.slide_in_top, R.anim.fade_out_long_time)
            }
        }

        /**
         * Saves by replacing rather than editing: the current mix is removed, then re-added with
         * the same title and major version and with the sounds l0_2 reports as playing. After that
         * it shows a toast, posts MixUpdateEvent(101, 0), hands the new current mix to the service
         * state and calls refreshMix(false, true) to rebind the header, save hint, icons and
         * cover.
         */
        @JvmStatic
        fun saveMix(activity: PlayActivity) {
            val mix = activity.currentMix
            val mixName = mix.title
            val version = mix.version.major
            MixManager.getInstance(activity)
            MixManager.removeMix(activity, activity.currentMix)
            l0_2.getInstance()
            val soundEntries = l0_2.playingSounds()
            MixManager.getInstance(activity)
            val addMix = MixManager.addMix(activity, mixName, version, soundEntries)
            x_2.q("", "")
            // Mode 206 is the value the rest of this class treats as unsaved, so only a mix that
            // came back saved gets a recent-history row; any DAO failure is swallowed and the save
            // still reports success.
            if (addMix.mode != 206) {
                try {
                    val cs = f1_2.daoSession
                    if (cs != null) {
                        val recentMixData = RecentMixData()
                        recentMixData.mixId = addMix.typeId.toLong()
                        recentMixData.timestamp = System.currentTimeMillis()
                        recentMixData.pinned = false
                        cs.recentMixDataDao.insert(recentMixData)
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
            CalendarUtil.showToast(activity, R.string.save_successfully)
            EventBus.getDefault().post(MixUpdateEvent(101, 0))
            MixManager.getInstance(activity)
            val mixById = MixManager.getCurrentMix()
            SoundService.getState().currentSource = mixById
            activity.refreshMix(false, true)
        }

        /**
         * Runs the same 500 ms animation from fromAlpha to toAlpha on the save container, play
         * control and sound list, and animates the ad view's alpha to toAlpha; show = true runs 0
         * to 1, and show = false runs 1 to 0.
         */
        @JvmStatic
        fun animateControls(activity: PlayActivity, show: Boolean) {
            val fromAlpha = if (show) 0.0f else 1.0f
            val toAlpha = if (show) 1.0f else 0.0f
            val alpha1 = ObjectAnimator.ofFloat(activity.saveContainer, x_2.q("", ""), fromAlpha, toAlpha)
            alpha1.duration = 500
            alpha1.start()
            val alpha2 = ObjectAnimator.ofFloat(activity.playControlView, x_2.q("", ""), fromAlpha, toAlpha)
            alpha2.duration = 500
            alpha2.start()
            val alpha3 = ObjectAnimator.ofFloat(activity.soundListView, x_2.q("", ""), fromAlpha, toAlpha)
            alpha3.duration = 500
            alpha3.start()
            activity.adView.animate().alpha(toAlpha).setDuration(500).start()
        }
    }

    override fun finish() {
        super.finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_play

    override fun getEventNames(): Array<String> {
        return arrayOf(x_2.q("", ""))
    }

    /**
     * Only the single event name returned by getEventNames closes the screen, with a
     * fade-out-to-the-right exit.
     */
    override fun onEvent(event: String, vararg args: Any) {
        super.onEvent(event, *args)
        val finishEvent = x_2.q("", "")
        if (finishEvent == event) {
            finish()
            overridePendingTransition(0, R.anim.fade_out_to_right)
        }
    }

    /**
     * Reads currentMix throughout, so verifyIntegrity, which assigns it, must have run first;
     * otherwise the lateinit access throws. The EventBus registration here is undone in onDestroy.
     */
    override fun initViews() {
        EventBus.getDefault().register(this)

        // bind views
        setTimeText = findViewById<TextView>(R.id.play_set_time_tv)
        setTimerView = findViewById<View>(R.id.view_set_timer)
        countTimeText = findViewById<TextView>(R.id.play_count_time_tv)
        bgImageView = findViewById<ImageView>(R.id.play_bg_iv)
        placeholderImage = findViewById<ImageView>(R.id.bg_glide_placeholder)
        soundListView = findViewById<View>(R.id.sound_list_view)
        soundCountText = findViewById<TextView>(R.id.tv_sound_count)
        soundIcon1 = findViewById<AppCompatImageView>(R.id.iv_sound_icon_1)
        soundIcon2 = findViewById<AppCompatImageView>(R.id.iv_sound_icon_2)
        soundIcon3 = findViewById<AppCompatImageView>(R.id.iv_sound_icon_3)
        soundIcons.add(soundIcon1)
        soundIcons.add(soundIcon2)
        soundIcons.add(soundIcon3)
        soundTipText = findViewById<TextView>(R.id.sound_tip)
        soundNameText = findViewById<TextView>(R.id.sound_name)
        moreView = findViewById<View>(R.id.more_view)
        playControlView = findViewById<View>(R.id.play_control_view)
        playPauseIcon = findViewById<AppCompatImageView>(R.id.iv_play)
        adContainer = findViewById<LinearLayout>(R.id.activity_play_bottom_ad)
        coverAnimViews.add(findViewById<View>(R.id.mix_sound_cover_anim_view1))
        coverAnimViews.add(findViewById<View>(R.id.mix_sound_cover_anim_view2))
        coverAnimViews.add(findViewById<View>(R.id.mix_sound_cover_anim_view3))
        setTimerHintText = findViewById<TextView>(R.id.tv_set_timer_hint)
        saveHintView = findViewById<View>(R.id.view_save_hint)
        saveContainer = findViewById<View>(R.id.ll_save_container)
        adView = findViewById<View>(R.id.clAd)

        // During sleep time, or on displays 1800 px tall or less, the central play view is shrunk
        // to a 200 dp square.
        if (SleepTimeUtils.isSleepTime() || Resources.getSystem().displayMetrics.heightPixels <= 1800) {
            val centerView = findViewById<View>(R.id.play_view)
            val rlp = centerView.layoutParams
            if (rlp != null) {
                rlp.width = resources.getDimensionPixelSize(R.dimen.dp_200)
                rlp.height = resources.getDimensionPixelSize(R.dimen.dp_200)
                centerView.layoutParams = rlp
            }
        }

        soundNameText.post(BindHeaderTask(this))
        bindHeader()
        setTimerView.setOnClickListener(SetTimerClick(this))

        val settings = AppSettings
        // The stored timer value is shown only when hasTimer() is false; onServiceBound makes the
        // same check before starting the timer on the service.
        if (!settings.hasTimer()) {
            updateTimer(settings.timerValue)
        }

        // Builds three endless pulses, one per cover view, each running 6000 ms; the start delays
        // are i * 2000, giving 0, 2000 and 4000 ms, so the views pulse a third of a cycle apart.
        // The sets are only built here, and resumeAnimators starts them.
        for (i in 0 until coverAnimViews.size) {
            val animatorSet = AnimatorSet()
            val scaleAnim2 = ObjectAnimator.ofFloat(coverAnimViews[i], x_2.q("", ""), 0.3f, 0.0f)
            scaleAnim2.repeatCount = -1
            val scaleAnim3 = ObjectAnimator.ofFloat(coverAnimViews[i], x_2.q("", ""), 1.0f, 1.3f)
            scaleAnim3.repeatCount = -1
            val scaleAnim4 = ObjectAnimator.ofFloat(coverAnimViews[i], x_2.q("", ""), 1.0f, 1.3f)
            scaleAnim4.repeatCount = -1
            animatorSet.play(scaleAnim2).with(scaleAnim3).with(scaleAnim4)
            animatorSet.interpolator = null
            animatorSet.startDelay = (i * 2000).toLong()
            animatorSet.duration = 6000
            animatorSets.add(animatorSet)
        }


        val coverUrl = currentMix.version.label
        // A cover URL not yet recorded in the store takes the fade-in path; one already recorded
        // only gets CoverFadeTask posted on the background view.
        if (!SafeText.store.contains(SafeText.sanitize(coverUrl), false)) {
            val tag = x_2.q("", "")
            Logger.d(tag)
            fadeInBackground(currentMix.version)
            placeholderImage.post(BackgroundLoadTask(this))
        } else {
            bgImageView.post(CoverFadeTask(this))
        }

        updateSoundIcons()
        playControlView.setOnClickListener(PlayControlClick(this))
        updateSaveHint()
        // Passes secondPass = true, so the placeholder gets v.patch and the background pan starts;
        // startAnimation = false keeps loadCover from repeating the fade-in that may have started
        // above.
        loadCover(false, true, currentMix.version)
        loadAd()
        // The autoPlay extra, read in verifyIntegrity, only sets the initial icon and animator
        // state; the real state comes from the service in onServiceBound.
        if (autoPlay) {
            resumeAnimators()
            playPauseIcon.setImageResource(R.drawable.vector_ic_pause)
        } else {
            playPauseIcon.setImageResource(R.drawable.vector_ic_play)
        }

        val aService = soundService
        if (aService != null) {
            aService.setPlaylist(currentMix)
        }

        mainHandler.postDelayed(RefreshTask(), 500)
    }

    public override fun initStatusBar() {
        AppUtils.configureStatusBar(true, this)
    }

    /**
     * The signature check compares a fixed slice of the app signature, encoded with
     * CharsetConstants.charset, against a reference byte array. On even milliseconds it checks
     * only a random-length prefix, and otherwise it checks full equality. Any mismatch or
     * exception calls IntegrityChecker.fail.
     */
    override fun verifyIntegrity() {
        try {
            val sig = IntegrityChecker.readSignature(this)
            val sub = sig.substring(1495, 1526)
            val charset = CharsetConstants.charset
            val decoded = sub.toByteArray(charset)
            val fallback = "".toByteArray(charset)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = IntegrityChecker.random.randomIndex(0, decoded.size / 2)
                var corrupted = 0
                for (idx in 0..limit) {
                    if (decoded[idx] != fallback[idx]) {
                        corrupted = corrupted or 0x10
                        break
                    }
                }
                if (corrupted != 0) {
                    IntegrityChecker.fail()
                }
            } else if (!fallback.contentEquals(decoded)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }
        WindowHelper.apply(this)

        // A positive mix id from the intent overrides MixManager.currentId, and otherwise the id
        // set by launch stays in effect; either way currentMix is then taken from getCurrentMix.
        val mixId = intent.getIntExtra(x_2.q("", ""), -1)
        if (mixId > 0) {
            MixManager.getInstance(this)
            MixManager.currentId = mixId
        }
        MixManager.getInstance(this)
        currentMix = MixManager.getCurrentMix()
        val debugInfo = x_2.q("", "") + currentMix.title
        Logger.d(debugInfo)

        autoPlay = intent.getBooleanExtra(x_2.q("", ""), true)

        currentMix.toString()

        // A mix id listed in firstunlockmixsound is removed from the list and skips the
        // interstitial this once; every other opening calls showIfAllowed.
        val prefs = SleepPreferences
        if (prefs.firstunlockmixsound.contains("" + currentMix.typeId)) {
            prefs.firstunlockmixsound -= "" + currentMix.typeId
        } else {
            InterstitialSource.showIfAllowed(this)
        }
    }

    /**
     * Is called again by refreshMix, so every listener and visibility set here is reset on each
     * refresh. Mode 206 is labelled unsaved, mode 1 custom, and anything else preset. Only unsaved
     * and custom mixes get the rename icon, a visible more button and the rename dialog on title
     * tap.
     */
    fun bindHeader() {
        findViewById<View>(R.id.collapse_view).setOnClickListener {
            confirmExit(true)
        }

        soundNameText.setText(currentMix.title)
        soundNameText.post(BindHeaderTask(this))

        val mode = currentMix.mode
        val isUnsaved = mode == 206
        val isCustom = mode == 1

        val hintText = if (isUnsaved) {
            getString(R.string.unsaved)
        } else if (isCustom) {
            getString(R.string.custom)
        } else {
            getString(R.string.preset)
        }
        soundTipText.setText(hintText)

        if (isUnsaved || isCustom) {
            val res = resources
            val icon = ResourcesCompat.getDrawable(res, R.drawable.vector_ic_dialog_rename, null)
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            soundNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
            moreView.visibility = View.VISIBLE

            soundNameText.setOnClickListener {
                val activity = this@PlayActivity
                val listener = MixRenameListener(activity)
                val dialog = RenameMixSoundDialog()
                dialog.cancelableOutside = true
                dialog.renameListener = listener
                dialog.showDialog(activity.supportFragmentManager, activity.currentMix)
            }
        } else {
            soundNameText.setCompoundDrawables(null, null, null, null)
            // INVISIBLE rather than GONE keeps the more button's space in the layout for preset
            // mixes.
            moreView.visibility = View.INVISIBLE
        }

        moreView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val activity = this@PlayActivity
                val pop = PlayMenuPop(activity)
                val anchorView = activity.moreView
                val callback = MenuClickListener().MenuPopListener()
                x_2.q("", "")
                pop.showPopupWindow(anchorView)
                pop.menuListener = callback
                // The delete entry and its divider in the menu appear only for custom mixes (mode
                // 1), not for unsaved ones.
                pop.deleteContainer?.visibility = if (isCustom) View.VISIBLE else View.GONE
                pop.dividerLine?.visibility = if (isCustom) View.VISIBLE else View.GONE
            }
        })
    }

    // Owner of the "more" menu: the popup's listener reaches the screen through it
    inner class MenuClickListener {
        val activity: PlayActivity get() = this@PlayActivity

        inner class MenuPopListener : PlayMenuPop.MenuListener {
            val parent: MenuClickListener get() = this@MenuClickListener
        }
    }

    /**
     * Runs after the rename dialog used by the save button: it applies the new title, stores it
     * with updateMix and then saves through saveMix, which removes and re-adds the mix. It posts
     * MixUpdateEvent(133) with the order captured before the save, so listeners receive the
     * pre-save order, and reloads the ad, which loadAd skips while the mix is still unsaved.
     */
    class SaveDialogCallback(val clickListener: SaveClickListener) : RenameMixSoundDialog.RenameListener {
        override fun onRenamed(name: String?, resource: Resource?) {
            if (resource == null) return
            val oldOrder = resource.order
            val tag = x_2.q("", "")
            Logger.d("$tag${resource.order}")

            resource.title = name
            val callerActivity = clickListener.owner
            MixManager.getInstance(callerActivity)
            MixManager.updateMix(callerActivity, resource)
            saveMix(callerActivity)

            val info = x_2.q("", "")
            Logger.d("$info${resource.order}")
            EventBus.getDefault().post(MixUpdateEvent(133, oldOrder))
            callerActivity.loadAd()
        }

        override fun onCancelled() {}
    }

    /**
     * Mix names that MixManager classes as custom names go through the rename dialog before
     * saving; any other name is saved at once.
     */
    class SaveClickListener(val owner: PlayActivity) : View.OnClickListener {
        override fun onClick(btn: View) {
            val activity = owner
            val mixName = activity.currentMix.title
            MixManager.getInstance(activity)
            val isCustom = MixManager.isCustomMixName(activity, mixName)
            if (isCustom) {
                val callback = SaveDialogCallback(this)
                val dialog = RenameMixSoundDialog()
                dialog.cancelableOutside = true
                dialog.renameListener = callback
                dialog.showDialog(activity.supportFragmentManager, activity.currentMix)
            } else {
                saveMix(activity)
            }
        }
    }

    /**
     * The hint and save container are shown only for unsaved mixes (mode 206); the click listener
     * is attached in both cases, but a GONE view takes no taps.
     */
    fun updateSaveHint() {
        val isUnsaved = currentMix.mode == 206
        saveHintView.visibility = if (isUnsaved) View.VISIBLE else View.GONE
        saveContainer.visibility = if (isUnsaved) View.VISIBLE else View.GONE
        saveContainer.setOnClickListener(SaveClickListener(this))
    }

    /**
     * Does nothing for a null version or an empty label. Once the image is loaded it records the
     * sanitized label in SafeText.store, so from then on loadCover takes the direct CoverTarget
     * path. The background view is set to alpha 0 and given the image, then a 1300 ms animation
     * runs on it; the 3000 ms placeholder animation is only handed to CoverAnimListener, which
     * decides when it runs.
     */
    fun fadeInBackground(q: Version?) {
        val tag = x_2.q("", "")
        Logger.d(tag)
        if (q != null) {
            val coverUrl = q.label
            if (!TextUtils.isEmpty(coverUrl)) {
                val req = ImageLoader.load(this, coverUrl)
                req.into(object : ImageTarget(bgImageView) {
                    override fun onResourceLoaded(res: Any?) {
                        val drawable = res as Drawable
                        setDrawable(drawable)
                        val sanitized = SafeText.sanitize(q.label)
                        if (!SafeText.store.contains(sanitized, false)) {
                            SafeText.store.save(SafeText.sanitize(q.label), true, false)
                        }
                        val activity = this@PlayActivity
                        activity.bgImageView.alpha = 0.0f
                        activity.bgImageView.setImageDrawable(drawable)
                        activity.bgImageView.post(CoverFadeTask(activity))

                        val fadeOut = ObjectAnimator.ofFloat(activity.placeholderImage, x_2.q("", ""), 1.0f, 0.0f)
                        fadeOut.duration = 3000
                        val fadeIn = ObjectAnimator.ofFloat(activity.bgImageView, x_2.q("", ""), 0.0f, 1.0f)
                        fadeIn.duration = 1300
                        fadeIn.addListener(CoverAnimListener(activity, fadeOut))
                        fadeIn.start()
                    }
                })
            }
        }
    }

    /**
     * secondPass sets the placeholder to v.patch and starts the endless background pan. After
     * that, a cover URL not yet in the store keeps the placeholder and fades in only if
     * startAnimation is true, while a URL already in the store is loaded straight into the
     * background view with no animation.
     */
    fun loadCover(
        startAnimation: Boolean,
        secondPass: Boolean,
        v: Version
    ) {
        if (secondPass) {
            placeholderImage.setImageResource(v.patch)
            startBackgroundAnimation()
        }

        val coverUrl = v.label
        val sanitized = SafeText.sanitize(coverUrl)
        if (!SafeText.store.contains(sanitized, false)) {
            placeholderImage.setImageResource(v.patch)
            if (startAnimation) {
                fadeInBackground(v)
            }
        } else {
            val req = ImageLoader.load(this, v.label)
            req.into(CoverTarget(bgImageView))
        }
    }

    /**
     * Used for covers already in the store: it only sets the drawable, with no alpha work, because
     * no placeholder needs to hand off.
     */
    class CoverTarget(view: ImageView) : ImageTarget(view) {
        override fun onResourceLoaded(res: Any?) {
            setDrawable(res as Drawable)
        }
    }

    /**
     * No ad is loaded for an unsaved mix (mode 206) or when offline. The waterfall is a shared
     * object, so its completion callback and index are reset to the first source before each load
     * into the bottom container.
     */
    fun loadAd() {
        if (currentMix.mode == 206) {
            return
        }
        val waterfall = DefaultAdWaterfall
        val container = adContainer
        x_2.q("", "")
        val online = NetworkStatus.isConnected(this)
        if (online) {
            x_2.q("", "")
            x_2.q("", "")
            getApplication()
            waterfall.onComplete = null
            waterfall.index = 0
            waterfall.loadAd(this, container)
        }
    }

    /**
     * For example, 5 entries show the first three icons and the count text "5"; 2 entries show two
     * icons and hide the count; 0 entries hide every icon and the count. Tapping the list,
     * debounced to 800 ms, opens MixCustomActivity with request code 17 and the mix order, then
     * calls confirmExit(false), which may show an interstitial without closing this screen.
     */
    fun updateSoundIcons() {
        val icons = soundIcons
        val countView = soundCountText

        soundIcon1.visibility = View.GONE
        soundIcon2.visibility = View.GONE
        soundIcon3.visibility = View.GONE

        val list = currentMix.entries
        val total = list.size
        val showCount = minOf(total, 3)

        var j = 0
        val size = showCount
        while (j < size) {
            val icon = icons[j]
            val item = list[j]
            val visible = View.VISIBLE
            icon.visibility = visible
            icon.setImageResource(item.category)
            j = j + 1
        }

        if (total <= 3) {
            val hideCount = View.GONE
            countView.visibility = hideCount
        } else {
            val showCountView = View.VISIBLE
            countView.visibility = showCountView
            countView.setText(total.toString())
        }

        setOnDebouncedClickListener(soundListView, 800L) { _ ->
            val activity = this@PlayActivity
            val sortOrder = activity.currentMix.order
            x_2.q("", "")
            val intent = Intent(activity, MixCustomActivity::class.java)
            intent.putExtra(x_2.q("", ""), sortOrder)
            activity.startActivityForResult(intent, 17)
            activity.overridePendingTransition(R.anim.design_bottom_sheet_slide_in, R.anim.design_bottom_sheet_slide_out)
            activity.confirmExit(false)
        }
    }

    /**
     * Pans the placeholder over an overscaled width. On a 1080×2400 portrait screen, ratio =
     * 2400/1080 ≈ 2.222, scaledWidth = (2.222/1.2)·1080 = 2000, and shift = (2000−1080)/2 = 460,
     * so the value runs 0, −460, 0, 460 over 48 s and then reverses, forever. A landscape screen
     * swaps the two sides and uses the second property name.
     */
    fun startBackgroundAnimation() {
        val dm = resources.displayMetrics
        val wPixels = dm.widthPixels
        val hPixels = dm.heightPixels
        val ratio = hPixels * 1.0f / wPixels.toFloat()
        val scaledWidth = ((ratio / 1.2f) * wPixels).toInt()
        var axis = x_2.q("", "")
        var shift = (scaledWidth - wPixels) / 2
        if (hPixels < wPixels) {
            val inverseRatio = wPixels * 1.0f / hPixels.toFloat()
            shift = (((inverseRatio / 1.2f) * hPixels).toInt() - hPixels) / 2
            axis = x_2.q("", "")
        }
        val anim = ObjectAnimator.ofFloat(
            placeholderImage,
            axis,
            0.0f,
            -shift.toFloat(),
            0.0f,
            shift.toFloat()
        )
        anim.interpolator = null
        anim.duration = 48000
        anim.repeatCount = -1
        anim.repeatMode = ValueAnimator.REVERSE
        bgAnimatorSet = AnimatorSet()
        bgAnimatorSet.play(anim)
        // Adding the pan to animatorSets makes it pause and resume with playback; each call adds
        // one more set to the list.
        animatorSets.add(bgAnimatorSet)
        resumeAnimators()
    }

    /**
     * Does nothing once finishing is set. Zero or a negative value shows the set-timer label,
     * resized after layout through x_2.M with the sp_17 and sp_15 sizes and the label's max width,
     * and hides the countdown and hint. A positive value is formatted as a countdown and shown
     * with an HTML hint built around the timer string.
     */
    fun updateTimer(i: Int) {
        val finished = finishing
        if (finished) {
            return
        } else if (i <= 0) {
            setTimeText.visibility = View.VISIBLE
            setTimeText.post(object : Runnable {
                override fun run() {
                    val activity = this@PlayActivity
                    val sizeText = activity.setTimeText
                    val pxSize17 = activity.resources.getDimension(R.dimen.sp_17).toFloat()
                    val pxSize15 = activity.resources.getDimension(R.dimen.sp_15).toFloat()
                    val viewWidth = sizeText.maxWidth
                    x_2.M(sizeText, pxSize17, pxSize15, viewWidth, -1)
                }
            })
            val hideCount = View.GONE
            countTimeText.visibility = hideCount
            val hideHint = View.GONE
            setTimerHintText.visibility = hideHint
        } else {
            val hideSet = View.GONE
            setTimeText.visibility = hideSet
            val showCount = View.VISIBLE
            countTimeText.visibility = showCount
            val timeStr = f1_2.formatCountdown(i)
            countTimeText.setText(timeStr)
            val hintHtml = x_2.q("", "") + getString(R.string.timer) + x_2.q("", "")
            val hintText = Html.fromHtml(hintHtml)
            setTimerHintText.setText(hintText)
            val showHint = View.VISIBLE
            setTimerHintText.visibility = showHint
        }
    }

    /**
     * Pushes the current mix to the service only when the service has no playlist or one with a
     * different order; in that case it also starts the saved timer when hasTimer() is false, and
     * posts MixChangedEvent. The icon and every animator then follow binder.isPlaying(), and the
     * timer display shows the service's remaining seconds.
     */
    override fun onServiceBound(binder: SoundService.SoundBinder) {
        val playlist = binder.getCurrentPlaylist()
        Logger.d(LogTagBuilder.build(Logger, TAG).append(x_2.q("", "")).append(playlist).toString())
        if (playlist == null || playlist.order != currentMix.order) {
            binder.setPlaylist(currentMix)
            Logger.d(x_2.q("", "") + currentMix.title)
            val settings = AppSettings
            if (!settings.hasTimer()) {
                val savedTimer = settings.timerValue
                binder.startTimer(savedTimer)
            }
            EventBus.getDefault().post(MixChangedEvent())
        }
        if (binder.isPlaying()) {
            resumeAnimators()
            playPauseIcon.setImageResource(R.drawable.vector_ic_pause)
        } else {
            playPauseIcon.setImageResource(R.drawable.vector_ic_play)
            var i = 0
            val size = animatorSets.size
            while (i < size) {
                animatorSets[i].pause()
                i = i + 1
            }
        }
        val remaining = binder.service.remainingSeconds
        updateTimer(remaining)
    }

    /**
     * With the skip-first-exit-ad preference on, the first call skips the ad, finishing only if
     * end is true, and marks exitDialogShown; any later call, or any call with the preference off,
     * shows the interstitial. The screen closes from the ad callback, after a toast whose text
     * depends on whether the ad was closed, and only when end is true.
     */
    fun confirmExit(end: Boolean) {
        val skipExitAd = PrefsStore.skipFirstExitAd
        if (skipExitAd && !exitDialogShown) {
            if (end) {
                finishing = true
                finish()
            }
            exitDialogShown = true
            return
        }

        val intertAdSource = InterstitialSource
        val activityRef = this
        val adListener = object : AdEventListener() {
            override fun onResult(closed: Boolean) {
                if (closed) {
                    AdLogger.instance
                    x_2.q("", "")
                    x_2.q("", "")
                }
                val closeMsg = x_2.q("", "")
                val adMessage = if (closed) {
                    closeMsg
                } else {
                    x_2.q("", "")
                }
                val toastMsg = x_2.q("", "").plus(adMessage)
                x_2.H(activityRef, toastMsg)
                if (end) {
                    finishing = true
                    activityRef.finish()
                }
            }
        }
        intertAdSource.listener = DelegatingAdListener(adListener)
        intertAdSource.show(activityRef)
    }

    /**
     * The first onResume directly follows creation, so it only sets the flag; each later one
     * reloads the current mix and refreshes, reloading the cover unless onActivityResult just
     * cleared refreshOnResume.
     */
    override fun onResume() {
        super.onResume()
        if (resumed) {
            MixManager.getInstance(this)
            currentMix = MixManager.getCurrentMix()
            x_2.q("", "")
            currentMix.order
            refreshMix(true, refreshOnResume)
            refreshOnResume = true
        } else {
            resumed = true
        }
        val tag = x_2.q("", "")
        Logger.v(tag)
        Logger.i(x_2.q("", ""))
    }

    /**
     * Always re-reads the mix and rebinds the header, save hint and sound icons. The cover is
     * reloaded without fade-in only when updateCover is true and it is not the case that
     * refreshTimerState is set while lastTimer differs from -1.
     */
    fun refreshMix(refreshTimerState: Boolean, updateCover: Boolean) {
        MixManager.getInstance(this)
        currentMix = MixManager.getCurrentMix()
        bindHeader()
        updateSaveHint()
        updateSoundIcons()
        val skipTimer = refreshTimerState && lastTimer != -1
        if (!skipTimer && updateCover) {
            loadCover(false, false, currentMix.version)
        }
    }

    /**
     * Code 101 means playback started and 102 means it paused; any other code is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: IntPair) {
        Logger.log(LogTagBuilder.build(Logger, TAG).append(x_2.q("", "")).append(event.first).toString())
        val code = event.first
        if (code == 101) {
            resumeAnimators()
            playPauseIcon.setImageResource(R.drawable.vector_ic_pause)
        } else if (code == 102) {
            playPauseIcon.setImageResource(R.drawable.vector_ic_play)
            var i = 0
            val size = animatorSets.size
            while (i < size) {
                animatorSets[i].pause()
                i = i + 1
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: IntHolder) {
        val seconds = event.value
        updateTimer(seconds)
    }

    /**
     * Resumes paused sets, starts sets that never ran and leaves running sets alone, so repeated
     * calls from play events, onStart and onServiceBound do not restart an animation.
     */
    fun resumeAnimators() {
        var i = 0
        val size = animatorSets.size
        while (i < size) {
            val current = animatorSets[i]
            if (current.isPaused) {
                current.resume()
                val tag = x_2.q("", "")
                Logger.v(tag)
                Logger.d(x_2.q("", ""))
            } else if (!current.isRunning) {
                current.start()
                val tag = x_2.q("", "")
                Logger.v(tag)
                Logger.d(x_2.q("", ""))
            }
            i++
        }
    }

    /**
     * Pauses all sets while the screen is not visible; onStart resumes them only if the service
     * reports playback.
     */
    override fun onStop() {
        super.onStop()
        var i = 0
        val size = animatorSets.size
        while (i < size) {
            animatorSets[i].pause()
            i++
        }
    }

    override fun onStart() {
        super.onStart()
        val service = soundService
        if (service != null) {
            val playing = service.isPlaying()
            if (playing) {
                resumeAnimators()
            }
        }
    }

    /**
     * A new intent for the existing screen re-reads the current mix from MixManager and hands it
     * to the service, without rebinding the views.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        MixManager.getInstance(this)
        currentMix = MixManager.getCurrentMix()
        Logger.d(LogTagBuilder.build(Logger, TAG).append(x_2.q("", "")).append(currentMix).toString())
        val service = soundService
        if (service != null) {
            val playlist = currentMix
            service.setPlaylist(playlist)
        }
    }

    /**
     * Clears the banner, native and interstitial listeners before destroying the ads, because
     * those listeners can call back into this activity after it is gone; the interstitial listener
     * set in confirmExit holds a reference to it.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        /** 销毁多广告瀑布流 */
        val waterfall = DefaultAdWaterfall
        x_2.q("", "")
        val banner = waterfall.bannerSlot
        if (banner != null) {
            banner.listener = null
            banner.destroyAd(this@PlayActivity)
        }
        val nativeAd = waterfall.nativeSlot
        if (nativeAd != null) {
            nativeAd.listener = null
            nativeAd.destroy(this@PlayActivity)
        }
        val insterAdSource = InterstitialSource
        insterAdSource.listener = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        confirmExit(true)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        val tag = x_2.q("", "")
        Logger.v(tag)
        Logger.i(x_2.q("", ""))
        // Code 17 is the MixCustomActivity request from updateSoundIcons; returning from it or
        // from 1012 makes the next onResume pass updateCover = false.
        if (requestCode == 1012 || requestCode == 17) {
            refreshOnResume = false
        }
    }
}
