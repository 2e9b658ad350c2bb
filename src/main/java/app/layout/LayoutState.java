/*
 * Plain holder of an index and three flags, with no behaviour.
 */
package app.layout;

public final class LayoutState {
    public int index;
    public boolean consumed;
    public boolean hasMore;
    public boolean focusable;
}
