/*
 * Draws a page indicator as a row of rounded bars. The selected page gets a wide bar with a
 * horizontal gradient, and the other pages get narrow bars in a flat color. pageCount,
 * selectedPosition and scrollOffset are set from outside. onDraw centers the row and mirrors x
 * positions for right-to-left layouts.
 */
package melvilor.sleeptracker.sleep.sleepmusic.view;

import attrs.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import util.DisplayUtils;

public class ViewPagerLineIndicator extends View {

    public int pageCount;
    public int selectedPosition;

    public final Paint paint;
    public int normalColor;
    public int gradientStartColor;
    public int gradientEndColor;
    /**
     * The attribute gives the full thickness and is halved in the constructor, so each bar spans
     * from minus to plus halfThickness around the vertical center.
     */
    public float halfThickness;
    public float cornerRadius;
    public float activeWidth;
    public float dotWidth;
    public float spacing;
    /**
     * Moves width from the active bar to the next one: the active bar ends scrollOffset earlier,
     * and the next bar starts that much earlier while its end stays in place.
     */
    public float scrollOffset;
    public boolean enabled;
    public boolean flagSet;

    public ViewPagerLineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.VIEW_PAGER_LINE_INDICATOR);
        normalColor = a.getColor(8, 0xFFCDCDCD);
        gradientStartColor = a.getColor(6, 0xFF4B80ED);
        gradientEndColor = a.getColor(5, 0xFF1C34CF);
        halfThickness = a.getDimension(3, DisplayUtils.densityToPx(context, 3.0F));
        cornerRadius = a.getDimension(2, DisplayUtils.densityToPx(context, 3.0F));
        activeWidth = a.getDimension(7, DisplayUtils.densityToPx(context, 32.0F));
        dotWidth = a.getDimension(9, DisplayUtils.densityToPx(context, 6.0F));
        spacing = a.getDimension(1, DisplayUtils.densityToPx(context, 2.0F));
        halfThickness /= 2.0f;
        pageCount = a.getInteger(4, 0);
        enabled = a.getBoolean(0, false);
        a.recycle();
        invalidate();
        this.paint = new Paint();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 0) return;

        int width = getWidth();
        int height = getHeight();

        // Example: four pages at the default sizes give 32 + (6 + 2) * 3 = 56 dp.
        float finalWidth = activeWidth + (dotWidth + spacing) * (pageCount - 1);

        // Center the whole indicator; mirrored for right-to-left layouts
        if (1 == getLayoutDirection()) {
            canvas.translate((width / 2.f) + finalWidth / 2, height / 2.f);
        } else {
            canvas.translate((width / 2.f) - finalWidth / 2, height / 2.f);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(normalColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3);

        if (1 == getLayoutDirection()) {
            scrollOffset = -scrollOffset;
        }

        // Each page before the selected one takes dotWidth + spacing. With the default sizes,
        // selectedPosition 2 starts at 16 dp.
        float xLeft = spacing * selectedPosition + dotWidth * selectedPosition;
        float xRight = xLeft + activeWidth - scrollOffset;

        if (1 == getLayoutDirection()) {
            xLeft = - xLeft;
            xRight = xLeft - (activeWidth - scrollOffset);
        }

        float yTop = -halfThickness;
        float yBot = halfThickness;
        // A bar wider than 1.1 dot widths gets the gradient and a narrower one gets the flat
        // color, so the fill depends on the drawn width and not on the page index.
        if (Math.abs(xRight - xLeft) > dotWidth * 1.1) {
            paint.setShader(new LinearGradient(
                    xLeft, 0, xRight, 0,
                    new int[]{gradientStartColor, gradientEndColor},
                    null, Shader.TileMode.REPEAT
            ));
        } else {
            paint.setColor(normalColor);
            paint.setShader(null);
        }

        RectF rect = new RectF(xLeft, yTop, xRight, yBot);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // The bar after the active one is drawn on its own because scrollOffset moves its start,
        // and it is skipped when the last page is selected.
        if (selectedPosition < (pageCount - 1)) {
            // The next segment starts right after the active one
            xLeft = xRight + spacing;
            // Its end is fixed at the slot end of page selectedPosition + 1, so with scrollOffset
            // 0 it is exactly one dot wide.
            xRight = activeWidth + ((dotWidth + spacing) * (selectedPosition + 1));

            yTop = -halfThickness;
            yBot = halfThickness;
            if (1 == getLayoutDirection()) {
                xRight = -xRight;
                xLeft = xRight + dotWidth;
            }

            if (Math.abs(xRight - xLeft) > dotWidth * 1.1) {
                paint.setShader(new LinearGradient(
                        xLeft, 0, xRight, 0,
                        new int[]{gradientStartColor, gradientEndColor},
                        null, Shader.TileMode.REPEAT
                ));
            } else {
                paint.setColor(normalColor);
                paint.setShader(null);
            }

            rect = new RectF(xLeft, yTop, xRight, yBot);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }

        // The shader left over from the bars above must be cleared before the plain dots are
        // drawn.
        paint.setColor(normalColor);
        paint.setShader(null);
        // i - 1 is the page index, so pages selectedPosition + 2 through pageCount - 1 are drawn
        // as dots ending at activeWidth + (dotWidth + spacing) * index.
        for (int i = (selectedPosition + 3); i <= pageCount; i++) {
            xRight = ((dotWidth + spacing) * (i - 1)) + activeWidth;
            xLeft = xRight - dotWidth;
            yTop = -halfThickness;
            yBot = halfThickness;

            if (1 == getLayoutDirection()) {
                xRight = -xRight;
                xLeft = xRight + dotWidth;
            }

            rect = new RectF(xLeft, yTop, xRight, yBot);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }

        // Page i spans from i * (dotWidth + spacing) to that value plus dotWidth, so with the
        // default sizes page 1 spans 8 to 14 dp. In left-to-right layouts xRight holds the smaller
        // edge here.
        for (int i = (selectedPosition - 1); i >= 0; i--) {
            xLeft = (i * spacing) + (dotWidth * (i + 1));
            xRight = xLeft - dotWidth;
            yTop = -halfThickness;
            yBot = halfThickness;

            if (1 == getLayoutDirection()) {
                xLeft = -xLeft;
                xRight = xLeft + dotWidth;
            }

            rect = new RectF(xRight, yTop, xLeft, yBot);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }
}
