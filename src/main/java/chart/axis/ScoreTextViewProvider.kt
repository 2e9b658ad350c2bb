/*
 * Function object that, each time it is invoked, looks up the owner's tv_score text view.
 */
package chart.axis

import androidx.appcompat.widget.AppCompatTextView
import melvilor.sleeptracker.sleep.sleepmusic.R

class ScoreTextViewProvider(val owner: ScoreMarkerView) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = owner.findViewById<AppCompatTextView>(R.id.tv_score)
}
