package settings

import androidx.fragment.app.Fragment
import app.ui.settings.RowStyle

/** Row listener of a settings group whose custom rows are built with its fragment's context. */
interface FragmentListener : RowStyle.Listener {
    val fragment: Fragment
}
