package app.ui.view

import android.view.View

/** Runs [action] on a click, ignoring further clicks within 600 ms. */
fun <T : View> T.debounceClick(action: T.() -> Unit) {
    setOnDebouncedClickListener(onClick = action)
}

/** Same as view.debounceClick(action). */
@JvmName("debounceClickOn")
fun <T : View> debounceClick(view: T, action: (T) -> Unit) {
    view.setOnDebouncedClickListener(onClick = action)
}
