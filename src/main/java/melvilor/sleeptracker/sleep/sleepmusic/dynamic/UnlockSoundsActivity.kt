/*
 * Shows a bottom-sheet screen offering to unlock either one sound or one mix, chosen in initState
 * from an intent flag and an id. The companion's launch opens this screen when a reward ad may be
 * shown, and otherwise opens the premium screen. applyUnlock sets the item's status to 2 in the
 * catalog, in a JSON array kept in preferences and in the repository. completeUnlock posts bus
 * events or opens a download dialog and then finishes. The screen binds to SoundDownloadService
 * from initState until finish, where it pauses registered tasks and unbinds.
 */
package melvilor.sleeptracker.sleep.sleepmusic.dynamic

import app.sleep.ui.ActionRunnable
import ads.AdLoader
import ads.RewardAdManager
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.x_2
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import ui.base.BaseActivity
import eventbus.EventBus as MessageBus
import org.greenrobot.eventbus.Subscribe as OnMessage
import melvilor.catalog.SoundCatalog
import clicks.clickWithAnimation
import app.cytetro.api.CommonUtils
import app.custom.imageRes
import common.ViewAction
import events.MixEvents
import ext.ActivityExt
import integrity.IntegrityCheck
import kotlinx.coroutines.launch
import app.bedtime.ClickRouter
import app.bedtime.ClickRouterAlt
import app.bedtime.MultiActionClickListener
import logging.Logger
import app.model2.IntPair
import app.model2.IntTriple
import app.model.Entry
import app.model.Resource
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import policy.AdPolicy
import repository.SoundRepository
import security.SignatureCheck
import app.prefs.PrefsStore
import app.prefs.SleepPreferences
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.iap.PremiumActivity
import app.util2.Prefs
import storage.StatsRecorder
import unlock.UnlockDialogLauncher
import java.util.Arrays

class UnlockSoundsActivity : BaseActivity() {
    /**
     * At most one of mixSound and singleSound is set by initState; both stay null when the intent
     * carries no id.
     */
    private var mixSound: Resource? = null
    private var singleSound: Entry? = null
    private var rootView: View? = null
    /**
     * Set by applyUnlock; adRequired is the inverse of its self flag and, when true, blocks the
     * auto-play dialog in completeUnlock.
     */
    private var unlockRequested = false
    private var adRequired = false
    /**
     * Backs findCachedView; it only ever holds views that were actually found.
     */
    private val viewCache = LinkedHashMap<Int, View>()
    /**
     * Becomes true only after a binder of the expected service type connects, and gates task
     * pausing in finish.
     */
    private var serviceBound = false

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            if (iBinder is SoundDownloadService.Binder) {
                serviceBound = true
                downloadBinder = iBinder
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            serviceBound = false
        }
    }
    override fun getLayoutId() = R.layout.activity_unlock_sounds

    /**
     * Only its null check is used, in finish.
     */
    private var downloadBinder: SoundDownloadService.Binder? = null
    /**
     * BIND_AUTO_CREATE creates the service if it is not running. The bus registration here is
     * paired with the unregister call in onDestroy.
     */
    override fun initState() {
        bindService(
            Intent(this, SoundDownloadService::class.java),
            serviceConnection,
            BIND_AUTO_CREATE
        )
        MessageBus.getDefault().register(this)

        val isMix = intent.getBooleanExtra(x_2.q("", ""), false)
        val sound = intent.getIntExtra(x_2.q("", ""), -1)
        // -1 is the default returned when the id extra is absent, which launch leaves out for any
        // argument that is neither Resource nor Entry.
        if (sound == -1) return
        if (isMix) {
            // getInstance is called before every static repository access in this screen.
            SoundRepository.getInstance(this)
            mixSound = SoundRepository.getMix(sound)
        } else {
            SoundRepository.getInstance(this)
            singleSound = SoundRepository.getSound(sound)
        }
    }

    /**
     * Routing back through finish makes its pause, unbind and slide animation run for the back
     * gesture too.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun finish() {
        // Every task in the shared registry is paused, not only those started from this screen.
        if (serviceBound && downloadBinder != null) {
            try {
                val downloadTasks = CommonUtils.getInstance().getTaskRegistry().getTasks()
                downloadTasks.forEach {
                    it.pause()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Unbinding a service that is not bound throws, and finish can be reached from several
        // paths, so the call is guarded.
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        serviceBound = false
        super.finish()
        overridePendingTransition(
            R.anim.design_bottom_sheet_slide_in,
            R.anim.design_bottom_sheet_slide_out
        )
    }

    /**
     * Clears the shared ad state's current ad, loader and callback so nothing later calls back
     * into this finished screen.
     */
    override fun onDestroy() {
        MessageBus.getDefault().unregister(this)
        super.onDestroy()
        val adState = RewardAdManager.get(this)
        RewardAdManager.current = null
        AdLoader.clear()
        adState.callback = null
    }

    @OnMessage(threadMode = ThreadMode.MAIN)
    fun onEventMessage(b: IntPair) {
        // Only code 105 closes the screen; every other IntPair is ignored.
        if (b.first == 105)
            finish()
    }

    override fun onResume() {
        super.onResume()
        Logger.tag("")
        Logger.debug("" + x_2.q("", "") + unlockRequested)
        val adState = RewardAdManager.get(this)
        // When an ad was closed without earning a reward, the callback's onClosed runs; resetting
        // adClosed makes this fire once per close.
        if (adState.adClosed) {
            if (!adState.rewardEarned) {
                adState.callback?.onClosed()
            }
            adState.adClosed = false
        }
    }


    override fun onLayoutFinished() {
        // Verify the app signature; a mismatch aborts the screen
        try {
            // substring(1455, 1486) takes 31 characters, and an index out of range throws into the
            // catch below.
            val signature = SignatureCheck.readSignature(this).substring(1455, 1486)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // On an even millisecond only a random prefix is compared, from index 0 to lastIndex.
            // For 31 bytes, size / 2 is 15, so nextInt yields 0 to 14 and 1 to 15 bytes are
            // checked. Otherwise the full arrays must match.
            if (System.currentTimeMillis() % 2 == 0L) {
                val lastIndex = SignatureCheck.random.nextInt(0, actual.size / 2)
                var mismatch = false
                for (i in 0..lastIndex) {
                    if (actual[i] != expected[i]) {
                        mismatch = true
                        break
                    }
                }
                if (mismatch) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        try {
            // Same check as above, with a 31-character slice from 1794 taken from IntegrityCheck.
            val signature = IntegrityCheck.readSignature(this).substring(1794, 1825)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val lastIndex = IntegrityCheck.random.nextInt(0, actual.size / 2)
                var mismatch = false
                for (i in 0..lastIndex) {
                    if (actual[i] != expected[i]) {
                        mismatch = true
                        break
                    }
                }
                if (mismatch) {
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        ActivityExt.setupStatusBar(this)
        rootView = findViewById(R.id.cl_root)
        val groupMix = findViewById<Group>(R.id.group_mix)
        val groupSingle = findViewById<Group>(R.id.group_single_sound)
        val tvHint = findViewById<TextView>(R.id.tv_hint)
        // The mix group is shown whenever mixSound is set; otherwise the single-sound group is
        // shown, with the sound's category used as its image resource.
        if (mixSound != null) {
            groupMix.visibility = View.VISIBLE
            groupSingle.visibility = View.GONE
            val imgCover = findViewById<ImageView>(R.id.siv_mix_cover)
            val tvMixName = findViewById<TextView>(R.id.tv_mix_sound_name)
            imgCover.setImageResource(mixSound!!.getVersion().imageRes)
            tvMixName.text = mixSound!!.title
            tvHint.text = getString(R.string.watch_video_to_unlock)
        } else {
            groupSingle.visibility = View.VISIBLE
            groupMix.visibility = View.GONE
            val imgSoundIcon = findViewById<ImageView>(R.id.iv_sound_icon)
            imgSoundIcon.setImageResource(singleSound!!.category)
            tvHint.text = getString(R.string.watch_video_to_unlock)
        }

        val btClose = findViewById<View>(R.id.iv_close)
        // Each listener receives this activity and an integer code; the action it runs is decided
        // inside those listener classes.
        btClose.setOnClickListener(MultiActionClickListener(this, 2))
        val btWatchBg = findViewById<View>(R.id.view_watch_bt_bg_solid)
        btWatchBg.setOnClickListener(ClickRouter(this, 1))
        val goSubscribe = findViewById<View>(R.id.view_go_subscribe_bg)
        goSubscribe.setOnClickListener(ClickRouterAlt(this, 1))

        val unlockAllBt = findViewById<TextView>(R.id.tv_unlock_all_sounds)
        // Posting defers the action until the view has been laid out.
        unlockAllBt.post(ViewAction(unlockAllBt, 2))
        // Tapping the background area dismisses the screen through finish.
        findViewById<FrameLayout>(R.id.fl_bg).clickWithAnimation {
            finish()
        }
    }

    fun findCachedView(id: Int): View? {
        // The non-local return leaves getOrPut without storing anything, so an id that was not
        // found is looked up again on the next call.
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }

    /**
     * Swaps the loading spinner for the watch label and icon; INVISIBLE keeps the spinner's space
     * in the layout.
     */
    fun hideLoading() {
        (findCachedView(R.id.pb_loading) as ProgressBar).visibility = View.INVISIBLE
        (findCachedView(R.id.tv_watch) as TextView).visibility = View.VISIBLE
        (findCachedView(R.id.iv_icon_watch) as AppCompatImageView).visibility = View.VISIBLE
    }


    /**
     * Branches are tried in order: a mix with no pending entry posts its order; a sound with
     * threshold 101 posts IntTriple(100, 1, priority); any other sound opens the download dialog;
     * a mix with a pending entry opens the dialog only if auto-play is on and no ad was required.
     */
    fun completeUnlock() {
        mixSound?.let {
            // Emits true on unlockFlow for any mix, before the branch below is chosen.
            ActivityExt.scope(this).launch {
                MixEvents.unlockFlow.emit(true)
            }
        }
        x_2.q("", "")
        synchronized(StatsRecorder) {
            x_2.q("", "")
        }
        if (mixSound != null && !mixSound!!.hasPendingEntry()) {
            Logger.info("" + mixSound?.title + "")
            MessageBus.getDefault().post(IntTriple(mixSound!!.order))
        } else if (singleSound != null && singleSound!!.threshold == 101) {
            Logger.info("" + singleSound?.name + "")
            MessageBus.getDefault().post(IntTriple(100, 1, singleSound!!.priority))
        } else if (singleSound != null) {
            Logger.info("" + singleSound?.name + "")
            UnlockDialogLauncher.launchForSound(this, singleSound!!)
        } else if (mixSound != null) {
            Logger.info("" + mixSound?.title + "")
            if (PrefsStore.isAutoPlayEnabled() && !adRequired)
                UnlockDialogLauncher.launchForMix(this, mixSound!!)
            else {
                MessageBus.getDefault().post(IntPair(130, 0))
                // The 100 ms delay lets the IntPair(130, 0) event be posted before the runnable
                // with code 2 runs.
                Handler().postDelayed(ActionRunnable(this, 2), 100L)
            }
        }
        // The mix's typeId is stored as text in firstunlockmixsound and is added only when it is
        // not already contained there.
        mixSound?.typeId?.let {
            val m = it.toString()
            if (!SleepPreferences.firstunlockmixsound.contains(m)) {
                SleepPreferences.firstunlockmixsound += m
            }
        }
        // The screen always finishes after an unlock, whichever branch ran.
        finish()
    }

    companion object Starter {
        val TAG = x_2.q("", "")

        /**
         * A Resource sends true with its order, and an Entry sends false with its priority. Any
         * other type sends no extras, so initState reads -1 and returns early.
         */
        fun launch(activity: FragmentActivity, any: Any?) {
            if (AdPolicy.canShowRewardAd(activity)) {
                val intent = Intent(activity, UnlockSoundsActivity::class.java)
                when (any) {
                    is Resource -> {
                        intent.putExtra(x_2.q("", ""), true)
                        intent.putExtra(x_2.q("", ""), any.order)
                    }

                    is Entry -> {
                        intent.putExtra(x_2.q("", ""), false)
                        intent.putExtra(x_2.q("", ""), any.priority)
                    }

                }
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.design_bottom_sheet_slide_in,
                    R.anim.design_bottom_sheet_slide_out
                )
            } else {
                // When no reward ad may be shown, the premium screen is opened instead of this
                // one.
                PremiumActivity.launch(activity)
            }
        }

        @JvmStatic
        fun applyUnlock(any: UnlockSoundsActivity, self: Boolean) {
            any.unlockRequested = true
            any.adRequired = !self
            Logger.tag(TAG)
            Logger.debug(x_2.q("", ""))
            if (any.singleSound != null) {
                SoundRepository.getInstance(any)
                any.singleSound?.let {
                    if (it.isUnavailable(any)) {
                        it.status = 2
                        // The catalog copy under the same key receives the new status so the two
                        // stay in step.
                        SoundCatalog.sounds.get(it.key)?.let { s ->
                            s.status = it.status
                        }
                        val ids = Prefs.getInstance(any)
                            .getString(SoundCatalog.soundStateKey, x_2.q("", ""))
                        try {
                            // The stored JSON array is parsed and a new object holding this key
                            // and status is appended.
                            val obj = JSONArray(ids)
                            JSONObject().apply {
                                put(x_2.q("", ""), it.key)
                                put(x_2.q("", ""), it.status)
                            }.also { d ->
                                obj.put(d)
                            }
                            // Pruning runs only once the array holds more objects than the catalog
                            // has sounds, for example 11 objects for 10 sounds.
                            if (obj.length() > SoundCatalog.sounds.size()) {
                                // Remove later entries that repeat an earlier id
                                var i = 0
                                while (i < obj.length()) {
                                    var j = i + 1
                                    while (j < obj.length()) {
                                        val i2 = obj.getJSONObject(i)
                                        val j2 = obj.getJSONObject(j)
                                        if (i2.get(x_2.q("", "")) == j2.get(x_2.q("", ""))) {
                                            obj.remove(j)
                                        }
                                        j++
                                    }
                                    i++
                                }
                            }
                            Prefs.getInstance(any)
                                .putString(SoundCatalog.soundStateKey, obj.toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // The entry at index priority is tried first; if its key differs, the
                        // first sound with a matching key is updated instead.
                        SoundRepository.sounds[it.priority].let { s ->
                            if (it.key == s.key) {
                                s.status = 2
                            } else {
                                SoundRepository.sounds.firstOrNull { c ->
                                    c.key == it.key
                                }?.status = 2
                            }
                        }
                        // Every entry with this key is marked in every mix, so mixes that contain
                        // the sound see it as unlocked too.
                        SoundRepository.mixes.iterator().run {
                            while (hasNext()) {
                                next().entries.iterator().run {
                                    while (hasNext()) {
                                        next().let { s ->
                                            if (s.key == it.key) {
                                                s.status = 2
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (any.mixSound != null) {
                SoundRepository.getInstance(any)
                any.mixSound?.let {
                    if (it.status != 2) {
                        it.status = 2
                        val ids = Prefs.getInstance(any)
                            .getString(SoundCatalog.mixStateKey, x_2.q("", ""))
                        try {
                            // Same stored-array update as for sounds, keyed by typeId under
                            // mixStateKey.
                            val obj = JSONArray(ids)
                            JSONObject().apply {
                                put(x_2.q("", ""), it.typeId)
                                put(x_2.q("", ""), it.status)
                            }.also { m ->
                                obj.put(m)
                            }
                            // Pruning runs only when the array holds more objects than the catalog
                            // has mixes.
                            if (obj.length() > SoundCatalog.mixes.size()) {
                                // Remove later entries that repeat an earlier id
                                var i = 0
                                while (i < obj.length()) {
                                    var j = i + 1
                                    while (j < obj.length()) {
                                        val i2 = obj.getJSONObject(i)
                                        val j2 = obj.getJSONObject(j)
                                        if (i2.get(x_2.q("", "")) == j2.get(x_2.q("", ""))) {
                                            obj.remove(j)
                                        }
                                        j++
                                    }
                                    i++
                                }
                            }
                            Prefs.getInstance(any)
                                .putString(SoundCatalog.mixStateKey, obj.toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // The mix at index order is tried first; otherwise the search stops at the
                        // first mix whose typeId matches, through return@let.
                        SoundRepository.mixes[it.order].let { m ->
                            if (it.typeId == m.typeId) {
                                m.status = 2
                            } else {
                                SoundRepository.mixes.forEach { res ->
                                    if (it.typeId == res.typeId) {
                                        res.status = 2
                                        return@let
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached on every path, including when nothing was changed.
            any.hideLoading()
        }
    }
}
