/*
 * Shows the sleep settings screen: the bedtime reminder time or an "off" label, the current
 * screen-mode label, and a switch bound to SleepPreferences.remind_me_any_more_boo. The labels are
 * recomputed in onResume, so values changed on other screens appear when the user returns.
 * onLayoutFinished wires the rows and the switch and registers for EventBus events last. onDestroy
 * unregisters, so the registration spans the visible lifetime.
 */
package melvilor.sleeptracker.sleep.sleepmusic.setting

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.debug.compose.MultiSwitchListener
import ui.base.BaseActivity
import app.bedtime.ActionClickListener
import app.bedtime.ClickRouter
import app.bedtime.ClickRouterAlt
import app.bedtime.MultiActionClickListener
import util.CalendarUtil
import eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.model2.IntPair
import app.sleep.ui.ActionRunnable
import notification.MixManager
import org.greenrobot.eventbus.ThreadMode
import app.prefs.SleepPreferences
import statusbar.StatusBarUtils
import melvilor.sleeptracker.sleep.sleepmusic.R

class SleepSettingActivity: BaseActivity() {
    val viewCache = LinkedHashMap<Int, View>()

    companion object {
        // Static read by the decompiled switch listener (MultiSwitchListener); holds no setting.
        @JvmField
        val initialValue = 0
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_sleep_setting
    }
    /**
     * Called when the activity is about to be destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call at the end of onLayoutFinished, so the destroyed activity
        // stops receiving events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery runs the handler on the UI thread, which the toast needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: IntPair) {
        // Only events whose first value is 104 show the toast; every other IntPair is ignored.
        if (event.first == 104) {
            CalendarUtil.showToast(this@SleepSettingActivity, R.string.set_success)
        }
    }

    override fun onResume() {
        super.onResume()
        // The !! operators throw if either getInstance or getPlayer returns null.
        val themeModel = MixManager.getInstance(this)!!.getPlayer()
        if (themeModel!!.enabled) {
            // The hour and minute come from themeIndex and layoutIndex on the returned model.
            val text = f1_2.formatClockTime(themeModel.themeIndex, themeModel.layoutIndex)
            val remindTime = x_2.q("", "") + text + x_2.q("", "")
            (findCachedView(R.id.tv_bedtime_content) as TextView).text = Html.fromHtml(remindTime)
        } else {
            (findCachedView(R.id.tv_bedtime_content) as TextView).setText(R.string.bedtime_reminder_off)
        }

        // Uses the same encoding that setScreenMode writes: 1 shows darken_only, and any other
        // value shows be_locked.
        val isPrintable = SleepPreferences.user_select_screen_mode == 1
        val value = if (isPrintable) 1 else 0
        val tv_screen_mode_content = findCachedView(R.id.tv_screen_mode_content) as AppCompatTextView
        val resId = if (value != 0) R.string.darken_only else R.string.be_locked
        tv_screen_mode_content.text = getString(resId)
    }
    override fun onLayoutFinished() {
        val iv_close = findCachedView(R.id.iv_close) as AppCompatImageView
        /*当 iv_close 被点击时：*/
        iv_close.setOnClickListener(ActionClickListener(this, 1))
        val cl_bedtime_container = findCachedView(R.id.cl_bedtime_container) as ConstraintLayout
        /*当 cl_bedtime_container 被点击时： */
        cl_bedtime_container.setOnClickListener(MultiActionClickListener(this, 6))

        val cl_alarm_container = findCachedView(R.id.cl_alarm_container) as ConstraintLayout
        /*当 cl_alarm_container 被点击时： */
        cl_alarm_container.setOnClickListener(ClickRouter(this, 5))
        val cl_screen_mode_container = findCachedView(R.id.cl_screen_mode_container) as ConstraintLayout
        cl_screen_mode_container.setOnClickListener(ClickRouterAlt(this, 5))
        (findCachedView(R.id.switch_placement) as SwitchCompat).isChecked = SleepPreferences.remind_me_any_more_boo
        val switchPlacement = findCachedView(R.id.switch_placement) as SwitchCompat
        switchPlacement.setOnCheckedChangeListener(MultiSwitchListener(1))
        val tvModeTitle = findCachedView(R.id.tv_mode_title) as TextView
        // post() defers the runnable until after the view has been laid out.
        tvModeTitle.post(ActionRunnable(this, 4))
        // Registered only after all views are wired, so an event cannot arrive before the screen
        // is ready.
        EventBus.getDefault().register(this)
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
}
