/*
 * A RelativeLayout that acts as a chart marker and is inflated from custom_marker_view. b measures
 * and lays the marker out again at its natural size for each highlighted entry, and a then draws
 * it translated to the given point plus the offset. The chart is held through a WeakReference, so
 * the marker does not keep it alive and getChartView may return null. The offset starts as a fresh
 * k8.c_2 and can be replaced through setOffset.
 */
package chart.axis

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.widget.RelativeLayout
import bo.CalendarUtil
import java.lang.ref.WeakReference
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.chart.MyBarChart

open class MarkerView constructor (context: Context) : RelativeLayout(context),
    c8.d_2 {
    private var offset: k8.c_2 = k8.c_2()
    private var chartRef: WeakReference<b8.c_2<*>>? = null
    private val cachedOffset = k8.c_2()


    init {
        setupLayoutResource(R.layout.custom_marker_view)
    }

    /**
     * Inflates the given layout into this view and lays it out at its measured size.
     */
    private fun setupLayoutResource(layoutResource: Int) {
        val inflated = LayoutInflater.from(context).inflate(layoutResource, this)

        inflated.layoutParams = RelativeLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Unspecified measure specs let the content take its natural size, which layout then
        // applies from the origin, because a marker drawn directly to a canvas never goes through
        // a parent's layout pass.
        inflated.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        inflated.layout(0, 0, inflated.measuredWidth, inflated.measuredHeight)
    }

    /**
     * Returns the offset that is added to the marker's drawing position.
     */
    open fun getOffset(): k8.c_2 {
        return offset
    }

    fun setOffset(offset: k8.c_2) {
        this.offset = offset
    }

    /**
     * Returns the stored field directly, so a subclass override of getOffset does not affect it.
     */
    fun getOffsetRight(): k8.c_2 {
        return offset
    }

    open fun getChartView(): b8.c_2<*>? = chartRef?.get()

    fun setChartView(chart: b8.c_2<*>) {
        chartRef = WeakReference(chart)
    }

    override fun a(canvas: Canvas, posX: Float, posY: Float) {
        val offset = getOffset()
        // The components are copied into cachedOffset at each draw: b shifts x and c shifts y
        // below.
        cachedOffset.b = offset.b
        cachedOffset.c = offset.c
        val chart = getChartView()

        var translatedPosY = posY + cachedOffset.c
        if (chart is MyBarChart) {
            // the axes are read but do not affect the position
            chart.axisLeft
            if (CalendarUtil.isRtl) {
                chart.axisRight
            }
        }
        // Markers on a MarkerBarChart are raised a further 15 units; for example, posY 100 with c
        // = 0 is drawn at 85.
        if (chart is MarkerBarChart) translatedPosY -= 15F

        // Restoring to the saved count confines the translation to this marker, so drawing done
        // later on the same canvas is unaffected.
        val saveId = canvas.save()
        // translate to the correct position and draw
        canvas.translate(posX + cachedOffset.b, translatedPosY)
        draw(canvas)
        canvas.restoreToCount(saveId)
    }


    override fun b(e: d8.j_2, highlight: f8.c_2) {

        // re-measure
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // Layout is repeated on every highlight so that the width and height follow the content as
        // it is at that moment.
        layout(0, 0, measuredWidth, measuredHeight)
        val chart = getChartView()

        if (chart is MyBarChart) {
            // the axes are read but nothing depends on them
            chart.axisLeft
            if (CalendarUtil.isRtl) {
                chart.axisRight
            }
        }
    }


}
