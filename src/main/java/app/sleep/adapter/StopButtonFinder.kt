package app.sleep.adapter

import android.view.View
import android.widget.ImageView
import melvilor.sleeptracker.sleep.sleepmusic.R

class StopButtonFinder(private val itemView: View) : () -> ImageView {
    override fun invoke(): ImageView {
        return itemView.findViewById(R.id.iv_click_stop)
    }
}
