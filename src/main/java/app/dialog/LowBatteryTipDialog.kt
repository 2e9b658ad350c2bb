/*
 * Shows a centered, non-cancelable alert dialog whose content comes from an HTML-formatted
 * low-battery string resource. Its done button is wired to a listener that receives this dialog
 * and a fixed number. The init block inflates the layout and hands it to setupViews once.
 */
package app.dialog

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.bedtime.ActionClickListener
import melvilor.sleeptracker.sleep.sleepmusic.R

class LowBatteryTipDialog(
    activity: AppCompatActivity,
    val listener: LowBatteryTipHost
) :
    AlertDialog(activity, R.style.CenterDialog) {
    fun setupViews(view: View) {
        setView(view)
        val content = view.findViewById<TextView>(R.id.tv_content)
        val contentStr = context.getString(R.string.low_battery_level_gpt)
        // fromHtml turns the markup in the resource into styled text.
        val contentHtml = Html.fromHtml(contentStr)
        content.text = contentHtml
        val doneBtn = view.findViewById<View>(R.id.btn_done)
        doneBtn.setOnClickListener(ActionClickListener(this, 5))
        setCancelable(false)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val view = layoutInflater.inflate(R.layout.dialog_low_battery_tip, null)
        setupViews(view)
    }
}
