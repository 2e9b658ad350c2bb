/*
 * A BaseLayoutHelper whose h returns false for every position, so layoutItem never returns early.
 */
package app.layout;

public final class SpacerLayoutHelper extends BaseLayoutHelper {
    @Override
    public final boolean h(int itemPosition) {
        return false;
    }
}
