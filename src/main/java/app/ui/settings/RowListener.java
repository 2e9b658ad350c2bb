/*
 * Callbacks from settings rows: toggle rows report onToggleChanged and the other rows report
 * onItemClick.
 */
package app.ui.settings;

public interface RowListener {
    void onToggleChanged();

    void onItemClick();
}
