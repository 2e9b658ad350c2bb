package app.sleep.adapter

import android.view.View
import app.core.AudioPlayer
import app.core.ProgressTask
import model.AudioItem
import java.util.Timer
import kotlin.jvm.internal.Ref

class PlayClickListener(
    private val position: Int,
    private val selectedRef: Ref.ObjectRef<AudioItem>,
    private val holder: SleepAudioAdapter.AudioViewHolder,
    private val adapter: SleepAudioAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (adapter.isPlaying) return
        val lastPosition = adapter.currentPosition
        if (lastPosition != -1 && lastPosition != position) {
            adapter.notifyItemChanged(lastPosition, SleepAudioAdapter.EMPTY_TAG)
        }
        if (adapter.player == null) {
            adapter.player = AudioPlayer()
            adapter.player?.callback = PlayerCallbacks(adapter)
            Timer().schedule(ProgressTask(adapter.player!!), 0L, 1000L)
        }
        adapter.player?.prepare()
        val wasSelected: Boolean = holder.getPlayButton().isSelected
        holder.getPlayButton().isSelected = !wasSelected
        adapter.player?.spectrumBar = holder.getSpectrumBar()
        val current = selectedRef.element
        current?.let { audio ->
            if (!wasSelected) {
                if (current.path != adapter.currentTitle) {
                    adapter.player?.stop()
                    adapter.player?.setSource(current.path)
                    adapter.player?.startPosition = 0
                    adapter.player?.play()
                } else {
                    if (adapter.player?.isCompleted == false) {
                        adapter.player?.let { p ->
                            p.startPosition = p.currentPosition() ?: 0
                        }
                    }
                    adapter.player?.stop()
                    adapter.player?.setSource(current.path)
                    adapter.player?.play()
                }
            } else {
                adapter.player?.pause()
            }
            adapter.currentTitle = selectedRef.element?.path
            adapter.currentPosition = position
        }
    }
}
