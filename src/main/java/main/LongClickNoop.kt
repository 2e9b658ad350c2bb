package main

import android.view.View

/** Consumes long presses on the bottom tabs, so no tooltip shows. */
class LongClickNoop : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
