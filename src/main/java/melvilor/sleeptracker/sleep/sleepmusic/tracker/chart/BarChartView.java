/*
 * Custom RelativeLayout that draws a row of full-height coloured bars, one per BarItem, across the
 * view's width. When appCode is below 49, each bar's width is its count's share of totalValue, and
 * that path needs totalValue and maxValue above zero, which only setModeles computes. Otherwise
 * every bar gets the same width, and lists of 700 or more items are drawn once into a cached
 * bitmap that later frames copy. The constructor seeds three sample items, so the equal-width path
 * has something to draw before any data is set.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.f1_2;
import androidx.compose.ui.platform.x_2;

import app.prefs.FileInfoJsonReader;

import util.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

import stage.SleepStage;

import text.TextUtil;

/**
 * 条形图
 */
public class BarChartView extends RelativeLayout {

    public List<BarItem> barItems;//条形条目
    public Paint barPaint;
    public RectF barRect;
    /**
     * Largest BarItem.value, recomputed by setModeles; while it is 0, the proportional path draws
     * nothing.
     */
    public float maxValue;
    /**
     * Sum of every item's count; in proportional mode a bar's width is its count divided by this
     * total.
     */
    public int totalValue;
    /**
     * Read from the first styled attribute (default true); it chooses FILL_AND_STROKE or STROKE in
     * the constructor.
     */
    public boolean fillEnabled = true;
    public int viewWidth;//view的宽度
    public int viewHeight;//view的高度
    public float barWidth;//条形条的宽度
    public Bitmap cacheBitmap;//缓存图片的bitmap
    public Canvas bitmapCanvas;//缓存图片的画布
    /**
     * The default of 100 sends onDraw down the equal-width path; only values below 49 use
     * proportional widths.
     */
    public long appCode = 100;

    /**
     * One bar. count weights its width in proportional mode, color paints it, and value only feeds
     * maxValue. The factory methods return shallow clones of template.
     */
    public static final class BarItem implements Cloneable{

        public BarItem() {}

        public Object tag;
        public int count; //占用整数栏目多少份
        public float value;//占用栏目多少的高度，值
        public int color;//条形图颜色
        public boolean selected;
        public long timestamp;//时间戳

        /**
         * Prototype for ofValue and ofValueAt. Its color is 0 and its tag and marker are null, and
         * clones keep those values unless the caller sets them.
         */
        public static final BarItem template = new BarItem();

        /**
         * The int argument is stored as count and the float as value, and timestamp starts at -1
         * instead of 0.
         */
        public BarItem(int value, float number, int color, Integer tag) {
            this.count = value;
            this.value = number;
            this.color = color;
            this.tag = tag;
            this.timestamp = -1;
        }

        /**
         * Clones template and sets count 5, the given value and timestamp, and selected false.
         * BarItem implements Cloneable, so clone() does not throw here and the null branch is not
         * reached.
         */
        public static BarItem ofValue(float v, long timestamp) {
            try {
                BarItem it = (BarItem) template.clone();
                it.count = 5;
                it.value = v;
                it.selected = false;
                it.timestamp = timestamp;
                return it;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Concatenates timestamp, count, value, color, tag, selected, a constant false and marker,
         * with labels supplied by x_2.q and the append helpers.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(x_2.q("", ""));
            FileInfoJsonReader.appendLongWithLabel(sb, timestamp, "", "");
            TextUtil.appendIntWithLabel(sb, count, "", "");
            sb.append(value);
            sb.append(x_2.q("", ""));
            TextUtil.appendIntWithLabel(sb, color, "", "");
            sb.append(tag);
            sb.append(x_2.q("", ""));
            sb.append(selected);
            sb.append(x_2.q("", ""));
            sb.append(false);
            sb.append(x_2.q("", ""));
            sb.append(marker);
            sb.append('}');
            sb.append(x_2.q("", ""));
            return sb.toString();
        }

        /**
         * Builds the same item as ofValue: a template clone with count 5, the value and timestamp,
         * unselected.
         */
        public static BarItem ofValueAt(float v, long timestamp) {
            try {
                BarItem it = (BarItem) template.clone();
                it.count = 5;
                it.value = v;
                it.selected = false;
                it.timestamp = timestamp;
                return it;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return null;
            }
        }

        public SleepStage marker;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and rebuilds both totals from 0. For
     * counts 1,2,1 and values 1,2,1, totalValue is 4 and maxValue is 2. Values that are all
     * negative leave maxValue at 0, and a null list throws.
     */
    private void setModeles(List<BarItem> barItems) {
        this.barItems = barItems;
        this.maxValue = 0;
        this.totalValue = 0;
        Log.i(x_2.q("", ""), x_2.q("", ""));
        for (int i = 0; i < barItems.size(); i++) {
            totalValue += barItems.get(i).count;
            maxValue = Math.max(maxValue, barItems.get(i).value);//取对应的值最大
        }
        Log.i(x_2.q("", ""), x_2.q("", "") + maxValue);
    }

    public void setAppCode(long appCode) {
        this.appCode = appCode;
    }

    /**
     * 设置条形图是否填充
     */
    public void setIsFill(boolean isFill){
        // Only the paint style changes; fillEnabled keeps its old value and no redraw is requested
        // here.
        barPaint.setStyle((isFill ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE));
    }


    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barItems = new ArrayList<BarItem>();
        // ViewGroups skip onDraw by default, so without this the bars would never be painted.
        this.setWillNotDraw(false);
        if (attrs != null) {
            // Index 0 of CalendarUtil.barChartAttrs is read as the fill flag, and the array is
            // recycled straight after.
            TypedArray array = context.obtainStyledAttributes(attrs, CalendarUtil.barChartAttrs);
            fillEnabled = array.getBoolean(0, true);
            array.recycle();
        }
        barRect = new RectF();
        barPaint = new Paint();
        barPaint.setAntiAlias(true);//防止边缘的锯齿
        barPaint.setStrokeWidth(2);//设置barPaint的画笔宽度
        barPaint.setStyle((fillEnabled ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE));//设置样式   strock描边和fill填充
        // Sample bars with counts 1,2,1: once totals exist, proportional mode gives them a
        // quarter, a half and a quarter of the width.
        barItems.add(new BarItem(1, 1,  Color.RED, 120));
        barItems.add(new BarItem(2, 2, Color.GREEN, 120));
        barItems.add(new BarItem(1, 1, Color.BLUE, 120));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Outside EXACTLY, the width becomes 100 unless AT_MOST offers less. AT_MOST 80 keeps 80,
        // AT_MOST 300 gives 100, and UNSPECIFIED gives 100.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST && 100 > widthSize) {

            } else {
                widthSize = 100;
            }
        }
        // Height follows the same rule as width.
        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST && 100 > heightSize) {

            } else {
                heightSize = 100;
            }
        }
        // The equal-width path and the cached bitmap size use these stored values, while the bar
        // rectangles themselves use getHeight().
        this.viewWidth = widthSize;
        this.viewHeight = heightSize;
        Log.e(x_2.q("", ""), x_2.q("", "") + widthSize + x_2.q("", "") + x_2.q("", "") + heightSize);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // appCode below 49 chooses proportional widths; the default 100 takes the else branch.
        boolean normalDrawFirst = appCode < 49;
        int width;
        int height;
        if (normalDrawFirst) {
            // 按条目份数占总份数的比例分配宽度
            width = getWidth();
            height = getHeight();
            float lastRight = 0;
            for (int i = 0, barItemsSize = barItems.size(); i < barItemsSize; i++) {
                // Skipping while either total is zero also keeps the divisions below from dividing
                // by zero.
                if (totalValue > 0 && maxValue > 0) {
                    int rightSpace = barItems.get(i).count;
                    float v = barItems.get(i).value;
                    if (rightSpace == 0 || totalValue == 0)
                        continue;
                    // The width share is count over totalValue times the view width. Count 2 of
                    // total 4 in a 400px view gives a 200px bar, starting where the previous bar
                    // ended.
                    double leftRange = f1_2.multiply(f1_2.divide(rightSpace, totalValue, 10), width);
                    f1_2.multiply(f1_2.divide(v, maxValue, 10), height);
                    barRect.left = lastRight;
                    barRect.top = 0;
                    barRect.right = (float) (lastRight + leftRange);
                    barRect.bottom = height;
                    barPaint.setColor(barItems.get(i).color);
                    canvas.drawRect(barRect, barPaint);
                    lastRight += leftRange;

                    // 在条形左侧绘制2像素宽的红色边线
                    RectF edgeRect = new RectF(barRect);
                    // Narrows the copy to the bar's leftmost 2 pixels before painting it red.
                    edgeRect.right = edgeRect.left + 2;
                    Paint edgePaint = new Paint();
                    edgePaint.setColor(Color.RED);
                    canvas.drawRect(edgeRect, edgePaint);
                }
            }
        } else {
            if (!barItems.isEmpty()) {
                // The width is split evenly; 400px over 800 items gives 0.5px bars.
                barWidth = (float) f1_2.divide(viewWidth, barItems.size(), 10);
                if (barItems.size() >= 700) {//条目大于700
                    // Created once at the measured size and kept across frames; a later size
                    // change does not recreate it here.
                    if (cacheBitmap == null) {
                        cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                    }
                    // Bars are rendered into the cache only when its canvas is first made. Later
                    // frames copy that image, so items changed afterwards are not redrawn on this
                    // path.
                    if (bitmapCanvas == null && !cacheBitmap.isRecycled()) {
                        bitmapCanvas = new Canvas(cacheBitmap);
                        drawBars(bitmapCanvas);
                    }
                    // Any exception from copying the bitmap is caught and ignored, leaving that
                    // frame without bars.
                    try {
                        canvas.drawBitmap(cacheBitmap, 0, 0, null);
                    } catch (Exception e) {

                    }
                } else {
                    drawBars(canvas);
                }
            } else {
                drawBars(canvas);
            }
        }
    }

    //条形图划线
    public void drawBars(Canvas canvas) {
        Log.i(x_2.q("", ""), x_2.q("", "") + barWidth);
        // Bars are laid left to right using the barWidth set in onDraw, each spanning the full
        // height from 0 to getHeight().
        float lastRight = 0;
        int height = getHeight();

        for (int i = 0, barItemsSize = barItems.size(); i < barItemsSize; i++) {
            if (maxValue != 0) {
                f1_2.multiply(f1_2.divide(barItems.get(i).value, maxValue, 10), height);
            }
            barRect.left = lastRight;
            barRect.top = 0;
            barRect.right = lastRight + barWidth;
            barRect.bottom = height;
            barPaint.setColor(barItems.get(i).color);
            canvas.drawRect(barRect, barPaint);
            lastRight += barWidth;
        }

    }

}
