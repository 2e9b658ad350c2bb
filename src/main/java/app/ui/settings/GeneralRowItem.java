/*
 * Row descriptor type for GeneralRowView, adding nothing to TextStyle.
 */
package app.ui.settings;

import ui.row.TextStyle;

public final class GeneralRowItem extends TextStyle {
    public GeneralRowItem() {
    }
}
