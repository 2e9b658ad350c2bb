/*
 * Shows a bottom sheet about charging with done, close and don't-show-again actions. The init
 * block inflates one layout, and the overridden setContentView fills in its texts, attaches a
 * click router to each action and sets the sheet background. The companion functions are the ways
 * it closes: one also clears the remind preference, one notifies dismissListener, and one only
 * closes. dismiss swallows exceptions, and superDismiss lets the companion bypass that override
 * while handling failures itself.
 */
package app.dialog

import android.graphics.Color
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.x_2
import androidx.fragment.app.FragmentActivity
import app.bedtime.ClickRouter
import app.bedtime.ClickRouterAlt
import app.bedtime.ClickRouterSecondary
import app.prefs.SleepPreferences
import melvilor.sleeptracker.sleep.sleepmusic.R

class ChargingFloatDialog(activity: FragmentActivity) : com.google.android.material.bottomsheet.a_2(activity, 0) {

    var dismissListener: View.OnClickListener? = null

    init   {
        // The !! throws if the dialog has no window, and setting gravity before the content is
        // installed anchors the sheet to the bottom of the screen.
        window!!.setGravity(Gravity.BOTTOM)

        val view = layoutInflater.inflate(R.layout.dialog_charging_float, null)
        setContentView(view)
    }

    override fun setContentView(view: View) {
        super.setContentView(view)

        val btnDone = view.findViewById<View>(R.id.btnDone)
        val iv_tip_2 = view.findViewById<TextView>(R.id.iv_tip_2)
        val btnClose = view.findViewById<FrameLayout>(R.id.click_id_charge_dialog_close)
        val btnNotShowAgain = view.findViewById<TextView>(R.id.btnNotShowAgain)


        // The string resource is parsed as HTML so that its markup shows as styled text.
        iv_tip_2.text = Html.fromHtml( context.getString(R.string.battery_above_60_gpt) )

        btnNotShowAgain.text = Html.fromHtml(x_2.q("", "") + context.getString(R.string.dont_show_again) + x_2.q("", ""))


        btnDone.setOnClickListener(ClickRouter(this,9))
        btnClose.setOnClickListener(ClickRouterAlt(this,8))
        btnNotShowAgain.setOnClickListener(ClickRouterSecondary(this,4))

        // The sheet container may be absent, so the safe call skips the background change instead
        // of failing.
        val parent = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        parent?.setBackgroundColor(Color.parseColor(x_2.q("", "")))
    }

    companion object {
        /**
         * Clears the remind preference before notifying and closing. The listener gets a null
         * view, so it must not rely on its argument.
         */
        fun disableAndDismiss(dialog: ChargingFloatDialog) {
            SleepPreferences.remind_me_any_more_boo = false
            dialog.dismissListener?.onClick(null)
            try {
                dialog.superDismiss()
            } catch (e: Exception) {
            }
        }

        fun dismissAndNotify(dialog: ChargingFloatDialog) {
            dialog.dismissListener?.onClick(null)
            try {
                dialog.superDismiss()
            } catch (e: Exception) {
            }
        }

        /**
         * Closes without calling dismissListener and without changing preferences.
         */
        fun dismissOnly(dialog: ChargingFloatDialog) {
            try {
                dialog.superDismiss()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Any exception thrown while closing is dropped, so dismissing a dialog that can no longer
     * close fails silently.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (_: Exception) {}
    }

    /**
     * Private, yet reachable from the companion object, which calls the parent dismiss directly
     * and wraps it in its own try block.
     */
    private fun superDismiss() {
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // make sure the bottom sheet behavior exists before touching it
        if (p == null) {
            c()
        }
        p.B(3)
        if (p == null) {
            c()
        }
        p.x = false
    }
}
