/*
 * Decides the microphone state from the permission check and stored preferences, and shows a
 * shared popup whose arrow is moved to line up with an anchor view. Each showTip restarts a
 * five-second hide on the main thread.
 */
package app.util2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import util.CalendarUtil
import app.draw.CommonUtils
import microphone.MicrophoneState
import app.prefs.SleepPreferences
import app.support.MixPagerAdapter as AppUtils
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.pop.MicrophoneTipPopup

object MicrophoneTipHelper
{
    private val mainHandler by
    AppUtils.synchronizedLazy{Handler(Looper.getMainLooper())}


    @JvmField var tipPopup: MicrophoneTipPopup? = null

    private val hideRunnable by
    AppUtils.synchronizedLazy{DismissPopupTask()}

    // Order of checks sets priority: missing permission wins, then the microphone flag, then sound
    // playing; with permission granted and both flags true the result is MIC_STATE_ON. The
    // permission result is also stored in SleepPreferences on every call.
    fun checkMicrophonePermission(activity: Activity): MicrophoneState
    {
        val hasPermission = CommonUtils.hasAllPermissions(activity, SleepUploader.permissions)
        SleepPreferences.monitor_runnable_record = hasPermission
        if (!hasPermission)
        {
            return MicrophoneState.NO_PERMISSION
        }
        if (SleepPreferences.micophone_state)
        {
            return MicrophoneState.MIC_STATE_ON

        }
        if (SleepPreferences.sleep_sound_isplay_state){
            return MicrophoneState.SOUND_PLAYING

        }
        return MicrophoneState.NORMAL
    }

    fun showTip(
        activity: SleepActivity,
        view: View,
        state: MicrophoneState
    )
    {
        // 弹窗为单例，首次使用时创建
        if (MicrophoneTipPopup.instance == null)
            // The popup is built once with the first caller's activity and state; later calls
            // reuse it and only updateTip changes its content.
            MicrophoneTipPopup.instance = MicrophoneTipPopup(activity, state)

        this.tipPopup = MicrophoneTipPopup.instance
        tipPopup?.updateTip(state)

        tipPopup?.let {
            try
            {
                val location = IntArray(2)
                view.getLocationInWindow(location)
                it.showPopupWindow(view)
                val layoutParams = it.arrowView
                    ?.layoutParams as ViewGroup.MarginLayoutParams

                if (CalendarUtil.useLeftMargin())
                    // Arrow offset is anchor x plus a quarter of the view height minus 2; x 100
                    // and height 48 give 110.
                    layoutParams.leftMargin =
                        location[0] + view.height / 4 - (2)
                else
                    layoutParams.marginStart =
                        location[0] + view.height / 4 - (2)
            }
            catch (ex: Exception)
            {
                // 箭头定位失败时忽略
            }
        }
        // Removing before posting restarts the timer, so after repeated calls the popup hides 5000
        // ms after the last one.
        mainHandler.removeCallbacks(hideRunnable)
        mainHandler.postDelayed(hideRunnable, 5000L)
    }
}
