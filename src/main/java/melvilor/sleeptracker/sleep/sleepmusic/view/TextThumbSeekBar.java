/*
 * Seek bar that moves a separate timer TextView so that it follows the thumb. Each onDraw measures
 * the text with this view's own paint, places the label from the progress fraction, clamps it to
 * the bar and passes it to updateTimerPosition. That method clamps again at the right edge and
 * sets the label's start margin. The label must be given through setTvTimer, and its layout params
 * must be LinearLayout params because of the cast.
 */
package melvilor.sleeptracker.sleep.sleepmusic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.compose.ui.platform.x_2;

import logging.Logger;
import melvilor.sleeptracker.sleep.sleepmusic.R;
import text.LogMessages;

import v2.TypefaceLoader;

public class TextThumbSeekBar extends AppCompatSeekBar {
    public static final int ZERO_FLAG = 0;
    public final Rect textBounds = new Rect();  // Biến để lưu trữ kích thước của văn bản
    public TextPaint textPaint;  // Paint objểct để đo văn bản
    public String text = "";  // Văn bản dùng để tính vị trí
    /**
     * thumbWidth is the assumed thumb width used in the offset formula in onDraw.
     */
    public final int thumbWidth = dpToPx(50);
    public final int edgePadding = dpToPx(8);

    public TextView tvTimer;

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.seekBarStyle);
        textPaint = new TextPaint();  // Khởi tạo paint objểct
        textPaint.setAntiAlias(true);  // Bật tính năng vẽ văn bản với độ phân giải cao
        Typeface typeface = TypefaceLoader.loadFont(context, context.getResources(), R.font.poppins_regular, "", 0, 0);
        textPaint.setTypeface(typeface);
        textPaint.setColor(context.getResources().getColor(R.color.white));  // Đặt màu cho văn bản
        int textSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        // onDraw divides progress by this maximum to get a fraction from 0 to 1.
        setMax(838);
    }

    /**
     * The pixel size of dp_1 is an integer, so it is rounded before the multiplication. At 3 px
     * per dp_1, 50 dp is 150 px.
     */
    public final int dpToPx(int dp) {
        int density = getContext().getResources().getDimensionPixelSize(R.dimen.dp_1);
        return density * dp;
    }

    public final void updateTimerPosition(float xPos) {
        // Nothing moves until setTvTimer has supplied a label.
        if (tvTimer != null) {
            float measureText = textPaint.measureText(text);
            String str = x_2.q("", "");
            Logger.Tree tree = Logger.tree;
            StringBuilder sb = LogMessages.newBuilder(tree, str).append(x_2.q("", "")).append(measureText);
            sb.append(x_2.q("", ""));
            sb.append(getWidth());
            sb.append(x_2.q("", "")).append(xPos);
            tree.log(sb.toString());
            // Keep the timer label inside the right edge
            xPos = xPos + measureText > ((float) (getWidth() - edgePadding)) ? (getWidth() - measureText) - edgePadding : xPos;
            ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) tvTimer.getLayoutParams();
            layoutParams.setMarginStart((int) xPos);
            tvTimer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lấy kích thước của văn bản để tính toán vị trí
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float progress = (float) getProgress() / getMax();
        // The label moves from the start to the end of the bar as progress rises, less a share of
        // the thumb width. The halving uses integer division. Example: width 1000, thumbWidth 150,
        // text 60, progress 0.5 and dpToPx(2) of 6 give 45 - 75 + 500 + 6 = 476.
        float x = (((thumbWidth - textBounds.width()) / 2) - thumbWidth * progress) + ((progress * getWidth()) + dpToPx(2));

        float xPos = x;
        String message = x_2.q("", "") + getWidth() + x_2.q("", "") + xPos
                + x_2.q("", "") + textBounds.width();
        Logger.tree.logArgs(message, new Object[0]);
        // This keeps a 1 dp margin on the right, and the left clamp keeps at least 10 px.
        // updateTimerPosition applies edgePadding afterwards.
        if (xPos + textBounds.width() > getWidth()) {
            xPos = (getWidth() - textBounds.width()) - dpToPx(1);
        }
        if (xPos < 10F) xPos = 10F;
        updateTimerPosition(xPos);
    }

    public void setTvTimer(TextView tv) {
        tvTimer = tv;
    }
}
