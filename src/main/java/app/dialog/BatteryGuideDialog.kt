/*
 * Shows a non-cancelable alert dialog in the popup style, built from the battery guide layout. The
 * init block inflates the layout and passes it to setupViews. setupViews fills the first tip with
 * a message built around the app name and attaches one listener each to the grant and later
 * buttons; both listeners receive this dialog and a fixed number.
 */
package app.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.custom.ButtonClickListener
import app.debug.compose.DebugClickDispatcher
import functions.LazyInitializer
import melvilor.sleeptracker.sleep.sleepmusic.R
import units.UnitValue

class BatteryGuideDialog(activity: FragmentActivity) :
    AlertDialog(activity, R.style.PopUpDialog) {
    var onGrant: LazyInitializer<UnitValue?>? = null
    var onLater: LazyInitializer<UnitValue?>? = null
    fun setupViews(view: View) {
        setView(view)
        setCancelable(false)
        val tip1 = view.findViewById<TextView>(R.id.tip_1)
        val appName = context.getString(R.string.app_name)
        // The resource string takes the app name as its format argument.
        val txt1 = context.getString(R.string.enable_background_permission_gpt, appName)
        tip1.text = txt1
        view.findViewById<View>(R.id.btnGrant)
            .setOnClickListener(ButtonClickListener(this, 6))
        view.findViewById<View>(R.id.btnLater)
            .setOnClickListener(DebugClickDispatcher(this, 8))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val view = layoutInflater.inflate(R.layout.dialog_battery_guide, null)
        setupViews(view)
    }
}
