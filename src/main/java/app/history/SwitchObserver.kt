package app.history

import androidx.lifecycle.Observer

/**
 * LiveData observer that forwards every emitted value, null included, to the callback, whatever
 * type was given.
 */
class SwitchObserver(private val type: Int, private val callback: (Any?) -> Unit): Observer<Any> {
    override fun onChanged(t: Any?) {
        when(type) {
            0 -> {
                callback(t)
            }
            else -> {
                callback(t)
            }
        }
    }
}
