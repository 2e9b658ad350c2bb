package app.layout;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.c_2;

public abstract class AbstractLayoutHelper extends SpacedLayoutHelper {

    public int offset;

    public final float aspectRatio; // 初始化 NaN

    public AbstractLayoutHelper() {
        new Rect();
        this.offset = 0;
        this.aspectRatio = Float.NaN;
    }

    @Override
    public boolean g() {
        return this instanceof FixedLayoutHelper;
    }

    @Override
    public final void e(RecyclerView.s_2 recycler, RecyclerView.x_2 state, VirtualLayoutManager.f_2 layoutStateWrapper, LayoutState result, c_2 layoutManager) {
        layoutItem(recycler, layoutStateWrapper, result, layoutManager);
    }

    @Override
    public final void i(int offset) {
        this.offset = offset;
    }

    @Override
    public final int f() {
        return offset;
    }

    public abstract void layoutItem(RecyclerView.s_2 recycler, VirtualLayoutManager.f_2 layoutStateWrapper, LayoutState result, c_2 layoutManager);

    @Override
    public final void a(c_2 c) {
    }

    @Override
    public final void b(c_2 c) {

    }

    @Override
    public final void c(c_2 c) {

    }
}
