package common

import android.view.View
import android.widget.TextView
import app.common.fitTextToOneLine

/** Work posted to a laid-out view; [kind] picks the work. */
class ViewAction(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The button text is shrunk until it fits on one line.
            2 -> fitTextToOneLine(view as TextView)
        }
    }
}
