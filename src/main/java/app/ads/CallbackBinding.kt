/*
 * Adapts one target object to two callback interfaces. As a registry listener it runs the target
 * as a no-argument function. As a lifecycle observer it treats the target as a JournalPage and,
 * when it receives true, re-fires a calendar select listener with the page's selected calendar.
 */
package app.ads

import android.widget.ImageView
import androidx.lifecycle.Observer
import callback.CallbackRegistry
import com.cytevex.widget.calendarview.CalendarView
import logging.Logger
import screens.JournalPage
import melvilor.sleeptracker.sleep.sleepmusic.R

class CallbackBinding(val target: Any) : CallbackRegistry.Listener, Observer<Any?> {
    override fun onCallbackEvent(p0: Any?) {
        // The cast is unchecked, so a target that is not a function fails only here, when the
        // event arrives.
        val callback = target as () -> Unit
        callback.invoke()
    }

    override fun onChanged(value: Any?) {
        val activity = target as JournalPage
        val booleanValue = value as Boolean
        // A false value does nothing; when the up-arrow is selected the month calendar's listener
        // is fired, otherwise the other calendar view's listener is.
        if (booleanValue) {
            if ((activity.findCachedView(R.id.iv_arrow_up) as ImageView).isSelected) {
                val logger = Logger
                val builder = LogStrings.begin("", "", logger)
                    .append((activity.findCachedView(R.id.iv_arrow_up) as ImageView).isSelected).append(' ')
                val calendar = activity.selectedCalendar
                logger.info(builder.append(calendar?.p).toString())
                (activity.findCachedView(R.id.calendarViewMonth) as CalendarView)
                    .getOnCalendarSelectListener().a(activity.selectedCalendar, true)
            } else {
                (activity.findCachedView(R.id.calendarView) as CalendarView)
                    .getOnCalendarSelectListener().a(activity.selectedCalendar, true)
            }
        }
    }
}
