package androidx.appcompat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * One star of the rating dialog: filled when checked, an outline when not. [o] is the scale the
 * star is drawn at and [p] its resting scale; the star animation moves [o], and [c] puts it back.
 */
class StarCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    @JvmField
    var o: Float = 1f

    @JvmField
    var p: Float = 1f

    var isChecked = false
        private set

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#FFC107")
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
        color = Color.parseColor("#66FFFFFF")
    }
    private val path = Path()

    fun setCheck(checked: Boolean) {
        isChecked = checked
        invalidate()
    }

    /** Stops the star animation: back to the resting scale. */
    @Synchronized
    fun c() {
        o = p
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val outer = min(width, height) / 2f * o - strokePaint.strokeWidth
        if (outer <= 0f) return
        val inner = outer * 0.45f
        path.reset()
        for (i in 0 until 10) {
            val radius = if (i % 2 == 0) outer else inner
            val angle = Math.PI / 5 * i - Math.PI / 2
            val x = cx + (radius * cos(angle)).toFloat()
            val y = cy + (radius * sin(angle)).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        canvas.drawPath(path, if (isChecked) fillPaint else strokePaint)
    }
}
