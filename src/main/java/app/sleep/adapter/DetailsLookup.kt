package app.sleep.adapter

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.R

/** Finds the help (details) button of a sleep statistics chart page (layout sleep_duration_page_item). */
class DetailsLookup(private val itemView: View) : () -> View {
    override fun invoke(): View = itemView.findViewById<View>(R.id.iv_help_tip)!!
}
