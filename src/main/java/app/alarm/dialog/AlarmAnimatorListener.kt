/*
 * Pauses the alarm setting activity's player once an animation this listener is attached to
 * finishes; start, cancel and repeat events do nothing here.
 */
package app.alarm.dialog

import android.animation.Animator
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity

class AlarmAnimatorListener(val activity: AlarmSettingActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        activity.player.pause()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
