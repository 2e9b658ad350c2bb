/*
 * Draws x-axis labels centered under the chart's content area. renderAxisLabels places them 4 dp
 * below the bottom of the content rect, with an anchor centered horizontally and at the top, and
 * passes that to drawLabels. drawLabels draws nothing here, while drawLabel draws one text with
 * the label paint.
 */
package renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import components.XAxisSettings;
import utils.AnchorPoint;
import utils.ChartUtils;
import utils.Transformer;
import utils.ViewportHandler;

/** Draws the labels of a chart's x axis below its content area. */
public class XAxisRenderer extends b8.AxisRenderer {
    public final ViewportHandler viewPortHandler;
    public final XAxisSettings xAxis;
    public final Transformer transformer;
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewportHandler viewPortHandler, XAxisSettings xAxis, Transformer transformer) {
        this.viewPortHandler = viewPortHandler;
        this.xAxis = xAxis;
        this.transformer = transformer;
        // Center alignment puts the middle of each label at its x position.
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void renderAxisLabels(Canvas canvas) {
        drawLabels(canvas, viewPortHandler.contentRect.bottom + ChartUtils.convertDpToPixel(4), new AnchorPoint(0.5f, 0f));
    }

    public void drawLabels(Canvas canvas, float y, AnchorPoint anchor) {
    }

    public void drawLabel(Canvas canvas, String text, float x, float y, AnchorPoint anchor) {
        ChartUtils.drawText(canvas, text, x, y, labelPaint, anchor);
    }
}
