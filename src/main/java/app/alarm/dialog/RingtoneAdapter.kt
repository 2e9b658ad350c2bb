/*
 * RecyclerView adapter that lists the ringtone options from RingtoneData, each row showing a name
 * and a DownLoadState indicator. Binding resolves the name from item.group as a string resource. A
 * row is marked checked when its label equals RingtoneData.selectedRingtone, and taps pass the
 * row's state view and item to the callback, which may be null.
 */
package app.alarm.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.FilterKey
import notification.RingtoneData
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.view.DownLoadState

class RingtoneAdapter(
    activity: Activity, val onRingtoneSelected: ((downLoadState: DownLoadState, option: FilterKey) -> Unit)?
) : androidx.recyclerview.widget.RecyclerView.Adapter<RingtoneAdapter.RingtoneViewHolder>() {
    var ringtones: List<FilterKey> = mutableListOf()
    val context: Context = activity


    init {
        ringtones = RingtoneData.ringtoneNames
    }

    override fun getItemCount(): Int = ringtones.size

    override fun onBindViewHolder(holder: RingtoneViewHolder, position: Int) {
        val item = ringtones[position]
        val name = context.getString(item.group)
        holder.nameView.text = name
        val state = holder.stateView
        // Holders are recycled, so any animation left over from a previous item is cleared before
        // this item's state is applied.
        state.clearIconAnimation()
        // Only items whose position value is 1 get the download icon, and this happens before
        // updateState runs.
        if (item.position == 1) {
            state.showDownloadIcon()
        }
        val isChecked = RingtoneData.selectedRingtone == item.label
        state.updateState(item.position, isChecked)
        // The listener is reset on every bind and captures this item, so a recycled holder always
        // reports the item it currently shows.
        holder.itemView.setOnClickListener {
            onRingtoneSelected?.invoke(holder.stateView, item)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtoneViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.item_ringtone, parent, false)
        return RingtoneViewHolder(itemView)
    }

    inner class RingtoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a layout that lacks either view fail when the holder is created, rather
         * than later during binding.
         */
        val nameView: TextView = itemView.findViewById(R.id.tv_name)!!
        val stateView: DownLoadState = itemView.findViewById(R.id.iv_current_state)!!
    }
}
