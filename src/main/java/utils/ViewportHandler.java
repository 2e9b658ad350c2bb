package utils;

import android.graphics.RectF;

/**
 * The chart's drawing area: [contentRect] is where values are drawn, [chartWidth] and
 * [chartHeight] the whole view.
 */
public class ViewportHandler {
    public final RectF contentRect = new RectF();
    public float chartWidth;
    public float chartHeight;

    public void setChartDimens(float width, float height) {
        float left = contentRect.left;
        float top = contentRect.top;
        float right = chartWidth - contentRect.right;
        float bottom = chartHeight - contentRect.bottom;
        chartWidth = width;
        chartHeight = height;
        restrainViewPort(left, top, right, bottom);
    }

    /** Sets the content area from the offsets to each side of the view. */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom);
    }

    public boolean isInBoundsX(float x) {
        return x >= contentRect.left - 1f && x <= contentRect.right + 1f;
    }

    public boolean isInBoundsY(float y) {
        return y >= contentRect.top && y <= contentRect.bottom + 1f;
    }
}
