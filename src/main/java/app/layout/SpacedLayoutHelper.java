/*
 * Gives subclasses start and end margin and padding fields to read during layout, and reports an
 * align offset of 0 for every item.
 */
package app.layout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.LayoutManagerHelper;

public abstract class SpacedLayoutHelper extends LayoutHelper {

    public int marginEnd;
    public int paddingEnd;
    public int marginStart;
    public int paddingStart;

    @Override
    public int computeAlignOffset(int itemPosition, boolean isEnd, boolean useAnchor, LayoutManagerHelper layoutManager) {
        return 0;
    }
}
