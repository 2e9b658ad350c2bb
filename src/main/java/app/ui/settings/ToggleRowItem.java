/*
 * Row descriptor type for ToggleRowView, adding nothing to TextStyle.
 */
package app.ui.settings;

import ui.row.TextStyle;

public final class ToggleRowItem extends TextStyle {
    public ToggleRowItem() {
    }
}
