package group

import ui.row.TextStyle

/** Descriptor of a plain settings row: its title text. */
open class RowItem : TextStyle() {
    var title: CharSequence? = null
}
