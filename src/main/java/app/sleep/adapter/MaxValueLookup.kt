package app.sleep.adapter

import android.view.View
import android.widget.TextView
import melvilor.sleeptracker.sleep.sleepmusic.R

/** Finds the highest value of a sleep statistics chart page (layout sleep_duration_page_item). */
class MaxValueLookup(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView = itemView.findViewById<TextView>(R.id.tv_max_value)!!
}
