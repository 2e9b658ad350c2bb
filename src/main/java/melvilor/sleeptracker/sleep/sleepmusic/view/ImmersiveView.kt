/*
 * A bare view whose measured height is the status bar height. The height is read from a system
 * dimension once, and AppUtils.densityToPx(context, 25f) is used when that gives nothing above 0.
 * The result is cached for every instance.
 */
package melvilor.sleeptracker.sleep.sleepmusic.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View

import androidx.compose.ui.platform.x_2

import app.support.MixPagerAdapter as AppUtils

class ImmersiveView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    companion object {
        /**
         * Shared by all instances. -1 means not looked up yet; once set, it is never looked up
         * again.
         */
        private var cachedStatusBarHeight: Int = -1
    }

    private fun getStatusBarHeight(): Int {
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight
        }

        // Any failure is swallowed and leaves the cache at -1 for the fallback below. This
        // includes an id of 0 making the dimension lookup throw.
        try {
            @SuppressLint("InternalInsetResource") val resourceId =
                Resources.getSystem().getIdentifier(x_2.q("", ""), x_2.q("", ""), x_2.q("", ""))
            cachedStatusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        } catch (ignore: Throwable) {
        }

        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = AppUtils.densityToPx(context, 25f)
        }

        return cachedStatusBarHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, getStatusBarHeight())
    }
}
