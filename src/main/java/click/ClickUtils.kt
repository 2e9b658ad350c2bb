package click

import android.view.View
import app.ui.view.setOnDebouncedClickListener

object ClickUtils {

    /**
     * Sets a click handler that ignores repeated clicks within 600 ms. The handler is a
     * View.OnClickListener or a function of the clicked view.
     */
    @JvmStatic
    fun setDebouncedClickListener(view: View, listener: Any) {
        view.setOnDebouncedClickListener {
            @Suppress("UNCHECKED_CAST")
            when (listener) {
                is View.OnClickListener -> listener.onClick(this)
                is Function1<*, *> -> (listener as (View) -> Any?).invoke(this)
                is Runnable -> listener.run()
            }
        }
    }

    @JvmStatic
    fun setOnSingleClick(view: View, listener: Any) = setDebouncedClickListener(view, listener)
}
