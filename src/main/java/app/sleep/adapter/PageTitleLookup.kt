package app.sleep.adapter

import android.view.View
import android.widget.TextView
import melvilor.sleeptracker.sleep.sleepmusic.R

/** Finds the title of a sleep statistics chart page (layout sleep_duration_page_item). */
class PageTitleLookup(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView = itemView.findViewById<TextView>(R.id.tvTitle)!!
}
