/*
 * Draws a chart's vertical value axis: its axis line, horizontal grid lines, limit lines with
 * their captions, and tick labels, all placed within the viewport's content rectangle. Tick values
 * go through getTransformedPositions, which fills the reused positions array with pixel
 * coordinates. Both label drawing and grid drawing read from that array. The Path, RectF and
 * float[] fields are reused scratch objects, reset on each draw. Each draw method saves the canvas
 * and restores it to the saved count, so the clip it sets does not reach later drawing.
 */
package chart.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.compose.ui.platform.x_2;

import java.util.ArrayList;

import util.CalendarUtil;
import components.AxisSettings;
import components.LimitLine;
import renderer.YAxisRenderer;
import locale.LocaleHolder;
import melvilor.sleeptracker.sleep.sleepmusic.BaseApplication;
import utils.ChartUtils;
import utils.Transformer;
import utils.ViewportHandler;

public final class AxisLineRenderer extends YAxisRenderer {
    public final AxisSettings axis;
    public final RectF clipBounds;
    public float[] positions;
    public final Path linePath;
    public final RectF limitBounds;
    public final Path limitPath;
    public final float[] limitPoints;

    public AxisLineRenderer(ViewportHandler viewportHandler, AxisSettings axis, Transformer trans) {
        super(viewportHandler, axis, trans);
        this.linePath = new Path();
        this.clipBounds = new RectF();
        this.positions = new float[2];
        new Path();
        new RectF();
        this.limitPath = new Path();
        this.limitPoints = new float[2];
        this.limitBounds = new RectF();
        this.axis = axis;
        if (viewPortHandler != null) {
            labelPaint.setColor(Color.BLACK);
            labelPaint.setTextSize(ChartUtils.convertDpToPixel(10));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(1.0F);
            paint.setStyle(Paint.Style.STROKE);
        }
    }

    @Override
    public final void drawYLabels(Canvas canvas, float xOffset, float[] pts, float textOffset) {
        // Entries at index 0 and entryCount - 1 are skipped unless the bottom or top flag is set.
        // For example, with 5 entries and both flags off, only indices 1 to 3 get labels.
        int from = axis.drawBottomLabelEntry ? 0 : 1;
        int to = axis.drawTopLabelEntry ? axis.entryCount : axis.entryCount - 1;
        // The caller already aligned the text to one side of xOffset. This moves it a further 13
        // px: rightward in right-to-left layouts and leftward otherwise.
        float textMargin = CalendarUtil.isRtl() ? xOffset + 13 : xOffset - 13;
        int i = from;
        while (i < to) {
            String label = axis.getValueFormatter().getFormattedValue(i).trim();
            // long single-line labels are split into two lines
            if (label.length() > 9 && !label.contains("\n")) {
                // The split is at half the length, and an odd length puts the extra character on
                // the second line. For example, an 11-character label becomes 5 characters, a line
                // break, then 6.
                label = label.substring(0, label.length() / 2) + "\n" + label.substring(label.length() / 2, label.length());
            }
            String[] lines = label.split("\n");
            // The font metrics are read before the size may be reduced below, so lineSpace is
            // based on the text size in effect when this label's iteration began.
            Paint.FontMetrics fm = labelPaint.getFontMetrics();
            String language = LocaleHolder.locale.getLanguage();
            if (x_2.q("", "").equals(language)) {
                labelPaint.setTextSize(ChartUtils.convertDpToPixel(9));
            } else {
                // The screen width is read through the application instance. Any exception here is
                // swallowed and the size is left unchanged.
                try {
                    int width = BaseApplication.instance.getResources().getDisplayMetrics().widthPixels;
                    if (width <= 720) {
                        labelPaint.setTextSize(ChartUtils.convertDpToPixel(9));
                    }
                } catch (Exception e) {
                }
            }
            float lineSpace = fm.descent * 2.8F;
            if (lines != null && lines.length > 1) {
                for (int ll = lines.length - 1; ll >= 0; ll--) {
                    canvas.drawText(lines[ll], textMargin, pts[i * 2 + 1] + textOffset + lineSpace, labelPaint);
                    lineSpace = -lineSpace;
                }
            } else {
                canvas.drawText(label, textMargin, pts[i * 2 + 1] + textOffset, labelPaint);
            }
            i++;
        }
    }

    @Override
    public final RectF getGridClippingRect() {
        clipBounds.set(viewPortHandler.contentRect);
        // A negative vertical inset grows the rectangle by the grid line width above and below.
        // This keeps lines lying on the top or bottom edge from being cut in half.
        clipBounds.inset(0.0F, -baseAxis.gridLineWidth);
        return clipBounds;
    }

    @Override
    public final float[] getTransformedPositions() {
        // The array is reallocated only when the entry count changes, and otherwise reused between
        // draws. Its layout is x,y pairs.
        if (positions.length != axis.entryCount * 2) {
            positions = new float[axis.entryCount * 2];
        }
        float[] cp = positions;
        for (int i = 0; i < cp.length; i += 2) {
            // Only the odd (y) slots are written from the axis entries. The even (x) slots are not
            // set here, because each consumer uses just the y value.
            cp[i + 1] = axis.entries[i / 2];
        }
        transformer.pointValuesToPixel(cp);
        return cp;
    }

    @Override
    public final Path computeGridLine(Path outputPath, int index, float[] tmpRenderPos) {
        // index is the even offset of a pair, so index + 1 is that entry's pixel y. The line spans
        // the full width of the content rectangle.
        outputPath.moveTo(viewPortHandler.contentRect.left, tmpRenderPos[index + 1]);
        outputPath.lineTo(viewPortHandler.contentRect.right, tmpRenderPos[index + 1]);
        return outputPath;
    }

    @Override
    public final void renderAxisLabels(Canvas canvas) {
        if (axis.enabled && axis.drawLabels) {
            float[] rf = getTransformedPositions();
            labelPaint.setTypeface(axis.typeface);
            labelPaint.setTextSize(axis.textSize);
            labelPaint.setColor(axis.textColor);
            float labelXOffset = axis.xOffset;
            // Dividing the text height by 2.5 moves the baseline down so the label sits roughly
            // centered on its tick. For example, a 25 px text height gives 10 px plus the axis
            // yOffset.
            float textOffset = ChartUtils.calcTextHeight(labelPaint, x_2.q("", "")) / 2.5F + axis.yOffset;
            float labelX;
            if (axis.position == AxisSettings.AxisPosition.LEFT) {
                // When labelPosition is 1, the label is placed outside the content rectangle, on
                // the far side of the axis edge. Otherwise it is placed inside, and the right-hand
                // branch mirrors this.
                if (axis.labelPosition == 1) {
                    labelPaint.setTextAlign(Paint.Align.RIGHT);
                    labelX = viewPortHandler.contentRect.left - labelXOffset;
                } else {
                    labelPaint.setTextAlign(Paint.Align.LEFT);
                    labelX = viewPortHandler.contentRect.left + labelXOffset;
                }
            } else {
                if (axis.labelPosition == 1) {
                    labelPaint.setTextAlign(Paint.Align.LEFT);
                    labelX = viewPortHandler.contentRect.right + labelXOffset;
                } else {
                    labelPaint.setTextAlign(Paint.Align.RIGHT);
                    labelX = viewPortHandler.contentRect.right - labelXOffset;
                }
            }
            drawYLabels(canvas, labelX, rf, textOffset);
        }
    }

    @Override
    public final void renderAxisLine(Canvas canvas) {
        if (axis.enabled && axis.drawAxisLine) {
            Paint paint = axisLinePaint;
            paint.setColor(axis.axisLineColor);
            paint.setStrokeWidth(axis.axisLineWidth);
            if (axis.position == AxisSettings.AxisPosition.LEFT) {
                canvas.drawLine(viewPortHandler.contentRect.left, viewPortHandler.contentRect.top,
                        viewPortHandler.contentRect.left, viewPortHandler.contentRect.bottom, paint);
            } else {
                canvas.drawLine(viewPortHandler.contentRect.right, viewPortHandler.contentRect.top,
                        viewPortHandler.contentRect.right, viewPortHandler.contentRect.bottom, paint);
            }
        }
    }

    @Override
    public final void renderGridLines(Canvas canvas) {
        if (!axis.enabled) {
            return;
        }
        if (axis.drawGridLines) {
            // The clip must be undone with restoreToCount. Otherwise later axis and limit-line
            // drawing would inherit the widened grid clip.
            int clipRestoreCount = canvas.save();
            canvas.clipRect(getGridClippingRect());
            float[] positions = getTransformedPositions();

            Paint gridpaint = gridPaint;
            gridpaint.setColor(axis.gridColor);
            gridpaint.setStrokeWidth(axis.gridLineWidth);
            gridpaint.setPathEffect(axis.gridDashPathEffect);

            Path gridLinePath = linePath;
            // The shared path is cleared before the loop and after each stroke, so each drawPath
            // call draws exactly one grid line.
            gridLinePath.reset();
            for (int i = 0; i < positions.length; i += 2) {
                computeGridLine(gridLinePath, i, positions);
                canvas.drawPath(gridLinePath, gridpaint);
                gridLinePath.reset();
            }
            canvas.restoreToCount(clipRestoreCount);
        }
    }

    @Override
    public final void renderLimitLines(Canvas canvas) {
        ArrayList<LimitLine> limitLines = this.axis.limitLines;
        if (limitLines != null && limitLines.size() > 0) {
            float[] pts = limitPoints;
            // Only the y slot carries a value. It is overwritten with each limit and converted in
            // place by the transformer.
            pts[0] = 0;
            pts[1] = 0;
            Path limitLinePath = limitPath;
            limitLinePath.reset();
            for (int i = 0; i < limitLines.size(); i++) {
                LimitLine l = limitLines.get(i);
                if (l.enabled) {
                    int clipRestoreCount = canvas.save();
                    limitBounds.set(viewPortHandler.contentRect);
                    // Each limit line gets its own clip, extended vertically by its line width, so
                    // a thick line at the chart's edge is not cut off.
                    limitBounds.inset(0.0F, -l.lineWidth);
                    canvas.clipRect(limitBounds);
                    Paint limitPaint = limitLinePaint;
                    limitPaint.setStyle(Paint.Style.STROKE);
                    limitPaint.setColor(l.lineColor);
                    limitPaint.setStrokeWidth(l.lineWidth);
                    limitPaint.setPathEffect(l.dashPathEffect);
                    pts[1] = l.limit;
                    transformer.pointValuesToPixel(pts);
                    limitLinePath.moveTo(viewPortHandler.contentRect.left, pts[1]);
                    limitLinePath.lineTo(viewPortHandler.contentRect.right, pts[1]);
                    canvas.drawPath(limitLinePath, limitPaint);
                    limitLinePath.reset();
                    String label = l.label;
                    if (label != null && !label.equals("")) {
                        limitPaint.setStyle(l.textStyle);
                        // The dash effect and line color are swapped for text settings because the
                        // same paint is reused for the caption. A 0.5 px stroke width applies only
                        // when the text style strokes the glyphs.
                        limitPaint.setPathEffect(null);
                        limitPaint.setColor(l.textColor);
                        limitPaint.setTypeface(l.typeface);
                        limitPaint.setStrokeWidth(0.5F);
                        limitPaint.setTextSize(l.textSize);

                        float labelLineHeight = ChartUtils.calcTextHeight(limitPaint, label);
                        float xOffset = ChartUtils.convertDpToPixel(4) + l.xOffset;
                        // For example, with a text height of 20, a line width of 2 and a yOffset
                        // of 0, on a line at y = 300, an above-line caption's baseline is at 298
                        // and a below-line caption's baseline is at 322.
                        float yOffset = labelLineHeight + l.lineWidth + l.yOffset;
                        // Values 3 and 4 right-align the caption at the right edge, above and
                        // below the line respectively. Value 1 and every other value left-align it
                        // at the left edge, above and below respectively.
                        if (l.labelPosition == 3) {
                            limitPaint.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(label, viewPortHandler.contentRect.right - xOffset, pts[1] - yOffset + labelLineHeight, limitPaint);
                        } else if (l.labelPosition == 4) {
                            limitPaint.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(label, viewPortHandler.contentRect.right - xOffset, pts[1] + yOffset, limitPaint);
                        } else if (l.labelPosition == 1) {
                            limitPaint.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText(label, viewPortHandler.contentRect.left + xOffset, pts[1] - yOffset + labelLineHeight, limitPaint);
                        } else {
                            limitPaint.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText(label, viewPortHandler.contentRect.left + xOffset, pts[1] + yOffset, limitPaint);
                        }
                    }
                    canvas.restoreToCount(clipRestoreCount);
                }
            }
        }
    }
}
