/*
 * Measures and draws chart text, reusing one static bounds rectangle and one font-metrics object
 * across every call; dp values convert through the system display density.
 */
package utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/** Drawing helpers of the charts. */
public final class ChartUtils {
    public static DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

    private static final Rect textBounds = new Rect();
    private static final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    private ChartUtils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * metrics.density;
    }

    /** Height of [text] drawn with [paint], in pixels. */
    public static int calcTextHeight(Paint paint, String text) {
        textBounds.set(0, 0, 0, 0);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height();
    }

    /** Draws [text] with its [anchor] point placed at (x, y). */
    public static void drawText(Canvas canvas, String text, float x, float y, Paint paint, AnchorPoint anchor) {
        // Left alignment is forced so the bounds offsets below hold; the caller's alignment is
        // restored after drawing.
        Paint.Align savedAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        paint.getFontMetrics(fontMetrics);
        float lineHeight = fontMetrics.descent - fontMetrics.ascent;
        float drawX = x - textBounds.left;
        // Ascent is negative, so y minus ascent puts the line's top at y. Anchor (0.5, 0.5) then
        // shifts left by half the text width and up by half the line height, centering the text on
        // (x, y).
        float drawY = y - fontMetrics.ascent;
        if (anchor.x != 0f || anchor.y != 0f) {
            drawX -= textBounds.width() * anchor.x;
            drawY -= lineHeight * anchor.y;
        }
        canvas.drawText(text, drawX, drawY, paint);
        paint.setTextAlign(savedAlign);
    }
}
