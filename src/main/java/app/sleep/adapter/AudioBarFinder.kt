package app.sleep.adapter

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.view.MusicSpectrumBar

class AudioBarFinder(private val itemView: View) : () -> MusicSpectrumBar {
    override fun invoke(): MusicSpectrumBar {
        return itemView.findViewById(R.id.audio_bar)
    }
}
