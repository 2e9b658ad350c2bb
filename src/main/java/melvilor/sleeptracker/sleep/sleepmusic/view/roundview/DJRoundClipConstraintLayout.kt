/*
 * Constraint layout that clips its own drawing and its children's to a rounded rectangle. The
 * radii come from styled attributes or, when halfRoundCorner is set, from half the laid-out
 * height. updateCornerRadii folds them into the eight-value array that withRoundClip passes to
 * Path.addRoundRect on every draw.
 */
package melvilor.sleeptracker.sleep.sleepmusic.view.roundview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.draw.AppUtils

class DJRoundClipConstraintLayout
constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

  private val clipPath = Path()
  private val clipRect = RectF()
  var cornerRadius = 0f
    private set
  var halfRoundCorner = false
    set(value) {
      field = value
      requestLayout()
    }
  var topLeftRadius = 0f
    private set
  var topRightRadius = 0f
    private set
  var bottomRightRadius = 0f
    private set
  var bottomLeftRadius = 0f
    private set
  // Holds four x/y pairs in addRoundRect order: top-left, top-right, bottom-right, bottom-left.
  private val cornerRadii = FloatArray(8)

  init {
    if (attrs != null) {
      context.obtainStyledAttributes(attrs, AppUtils.ROUND_CORNER_ATTRS)
          .run {
            cornerRadius = getDimension(3, 0f)
            halfRoundCorner = getBoolean(2, false)
            topLeftRadius = getDimension(4, 0f)
            topRightRadius = getDimension(5, 0f)
            bottomLeftRadius = getDimension(1, 0f)
            bottomRightRadius = getDimension(1, 0f)
            updateCornerRadii()
            recycle()
          }
    }
  }

  override fun draw(canvas: Canvas) {
    canvas.withRoundClip { super.draw(canvas) }
  }

  override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
    // With no background, a ViewGroup may skip draw() and dispatch to its children directly, so
    // each child is clipped here. With a background, draw() already holds the clip.
    return if (background == null) {
      canvas.withRoundClip { super.drawChild(canvas, child, drawingTime) }
    } else {
      super.drawChild(canvas, child, drawingTime)
    }
  }

  /** halfRoundCorner 时按高度的一半重新计算圆角。 */
  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    if (halfRoundCorner) {
      // Gives a pill shape: a layout 40 px tall gets radius 20. The per-corner radii are zeroed so
      // that this uniform radius is the one used.
      cornerRadius = height / 2f
      topLeftRadius = 0f
      topRightRadius = 0f
      bottomLeftRadius = 0f
      bottomRightRadius = 0f
      updateCornerRadii()
      postInvalidate()
    }
  }

  fun <T> Canvas.withRoundClip(block: () -> T): T {
    // The path is rebuilt from the current width and height on every call. restoreToCount drops
    // the clip along with any saves that block leaves behind.
    val saveCount = save()
    clipPath
        .apply {
          reset()
          clipRect.set(
              0.0f,
              0.0f,
              width.toFloat(),
              height.toFloat())
          addRoundRect(clipRect, cornerRadii, Path.Direction.CW)
        }
        .let { clipPath(it) }

    val result = block()
    restoreToCount(saveCount)
    return result
  }

  private fun updateCornerRadii() {
    // If any per-corner radius is positive, the per-corner values are used and cornerRadius is
    // ignored. Otherwise all four corners use cornerRadius.
    if (topLeftRadius > 0f || topRightRadius > 0f || bottomRightRadius > 0f || bottomLeftRadius > 0f) {
      cornerRadii[0] = topLeftRadius
      cornerRadii[1] = topLeftRadius
      cornerRadii[3] = topRightRadius
      cornerRadii[2] = topRightRadius
      cornerRadii[5] = bottomRightRadius
      cornerRadii[4] = bottomRightRadius
      cornerRadii[7] = bottomLeftRadius
      cornerRadii[6] = bottomLeftRadius
    } else {
      cornerRadii[0] = cornerRadius
      cornerRadii[1] = cornerRadius
      cornerRadii[3] = cornerRadius
      cornerRadii[2] = cornerRadius
      cornerRadii[5] = cornerRadius
      cornerRadii[4] = cornerRadius
      cornerRadii[7] = cornerRadius
      cornerRadii[6] = cornerRadius
    }
  }
}
