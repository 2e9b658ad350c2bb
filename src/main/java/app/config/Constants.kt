/*
 * Holds one shared string, built once when the object is first accessed.
 */
package app.config

import androidx.compose.ui.platform.x_2

object Constants {
    val placeholder: String = x_2.q("", "")
}
