package app.sleep.adapter

import android.view.View
import android.widget.TextView
import melvilor.sleeptracker.sleep.sleepmusic.R

/** Finds the lowest value of a sleep statistics chart page (layout sleep_duration_page_item). */
class MinValueLookup(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView = itemView.findViewById<TextView>(R.id.tv_min_value)!!
}
