/*
 * Waits for the sync-icon animation to end and, unless the icon already rests at 360, runs one
 * more linear animation from its current rotation to 360. That extra run keeps the pace of a full
 * 1000 ms turn. The other callbacks do nothing.
 */
package app.account2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.x_2
import logging.Logger

class RotationAnimatorListener(view: AppCompatImageView) : Animator.AnimatorListener {

    val imageView: ImageView = view

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        val rotation = imageView.rotation
        if (rotation == 360f) return
        // Finish the remaining part of the turn so the icon stops upright
        val remainingRotation = ObjectAnimator.ofFloat(imageView, x_2.q("", ""), rotation, 360f)
        // The duration scales with the remaining angle: a stop at 90 gives (270 / 360) * 1000 =
        // 750 ms.
        val duration = ((360 - rotation) / 360f * 1000).toLong()
        Logger.instance.log(x_2.q("", "") + rotation + x_2.q("", "") + duration)
        remainingRotation.interpolator = LinearInterpolator()
        remainingRotation.duration = duration
        remainingRotation.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
