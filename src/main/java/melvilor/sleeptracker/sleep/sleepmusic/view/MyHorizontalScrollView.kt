/*
 * A HorizontalScrollView whose touch scrolling is on by default and can be turned off with
 * setScroll(false).
 */
package melvilor.sleeptracker.sleep.sleepmusic.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class MyHorizontalScrollView : HorizontalScrollView {
    private var scroll = true

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {}

    /**
     * When scrolling is off, the event is reported as handled without reaching the scroll view, so
     * dragging does not scroll.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        return if (this.scroll) {
            super.onTouchEvent(motionEvent)
        } else true
    }

    fun setScroll(scroll2: Boolean) {
        scroll = scroll2
    }
}
