package utils;

import android.graphics.Matrix;

/** Turns chart values into pixel positions inside the viewport's content area. */
public class Transformer {
    public final ViewportHandler viewPortHandler;
    public final Matrix matrixValueToPx = new Matrix();
    public final Matrix matrixOffset = new Matrix();

    public Transformer(ViewportHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Scales the value range [xChartMin, xChartMin + deltaX] x [yChartMin, yChartMin + deltaY] to the content area. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        float scaleX = viewPortHandler.contentRect.width() / deltaX;
        float scaleY = viewPortHandler.contentRect.height() / deltaY;
        matrixValueToPx.reset();
        matrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        matrixValueToPx.postScale(scaleX, -scaleY);
    }

    /** Moves the origin to the content area's bottom left corner. */
    public void prepareMatrixOffset() {
        matrixOffset.reset();
        matrixOffset.postTranslate(viewPortHandler.contentRect.left, viewPortHandler.contentRect.bottom);
    }

    /** Converts (x, y) value pairs in place into pixel positions. */
    public void pointValuesToPixel(float[] pts) {
        matrixValueToPx.mapPoints(pts);
        matrixOffset.mapPoints(pts);
    }
}
