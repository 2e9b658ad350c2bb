/*
 * Function object that, each time it is invoked, looks up the owner's tv_date TextView.
 */
package chart.axis

import android.widget.TextView
import melvilor.sleeptracker.sleep.sleepmusic.R

class DateTextViewProvider(val owner: ScoreMarkerView) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = owner.findViewById<TextView>(R.id.tv_date)
}
