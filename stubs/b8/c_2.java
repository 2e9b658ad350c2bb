// Stand-in for MPAndroidChart's Chart / BarLineChartBase under its obfuscated name (not served here): a view that
// holds the data, axes and highlights and draws the markers; the data itself is not drawn here.
package b8;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import c8.Description;
import c8.Legend;
import c8.XAxis;
import c8.d_2;
import c8.i_2;
import d8.ChartData;

public abstract class c_2<T extends ChartData<?>> extends ViewGroup {

    /** The data. */
    public T o;
    /** Data not set. */
    public boolean K = true;
    /** The highlighted values. */
    public f8.c_2[] L;
    /** The touch listener (o = last highlight). */
    public TouchListener z = new TouchListener();
    /** The marker. */
    public d_2 O;
    /** drawMarkers. */
    public boolean N = true;
    public ViewPortHandler E;
    /** The data renderer. */
    public Object C;
    /** The highlighter. */
    public Object D;
    public ChartAnimator F;
    /** logEnabled. */
    public boolean n;
    /** minOffset in dp. */
    public float i0 = 15f;
    public i_2 k0;
    public i_2 l0;
    public AxisRenderer m0;
    public AxisRenderer n0;
    public Transformer o0;
    public Transformer p0;
    /** The x-axis renderer. */
    public Object q0;
    public XAxis v;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private float extraLeftOffset;
    private float extraTopOffset;
    private float extraRightOffset;
    private float extraBottomOffset;
    private boolean touchEnabled = true;
    private String noDataText = "No chart data available.";

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        k8.f_2.init(context);
        setWillNotDraw(false);
        j();
    }

    /** init: view port, animator, axes and transformers. */
    protected void j() {
        E = new ViewPortHandler();
        F = new ChartAnimator(this);
        k0 = new i_2(i_2.a_2.LEFT);
        l0 = new i_2(i_2.a_2.RIGHT);
        m0 = new AxisRenderer();
        n0 = new AxisRenderer();
        o0 = new Transformer(E);
        p0 = new Transformer(E);
        v = new XAxis();
    }

    /** calculateOffsets. */
    protected void e() {
        RectF offsets = new RectF();
        o(offsets);
        float min = k8.f_2.c(i0);
        E.b.set(Math.max(min, offsets.left + extraLeftOffset), Math.max(min, offsets.top + extraTopOffset),
                E.c - Math.max(min, offsets.right + extraRightOffset),
                E.d - Math.max(min, offsets.bottom + extraBottomOffset));
        p();
    }

    /** calculateLegendOffsets: the legend takes no room here. */
    protected void o(RectF offsets) {
        offsets.set(0f, 0f, 0f, 0f);
    }

    /** prepareValuePxMatrix. */
    protected void p() {
        p0.g();
        o0.g();
    }

    /** notifyDataSetChanged. */
    public void k() {
        if (o != null) {
            o.h();
            K = false;
        }
        if (E.c > 0) {
            e();
        }
        invalidate();
    }

    /** valuesToHighlight. */
    public boolean m() {
        return L != null && L.length > 0 && L[0] != null;
    }

    /** getMarkerPosition. */
    public float[] h(f8.c_2 highlight) {
        // Returns the highlight's own x and y, whereas MPAndroidChart returns its drawX and drawY
        // pixel position.
        return new float[]{highlight.x, highlight.y};
    }

    /** drawMarkers. */
    protected void f(Canvas canvas) {
        if (O == null || !N || !m()) {
            return;
        }
        for (f8.c_2 highlight : L) {
            d8.j_2 entry = o.e(highlight);
            if (entry == null) {
                continue;
            }
            float[] pos = h(highlight);
            if (!E.h(pos[0]) || !E.i(pos[1])) {
                continue;
            }
            O.b(entry, highlight);
            O.a(canvas, pos[0], pos[1]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (o != null) {
            f(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        E.setChartDimens(w, h);
        e();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(l, t, r, b);
        }
    }

    public T getData() {
        return o;
    }

    public void setData(T data) {
        o = data;
        L = null;
        K = data == null;
        k();
    }

    /**
     * The callListener argument is ignored and the touch listener's last highlight is not set,
     * unlike MPAndroidChart, which records it and calls the selection listener when asked.
     */
    public void highlightValue(f8.c_2 highlight, boolean callListener) {
        L = highlight == null ? null : new f8.c_2[]{highlight};
        invalidate();
    }

    /**
     * Here y is the value of the last entry whose x matches, or 0, while MPAndroidChart passes NaN
     * as y.
     */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        float y = 0f;
        if (o != null && o.b(dataSetIndex) != null) {
            for (d8.j_2 entry : o.b(dataSetIndex).o) {
                if (entry.x == x) {
                    y = entry.n;
                }
            }
        }
        highlightValue(new f8.c_2(x, y, dataSetIndex), callListener);
    }

    public Object getRenderer() {
        return C;
    }

    public ViewPortHandler getViewPortHandler() {
        return E;
    }

    public XAxis getXAxis() {
        return v;
    }

    public i_2 getAxisLeft() {
        return k0;
    }

    public i_2 getAxisRight() {
        return l0;
    }

    public d_2 getMarker() {
        return O;
    }

    public void setMarker(d_2 marker) {
        O = marker;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public float getExtraLeftOffset() {
        return extraLeftOffset;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public float getExtraTopOffset() {
        return extraTopOffset;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public float getExtraRightOffset() {
        return extraRightOffset;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * These setters do nothing in this stub, unlike MPAndroidChart, where they change touch, zoom
     * and drawing behaviour.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    /**
     * The text is kept but never drawn, while MPAndroidChart draws it when no data is set.
     */
    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** ChartTouchListener: o the last highlight. */
    public static class TouchListener {
        public Object o;
    }
}
