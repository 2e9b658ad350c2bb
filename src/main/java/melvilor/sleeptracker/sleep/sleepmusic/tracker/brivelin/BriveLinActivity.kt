/*
 * Hosts the mix-choosing screen by adding a BriveLinFragment to the container. When the view
 * model's selectedMix emits, the activity passes the mix to the bound SoundService binder, sets up
 * the timer and playback, and redraws the mini player. updatePlayer rebuilds the player bar from
 * binder state on resume, on binding and after each selection, and hides the bar when no playlist
 * exists. Between those refreshes, EventBus events switch the play icon and the countdown text, so
 * the activity registers in initViews and unregisters in onDestroy.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.brivelin

import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import app.ui.base.ServiceBoundActivity
import app.bedtime.ClickRouterSecondary
import app.custom.ButtonClickListener
import app.model2.IntHolder
import app.model2.StatusCode
import logging.Logger
import app.brivelin.BriveLinFragment
import app.brivelin.BriveLinViewModel
import brivelin.PlayerClickListener
import notification.MixManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import settings.AppSettings
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService
import melvilor.sleeptracker.sleep.sleepmusic.view.RoundCornerImageView
import app.util3.AppUtils

class BriveLinActivity : ServiceBoundActivity() {
    /**
     * Maps view ids to views that have already been found, and is filled lazily by findCachedView.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    private val viewModel: BriveLinViewModel by viewModels()

    private val logTag = x_2.q("", "")

    /**
     * Returns null until the service is bound, so callers that use ?.let do nothing before
     * binding.
     */
    fun getService(): SoundService.SoundBinder? {
        return if (isServiceBound()) binder else null
    }

    override fun getLayoutId(): Int = R.layout.activity_mix_choose

    override fun initViews() {
        Logger.tag(logTag)
        Logger.log(x_2.q("", ""))

        AppUtils.setTransparentStatusBar(this)
        // Registration lets the two @Subscribe handlers below receive events; onDestroy undoes it.
        EventBus.getDefault().register(this)

        findCachedView(R.id.player_view)!!.setOnClickListener(PlayerClickListener())
        findCachedView(R.id.player_control)!!.setOnClickListener(ClickRouterSecondary(this, 6))
        findCachedView(R.id.ctl_player_timer)!!.setOnClickListener(ButtonClickListener(this, 7))

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.fl_fragment_container, BriveLinFragment())
        transaction.commit()
    }

    override fun observeViewModel() {
        // Handles a selection only while the service is bound; with no binder the mix is dropped.
        viewModel.selectedMix.observe(this) { mix ->
            getService()?.let { service ->
                val currentPlaylist = service.getCurrentPlaylist()
                MixManager.getInstance(this).currentId = mix.typeId
                var shouldStartTimer = false

                // shouldStartTimer is true when there is no playlist or a different mix replaces
                // it, and also when the same mix is paused; it is false when the same mix is
                // already playing.
                if (currentPlaylist != null) {
                    if (currentPlaylist.typeId != mix.typeId) {
                        service.replacePlaylist(mix)
                        shouldStartTimer = true
                    } else if (service.isPlaying()) {
                        shouldStartTimer = false
                    } else {
                        shouldStartTimer = true
                    }
                } else {
                    service.replacePlaylist(mix)
                    shouldStartTimer = true
                }

                val appSettings = AppSettings
                val hasTimer = appSettings.hasTimer()
                val soundService = service.getService()

                // If the settings report no timer and no countdown is running, a countdown of the
                // configured duration starts.
                if (!hasTimer && soundService.remainingSeconds <= 0) {
                    val timerDuration = appSettings.getTimerDuration()
                    service.startTimer(timerDuration)
                }

                // The flag goes straight to pausePlayback; a second timer start happens only when
                // a countdown is running and the flag is true.
                service.pausePlayback(shouldStartTimer)
                if (soundService.remainingSeconds > 0 && shouldStartTimer) {
                    val timerDuration = appSettings.getTimerDuration()
                    service.startTimer(timerDuration)
                }

                this.updatePlayer()
            }
        }
    }

    fun showEmptyPlayer() {
        Logger.tag(logTag)
        Logger.log(x_2.q("", ""))
        findCachedView(R.id.player_view)!!.visibility = View.GONE
    }

    /**
     * Does nothing while unbound. Otherwise it shows the bar only if a current playlist exists,
     * filling in the cover from getVersion().minor, the title, and a pause or play icon based on
     * isPlaying.
     */
    fun updatePlayer() {
        Logger.tag(logTag)
        Logger.log(x_2.q("", ""))
        getService()?.let { service ->
            val hasPlaylist = service.hasPlaylist()
            if (hasPlaylist) {
                val currentPlaylist = service.getCurrentPlaylist()
                if (currentPlaylist != null) {
                    val isPlaying = service.isPlaying()
                    val soundService = service.getService()
                    val remainingSeconds = soundService.remainingSeconds

                    Logger.tag(logTag)
                    Logger.log(x_2.q("", ""))
                    findCachedView(R.id.player_view)!!.visibility = View.VISIBLE

                    findCachedView(R.id.player_cover)!!.let { img ->
                        (img as RoundCornerImageView).setImageResource(currentPlaylist.getVersion().minor)
                    }
                    findCachedView(R.id.player_name)!!.let { txt ->
                        (txt as TextView).text = currentPlaylist.title
                    }
                    findCachedView(R.id.player_control)!!.let { btn ->
                        val playBtn = btn as AppCompatImageView
                        if (isPlaying) {
                            playBtn.setImageResource(R.drawable.icon_pause)
                        } else {
                            playBtn.setImageResource(R.drawable.icon_play)
                        }
                    }
                    findCachedView(R.id.player_timer)!!.let { txt ->
                        if (remainingSeconds <= 0) {
                            (txt as TextView).setText(AppSettings.getTimerTextRes())
                        } else {
                            (txt as TextView).text = f1_2.formatCountdown(remainingSeconds)
                        }
                    }
                } else {
                    showEmptyPlayer()
                }
            } else {
                showEmptyPlayer()
            }
        }
    }

    /**
     * Caches only non-null results, so a missing id is looked up again on each call; callers use
     * !! on the result.
     */
    private fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(code: StatusCode) {
        // 101 switches the control to the pause icon, 102 to the play icon
        when (code.code) {
            101 -> {
                findCachedView(R.id.player_control)!!.let { view ->
                    (view as AppCompatImageView).setImageResource(R.drawable.icon_pause)
                }
            }
            102 -> {
                findCachedView(R.id.player_control)!!.let { view ->
                    (view as AppCompatImageView).setImageResource(R.drawable.icon_play)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(countdown: IntHolder) {
        findCachedView(R.id.player_timer)!!.let { view ->
            if (countdown.value <= 0) {
                (view as TextView).text = getString(AppSettings.getTimerTextRes())
            } else {
                (view as TextView).text = f1_2.formatCountdown(countdown.value)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.tag(logTag)
        Logger.log(x_2.q("", ""))
        EventBus.getDefault().unregister(this)
        // The service is stopped on leaving this screen only when nothing is playing.
        binder?.let { service ->
            if (service.isPlaying().not()) {
                service.stopService()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.tag(logTag)
        Logger.log(x_2.q("", ""))
        // Rechecks the music state on the binder before the bar is redrawn from it.
        binder?.checkMusicActive()
        this.updatePlayer()
    }

    override fun onServiceBound(binder: SoundService.SoundBinder) {
        // First point at which updatePlayer can see real service state.
        this.updatePlayer()
    }

    companion object {
        const val RESULT_OK_CODE: Int = 0
    }
}
