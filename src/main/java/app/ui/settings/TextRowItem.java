/*
 * Row descriptor type for TextRowView, adding nothing to TextStyle.
 */
package app.ui.settings;

import ui.row.TextStyle;

public final class TextRowItem extends TextStyle {
    public TextRowItem() {
    }
}
