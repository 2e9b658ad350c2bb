/*
 * Shrinks a text view to the tight pixel bounds of its glyphs and draws the text flush against its
 * top-left corner. onMeasure fills textBounds with Paint.getTextBounds, and onDraw reuses those
 * bounds to place the text, so drawing depends on a measure pass having run first.
 */
package melvilor.sleeptracker.sleep.sleepmusic.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import locale.LocaleHolder

class NoPaddingTextView
constructor( context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

  private val textBounds = Rect()
  @JvmField
  var allCaps = false
  private val content: String
    get() = (if (allCaps) text.toString().uppercase(LocaleHolder.locale) else text.toString())

  init {
    if (attrs != null) {
      context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textAllCaps)).apply {
        allCaps = getBoolean(0, false)
        recycle()
      }
    }
  }

  @SuppressLint("DrawAllocation")
  override fun onDraw(canvas: Canvas) {
    paint.color = currentTextColor
    // The bounds are measured relative to a baseline at x=0. For example, with left=2 and top=-30,
    // the view is sized to the bounds and the text is drawn at x=-2 with its baseline at y=30.
    canvas.drawText(content, -textBounds.left.toFloat(), -textBounds.top.toFloat(), paint)
  }

  @SuppressLint("DrawAllocation")
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val content = content
    paint.getTextBounds(content, 0, content.length, textBounds)
    setMeasuredDimension(textBounds.width(), textBounds.height())
  }
}
