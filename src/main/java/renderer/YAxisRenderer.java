/*
 * Holds the viewport, axis settings, transformer and paints that y-axis drawing needs. The drawing
 * methods are empty here, and the position helpers return an empty array or the given path
 * unchanged. getGridClippingRect copies the content rect into one reused RectF.
 */
package renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import components.AxisSettings;
import utils.Transformer;
import utils.ViewportHandler;

/**
 * Draws a chart's y axis: its line, labels, grid lines and limit lines. The methods draw nothing
 * here; a subclass draws what its chart shows.
 */
public class YAxisRenderer extends b8.AxisRenderer {
    public final ViewportHandler viewPortHandler;
    public final AxisSettings baseAxis;
    public final Transformer transformer;
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint axisLinePaint = new Paint();
    public final Paint gridPaint = new Paint();
    public final Paint limitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by each call of getGridClippingRect, so every caller gets the same object,
     * overwritten on the next call.
     */
    private final RectF gridClippingRect = new RectF();

    public YAxisRenderer(ViewportHandler viewPortHandler, AxisSettings axis, Transformer transformer) {
        this.viewPortHandler = viewPortHandler;
        this.baseAxis = axis;
        this.transformer = transformer;
        // Grid and axis-line paints stroke outlines instead of filling shapes.
        gridPaint.setStyle(Paint.Style.STROKE);
        axisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public void drawYLabels(Canvas canvas, float xOffset, float[] positions, float textOffset) {
    }

    public RectF getGridClippingRect() {
        gridClippingRect.set(viewPortHandler.contentRect);
        return gridClippingRect;
    }

    public float[] getTransformedPositions() {
        return new float[0];
    }

    /**
     * Returns the path as passed, with no line added.
     */
    public Path computeGridLine(Path path, int index, float[] positions) {
        return path;
    }

    public void renderAxisLabels(Canvas canvas) {
    }

    public void renderAxisLine(Canvas canvas) {
    }

    public void renderGridLines(Canvas canvas) {
    }

    public void renderLimitLines(Canvas canvas) {
    }
}
