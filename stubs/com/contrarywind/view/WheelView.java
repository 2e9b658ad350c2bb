// Stand-in for com.contrarywind WheelView (not served here): a plain View that keeps its divider width.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {
    private int dividerWidth;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        invalidate();
    }
}
