/*
 * Builds an empty AnimationSet whose children keep their own interpolators, for
 * SleepLoadingActivity's lazy description set.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker

import android.view.animation.AnimationSet

object DescAnimationSetFactory : () -> AnimationSet {
    override fun invoke(): AnimationSet = AnimationSet(false)
}
