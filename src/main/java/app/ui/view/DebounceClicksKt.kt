/*
 * Adds click debouncing to any view. The debounce period and the time of the last accepted click
 * are kept as view tags. A click is passed on only when the full period has elapsed since the last
 * accepted click.
 */
package app.ui.view

import android.view.View

fun <T: View> T.setOnDebouncedClickListener(
    debouncePeriod: Long = 600L,
    onClick: T.() -> Unit
) {
    setTag(1123461123, debouncePeriod)
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            val handleClick = run {
                val currentTime = System.currentTimeMillis()
                // If the clock is earlier than the stored click time, the click is treated as
                // allowed.
                if (currentTime < lastClickTime) {
                    true
                } else {
                    val elapsedTime = currentTime - lastClickTime
                    elapsedTime >= (if (getTag(1123461123) != null) getTag(1123461123) as Long else 600L)
                }
            }
            if (handleClick) {
                setTag(1123460103, System.currentTimeMillis())
                @Suppress("UNCHECKED_CAST")
                onClick.invoke(view as T)
            }
        }
    })
}

/**
 * This is -601 when no click has been recorded, so the first click passes under the default 600 ms
 * period.
 */
val <T: View> T.lastClickTime: Long
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else -601L
