/*
 * Draws hour labels along a chart's horizontal axis. drawLabels turns each axis entry into pixel
 * positions and takes each label from the public hours list, or from the value formatter when no
 * hour exists for that index. It then passes the label to drawLabel. In 12-hour mode, drawLabels
 * first records one morning hour in amLabel and one afternoon hour in pmLabel. drawLabel swaps the
 * first label that matches either one for the stored text, then clears that field, so each is used
 * at most once per pass. These fields are reset at the start of drawLabels, so drawLabel depends
 * on drawLabels running first.
 */
package chart.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.compose.ui.platform.x_2;

import java.util.ArrayList;
import java.util.List;

import util.CalendarUtil;
import components.XAxisSettings;
import logging.Logger;
import renderer.XAxisRenderer;
import locale.LocaleHolder;
import utils.AnchorPoint;
import utils.ChartUtils;
import utils.Transformer;
import utils.ViewportHandler;

public final class HourLabelRenderer extends XAxisRenderer {
    public String amLabel;
    public String pmLabel;
    public List<Integer> hours;
    public boolean is24Hour;

    public HourLabelRenderer(ViewportHandler viewportHandler, XAxisSettings XAxis, Transformer trans) {
        super(viewportHandler, XAxis, trans);
        this.hours = new ArrayList<>();
        this.is24Hour = true;
        this.amLabel = "";
        this.pmLabel = "";
    }

    @Override
    public final void drawLabel(final Canvas c, String text, float x, float y, final AnchorPoint anchor) {
        String[] textItems = text.split("\n");
        try {
            int parsedHour = Integer.parseInt(textItems[0]);
            // The whole incoming text is compared with only the first line of the stored label. A
            // match replaces every line with the stored label's lines.
            if (amLabel.split("\n")[0].equals(text)) {
                textItems = amLabel.split("\n");
                if (parsedHour == 0) {
                    // Hour 0 in the morning label is shown as 12 under the 12-hour clock.
                    textItems[0] = String.format(LocaleHolder.locale, x_2.q("", ""), 12);
                }
                amLabel = "";
            } else if (pmLabel.split("\n")[0].equals(text)) {
                textItems = pmLabel.split("\n");
                if (parsedHour == 12) {
                    textItems[0] = String.format(LocaleHolder.locale, x_2.q("", ""), 12);
                } else {
                    // Afternoon hours other than 12 are reduced by 12. For example, 15 becomes 3.
                    textItems[0] = String.format(LocaleHolder.locale, x_2.q("", ""), Integer.parseInt(textItems[0]) - 12);
                }
                pmLabel = "";
            } else if (!is24Hour) {
                // 12-hour clock: 0 and 12 are shown as 12, later hours wrap around
                int hour = Integer.parseInt(textItems[0]);
                if (hour == 0 || hour == 12) {
                    textItems[0] = String.format(LocaleHolder.locale, x_2.q("", ""), 12);
                } else if (hour > 12) {
                    textItems[0] = String.format(LocaleHolder.locale, x_2.q("", ""), Integer.parseInt(textItems[0]) - 12);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        float lineHeight = 0;
        for (String item : textItems) {
            // A line containing the marker string has the marker removed. From that line on, text
            // is drawn one text height plus 4 dp lower, which pushes it onto a second row.
            if (item.contains(x_2.q("", ""))) {
                item = item.replace(x_2.q("", ""), "").trim();
                lineHeight = ChartUtils.calcTextHeight(labelPaint, item) + ChartUtils.convertDpToPixel(4);
            }
            ChartUtils.drawText(c, item, x, y + lineHeight, labelPaint, anchor);
        }
    }

    @Override
    public final void drawLabels(final Canvas canvas, final float y, final AnchorPoint orientation) {
        amLabel = "";
        pmLabel = "";
        if (!is24Hour) {
            for (Integer hour : hours) {
                // Left-to-right layouts keep the first qualifying hour. In right-to-left layouts
                // each later hour overwrites the field, so the last one wins.
                if (hour < 12) {
                    if (CalendarUtil.isRtl()) {
                        amLabel = String.format(LocaleHolder.locale, x_2.q("", ""), hour);
                    } else if (TextUtils.isEmpty(amLabel)) {
                        amLabel = String.format(LocaleHolder.locale, x_2.q("", ""), hour);
                    }
                } else if (CalendarUtil.isRtl()) {
                    pmLabel = String.format(LocaleHolder.locale, x_2.q("", ""), hour);
                } else if (TextUtils.isEmpty(pmLabel)) {
                    pmLabel = String.format(LocaleHolder.locale, x_2.q("", ""), hour);
                }
            }
        }
        // the chart's list stays as set: each draw rotates its own copy
        List<Integer> hours = this.hours;
        // The first hour moves to the end of the copy. For example, [22, 23, 0, 1] becomes [23, 0,
        // 1, 22].
        if (CalendarUtil.isRtl() && hours.size() > 1) {
            hours = new ArrayList<>(hours);
            Integer pop = hours.get(0);
            hours.remove(0);
            hours.add(pop);
        }
        XAxisSettings ax = xAxis;
        float[] positions = new float[ax.entryCount * 2];
        boolean inverted = ax.isCenterAxisLabelsEnabled();
        for (int i = 0; i < positions.length; i += 2) {
            if (inverted) {
                positions[i] = ax.centeredEntries[(i / 2)];
            } else {
                positions[i] = ax.entries[(i / 2)];
            }
        }
        transformer.pointValuesToPixel(positions);
        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];
            if (viewPortHandler.isInBoundsX(x)) {
                String label;
                // The hour is taken by entry index. A value of -1 yields an empty label, and
                // indices beyond the list fall back to the formatter's text for the entry value.
                if (hours.size() > 0 && (i / 2) < hours.size()) {
                    label = hours.get(i / 2).toString();
                    if (hours.get(i / 2) == -1) {
                        label = "";
                    }
                } else {
                    label = ax.getValueFormatter().getFormattedValue(ax.entries[i / 2]);
                }
                Logger.instance.log(x_2.q("", "") + i / 2 + x_2.q("", "") + label, new Object[0]);
                if (ax.avoidFirstLastClipping) {
                    int n = ax.entryCount;
                    Paint paint = labelPaint;
                    if (i / 2 == n - 1 && n > 1) {
                        DisplayMetrics metrics = ChartUtils.metrics;
                        // The cast truncates the measured width. For example, with a chart width
                        // of 1000, a content right edge of 980 and a 50 px label at x = 970: 50 is
                        // greater than 40 and 1020 is greater than 1000, so x becomes 945.
                        float gap = (int) paint.measureText(label);
                        ViewportHandler handler = viewPortHandler;
                        if (gap > (handler.chartWidth - handler.contentRect.right) * 2.0F && x + gap > handler.chartWidth) {
                            x -= gap / 2.0F;
                        }
                    } else if (i == 0) {
                        DisplayMetrics metrics = ChartUtils.metrics;
                        // The first label moves right by half its width, so a centered label
                        // starting at the left edge is not clipped.
                        x += (int) paint.measureText(label) / 2f;
                    }
                }
                try {
                    // Purely numeric labels are re-rendered through the locale's format. Anything
                    // that fails to parse keeps its current text.
                    int timeInt = Integer.parseInt(label);
                    label = String.format(LocaleHolder.locale, x_2.q("", ""), timeInt);
                } catch (Exception ignored) {
                }
                drawLabel(canvas, label, x, y, orientation);
            }
        }
    }
}
