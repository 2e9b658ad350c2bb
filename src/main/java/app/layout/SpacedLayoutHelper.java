package app.layout;

import com.alibaba.android.vlayout.b_2;
import com.alibaba.android.vlayout.c_2;

public abstract class SpacedLayoutHelper extends b_2 {

    public int marginEnd;
    public int paddingEnd;
    public int marginStart;
    public int paddingStart;

    @Override
    public int d(int itemPosition, boolean isEnd, c_2 layoutManager) {
        return 0;
    }
}
