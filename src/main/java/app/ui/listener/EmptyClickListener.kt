package app.ui.listener

import android.view.View

/** Takes a click and does nothing, so it does not reach the views behind. */
class EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
