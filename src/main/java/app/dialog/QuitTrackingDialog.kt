/*
 * Shows a bottom sheet with HTML-rendered content from a string resource and three controls: a
 * close icon, a discard button and a cancel button. Each control gets its own listener built with
 * this dialog and a fixed number. QuitListener is the callback contract a caller can place in
 * listener. Binding runs once, from the init block, through the overridden setContentView.
 */
package app.dialog

import android.text.Html
import android.view.View
import android.widget.TextView
import app.bedtime.ActionClickListener
import app.bedtime.ClickRouter
import app.bedtime.MultiActionClickListener
import app.ui.base.PickerBottomSheetDialog
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity

class QuitTrackingDialog(activity: SleepActivity) :
    PickerBottomSheetDialog(activity) {
    interface QuitListener {
        fun onConfirm()
    }

    /**
     * Starts null and stays null until a caller assigns an implementation.
     */
    var listener: QuitListener? = null
    override fun setContentView(view: View) {
        super.setContentView(view)
        val activity = context
        val content =
            Html.fromHtml(activity.getString(R.string.short_sleep_session_gpt))
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent.setText(content)
        view.findViewById<View>(R.id.iv_close).setOnClickListener(ActionClickListener(this, 4))
        view.findViewById<View>(R.id.btnDiscard)
            .setOnClickListener(MultiActionClickListener(this, 10))
        view.findViewById<View>(R.id.btnCancel).setOnClickListener(ClickRouter(this, 10))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val view = layoutInflater.inflate(R.layout.dialog_quit_tracking, null)
        setContentView(view)
    }
}
