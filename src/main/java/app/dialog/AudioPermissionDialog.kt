/*
 * Shows a bottom-sheet prompt built from the audio permission layout, with a grant button and a
 * later button. Each button gets a click router that receives this dialog and a fixed number.
 * Binding happens once, during construction, and leaves the sheet non-cancelable.
 */
package app.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.bedtime.ClickRouterAlt
import app.bedtime.ClickRouterSecondary
import app.ui.base.PickerBottomSheetDialog
import functions.LazyInitializer
import melvilor.sleeptracker.sleep.sleepmusic.R
import units.UnitValue

class AudioPermissionDialog(activity: FragmentActivity) :
    PickerBottomSheetDialog(activity) {
    var onGrant: LazyInitializer<UnitValue?>? = null
    var onLater: LazyInitializer<UnitValue?>? = null
    override fun setContentView(view: View) {
        super.setContentView(view)
        view.findViewById<View>(R.id.btnGrant).setOnClickListener(ClickRouterAlt(this, 9))
        val btnLater = view.findViewById<View>(R.id.btnLater)
        // The button is made visible whatever visibility the layout gives it.
        btnLater.visibility = View.VISIBLE
        btnLater.setOnClickListener(ClickRouterSecondary(this, 5))
        // Back press and outside taps no longer dismiss the sheet, so the two buttons are the way
        // out.
        setCancelable(false)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val view = layoutInflater.inflate(R.layout.dialog_audio_permission, null)
        setContentView(view)
    }
}
