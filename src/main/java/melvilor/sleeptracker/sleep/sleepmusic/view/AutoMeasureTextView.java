/*
 * Text view that keeps the normally measured height but narrows the measured width to its widest
 * laid-out line plus compound padding, so wrapped text leaves no empty space on the right.
 */
package melvilor.sleeptracker.sleep.sleepmusic.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoMeasureTextView extends AppCompatTextView {
    public AutoMeasureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int totalHeight = getMeasuredHeight();
        getMeasuredWidth();
        Layout layout = getLayout();
        int lineCount = layout.getLineCount();
        // Shrink the width to the widest laid-out line, with the padding and drawables beside it
        float finalW = 0;
        for (int i = 0; i < lineCount; i++) {
            finalW = Math.max(layout.getLineWidth(i), finalW);
        }
        setMeasuredDimension((int) Math.ceil(finalW) + getCompoundPaddingLeft() + getCompoundPaddingRight(), totalHeight);
    }
}
