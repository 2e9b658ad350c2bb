/*
 * Hosts the main screen: four bottom-navigation tab fragments, a mini player bar tied to the bound
 * sound service, and the routing of activity results and EventBus events to those tabs. initViews
 * binds the views, adds each tab fragment once by tag and registers for events, while initData
 * reconciles stored purchases with mix and sound statuses and starts loading sleep statistics.
 * Player bar state always comes from the SoundBinder through updatePlayerBar, which the companion
 * refreshPlayBar and several event codes call again. onCreate, onNewIntent and onResume read int
 * extras from the launch intent to stop sleep monitoring, and onResume then clears the intent. The
 * EventBus registration in initViews is paired with the unregister in onDestroy.
 */
package melvilor.sleeptracker.sleep.sleepmusic

import app.ads.ListenerAdapter
import app.ads.ListenerAdapter2
import reminder.ReminderScheduler
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.b_2
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.text.l_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.base.ServiceBoundActivity
import app.bedtime.BedReminderHelper
import app.iap.PurchaseStore
import broadcast.EventSender
import bus.RecentMixEvent
import bus.RefreshPlayBarEvent
import click.ClickUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomnavigation.BottomNavigationView
import common.AppContextHolder
import settings.AppSettings
import crash.ErrorReporter
import app.custom.CustomFragment
import entity.RecentMixData
import dialogs.ConfirmDialogs
import events.IntHolderEvent
import app.model2.IntPair
import app.model2.StatusCode
import events.TimerEvent
import fragments.TabSpec
import melvilor.catalog.LogTagBuilder
import app.history.TrackerFragment
import app.mix.ui.MixesFragment
import integrity.IntegrityChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.ads.LogPrefixBuilder
import app.main.ActionClickHandler
import app.main.CheckPopupDialogTask
import app.main.ClickHandler
import main.InitConfigTask
import main.LongClickNoop
import app.main.MainCancelListener
import app.main.ToggleSoundAction
import main.MixLoadTask
import app.main.NavSelectionTask
import main.NeedsRefreshCallback
import app.main.RecordingSaveCallback
import main.UpgradeCheckTask
import notification.MixManager
import app.model.Resource
import app.model.Entry
import monitor.MonitorStateEvent
import navigation.BottomNavigationTab
import navigation.BottomNavigationTabs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import prefs.AppPreferences
import app.prefs.SleepPreferences
import recent.RecentTracker
import `in`.RenameMixSoundDialog
import runnable.MonitorStopTask
import security.SignatureChecker
import settings.SettingFragment
import app.viewmodel.SharedViewModel
import signin.SignInException
import signin.SignInHolder
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.service.SleepMonitorService
import melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup.WakeUpActivity
import app.draw.AppUtils2
import app.util3.AppUtils
import system.SleepUtils
import tabs.MainTab
import task.PlayBarRefreshTask
import toast.ToastUtils
import util.PreferenceManager
import util.RequestCodes
import app.statistics.SleepStatsViewModel

/**
 * Screen that owns the tab fragments and the mini player bar; service binding and the
 * initViews/initData/configureWindow hooks come from ServiceBoundActivity.
 */
class MainActivity : ServiceBoundActivity() {
    companion object {
        /**
         * Held in the companion, so the flag belongs to the process rather than to one activity
         * instance.
         */
        var sessionActive: Boolean = false

        /**
         * Redraws the player bar for the currently selected tab. Before navView is bound the id is
         * -1, which matches neither the mix tab nor the custom tab, so a bound service with a
         * playlist gets its bar hidden.
         */
        @JvmStatic
        fun refreshPlayBar(activity: MainActivity) {
            activity.updatePlayerBar(activity.navView?.selectedItemId ?: -1)
        }
    }

    /**
     * Bound in initViews; updatePlayState and updatePlayerBar dereference it with !!, so both must
     * run after initViews.
     */
    var playControlButton: ImageView? = null
    var closeButton: ImageView? = null
    var timerText: TextView? = null
    var statsViewModel: SleepStatsViewModel? = null
    /**
     * True between onResume and onPause.
     */
    var isForeground: Boolean = false
    /**
     * Set when the save-edit dialog opens and cleared in its confirm path.
     */
    var isSaveDialogShowing: Boolean = false
    /**
     * Last state applied by updatePlayState; event 131 compares it with the service's real playing
     * state.
     */
    var isPlaying: Boolean = false
    var navView: BottomNavigationView? = null
    var container: FrameLayout? = null
    /**
     * While false, onCreate launches InitConfigTask.
     */
    var initialized: Boolean = false
    /**
     * Consumed once in onResume, which then opens the sleep screen.
     */
    var pendingOpenSleep: Boolean = false
    var playerView: ConstraintLayout? = null
    var playerCover: ImageView? = null
    var playerName: TextView? = null
    val logTag = x_2.q("", "")
    /**
     * Order must match the order of the menu item views inside the navigation view, because
     * initViews pairs index i of this array with child i.
     */
    val navItemIds = arrayOf(
        R.id.navigation_mix,
        R.id.navigation_custom,
        R.id.navigation_tracker,
        R.id.navigation_me
    )
    /**
     * ViewModelProvider returns one instance per class and owner, so this is the same object that
     * initData stores in statsViewModel.
     */
    val sleepStatsViewModel: SleepStatsViewModel by lazy { ViewModelProvider(this).get(SleepStatsViewModel::class.java) }
    val handler = Handler(Looper.getMainLooper())
    /**
     * Created on the first getSharedViewModel call and scoped to this activity's ViewModelStore.
     */
    val sharedViewModelLazy = ViewModelLazy(SharedViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    var selectedTabId = -1

    /**
     * Asks whether to keep the edits made in the creator. The cancel path saves the creator's mix
     * through a rename dialog, and the confirm path discards it and goes on to the given mix.
     */
    fun showSaveEditDialog(mix: Resource?) {
        isSaveDialogShowing = true
        val dialog: Dialog = ConfirmDialogs.show(
            this,
            getString(R.string.dialog_save_edit_in_creator),
            getString(R.string.btn_no),
            getString(R.string.btn_yes),
            object : ConfirmDialogs.ConfirmCallback {
                override fun onCancelled() {
                    val activity = this@MainActivity
                    // Both callbacks treat the mix at index 0 of MixManager as the creator's
                    // working mix.
                    val creatorMix = MixManager.getInstance(activity).getMixAt(0)
                    val renameDialog = RenameMixSoundDialog()
                    renameDialog.isSound = false
                    // RecordingSaveCallback receives the target mix, so work that depends on it
                    // runs after the rename is saved.
                    renameDialog.callback = RecordingSaveCallback(activity, mix)
                    renameDialog.showFor(activity.supportFragmentManager, creatorMix)
                }

                override fun onConfirmed() {
                    val activity = this@MainActivity
                    activity.isSaveDialogShowing = false
                    val creatorMix = MixManager.getInstance(activity).getMixAt(0)
                    MixManager.getInstance(activity).removeMix(activity, creatorMix)
                    if (mix != null) {
                        // A pending entry hides the bar but does not stop the flow. If shouldSkip
                        // is also true, dismissPlayerBar runs a second time below.
                        if (mix.hasPendingEntry()) {
                            activity.dismissPlayerBar()
                        }
                        // Skipped mixes are configured in place and return early, so PlayActivity
                        // is not launched for them.
                        if (mix.shouldSkip(activity)) {
                            activity.dismissPlayerBar()
                            RecentTracker.setRecentDone(1)
                            AppUtils.configure(activity, mix)
                            return
                        }
                        val playerService: SoundService.SoundBinder? = activity.playerService
                        // Passes whether the service is playing, defaulting to true when no binder
                        // is bound.
                        PlayActivity.launch(
                            activity,
                            mix,
                            playerService?.isPlaying() ?: true,
                            1000
                        )
                    } else {
                        activity.dismissPlayerBar()
                    }
                }
            })
        // Dismissing the dialog with back or an outside touch goes to this listener rather than to
        // either callback.
        dialog.setOnCancelListener(MainCancelListener(this))
        dialog.show()
    }

    /**
     * Clears the statistics view model, hides the bar, then posts a follow-up task to the player
     * view's queue. The task runs after the current main-thread work and only if playerView
     * exists.
     */
    fun dismissPlayerBar() {
        sleepStatsViewModel.clearAll()
        hidePlayerBar()
        playerView?.post(b_2(this, 1))
    }

    /**
     * Returns null when no fragment was added under the class's simple name as its tag.
     */
    fun findFragmentByClass(cls: Class<out Fragment>): Fragment? {
        return supportFragmentManager.findFragmentByTag(cls.simpleName)
    }

    /**
     * Picks the fragment for the selected nav id. Any other id, or a null navView, falls through
     * to SettingFragment, and the result is null when that fragment is not a MainTab.
     */
    val currentTabFragment: MainTab?
        get() {
            val selectedItemId: Int? = navView?.selectedItemId
            val fragment: Fragment? = if (selectedItemId != null && selectedItemId == R.id.navigation_mix) {
                findFragmentByClass(MixesFragment::class.java)
            } else if (selectedItemId != null && selectedItemId == R.id.navigation_custom) {
                findFragmentByClass(CustomFragment::class.java)
            } else if (selectedItemId != null && selectedItemId == R.id.navigation_tracker) {
                findFragmentByClass(TrackerFragment::class.java)
            } else {
                findFragmentByClass(SettingFragment::class.java)
            }
            return fragment as? MainTab
        }

    fun getSharedViewModel(): SharedViewModel = sharedViewModelLazy.value

    /**
     * Null whenever the service is not bound, so every caller must handle null.
     */
    val playerService: SoundService.SoundBinder?
        get() = if (isServiceBound()) boundService else null

    fun hidePlayerBar() {
        playerView?.visibility = View.GONE
    }

    /**
     * The wake-up state flag decides the target: WakeUpActivity while it is set, otherwise
     * SleepActivity.
     */
    fun openSleepScreen() {
        startActivity(
            Intent(
                this,
                if (SleepPreferences.sleep_iswakeup_state) WakeUpActivity::class.java else SleepActivity::class.java
            )
        )
    }

    /**
     * Syncs the icon and isPlaying together; throws if called before initViews binds the button.
     */
    fun updatePlayState(playing: Boolean) {
        val imageView = playControlButton!!
        imageView.setImageResource(if (playing) R.drawable.icon_pause else R.drawable.icon_play)
        isPlaying = playing
    }

    /**
     * MonitorStopTask is posted, so it runs after this method returns, while stopService takes
     * effect immediately. The stopped-state broadcast is sent only if the monitor still reports
     * running.
     */
    fun stopSleepMonitor() {
        Handler(Looper.getMainLooper()).post(MonitorStopTask(this, 3))
        stopService(Intent(this, SleepMonitorService::class.java))
        if (SleepUtils.isMonitorRunning()) {
            EventSender.send(this, MonitorStateEvent(false))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Routes each result by request code: the tracker code goes to TrackerFragment, 1001 to
     * CustomFragment, and 30001 to the Google sign-in helper, but only while SignInHolder.helper
     * is set. super is always called last.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d(
            LogTagBuilder.build("", "", Logger)
                .append(x_2.q("", "")).append(requestCode).toString()
        )
        if (requestCode == RequestCodes.TRACKER) {
            val fragment = findFragmentByClass(TrackerFragment::class.java)
            if (fragment is TrackerFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        } else if (requestCode == 1001) {
            val fragment = findFragmentByClass(CustomFragment::class.java)
            if (fragment is CustomFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            val helper = SignInHolder.helper
            if (helper != null && requestCode == 30001) {
                // -1 is Activity.RESULT_OK. Any other result code reports a cancel to the sign-in
                // listener.
                if (resultCode == -1) {
                    val completedTask = GoogleSignIn.getSignedInAccountFromIntent(data)
                    try {
                        val account = completedTask.getResult(ApiException::class.java)
                        helper.onSignInSuccess(account!!)
                    } catch (e: ApiException) {
                        e.printStackTrace()
                        helper.listener?.onError(SignInException("Sign Google Failed:" + e.message, e))
                    }
                } else {
                    helper.listener?.onCancel()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Reads an int extra from the launch intent. Values 1 and 2 stop sleep monitoring. When the
     * extra is absent (-1), a second extra is read, and a value of 1 there stops monitoring and
     * the service timer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.logCrash(this, x_2.q("", "") + intent.toUri(0))
        Logger.i(
            LogTagBuilder.build("", "", Logger)
                .append(x_2.q("", "")).append(intent.toUri(0)).toString()
        )
        if (intent != null) {
            val launchIntent = intent
            val intExtra = launchIntent.getIntExtra(x_2.q("", ""), -1)
            Logger.i(
                LogTagBuilder.build("", "", Logger)
                    .append(x_2.q("", "")).append(intExtra).toString()
            )
            if (intExtra == 1 || intExtra == 2) {
                stopSleepMonitor()
            }
            if (intExtra == -1) {
                val intExtra2 = launchIntent.getIntExtra(x_2.q("", ""), -1)
                Logger.i(
                    LogTagBuilder.build("", "", Logger)
                        .append(x_2.q("", "")).append(intExtra2).toString()
                )
                if (intExtra2 == 1) {
                    stopSleepMonitor()
                    // boundService is null-checked, so the timer stop is skipped if the service is
                    // not yet bound during onCreate.
                    boundService?.stopTimer()
                }
            }
        }
        if (!initialized) {
            // Runs on lifecycleScope, so the task is cancelled if the activity is destroyed first.
            lifecycleScope.launch { InitConfigTask(this@MainActivity).run() }
        }
        AppUtils.logCrash(AppContextHolder.get(), x_2.q("", ""))
    }

    /**
     * Unregisters from EventBus before teardown. The sound service is stopped only when it is not
     * playing, so playback keeps running after the activity is gone.
     */
    override fun onDestroy() {
        ErrorReporter.getInstance().report(x_2.q("", ""))
        EventBus.getDefault().unregister(this)
        if (boundService?.isPlaying() != true) {
            boundService?.stopService()
        }
        super.onDestroy()
    }

    /**
     * Overload resolution picks this handler only for IntPair. PremiumController's call with an
     * IntHolderEvent goes to the IntHolderEvent handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: IntPair) {
    }

    /**
     * setIntent makes the new intent the one onResume reads next. Extra 1 runs the full
     * stopSleepMonitor. Extra 3 posts its own task and stops the monitor service without the state
     * broadcast.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppUtils.logCrash(this, x_2.q("", "") + intent.toUri(0))
        setIntent(intent)
        val intExtra = intent.getIntExtra(x_2.q("", ""), -1)
        if (intExtra == 1) {
            stopSleepMonitor()
        }
        if (intExtra == 3) {
            Handler(Looper.getMainLooper()).post(l_2(this, 1))
            stopService(Intent(this, SleepMonitorService::class.java))
        }
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPlayBar(event: RefreshPlayBarEvent) {
        refreshPlayBar(this)
    }

    /**
     * Marks the activity as foreground, cancels notification id 2021 and resets the stored intent.
     * It then launches the popup check and nav selection tasks, asks the service to recheck music,
     * and schedules a player-bar refresh if the bar is not showing.
     */
    override fun onResume() {
        super.onResume()
        isForeground = true
        ErrorReporter.getInstance().report(x_2.q("", ""))
        (getSystemService(x_2.q("", "")) as NotificationManager?)?.cancel(2021)
        intent.getIntExtra(x_2.q("", ""), -1)
        // With an empty intent in place, extras from the launch or from onNewIntent are not seen
        // again on later resumes.
        intent = Intent()
        AppUtils2.onMainResumed(this)
        lifecycleScope.launch { CheckPopupDialogTask(this@MainActivity).run() }
        boundService?.checkMusicActive()
        ErrorReporter.getInstance().report(x_2.q("", ""))
        val view = playerView
        // True when playerView is null or not visible. The refresh is posted 5 ms later on the
        // main looper so it runs after the current main-thread work.
        if (!(view != null && view.visibility == View.VISIBLE)) {
            Handler(Looper.getMainLooper()).postDelayed(PlayBarRefreshTask(this, 1), 5L)
        }
        lifecycleScope.launch { NavSelectionTask(this@MainActivity).run() }
        if (pendingOpenSleep) {
            pendingOpenSleep = false
            openSleepScreen()
        }
    }

    /**
     * Reconciles purchases with content access. Owning the looked-up SKU sets a mode on
     * MixManager. With an empty purchase list and no pro grant, the mode is set to 0, and if a
     * mode was active before, statuses are reset and then restored from saved JSON. Afterwards it
     * syncs bedtime reminders and starts loading statistics.
     */
    override fun initData() {
        val lifetimeSku = x_2.q("", "")
        if (PurchaseStore.loadPurchaseData().purchaseList.contains(lifetimeSku)) {
            // The mode is 202 when the two looked-up strings are equal, otherwise -1.
            val mode = when (x_2.q("", "")) {
                x_2.q("", "") -> 202
                else -> -1
            }
            MixManager.getInstance(this).setMode(this, mode)
        } else {
            val purchaseList: List<String>? = PurchaseStore.loadPurchaseData().purchaseList
            // A null list, or a non-empty list without that SKU, skips the downgrade handling
            // entirely.
            if (purchaseList != null && purchaseList.size == 0) {
                if (!AppPreferences.isProGranted) {
                    // Read before setMode(0) so it records whether a mode was active before the
                    // downgrade.
                    val isModeActive: Boolean = MixManager.getInstance(this).isModeActive
                    MixManager.getInstance(this).setMode(this, 0)
                    if (isModeActive) {
                        val mixes = MixManager.mixes
                        if (mixes != null) {
                            for (i1 in 0 until mixes.size) {
                                // Every pinned mix is reset to status -1 before the saved statuses
                                // are restored below.
                                val mix = mixes[i1] as Resource?
                                if (mix != null && mix.pinned) {
                                    mix.status = -1
                                }
                                Logger.i(
                                    LogPrefixBuilder.build(Logger, x_2.q("", ""))
                                        .append(x_2.q("", "")).append(mix!!.pinned).toString()
                                )
                            }
                            // Expects a JSON array of objects. Each object whose one int field
                            // equals 2 has its key matched against a mix typeId, and that mix gets
                            // status 2 again. For example, an entry with key 5 restores the mix
                            // whose typeId is 5 even though the loop above reset it.
                            val savedMixes: String? = PreferenceManager.prefs(this).getString(x_2.q("", ""), "")
                            if (!TextUtils.isEmpty(savedMixes)) {
                                try {
                                    val newMixList = JSONArray(savedMixes)
                                    for (i1 in 0 until newMixList.length()) {
                                        val newMixObj = newMixList.getJSONObject(i1)
                                        if (newMixObj.getInt(x_2.q("", "")) == 2) {
                                            val key: Int = newMixObj.getInt(x_2.q("", ""))
                                            // firstOrNull updates only the first mix with that
                                            // typeId, and a key with no match is ignored.
                                            val mix = mixes.firstOrNull { (it as Resource).typeId == key } as Resource?
                                            mix?.status = 2
                                        }
                                    }
                                } catch (jSONException: JSONException) {
                                    jSONException.printStackTrace()
                                }
                            }
                        }
                        // Does the same for sounds: flagged sounds are reset to -1, then saved
                        // entries with field value 2 restore status 2 by matching Entry.key.
                        val sounds = MixManager.sounds
                        if (sounds != null) {
                            for (i2 in 0 until sounds.size) {
                                val soundItem = sounds[i2] as Entry?
                                if (soundItem != null && soundItem.flagged) {
                                    soundItem.status = -1
                                }
                                Logger.i(
                                    LogPrefixBuilder.build(Logger, x_2.q("", ""))
                                        .append(x_2.q("", "")).append(soundItem!!.flagged).toString()
                                )
                            }
                            val savedSounds: String? = PreferenceManager.prefs(this).getString(x_2.q("", ""), "")
                            if (!TextUtils.isEmpty(savedSounds)) {
                                try {
                                    val soundJSONArray = JSONArray(savedSounds)
                                    for (i2 in 0 until soundJSONArray.length()) {
                                        val soundJSONObj = soundJSONArray.getJSONObject(i2)
                                        if (soundJSONObj.getInt(x_2.q("", "")) == 2) {
                                            val key: Int = soundJSONObj.getInt(x_2.q("", ""))
                                            val soundItem = sounds.firstOrNull { (it as Entry).key == key } as Entry?
                                            soundItem?.status = 2
                                        }
                                    }
                                } catch (jSONException2: JSONException) {
                                    jSONException2.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }
        // An enabled config starts the bedtime reminder asynchronously and a disabled one cancels
        // all reminders. A null config changes nothing.
        val reminderConfig = MixManager.getInstance(this).player
        if (reminderConfig != null) {
            if (reminderConfig.enabled) {
                BedReminderHelper.startAsync(this)
            } else {
                ReminderScheduler.cancelAllReminders(this)
            }
        }

        val viewModel = ViewModelProvider(this).get(SleepStatsViewModel::class.java)
        statsViewModel = viewModel
        // When needsRefresh is null, no observer is attached.
        viewModel.needsRefresh?.observe(this, ListenerAdapter2(NeedsRefreshCallback(this)))
        statsViewModel?.let {
            // Loads statistics on the IO dispatcher within the view model's scope, so loading ends
            // when the view model is cleared.
            it.viewModelScope.launch(Dispatchers.IO) { it.loadStats() }
        }
        AppSettings.hasOpenedMain = true
    }

    override fun initViews() {
        ErrorReporter.getInstance().report(x_2.q("", ""))
        // Registered before any view is set up, so events that arrive while the views are still
        // unbound reach handlers that use !! on them.
        EventBus.getDefault().register(this)

        playerView = findViewById(R.id.player_view)
        playerCover = findViewById(R.id.player_cover)
        playerName = findViewById(R.id.player_name)
        playControlButton = findViewById(R.id.player_control)
        closeButton = findViewById(R.id.player_close)
        timerText = findViewById(R.id.player_timer)
        navView = findViewById(R.id.nav_view)
        container = findViewById(R.id.flContainer)
        for (i1 in navItemIds.indices) {
            // Treats the navigation view's first child as the tab container; if it is not a
            // BottomNavigationTabs the loop stops without setting any listeners.
            val menuView = navView?.getChildAt(0) as? BottomNavigationTabs ?: break
            menuView.getChildAt(i1)
                .findViewById<BottomNavigationTab>(navItemIds[i1])
                .setOnLongClickListener(LongClickNoop())
        }
        // The selection is made before the listener is attached, so ListenerAdapter does not
        // receive this initial change.
        navView?.selectedItemId = R.id.navigation_mix
        selectedTabId = navView?.selectedItemId ?: -1
        navView?.setOnNavigationItemSelectedListener(ListenerAdapter(this, 4))
        val fragmentManager = supportFragmentManager
        // One spec per tab in navigation order; the loop below covers indices 0..3, so the array
        // must hold exactly four.
        val tabSpecs = arrayOf(
            TabSpec(MixesFragment::class.java, 6),
            TabSpec(CustomFragment::class.java, 14),
            TabSpec(TrackerFragment::class.java, 14),
            TabSpec(SettingFragment::class.java, 14)
        )
        val transaction = fragmentManager.beginTransaction()
        for (i2 in 0..3) {
            val tabSpec = tabSpecs[i2]
            // Looking the fragment up by tag reuses fragments restored after recreation instead of
            // adding duplicates. The hidden flag is applied only to newly added fragments.
            var fragment: Fragment? = fragmentManager.findFragmentByTag(tabSpec.tag)
            if (fragment == null) {
                fragment = tabSpec.clazz.newInstance()
                transaction.add(R.id.flContainer, fragment, tabSpec.tag)
                if (tabSpec.hidden) {
                    transaction.hide(fragment)
                }
            }
            // Arguments are assigned to both new and restored fragments.
            val arguments: Bundle? = tabSpec.arguments
            if (arguments != null) {
                fragment!!.arguments = arguments
            }
        }
        // commit is asynchronous, so the fragments are not attached until the transaction runs.
        transaction.commit()
        playerView?.setOnClickListener(ClickHandler(this, 0))
        playControlButton?.setOnClickListener(ActionClickHandler(this, 0))
        val close = closeButton
        if (close != null) {
            // Debounced so rapid taps on the close button trigger ToggleSoundAction only once.
            ClickUtils.setDebouncedClickListener(close, ToggleSoundAction(this))
        }
        SleepPreferences.sleep_current_state = false
        // Both tasks run on lifecycleScope and are cancelled with the activity.
        lifecycleScope.launch { MixLoadTask(this@MainActivity).run() }
        lifecycleScope.launch { UpgradeCheckTask(this@MainActivity).run() }
    }

    /**
     * Sets up the status bar, then runs two checks in the same shape, each reading a fixed
     * substring of a signature. On even milliseconds it compares only a prefix running from index
     * 0 to a random end index, inclusive, and otherwise the full bytes. A mismatch or any
     * exception, such as a signature shorter than the range, calls the checker's fail.
     */
    override fun configureWindow() {
        AppUtils.configureStatusBar(false, this)
        val modulus = 2L
        // Compares the app signature against the expected value, either partly from a random end index or in full.
        try {
            val signature = SignatureChecker.getSignature(this).substring(817, 848)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % modulus == 0L) {
                val end = SignatureChecker.random.nextInt(0, actual.size / 2)
                var i7 = 0
                var flag = true
                while (i7 <= end) {
                    if (actual[i7] != expected[i7]) {
                        flag = false
                        break
                    }
                    i7++
                }
                if (!flag) {
                    SignatureChecker.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }
        // Same scheme as the check above, applied to IntegrityChecker with its own substring
        // range.
        try {
            val signature = IntegrityChecker.getSignature(this).substring(178, 209)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % modulus == 0L) {
                val end = IntegrityChecker.random.nextInt(0, actual.size / 2)
                var i8 = 0
                var flag2 = true
                while (i8 <= end) {
                    if (actual[i8] != expected[i8]) {
                        flag2 = false
                        break
                    }
                    i8++
                }
                if (!flag2) {
                    IntegrityChecker.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                IntegrityChecker.fail()
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
            IntegrityChecker.fail()
        }
    }

    /**
     * Once the service binds, only the MixesFragment premium toast is refreshed; the player bar is
     * not updated here.
     */
    override fun onServiceBound(service: SoundService.SoundBinder) {
        val fragment: Fragment? = findFragmentByClass(MixesFragment::class.java)
        if (fragment != null) {
            (fragment as MixesFragment).updatePremiumToast()
        }
    }

    /** Refreshes the premium views after a restore, as the premium-changed event (105) does. */
    inner class PremiumController { fun refresh() = onEventMessage(IntHolderEvent(105, 0)) }

    /**
     * Each call creates a new controller bound to this activity instance.
     */
    fun getPremiumController() = PremiumController()

    /**
     * The bar is shown only when a binder is bound, it has a playlist, the current playlist is
     * non-null and the tab is mix or custom; otherwise it is hidden. With no binder the bar is
     * left as it is.
     */
    fun updatePlayerBar(tabId: Int) {
        val binder: SoundService.SoundBinder? = playerService
        if (binder != null) {
            if (binder.hasPlaylist()) {
                val currentPlaylist: Resource? = binder.getCurrentPlaylist()
                val isMixTab: Boolean = tabId == R.id.navigation_mix
                val isCustomTab: Boolean = tabId == R.id.navigation_custom
                Logger.d(
                    LogTagBuilder.build("", "", Logger)
                        .append(x_2.q("", "")).append(isMixTab)
                        .append(x_2.q("", "")).append(isCustomTab).toString()
                )
                if (currentPlaylist != null && (isMixTab || isCustomTab)) {
                    val playing = binder.isPlaying()
                    val remainingSeconds = binder.service.remainingSeconds
                    Logger.i(x_2.q("", "") + currentPlaylist.title)
                    playerView?.visibility = View.VISIBLE
                    // The cover image is the drawable resource id held in the playlist version's
                    // minor field.
                    playerCover?.setImageResource(currentPlaylist.getVersion().minor)
                    playerName?.setText(currentPlaylist.title)
                    val imageView = playControlButton!!
                    imageView.setImageResource(if (playing) R.drawable.icon_pause else R.drawable.icon_play)
                    // A value of 0 or below shows the all-caps timer-off text; for example, 0
                    // shows that text and 90 shows the formatted countdown for 90 seconds.
                    if (remainingSeconds <= 0) {
                        timerText?.setAllCaps(true)
                        timerText?.text = getString(AppSettings.timerOffText())
                    } else {
                        timerText?.setAllCaps(false)
                        timerText?.text = f1_2.formatCountdown(remainingSeconds)
                    }
                } else {
                    hidePlayerBar()
                }
            } else {
                hidePlayerBar()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: IntHolderEvent) {
        when (event.code) {
            121 -> {
                val fragment = findFragmentByClass(MixesFragment::class.java)
                if (fragment is MixesFragment) {
                    fragment.scrollAfterReload(true)
                }
            }
            122 -> {
                // Pauses only when the service reports playing; with no binder nothing happens.
                if (playerService?.isPlaying() == true) {
                    playerService?.pauseAudio()
                }
            }
            101 -> {
                ToastUtils.show(this, R.string.save_successfully)
                val fragment = findFragmentByClass(MixesFragment::class.java)
                if (fragment is MixesFragment) {
                    fragment.scrollAfterReload(false)
                }
            }
            102 -> {
                ToastUtils.show(this, R.string.edit_success)
                getSharedViewModel().refreshMixes()
            }
            103 -> {
                val value = event.value
                ToastUtils.show(this, R.string.allmessage_edited_successfully)
                getSharedViewModel().refreshMixes()
                val fragment = findFragmentByClass(MixesFragment::class.java)
                if (fragment is MixesFragment) {
                    fragment.highlightMix(value)
                }
            }
            105 -> {
                // With no active mode the handler returns, so the lists are not refreshed and the
                // premium icon stays as it is.
                if (!MixManager.getInstance(this).isModeActive) {
                    return
                }
                getSharedViewModel().refreshMixes()
                val fragment = findFragmentByClass(CustomFragment::class.java)
                if (fragment is CustomFragment) {
                    fragment.premiumIcon?.visibility = View.GONE
                }
            }
            106 -> {
                val fragment = findFragmentByClass(MixesFragment::class.java)
                if (fragment is MixesFragment) {
                    var playerShown = true
                    // playerShown stays true when the fragment's activity is not a MainActivity,
                    // which keeps the premium toast hidden in that case.
                    if (fragment.activity is MainActivity) {
                        val activity = fragment.activity as MainActivity
                        val view = activity.playerView
                        if (view == null || view.visibility != View.VISIBLE) {
                            playerShown = false
                        }
                    }
                    if (!MixManager.getInstance(fragment.activity).isModeActive && !playerShown && !fragment.isPremium) {
                        fragment.premiumToastView?.visibility = View.VISIBLE
                    }
                }
                val customFragment = findFragmentByClass(CustomFragment::class.java)
                if (customFragment is CustomFragment) {
                    // The custom tab's premium icon shows only while no mode is active and no
                    // reward is unlocked.
                    if (!MixManager.getInstance(customFragment.activity).isModeActive && !AppSettings.isRewardUnlocked()) {
                        customFragment.premiumIcon?.visibility = View.VISIBLE
                    } else {
                        customFragment.premiumIcon?.visibility = View.GONE
                    }
                }
            }
            // 107 and 108 share this branch: a success toast, a highlight of the mix given in the
            // event value, and a bar refresh.
            107, 108 -> {
                val value = event.value
                ToastUtils.show(this, R.string.set_success)
                val fragment = findFragmentByClass(MixesFragment::class.java)
                if (fragment is MixesFragment) {
                    fragment.highlightMix(value)
                }
                refreshPlayBar(this)
            }
            109 -> {
                Logger.tag(logTag)
                Logger.i(x_2.q("", ""))
                ToastUtils.show(this, R.string.deleted_success)
                val fragment = findFragmentByClass(MixesFragment::class.java)
                if (fragment is MixesFragment) {
                    fragment.scrollAfterReload(false)
                }
                // Hides the bar directly, without clearing the statistics view model the way
                // dismissPlayerBar does.
                playerView?.visibility = View.GONE
            }
            130 -> dismissPlayerBar()
            131 -> {
                // When the bar still shows playing but the service has stopped, a simulated click
                // on the play button lets its own click handler resync the state.
                if (boundService?.isPlaying() != true && isPlaying) {
                    playControlButton?.callOnClick()
                }
            }
            132 -> {
                val value = event.value
                val fragment = findFragmentByClass(MixesFragment::class.java)
                if (fragment is MixesFragment) {
                    fragment.highlightMix(value)
                }
                refreshPlayBar(this)
            }
            133 -> {
                val fragment = findFragmentByClass(MixesFragment::class.java)
                if (fragment is MixesFragment) {
                    fragment.updatePremiumToast()
                }
                refreshPlayBar(this)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: TimerEvent) {
        val seconds = event.seconds
        if (seconds <= 0) {
            timerText!!.setAllCaps(true)
            timerText!!.text = getString(AppSettings.timerOffText())
        } else {
            timerText!!.setAllCaps(false)
            timerText!!.text = f1_2.formatCountdown(seconds)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: StatusCode) {
        // 101 marks playback as started, 102 switches to the play icon and 103 hides the bar.
        when (event.code) {
            101 -> {
                playControlButton?.setImageResource(R.drawable.icon_pause)
                val binder: SoundService.SoundBinder? = playerService
                if (binder != null) {
                    val playingMix: Resource? = binder.getCurrentPlaylist()
                    if (playingMix != null) {
                        // Runs on GlobalScope, so recording the recent mix continues even if the
                        // activity is destroyed.
                        GlobalScope.launch {
                            // The count is read before the insert. Only when it was 0, as for the
                            // first mix ever recorded, is RecentMixEvent posted on the main thread
                            // after the insert.
                            val trackingStart = f1_2.recentMixCount()
                            // Mixes of type 206 are not recorded as recently played.
                            if (playingMix.typeId != 206) {
                                try {
                                    val db = f1_2.daoSession
                                    if (db != null) {
                                        val record = RecentMixData()
                                        record.mixId = playingMix.typeId.toLong()
                                        record.playedAt = System.currentTimeMillis()
                                        record.isSynced = false
                                        db.recentMixDataDao.insert(record)
                                    }
                                } catch (e: Exception) {
                                    // Insert failures are swallowed, but the event below can still
                                    // be posted.
                                    e.message
                                }
                            }
                            if (trackingStart == 0L) {
                                withContext(Dispatchers.Main) {
                                    if (playingMix.typeId != 206) {
                                        EventBus.getDefault().post(RecentMixEvent())
                                    }
                                }
                            }
                        }
                    }
                }
            }
            102 -> playControlButton?.setImageResource(R.drawable.icon_play)
            103 -> playerView?.visibility = View.GONE
        }
    }
}
