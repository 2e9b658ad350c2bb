package app.ui.view

import android.view.View
import kotlin.reflect.KProperty
import melvilor.sleeptracker.sleep.sleepmusic.R

/**
 * Turns a (receiver, id) lookup into a delegate computation that always looks up R.id.toolbar and
 * ignores the property.
 */
class ToolbarViewFinder(
    val block: (Any?, Int) -> View?
) : (Any?, KProperty<*>) -> View? {

    val id: Int = R.id.toolbar

    override fun invoke(thisRef: Any?, property: KProperty<*>): View? {
        return block(thisRef, id)
    }
}
