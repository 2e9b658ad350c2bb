package rating

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

/**
 * One star of a StarBar: the star drawable in a dim color, covered from the left by the same
 * drawable in the highlight color over [percent] of its width.
 */
class StarView(context: Context) : View(context) {
    private var drawable: Drawable? = null
    private var highlightColor = Color.YELLOW
    var percent = 0f
        private set

    fun setHighlightColor(color: Int) {
        highlightColor = color
        invalidate()
    }

    fun setDrawableRes(resId: Int) {
        drawable = ContextCompat.getDrawable(context, resId)?.mutate()
        requestLayout()
        invalidate()
    }

    /** Part of the star that is lit, from 0 to 1. */
    fun setPercent(value: Float) {
        percent = value.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        val w = d?.intrinsicWidth?.coerceAtLeast(0) ?: 0
        val h = d?.intrinsicHeight?.coerceAtLeast(0) ?: 0
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val d = drawable ?: return
        d.setBounds(0, 0, width, height)
        d.colorFilter = PorterDuffColorFilter(DIM_COLOR, PorterDuff.Mode.SRC_IN)
        d.draw(canvas)
        if (percent > 0f) {
            canvas.save()
            canvas.clipRect(0f, 0f, width * percent, height.toFloat())
            d.colorFilter = PorterDuffColorFilter(highlightColor, PorterDuff.Mode.SRC_IN)
            d.draw(canvas)
            canvas.restore()
        }
    }

    companion object {
        private val DIM_COLOR = Color.parseColor("#33FFFFFF")
    }
}
