/*
 * The outline provider reads cornerRadius each time the outline is requested, so setRadius only
 * stores the pixel value and invalidates the outline so that clipping redraws with it.
 */
package app.ui.settings;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

/** A LinearLayout whose content is clipped to rounded corners. */
public class RoundCornerLayout extends LinearLayout {
    /**
     * Radius in pixels; it stays zero until setRadius is called, which gives square corners.
     */
    private float cornerRadius;

    public RoundCornerLayout(Context context) {
        this(context, null);
    }

    public RoundCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    /** Sets the corner radius in dp. */
    public void setRadius(int radiusDp) {
        // Converts dp to pixels: for example, 8 dp at density 2.0 gives 16 px.
        cornerRadius = radiusDp * getResources().getDisplayMetrics().density;
        invalidateOutline();
    }
}
