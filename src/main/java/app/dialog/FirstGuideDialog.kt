/*
 * Drives a bottom-anchored guide with two rows, tracks which steps the user has tapped and logs a
 * summary when the dialog stops. Construction inflates the layout, stores the rows, icons and
 * buttons into fields (several inherited from GuideDialog), fills both descriptions with the app
 * name and launches a state job tied to the activity's lifecycle. Clicks flow through
 * onViewClicked, which sets the clicked flags, posts row updates and lets the confirm button click
 * the next unvisited row itself. onStart resizes the window on each show, and onStop turns the
 * flags and the first action into one log line.
 */
package app.dialog

import android.os.PowerManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.o1_2
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import androidx.emoji2.text.l_2
import app.bedtime.ClickHandler
import app.dispatch.RunningTask
import app.main.ClickHandler as ViewClickHandler
import utils.CommonUtils
import compat.ColorCompat
import guide.GuideDialog
import logging.Logger
import scopes.LifecycleScopes
import melvilor.sleeptracker.sleep.sleepmusic.R
import strings.StringFormatter
import tasks.ViewPostTask

abstract class FirstGuideDialog(activity: AppCompatActivity) :
    GuideDialog(activity, R.style.PopUpDialog) {
    /**
     * Set by a click on btnProtected or tr_row_1; nothing in this class resets it, and onStart and
     * onStop both read it.
     */
    var protectedClicked = false
    var batteryClicked = false
    /**
     * True only between the confirm button setting it and a row branch clearing it, so a click
     * fired through performClick can be told apart from a user tap.
     */
    var autoClicking = false
    /**
     * Together with firstActionLabel, keeps just the label of the first handled click; later
     * clicks leave the label unchanged.
     */
    var firstAction = true
    var firstActionLabel: String = ""
    lateinit var btnBattery: AppCompatTextView
    lateinit var btnProtected: AppCompatTextView
    var btnProtectedChecked: View
    lateinit var btnBatteryChecked: View
    var tv_confirm_button: TextView? = null
    var job: RunningTask? = null
    final override fun onViewClicked(v: View) {
        var label = ""
        when (v.id) {
            R.id.btnBattery -> {
                Logger.instance.log(x_2.q("", ""))
                batteryClicked = true
                // The battery button and tr_row_2 share this effect: set batteryClicked and post a
                // task on tr_row_2 to run 100 ms later.
                tr_row_2.postDelayed(l_2(this, 4), 100L)
                label = x_2.q("", "")
            }
            R.id.btnProtected -> {
                Logger.instance.log(x_2.q("", ""))
                protectedClicked = true
                // The protected button and tr_row_1 likewise share one effect, posting on tr_row_1
                // after 100 ms.
                tr_row_1.postDelayed(o1_2(this, 3), 100L)
                label = x_2.q("", "")
            }
            R.id.tr_row_1 -> {
                protectedClicked = true
                tr_row_1.postDelayed(o1_2(this, 3), 100L)
                label = x_2.q("", "")
                // A click performed by the confirm button is not recorded as the first action
                if (autoClicking) {
                    autoClicking = false
                    return
                }
            }
            R.id.tr_row_2 -> {
                batteryClicked = true
                tr_row_2.postDelayed(l_2(this, 4), 100L)
                label = x_2.q("", "")
                if (autoClicking) {
                    autoClicking = false
                    return
                }
            }
            R.id.tv_cancel_button -> {
                label = x_2.q("", "")
            }
            R.id.tv_confirm_button -> {
                // Confirm steps through the rows in order: it clicks row 1 if it is visible and
                // not yet clicked, otherwise row 2 if it is visible and not yet clicked. Example:
                // row 1 already clicked, row 2 visible and unclicked, so row 2 is clicked on the
                // user's behalf.
                if (tr_row_1.visibility == View.VISIBLE && !protectedClicked) {
                    autoClicking = true
                    // performClick runs the row's listener synchronously. If that listener reaches
                    // this method, the tr_row_1 branch clears autoClicking and returns early.
                    // Control then comes back here, where the confirm label is recorded as the
                    // first action.
                    tr_row_1.performClick()
                } else if (tr_row_2.visibility == View.VISIBLE && !batteryClicked) {
                    autoClicking = true
                    tr_row_2.performClick()
                } else if (tr_row_1.visibility == View.VISIBLE) {
                    val context = context
                    val packageName = context.packageName
                    val powerManager = context.getSystemService(x_2.q("", "")) as PowerManager?
                    val ignoringBatteryOptimizations =
                        powerManager != null && powerManager.isIgnoringBatteryOptimizations(packageName)
                    if (ignoringBatteryOptimizations) {
                        autoClicking = true
                        tr_row_1.performClick()
                    }
                }
                label = x_2.q("", "")
            }
        }
        // An id not matched above still clears firstAction, with an empty label that onStop then
        // skips.
        if (firstAction) {
            firstActionLabel = label
            firstAction = false
        }
    }

    final override fun markBatteryChecked() {
        iv_protect_app_check.setImageResource(R.drawable.vector_ic_check)
        btnBatteryChecked.visibility = View.VISIBLE
        // INVISIBLE, unlike GONE, keeps the button's space in the layout.
        btnBattery.visibility = View.INVISIBLE
    }

    final override fun onStop() {
        super.onStop()
        val result = StringBuilder(x_2.q("", ""))
        // The first action label is added only if one was recorded. Each row adds its part only
        // when it is both visible and clicked, so a hidden row never counts.
        if (firstActionLabel.length > 0) result.append(x_2.q("", "")).append(firstActionLabel)
        if (tr_row_1.visibility == View.VISIBLE && protectedClicked) result.append(x_2.q("", ""))
        if (tr_row_2.visibility == View.VISIBLE && batteryClicked) result.append(x_2.q("", ""))
        // screenName is a companion field shared by every instance; at its empty default the
        // logged value starts with a bare underscore.
        CommonUtils.logTruncated(context, x_2.q("", ""), screenName + "_" + result)
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            ) //宽度
            //设置窗口背景色透明
            window.setBackgroundDrawable(ColorCompat.getDrawable(context, R.color.transparent))
        }
        // onStart runs on every show, so reopening after row 1 is done, with row 2 gone, labels
        // the confirm button as done.
        if (tr_row_1.visibility == View.VISIBLE && tr_row_2.visibility == View.GONE && protectedClicked) {
            tv_confirm_button!!.setText(R.string.done)
        }
    }

    companion object {
        /**
         * Process-wide, not per dialog: the last value assigned is the one every instance's onStop
         * uses.
         */
        var screenName = ""
    }

    init {
        val mWindow = window
        // window!! throws if the dialog has no window at construction time.
        mWindow!!.setGravity(Gravity.BOTTOM)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_first_guide, null)
        val confirmButton = view.findViewById<View>(R.id.tv_confirm_button) as TextView
        tv_confirm_button = confirmButton
        confirmButton.setOnClickListener(ClickHandler(this, 10))
        view.findViewById<View>(R.id.tv_cancel_button)
            .setOnClickListener(ViewClickHandler(this, 10))
        tr_row_1 = view.findViewById<View>(R.id.tr_row_1) as TableRow
        ivBattery = tr_row_1.findViewById<View>(R.id.ivBattery) as ImageView
        iv_protect_app_check = view.findViewById<View>(R.id.iv_protect_app_check) as ImageView
        tr_row_2 = view.findViewById<View>(R.id.tr_row_2) as TableRow
        ivProtected = tr_row_2.findViewById<View>(R.id.ivProtected) as ImageView
        iv_auto_start_check = view.findViewById<View>(R.id.iv_auto_start_check) as ImageView
        btnBattery = view.findViewById<View>(R.id.btnBattery) as AppCompatTextView
        btnProtected = view.findViewById<View>(R.id.btnProtected) as AppCompatTextView
        btnProtectedChecked = view.findViewById(R.id.btnProtectedChecked)
        btnBatteryChecked = view.findViewById(R.id.btnBatteryChecked)
        val tvBattery = view.findViewById<TextView>(R.id.btnBattery)
        val tvProtected = view.findViewById<TextView>(R.id.btnProtected)
        val tvBatteryTitle = view.findViewById<AppCompatTextView>(R.id.tvBatteryTitle)
        val tvBatteryContent = view.findViewById<TextView>(R.id.tvBatteryContent)
        val tvProtectedContent = view.findViewById<TextView>(R.id.tvProtectedContent)
        var sleepActivity = activity.getString(R.string.accurate_sleep_recording_gpt)
        val appName = activity.getString(R.string.app_name)
        // Both descriptions are resource templates filled with the app name.
        tvProtectedContent.text = StringFormatter.format(sleepActivity, appName)
        sleepActivity = activity.getString(R.string.power_saving_mode_functioning_gpt)
        val appName1 = activity.getString(R.string.app_name)
        tvBatteryContent.text = StringFormatter.format(sleepActivity, appName1)
        setView(view)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Posted to the title's queue, so the task runs later rather than during construction.
        tvBatteryTitle.post(ViewPostTask(2, tvBatteryTitle, activity))
        // The returned task is kept in job; it is launched in the activity's lifecycle scope and
        // receives this dialog.
        job = f1_2.launchDefault(LifecycleScopes.of(activity), null, 0, FirstGuideStateJob(activity, this, null), 3)
    }
}
