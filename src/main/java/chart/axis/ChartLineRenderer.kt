package chart.axis

import android.graphics.Bitmap

/**
 * Renderer of a line chart; it keeps a bitmap to draw the filled lines into, which [r] releases
 * when the chart leaves the window.
 */
open class ChartLineRenderer(
    val chart: b8.c_2<*>,
    val animator: b8.ChartAnimator?,
    val viewPortHandler: b8.ViewPortHandler?
) {
    protected var drawBitmap: Bitmap? = null

    /** Releases the drawing bitmap. */
    open fun r() {
        drawBitmap?.recycle()
        drawBitmap = null
    }
}
