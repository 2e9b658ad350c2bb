package components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A horizontal line across a chart at [limit], with an optional label. labelPosition: 1 left top,
 * 2 left bottom, 3 right top, 4 right bottom.
 */
public class LimitLine {
    public float limit;
    public String label;
    public boolean enabled = true;
    public float lineWidth = 2f;
    public int lineColor = Color.rgb(237, 91, 91);
    public DashPathEffect dashPathEffect;
    public Paint.Style textStyle = Paint.Style.FILL_AND_STROKE;
    public int textColor = Color.BLACK;
    public Typeface typeface;
    public float textSize = 13f;
    public float xOffset = 5f;
    public float yOffset = 5f;
    public int labelPosition = 3;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }
}
