package app.color

import app.common.fitTextToOneLine
import app.mix.ui.CategoryAdapter

/** Work posted to a bound list item; [kind] 1 fits a category's name on one line. */
class ItemRunnable(
    private val kind: Int,
    private val holder: CategoryAdapter.CategoryViewHolder,
    private val adapter: CategoryAdapter
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> fitTextToOneLine(holder.name)
        }
    }
}
