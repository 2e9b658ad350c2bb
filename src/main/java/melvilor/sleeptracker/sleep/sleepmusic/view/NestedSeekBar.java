/*
 * Seek bar that asks its parents not to intercept any touch event it receives, so a scrolling
 * container cannot take over a drag.
 */
package melvilor.sleeptracker.sleep.sleepmusic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class NestedSeekBar extends AppCompatSeekBar {
    public NestedSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Keep parents from intercepting touches meant for the seek bar
        getParent().requestDisallowInterceptTouchEvent(true);
        // The request is repeated on each event because parent views clear it when a new gesture
        // begins.
        return super.dispatchTouchEvent(motionEvent);
    }
}
