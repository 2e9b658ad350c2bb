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
        val bottomSheet = view.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.B(BottomSheetBehavior.STATE_EXPANDED)

        // Forces the sheet back to expanded as soon as the user starts dragging it
        val bottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun a(view: View) {}
            override fun b(view: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.B(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        }
        behavior.A(10000)
        Log.w(
            "BottomSheetBehavior",
            "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks."
        )
        // Replaces every registered callback with this one
        val bottomSheetCallbackList = behavior.I
        bottomSheetCallbackList.clear()
        bottomSheetCallbackList.add(bottomSheetBehaviorCallback)
    }

    final override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
