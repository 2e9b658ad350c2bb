package chart.axis

import android.widget.TextView
import melvilor.sleeptracker.sleep.sleepmusic.R

class DateTextViewProvider(val owner: ScoreMarkerView) : kotlin.jvm.internal.j_2(0), uk.a_2 {

    override fun invoke(): Any? = owner.findViewById<TextView>(R.id.tv_date)
}
