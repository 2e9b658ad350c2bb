package clicks

import android.view.View
import app.ui.view.setOnDebouncedClickListener as debounced

/** Runs [onClick] on a click of [view], ignoring further clicks within [debouncePeriod] ms. */
fun <T : View> setOnDebouncedClickListener(view: T, debouncePeriod: Long, onClick: (T) -> Unit) {
    view.debounced(debouncePeriod) { onClick(this) }
}

/** On a click the view shrinks a little and springs back, then [action] runs. */
fun <T : View> T.clickWithAnimation(action: T.() -> Unit) {
    debounced(600L) {
        animate().scaleX(0.95f).scaleY(0.95f).setDuration(100L).withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(100L).withEndAction { action() }.start()
        }.start()
    }
}
