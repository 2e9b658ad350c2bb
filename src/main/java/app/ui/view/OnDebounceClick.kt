package app.ui.view

import android.view.View

/** Runs [action] on a click, ignoring further clicks within 600 ms. */
fun <T : View> T.onDebounceClick(action: T.() -> Unit) {
    setOnDebouncedClickListener(onClick = action)
}
