/*
 * Base for layout helpers whose layout pass is a single per-item call. doLayout forwards to the
 * abstract layoutItem, the item count lives in the offset field, and the before-layout,
 * after-layout and clear hooks are final and empty.
 */
package app.layout;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.layout.LayoutChunkResult;

public abstract class AbstractLayoutHelper extends SpacedLayoutHelper {

    public int offset;

    /**
     * Set to NaN by the constructor and final, so every instance carries no helper-wide aspect
     * ratio.
     */
    public final float aspectRatio; // 初始化 NaN

    public AbstractLayoutHelper() {
        new Rect();
        this.offset = 0;
        this.aspectRatio = Float.NaN;
    }

    @Override
    public boolean isFixLayout() {
        // Only instances of FixedLayoutHelper report themselves as fixed.
        return this instanceof FixedLayoutHelper;
    }

    @Override
    public final void doLayout(RecyclerView.Recycler recycler, RecyclerView.State state, VirtualLayoutManager.LayoutStateWrapper layoutStateWrapper, LayoutChunkResult result, LayoutManagerHelper layoutManager) {
        layoutItem(recycler, layoutStateWrapper, result, layoutManager);
    }

    /**
     * The item count shares the offset field, so setItemCount and getItemCount use the same value
     * that BaseLayoutHelper.d compares positions against.
     */
    @Override
    public final void setItemCount(int offset) {
        this.offset = offset;
    }

    @Override
    public final int getItemCount() {
        return offset;
    }

    public abstract void layoutItem(RecyclerView.Recycler recycler, VirtualLayoutManager.LayoutStateWrapper layoutStateWrapper, LayoutChunkResult result, LayoutManagerHelper layoutManager);

    @Override
    public final void afterLayout(RecyclerView.Recycler recycler, RecyclerView.State state, int startPosition, int endPosition, int scrolled, LayoutManagerHelper c) {
    }

    @Override
    public final void beforeLayout(RecyclerView.Recycler recycler, RecyclerView.State state, LayoutManagerHelper c) {

    }

    @Override
    public final void clear(LayoutManagerHelper c) {

    }
}
