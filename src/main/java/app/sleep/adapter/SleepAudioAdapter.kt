/*
 * Shows recorded audio rows in a vlayout grid and drives one shared AudioPlayer from them. Each
 * full bind compares the row's filePath with player.currentSource to set the play button's
 * selected state. When hasSpectrum is set and the player is playing, the bind also hands that
 * row's spectrum bar to the player. Partial rebinds use payload strings to stop playback, switch
 * source and prepare, reset progress, or refresh the time text and waveform.
 * onSampleModeChanged(true) replaces the list with two fixed sample items.
 */
package app.sleep.adapter

import app.ads.LogPrefixBuilder
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.x_2
import androidx.recyclerview.widget.RecyclerView
import util.CalendarUtil
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import app.core.AudioPlayer
import app.history.TrackerFragment
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import locale.LocaleHolder
import logging.Logger
import model.AudioItem
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.view.MusicSpectrumBar
import app.util2.DateUtils

class SleepAudioAdapter(
    activity: Activity,
    layoutHelper: GridLayoutHelper,
    audios: MutableList<AudioItem>?
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), TrackerFragment.SelectionListener {
    val context: Context = activity
    private val layoutHelp: LayoutHelper = layoutHelper
    /**
     * When the constructor list is non-null it is assigned here by reference, so the adapter works
     * on the caller's list. onSampleModeChanged(true) replaces it with a new list.
     */
    var items: MutableList<AudioItem> = ArrayList()
    val selectedPosition = -1
    /**
     * Starts at -1. PlayerCallbacks.onCompleted rebinds the row at this index.
     */
    var currentPosition = -1
    /**
     * One player is shared by every row and by PlayerCallbacks. Most uses go through safe calls,
     * so a null player skips them.
     */
    var player: AudioPlayer? = null
    var isPlaying: Boolean = false
    /**
     * When false, binds only toggle the play button and never attach a row's spectrum bar to the
     * player.
     */
    var hasSpectrum: Boolean = false
    var currentTitle: String? = null

    companion object {
        @JvmField
        val EMPTY_TAG: String = x_2.q("", "")

        @JvmField
        val payloadTag: String = x_2.q("", "")
    }

    init {
        lazy(ItemFactory)
        if (audios != null) {
            items = audios
        }
        lazy(PlayerFactory(this))
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelp
    }

    /**
     * Each view is looked up on first access of its lazy value and then cached for the life of the
     * holder.
     */
    inner class AudioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val audioTitle = lazy { itemView.findViewById<TextView>(R.id.tv_jounral_audio_title) }
        val singDuration = lazy { itemView.findViewById<TextView>(R.id.tv_sing_duration) }
        private val playButton = lazy(StopButtonFinder(itemView))
        private val spectrumBar = lazy(AudioBarFinder(itemView))
        val moreButton = lazy(MoreButtonFinder(itemView))
        val clickArea = lazy { itemView.findViewById<RelativeLayout>(R.id.rl_click_top) }
        val demoTitle = lazy { itemView.findViewById<TextView>(R.id.tv_demo_title) }

        fun getSpectrumBar(): MusicSpectrumBar {
            return spectrumBar.value as MusicSpectrumBar
        }

        fun getPlayButton(): ImageView {
            return playButton.value as ImageView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AudioViewHolder(LayoutInflater.from(context).inflate(R.layout.sleep_audio_adapter_layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as AudioViewHolder
        // The audio title header shows only on row 0, and the demo title only on row 0 while
        // sample mode is on.
        holder.audioTitle.value.visibility = if (position == 0) View.VISIBLE else View.GONE
        holder.demoTitle.value.visibility = if (position == 0 && isPlaying) View.VISIBLE else View.GONE
        // With an empty list only the header visibility is set, and no click listeners are
        // attached.
        if (items.size <= 0) return
        // The item is held in a Ref so both click listeners created below share the same reference
        // object.
        val itemRef = Ref.ObjectRef<AudioItem>()
        itemRef.element = items[position]
        val item = itemRef.element
        // There are three cases. If another file is the current source, this row resets. If no
        // source is loaded, the player is stopped and the row resets. Otherwise this row's file is
        // playing and the row follows the player. For example, a current source "b.mp3" bound to a
        // row with "a.mp3" takes the first branch.
        if (item.filePath != player?.currentSource && !TextUtils.isEmpty(player?.currentSource)) {   // 其他音源在播放：按钮和进度恢复0
            holder.getPlayButton().isSelected = false
            holder.getSpectrumBar().setCurrent(0)
        } else {
            if (TextUtils.isEmpty(player?.currentSource)) { // 源为空闲播放
                player?.stop()
                holder.getPlayButton().isSelected = false
                holder.getSpectrumBar().setCurrent(0)
            } else {
                if (hasSpectrum) {
                    // A playing player takes this row's bar so later onProgress calls move it. The
                    // bar's duration falls back to 0 if reading it throws, and its position is set
                    // from the player's current position.
                    if (player?.isPlaying() == true) {
                        if (player != null) {
                            player!!.spectrumBar = holder.getSpectrumBar()
                        }
                        if (player != null && player!!.spectrumBar != null) {
                            val duration = try {
                                player!!.getMediaPlayer()?.duration!!
                            } catch (e: Exception) {
                                0
                            }
                            player!!.spectrumBar!!.setDuration(duration)
                        }
                        player?.spectrumBar?.setCurrent(player!!.getCurrentPosition())
                        holder.getPlayButton().isSelected = true
                    }
                } else {
                    // Without spectrum support, only the button state mirrors isPlaying.
                    if (player?.isPlaying() == true) holder.getPlayButton().isSelected = true
                    else holder.getPlayButton().isSelected = false
                }
            }
        }
        // Waveform data is set after the playback branches, whichever branch ran.
        val datas = item.spectrumData
        holder.getSpectrumBar().setDatas(datas)
        val logger = Logger.Companion
        // Logs the item's duration in whole seconds (50000 ms becomes 50) followed by its
        // formatted start time.
        logger.log(
            LogPrefixBuilder.start("", "", logger).append(x_2.q("", "")).append(item.duration / 1000).append(x_2.q("", "")).append(DateUtils.formatDateTime(item.startTime)).toString()
        )
        // A 24-hour clock uses a SimpleDateFormat pattern with all spaces removed. Otherwise the
        // AM/PM marker goes before or after the locale time, as CalendarUtil.isAmPmFirst decides.
        holder.singDuration.value.text = if (DateUtils.is24Hour(context)) SimpleDateFormat(x_2.q("", ""), LocaleHolder.locale).format(Date(item.startTime)).replace(" ", "") else if (CalendarUtil.isAmPmFirst()) CalendarUtil.getAmPm(item.startTime) + " " + DateUtils.formatTimeLocale(item.startTime) else DateUtils.formatTimeLocale(item.startTime) + " " + CalendarUtil.getAmPm(item.startTime)
        (holder.moreButton.value as ImageView).setOnClickListener(DeleteClickListener(position, itemRef, holder, this@SleepAudioAdapter))
        holder.clickArea.value.setOnClickListener(PlayClickListener(position, itemRef, holder, this@SleepAudioAdapter))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val holder = holder as AudioViewHolder
        // No payloads means a full rebind. Otherwise each payload string is matched in turn, and
        // strings that match no case do nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (items.size > 0) for (payload in payloads) {
                when (payload.toString()) {
                    x_2.q("", "") -> { // 停止播放并取消选中
                        holder.getPlayButton().isSelected = false
                        player?.stop()
                    }
                    x_2.q("", "") -> { // 切换到当前条目的音源并准备播放
                        val item = items[position]
                        // The current position is saved only when the last playback did not
                        // finish, so a completed track keeps seekPosition 0 and restarts. With a
                        // null player, false == null is false, and nothing is saved.
                        if (false == player?.isCompleted) {
                            player?.seekPosition = player?.getCurrentPosition() ?: 0
                        }
                        // The order reset, setSource, prepare matters, because
                        // PlayerCallbacks.onPrepared then seeks to seekPosition and starts
                        // playback.
                        player?.reset()
                        player?.setSource(item.filePath)
                        player?.prepare()
                    }
                    EMPTY_TAG -> {  // 取消选中并重置进度
                        if (holder.getPlayButton().isSelected) {
                            holder.getPlayButton().isSelected = false
                        }
                        holder.getSpectrumBar().setCurrent(0)
                    }
                    payloadTag -> {  // 刷新时间文字和波形数据
                        holder.singDuration.value.text = if (DateUtils.is24Hour(context)) SimpleDateFormat(x_2.q("", ""), LocaleHolder.locale).format(Date(items[position].startTime)).replace(" ", "") else if (CalendarUtil.isAmPmFirst()) CalendarUtil.getAmPm(items[position].startTime) + " " + DateUtils.formatTimeLocale(items[position].startTime) else DateUtils.formatTimeLocale(items[position].startTime) + " " + CalendarUtil.getAmPm(items[position].startTime)
                        val item = items[position]
                        val bar = holder.getSpectrumBar()
                        // A null data array is replaced by an empty one so fill(0) can run. Old
                        // values are zeroed before the new spectrum is set, then a layout pass is
                        // requested for the bar.
                        if (bar.datas == null) {
                            bar.datas = IntArray(0)
                        }
                        bar.datas?.fill(0)
                        holder.getSpectrumBar().setDatas(item.spectrumData)
                        holder.getSpectrumBar().requestLayout()
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Stores the mode, which the demo title on row 0 reads during binding. Passing true swaps the
     * list for two samples that share id 1 and recordId 1 and each last 50000 ms. Passing false
     * leaves the current list as it is.
     */
    override fun onSampleModeChanged(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        if (isPlaying) {
            items = ArrayList()
            val item_normal = AudioItem()
            item_normal.id = 1L
            item_normal.title = x_2.q("", "")
            item_normal.startTime = 1622130300000L
            item_normal.duration = 50000L
            item_normal.volume = 30L
            item_normal.filePath = x_2.q("", "")
            item_normal.fileSize = 200000L
            item_normal.recordId = 1L
            item_normal.type = 3
            items.add(item_normal)
            val item_normal2 = AudioItem()
            item_normal2.id = 1L
            item_normal2.title = x_2.q("", "")
            item_normal2.startTime = 1622139480000L
            item_normal2.duration = 50000L
            item_normal2.volume = 30L
            item_normal2.filePath = x_2.q("", "")
            item_normal2.fileSize = 200000L
            item_normal2.recordId = 1L
            item_normal2.type = 3
            items.add(item_normal2)
        }
    }
}
