package chart.axis

import androidx.appcompat.widget.AppCompatTextView
import melvilor.sleeptracker.sleep.sleepmusic.R

class ScoreTextViewProvider(val owner: ScoreMarkerView) : kotlin.jvm.internal.j_2(0), uk.a_2 {

    override fun invoke(): Any? = owner.findViewById<AppCompatTextView>(R.id.tv_score)
}
