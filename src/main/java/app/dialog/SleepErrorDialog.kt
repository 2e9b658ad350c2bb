/*
 * Shows a bottom sheet for the debug activity with a message built around the app name, a close
 * icon, grant and later buttons and an HTML feedback link. Each control gets its own listener with
 * this dialog and a fixed number. The init block stores the activity, then binds the layout
 * through the overridden setContentView. Outside taps do not dismiss the sheet.
 */
package app.dialog

import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.x_2
import app.bedtime.ClickHandler
import app.debug.compose.DebugActionListener
import app.main.ActionClickHandler
import app.main.ClickHandler as ViewClickHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity

class SleepErrorDialog(debugActivity: DebugActivity) :
    BottomSheetDialog(debugActivity, R.style.PopUpDialog) {
    /**
     * Holds the constructor's DebugActivity, typed as a plain Activity.
     */
    val activity: Activity
    override fun setContentView(view: View) {
        super.setContentView(view)
        setCanceledOnTouchOutside(false)
        view.findViewById<View>(R.id.iv_close)
            .setOnClickListener(ClickHandler(this, 11))
        val content = view.findViewById<TextView>(R.id.tv_content)
        val activity: Activity = activity
        val mip_guide = activity.getString(R.string.termination_prevention_permission_gpt)
        val app_name = activity.getString(R.string.app_name)
        // The resource string takes the app name as its single format argument.
        val msg = String.format(mip_guide, app_name)
        content.text = msg
        view.findViewById<View>(R.id.btnGrant).setOnClickListener(ViewClickHandler(this, 11))
        view.findViewById<View>(R.id.btnLater).setOnClickListener(ActionClickHandler(this, 6))
        val tvFeedback = view.findViewById<TextView>(R.id.tv_feedback)
        // The feedback label is wrapped between two fixed strings before Html.fromHtml renders it.
        val feedback = x_2.q("", "") + activity.getString(R.string.feedback) + x_2.q("", "")
        val feedbackHtml = Html.fromHtml(feedback)
        tvFeedback.text = feedbackHtml
        tvFeedback.setOnClickListener(DebugActionListener(this, 4))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val view = layoutInflater.inflate(R.layout.dialog_sleep_error, null)
        // Must come before setContentView, which reads activity; swapping the two lines would
        // leave it unassigned when read.
        activity = debugActivity
        setContentView(view)
    }
}
