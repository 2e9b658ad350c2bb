/*
 * A WheelView that sets its divider width to the dp_1 dimension, converted to whole pixels, on
 * every draw just before the base class paints.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.contrarywind.view.WheelView

import melvilor.sleeptracker.sleep.sleepmusic.R

class MyWheelView(context: Context, attrs: AttributeSet) : WheelView(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        setDividerWidth(resources.getDimension(R.dimen.dp_1).toInt())
        super.onDraw(canvas)
    }
}
