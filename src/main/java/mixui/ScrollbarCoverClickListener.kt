package mixui

import android.view.View

/** Swallows taps on the cover over the editor's scrollbar, so they reach nothing below it. */
class ScrollbarCoverClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
