// Stand-in for BottomSheetDialog under its obfuscated name: the served dialog; p is its behavior, c() makes it.
package com.google.android.material.bottomsheet

import android.content.Context
import android.widget.FrameLayout

open class a_2(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    val p: Behavior = Behavior(this)

    /** ensureContainerAndBehavior. */
    fun c() {
        behavior
    }

    class Behavior(private val dialog: BottomSheetDialog) {
        private val behavior: BottomSheetBehavior<FrameLayout>
            get() = dialog.behavior

        /** setState. */
        fun B(state: Int) {
            behavior.state = state
        }

        /** hideable. */
        var x: Boolean
            get() = behavior.isHideable
            set(value) {
                behavior.isHideable = value
            }
    }
}
