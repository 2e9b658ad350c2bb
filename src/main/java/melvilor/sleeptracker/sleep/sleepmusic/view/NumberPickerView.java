/*
 * Draws a column of values on a Canvas and turns vertical drags into selection changes. The
 * setters keep minValue no greater than maxValue and re-clamp value after each change, and o()
 * swaps in display strings with the range reset to their indices. rowHeight splits the height into
 * SHOWN_ROWS rows, and onDraw places values around the centre shifted by the live dragOffset.
 * onTouchEvent moves value and dragOffset together, so the drawing follows the finger and snaps
 * back when it lifts.
 */
package melvilor.sleeptracker.sleep.sleepmusic.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical wheel picker: shows the selected value with its neighbours above and below; dragging
 * up or down moves the selection one row at a time. Values run from minValue to maxValue and are
 * shown as numbers, or as the displayed strings when those were given.
 */
public class NumberPickerView extends View {

    /**
     * Two rows sit above and two below the selected one; onDraw also draws one more row on each
     * side for rows sliding in during a drag.
     */
    private static final int SHOWN_ROWS = 5;

    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;
    private String[] displayedValues;
    private boolean scroll = true;

    private Typeface selectedTypeface = Typeface.DEFAULT_BOLD;
    private Typeface normalTypeface = Typeface.DEFAULT;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float selectedTextSize;
    private final float normalTextSize;

    private float downY;
    private float dragOffset;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics());
        normalTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Raising the minimum past the maximum drags the maximum along: with a range of 0..3,
        // setMinValue(5) gives 5..5, and value becomes 5.
        if (maxValue < minValue) maxValue = minValue;
        setValue(value);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) minValue = maxValue;
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Clamps into the range: with 0..10, setValue(15) stores 10 and setValue(-2) stores 0.
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    /** Sets the strings shown for the values; the range becomes 0 .. size - 1. */
    public void o(String[] values) {
        displayedValues = values;
        minValue = 0;
        // A null or empty array gives the single value 0, which contentOf shows as the number 0;
        // three strings give the range 0..2.
        maxValue = values == null || values.length == 0 ? 0 : values.length - 1;
        setValue(value);
    }

    /** The text shown for the selected value. */
    public String getContentByCurrValue() {
        return contentOf(value);
    }

    public boolean getScroll() {
        return scroll;
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public void setContentSelectedTextTypeface(Typeface typeface) {
        selectedTypeface = typeface;
        invalidate();
    }

    public void setContentNormalTextTypeface(Typeface typeface) {
        normalTypeface = typeface;
        invalidate();
    }

    public void setContentTextTypeface(Typeface typeface) {
        selectedTypeface = typeface;
        normalTypeface = typeface;
        invalidate();
    }

    private String contentOf(int v) {
        // Strings are indexed from minValue, so after setMinValue(1) the value 1 shows the first
        // string; a value with no string falls back to its number.
        if (displayedValues != null && v - minValue >= 0 && v - minValue < displayedValues.length) {
            return displayedValues[v - minValue];
        }
        return String.valueOf(v);
    }

    private float rowHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the height is 0, so a row defaults to twice the selected text size; with
        // 500 px of content height, each row is 100 px.
        return h > 0 ? h / (float) SHOWN_ROWS : selectedTextSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of twice the selected text size plus padding; resolveSize keeps an
        // exact parent size and caps an at-most one.
        int desiredHeight = (int) (selectedTextSize * 2 * SHOWN_ROWS) + getPaddingTop() + getPaddingBottom();
        int desiredWidth = (int) (selectedTextSize * 4) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f + dragOffset;
        int half = SHOWN_ROWS / 2;
        for (int i = -half - 1; i <= half + 1; i++) {
            int v = value + i;
            if (v < minValue || v > maxValue) continue;
            boolean selected = i == 0;
            paint.setTypeface(selected ? selectedTypeface : normalTypeface);
            paint.setTextSize(selected ? selectedTextSize : normalTextSize);
            paint.setColor(selected ? Color.WHITE : Color.argb(102, 255, 255, 255));
            // Subtracting half of ascent plus descent shifts the baseline, so the glyphs are
            // centred on the row's middle instead of sitting on it.
            float y = centerY + i * row - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(contentOf(v), centerX, y, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when scrolling is off or the view is disabled leaves the gesture to the
        // parent.
        if (!scroll || !isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                // Keeps a scrolling parent from taking over the vertical drag for the rest of this
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float row = rowHeight();
                // With 100 px rows, a 250 px drag down runs the first loop twice: value drops by
                // 2, dragOffset ends at 50 and downY moves 200 px, so later moves are measured
                // from the shifted start. At minValue the loop stops and the offset keeps
                // following the finger.
                dragOffset = event.getY() - downY;
                // A full row of drag moves the selection by one: down shows smaller values.
                while (dragOffset >= row && value > minValue) {
                    value--;
                    dragOffset -= row;
                    downY += row;
                }
                while (dragOffset <= -row && value < maxValue) {
                    value++;
                    dragOffset += row;
                    downY -= row;
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // value already changed during the moves, so clearing the offset only snaps the
                // drawn rows back to the centre.
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
