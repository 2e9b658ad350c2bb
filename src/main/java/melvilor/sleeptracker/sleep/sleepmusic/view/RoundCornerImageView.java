/*
 * Image view that clips its drawing to a rounded rectangle whose four corner radii come from XML
 * attributes, with a shared radius as the fallback. The constructor reads the radii, and onLayout
 * records the current size. onDraw builds the clip path from both, and when the corners do not fit
 * the view it draws without clipping.
 */
package melvilor.sleeptracker.sleep.sleepmusic.view;

import attrs.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundCornerImageView extends AppCompatImageView {

    // radius
    public int bottomRightRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int topLeftRadius;
    /**
     * Both size fields are set in onLayout and stay 0 until the first layout, so nothing is
     * clipped before then.
     */
    public float viewWidth;
    public float viewHeight;
    public int cornerRadius;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        readCornerRadii(context, attrs);
        readCornerRadii(context, attrs);
    }

    // read corner radius
    public final void readCornerRadii(Context context, AttributeSet attrs) {
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, Styleable.ROUND_CORNER_IMAGE_VIEW);
        cornerRadius = styledAttrs.getDimensionPixelOffset(0, 0);
        // topLeftRadius
        topLeftRadius = styledAttrs.getDimensionPixelOffset(2, 0);
        // topRightRadius
        topRightRadius = styledAttrs.getDimensionPixelOffset(4, 0);
        // bottomRightRadius
        bottomRightRadius = styledAttrs.getDimensionPixelOffset(3, 0);
        // bottomLeftRadius
        bottomLeftRadius = styledAttrs.getDimensionPixelOffset(1, 0);
        // A radius of 0 counts as unset and takes cornerRadius. For example, cornerRadius 16 with
        // only topLeft 4 gives 4, 16, 16, 16. While cornerRadius is nonzero, a single corner
        // cannot be made square with 0.
        if (topLeftRadius == 0) {
            topLeftRadius = cornerRadius;
        }
        if (topRightRadius == 0) {
            topRightRadius = cornerRadius;
        }
        if (bottomRightRadius == 0) {
            bottomRightRadius = cornerRadius;
        }
        if (bottomLeftRadius == 0) {
            bottomLeftRadius = cornerRadius;
        }
        styledAttrs.recycle();
    }

    @Override
    public final void onDraw(final Canvas canvas) {

        int maxWidth1 = Math.max(this.topLeftRadius, this.bottomLeftRadius);
        int maxWidth2 = Math.max(this.topRightRadius, this.bottomRightRadius);
        int maxHeight1 = Math.max(this.topLeftRadius, this.topRightRadius);
        int maxHeight2 = Math.max(this.bottomLeftRadius, this.bottomRightRadius);

        int maxSize = maxWidth1 + maxWidth2;
        int maxSize1 = maxHeight1 + maxHeight2;

        // The larger radius on each side must fit. For example, left radii 20 and 10 and right
        // radii of 12 need a width of at least 20 + 12 = 32.
        if (viewWidth >= maxSize && viewHeight >= maxSize1) {
            float f2 = viewWidth;
            float f3 = viewHeight;
            Path path = new Path();
            path.moveTo(topLeftRadius, 0);
            path.lineTo(f2 - topRightRadius, 0);
            float f4 = f2;
            // Each corner is a quadratic curve whose control point is the view's corner, which
            // comes close to a circular arc but is not one.
            path.quadTo(f2, 0, f4, topRightRadius);
            path.lineTo(f4, f3 - bottomRightRadius);
            path.quadTo(f4, f3, f4 - bottomRightRadius, f3);
            path.lineTo(bottomLeftRadius, f3);
            path.quadTo(0, f3, 0, f3 - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
