/*
 * Lets the user choose between two screen modes stored in SleepPreferences.user_select_screen_mode
 * as 1 or 2. onLayoutFinished applies the stored mode through setScreenMode, which also writes it
 * back. It then renders the HTML description and binds the close button and the two mode rows.
 * setScreenMode keeps the selection icons and tips of both rows in step.
 */
package melvilor.sleeptracker.sleep.sleepmusic.setting

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.debug.compose.DebugClickDispatcher
import ui.base.BaseActivity
import app.bedtime.ClickHandler
import app.main.ClickHandler as ViewClickHandler
import html.HtmlApi24
import app.prefs.SleepPreferences
import statusbar.StatusBarUtils
import melvilor.sleeptracker.sleep.sleepmusic.R

class SetScreenModeActivity : BaseActivity() {
    val viewCache = LinkedHashMap<Int, View>()

    companion object {
    }
    /**
     * Returns the layout ID for this activity.
     *
     * @return the layout ID for this activity
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_screen_mode
    }

    override fun onLayoutFinished() {
        // Any stored value other than 1, including an unset 0, is treated as mode 2 and saved back
        // as 2.
        setScreenMode(SleepPreferences.user_select_screen_mode == 1)
        val view: TextView = findCachedView(R.id.tv_dark_only) as AppCompatTextView
        val text = getString(R.string.darken_only_recommended)
        // On API 24 (N) and later the flags-based fromHtml is used with flags 0; older versions
        // fall back to the single-argument form.
        val descriptionText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            HtmlApi24.fromHtml(text, 0)
        } else {
            Html.fromHtml(text)
        }
        view.text = descriptionText

        val iv_close = findCachedView(R.id.iv_close) as AppCompatImageView
        /*当 iv_close 被点击时：*/
        iv_close.setOnClickListener(DebugClickDispatcher(this, 3))

        val cl_dark_container = findCachedView(R.id.cl_dark_container) as ConstraintLayout
        /* 当 dark_container 被点击时： */
        cl_dark_container.setOnClickListener(ClickHandler(this, 6))

        val cl_lock_container = findCachedView(R.id.cl_lock_container) as ConstraintLayout
        /* 当 lock_container 被点击时： */
        cl_lock_container.setOnClickListener(ViewClickHandler(this, 6))
    }

    override fun initViewModels() {
        StatusBarUtils.configureStatusBar(false, this)
    }

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            } else {
                return null
            }
        }
        return view
    }

    /**
     * true stores 1, selects the dark row and shows its tip; false stores 2, selects the lock row
     * and shows the lock tip. Exactly one icon is selected and exactly one tip is visible.
     */
    fun setScreenMode(isLarge: Boolean) {
        val mode = if (isLarge) 1 else 2
        SleepPreferences.user_select_screen_mode = mode

        val ivDark = findCachedView(R.id.iv_selected_dark) as AppCompatImageView
        ivDark.isSelected = isLarge

        val darkControlTip = findCachedView(R.id.tv_dark_only_tip) as TextView
        darkControlTip.visibility = if (isLarge) View.VISIBLE else View.GONE

        val lockTip1 = findCachedView(R.id.tv_locked_tip) as TextView
        lockTip1.visibility = if (isLarge) View.GONE else View.VISIBLE

        val ivLock = findCachedView(R.id.iv_selected_locked) as AppCompatImageView
        ivLock.isSelected = !isLarge
    }
}
