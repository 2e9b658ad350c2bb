/*
 * A view whose content is clipped to a triangle that points left, up, right or down. The
 * orientation is read at construction from the first entry of TRIANGLE_VIEW_ATTRS and defaults to
 * 2 (up). draw rebuilds the triangle from the current width and height each time, then lets the
 * base class paint inside that shape.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.compose.ui.platform.x_2

import app.draw.AppUtils

class TriangleView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    // 三角形顶点朝向：1 左，2 上，3 右，4 下
    var orientation = 2
    /**
     * Reset at the start of each draw, so points from an earlier size or orientation never carry
     * over.
     */
    private val path = Path()

    init {
        x_2.q("", "")
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, AppUtils.TRIANGLE_VIEW_ATTRS)
            this.orientation = typedArray.getInt(0, orientation)
            typedArray.recycle()
        }
    }

    override fun draw(canvas: Canvas) {
        // The save and restoreToCount pair keeps the clip from reaching whatever the canvas draws
        // after this view.
        val count = canvas.save()
        path.reset()
        // An orientation other than 1–4 leaves the path empty, so the clip hides the whole view.
        when (orientation) {
            2 -> {
                // The apex is at the top center; a 100×50 view gives the points (50,0), (100,50)
                // and (0,50).
                path.moveTo(width / 2f, 0f)
                path.lineTo(width.toFloat(), height.toFloat())
                path.lineTo(0f, height.toFloat())
            }

            4 -> {
                path.moveTo(width / 2f, height.toFloat())
                path.lineTo(0f, 0f)
                path.lineTo(width.toFloat(), 0f)
            }

            1 -> {
                path.moveTo(0f, height / 2f)
                path.lineTo(width.toFloat(), 0f)
                path.lineTo(width.toFloat(), height.toFloat())
            }

            3 -> {
                path.moveTo(width.toFloat(), height / 2f)
                path.lineTo(0f, 0f)
                path.lineTo(0f, height.toFloat())
            }
        }

        path.close()
        canvas.clipPath(path)

        super.draw(canvas) // 这里必须调用super.draw()

        canvas.restoreToCount(count)
    }
}
