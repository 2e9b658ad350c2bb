/*
 * Bottom sheet dialog that opens fully expanded and snaps back on drag: setting content expands
 * the sheet, sets a large peek height and installs a re-expanding callback, while show prints and
 * swallows any exception from the base call.
 */
package app.ui.base

import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import melvilor.sleeptracker.sleep.sleepmusic.R

open class PickerBottomSheetDialog(context: Context) :
    BottomSheetDialog(context, R.style.PickerBottomSheetDialog) {

    override fun setContentView(view: View) {
        super.setContentView(view)
        // The content's parent is the sheet frame; BottomSheetBehavior.from throws if that parent
        // has no BottomSheetBehavior.
        val bottomSheet = view.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        // Forces the sheet back to expanded as soon as the user starts dragging it
        val bottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, slideOffset: Float) {}
            override fun onStateChanged(view: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        }
        // A 10000-pixel peek height means even a collapse keeps the whole sheet visible on any
        // screen shorter than that.
        behavior.setPeekHeight(10000)
        // Replaces every registered callback with this one
        behavior.setBottomSheetCallback(bottomSheetBehaviorCallback)
    }

    final override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
