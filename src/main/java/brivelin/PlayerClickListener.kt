package brivelin

import android.view.View

/** The sound picker's player bar: a tap on the bar itself does nothing, so it does not fall through to the list below. */
class PlayerClickListener : View.OnClickListener {
    override fun onClick(view: View) {}
}
