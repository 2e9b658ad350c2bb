package app.sleep.adapter

import android.app.Activity
import android.widget.Toast
import app.draw.AppUtils2
import androidx.compose.ui.platform.x_2
import io.AudioDbUtils
import io.GetUriFileTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util3.AppUtils
import melvilor.sleeptracker.sleep.sleepmusic.BaseApplication
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs.AudioDeletePopup
import logging.Logger
import model.AudioItem
import java.io.File

class SleepAudioDeleteListener(
    private val audio: AudioItem,
    private val adapter: SleepAudioAdapter,
    private val position: Int
) : AudioDeletePopup.AudioDeleteListener {
    override fun onDelete() {
        val adapter = adapter
        val position = position
        val item = this@SleepAudioDeleteListener.audio
        try {
            val dispatcher = Dispatchers.IO
            GlobalScope.launch(dispatcher) {
                val context = adapter.context
                synchronized(AudioDbUtils::class.java) {
                    try {
                        val daoSession = BaseApplication.repository!!
                        item.setDbId(-1)
                        daoSession.update(item)
                        val s =
                            x_2.q("", "")
                        val logger = Logger
                        logger.debug(s)
                        logger.info(
                            x_2.q("", "") + item.getName() +
                                    x_2.q("", "") + item.getDbId() + x_2.q(
                                "",
                                ""
                            ) + item.getId()
                        )
                    } catch (e: Exception) {
                        x_2.q(
                            "",
                            ""
                        )
                        AppUtils.writeLogFile(
                            context,
                            x_2.q("", "") + e.cause + x_2.q(
                                "",
                                ""
                            ) + e.message + e.toString(),
                            x_2.q("", "")
                        )
                    }
                }
            }
        } catch (ignored: Exception) {
            return
        }

        // delete in ui
        val context = adapter.context
        try {
            adapter.items.removeAt(position)
            adapter.notifyItemRangeRemoved(position, 1)
            val mediaPlayer = adapter.player
            if (position == adapter.currentPosition) {
                mediaPlayer?.stop()
            }

            val isPlaying = if (mediaPlayer != null) mediaPlayer.isPlaying() else false
            adapter.notifyItemRangeChanged(position, adapter.items.size, null)
            adapter.hasSpectrum = false
            var i = adapter.currentPosition
            if (i > position) {
                if (isPlaying) {
                    adapter.hasSpectrum = true
                }
                adapter.currentPosition = i - 1
                if (isPlaying && (adapter.currentPosition).also { i = it } < adapter.items.size) {
                    adapter.notifyItemChanged(i, java.lang.Boolean.TRUE)
                }
            }
            if (context is Activity) {
                AppUtils2.showMessage(
                    context as Activity?,
                    context.getString(R.string.deleted_success),
                    Toast.LENGTH_SHORT
                )
            } else AppUtils2.showMessageRes(context, R.string.deleted_success)

        } catch (ignored: Exception) {
        }

    }

    override fun onDownload() {
        val audio = audio
        val item = File(audio.getPath())
        val name = audio.getName()
        if (name != null && !name.isBlank()) {
            val finalName = audio.getName()
            val context = adapter.context
            GlobalScope.launch(Dispatchers.IO) {
                GetUriFileTask(context, finalName, item).run()
            }
        }
    }
}
