package components;

/**
 * Settings of a chart's x axis: besides the axis settings, labels can sit between entries
 * ([centeredEntries]) and the outer labels can be kept inside the chart.
 */
public class XAxisSettings extends AxisSettings {
    public float[] centeredEntries = new float[0];
    public boolean centerAxisLabels;
    public boolean avoidFirstLastClipping;

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels && entryCount > 0;
    }
}
