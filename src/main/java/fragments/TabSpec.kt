package fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * One tab page of the main screen: its fragment class, the tag it is added under, its arguments,
 * and whether it starts hidden. [defaults] marks the fields left at their defaults; with bit 8 set
 * the page starts hidden (every tab but the first).
 */
class TabSpec(val clazz: Class<out Fragment>, defaults: Int) {
    val tag: String = clazz.simpleName
    val arguments: Bundle? = null
    val hidden: Boolean = defaults and 8 != 0
}
