package chart.axis

import android.content.Context
import android.widget.TextView
import melvilor.sleeptracker.sleep.sleepmusic.R

/** The marker over a highlighted chart value: shows the value as the score (tv_score). */
open class ScoreMarkerView(context: Context) : MarkerView(context) {

    private val scoreView: TextView? by lazy { ScoreTextViewProvider(this).invoke() as TextView? }

    override fun b(e: d8.j_2, highlight: f8.c_2) {
        scoreView?.text = Math.round(e.n).toString()
        super.b(e, highlight)
    }
}
