package components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Settings of a chart axis: the label entries ([entries], [entryCount]) and how labels, the axis
 * line, the grid lines and the limit lines are drawn. [position] is the side of a value axis;
 * labelPosition 1 draws its labels outside the chart.
 */
public class AxisSettings {

    public enum AxisPosition { LEFT, RIGHT }

    /** Text of an axis label for a value. */
    public interface ValueFormatter {
        String getFormattedValue(float value);
    }

    public boolean enabled = true;
    public boolean drawLabels = true;
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public boolean drawBottomLabelEntry = true;
    public boolean drawTopLabelEntry = true;
    public AxisPosition position = AxisPosition.LEFT;
    public int labelPosition = 1;
    public Typeface typeface;
    public float textSize = 10f;
    public int textColor = Color.BLACK;
    public float xOffset = 5f;
    public float yOffset = 5f;
    public int axisLineColor = Color.GRAY;
    public float axisLineWidth = 1f;
    public int gridColor = Color.GRAY;
    public float gridLineWidth = 1f;
    public DashPathEffect gridDashPathEffect;
    public ArrayList<LimitLine> limitLines = new ArrayList<>();
    public float[] entries = new float[0];
    public int entryCount;
    private ValueFormatter valueFormatter;

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = value -> String.valueOf(Math.round(value));
        }
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
