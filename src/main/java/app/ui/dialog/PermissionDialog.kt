/*
 * Bottom sheet that inflates the permission layout in init and wires it in the overridden
 * setContentView. There, the description is built from an HTML string formatted with the app name,
 * the settings button and close icon get ClickRouter and ClickRouterAlt with codes 7 and 6, and
 * cancelling is switched off.
 */
package app.ui.dialog

import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView
import app.ui.base.PickerBottomSheetDialog
import app.bedtime.ClickRouter
import app.bedtime.ClickRouterAlt
import melvilor.sleeptracker.sleep.sleepmusic.R

class PermissionDialog(val activity: Activity) :
    PickerBottomSheetDialog(activity) {
    var callback: (() -> Unit)? = null

    init {
        val view = getLayoutInflater().inflate(R.layout.dialog_require_permission, null)
        this.setContentView(view)
    }

    /**
     * All wiring runs on each call, so any view passed here must contain tv_content, btnGoSetting
     * and iv_close, or the lookups fail.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        val context: Context = this.activity

        // app_name is passed for both format arguments, and Html.fromHtml then renders the
        // result's markup as styled text.
        val message = String.format(
            context.getString(R.string.permission_required_desc),
            context.getString(R.string.app_name),
            context.getString(R.string.app_name)
        )

        (view.findViewById<View?>(R.id.tv_content) as TextView).setText(Html.fromHtml(message))

        view.findViewById<View?>(R.id.btnGoSetting).setOnClickListener(ClickRouter(this, 7))

        view.findViewById<View>(R.id.iv_close).setOnClickListener(ClickRouterAlt(this, 6))

        // Back presses and outside taps won't dismiss the sheet.
        this.setCancelable(false)
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
