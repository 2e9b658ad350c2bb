/*
 * On confirm, resets the current mix and refreshes everything that shows or plays it. It first
 * restores each entry's quantity from SoundCatalog and rebinds matching play holders. It then
 * replaces the entries from editedMix (mode 1) or from the catalog mix for typeId. The new list
 * goes to the list adapter, type adapter, sound count and bound service. Last, it rebuilds the
 * play adapter's cache selections and shows a success message. Cancel does nothing.
 */
package app.mix.custom

import androidx.compose.ui.platform.x_2
import melvilor.catalog.SoundCatalog
import confirm.ConfirmDialog
import logging.Logger
import notification.MixManager
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.mix.custom.MixCustomActivity
import app.ads.LogPrefixBuilder
import util.CalendarUtil
import util.ListUtils

class ResetConfirmListener(val activity: MixCustomActivity) : ConfirmDialog.ConfirmCallback {
    override fun onConfirm() {
        // Read before any change; mode 1 copies editedMix below, and any other mode reloads the
        // catalog defaults.
        val isDraft = activity.currentMix!!.mode == 1
        MixManager.getInstance(activity)

        // Restore every entry's volume from the catalog defaults
        for (sound in activity.currentMix!!.entries) {
            // Entries whose key is absent from SoundCatalog.sounds keep their current quantity.
            val orig = SoundCatalog.sounds[sound.key]
            if (orig != null) sound.quantity = orig.quantity
        }
        val adapter = activity.playAdapter!!
        val entries = activity.currentMix!!.entries
        if (entries != null && entries.size > 0) {
            run {
                var i = 0
                val count = entries.size
                while (i < count) {
                    // holderMap is keyed by entry code; an entry with no bound holder is skipped.
                    val holder = adapter.holderMap[entries[i].code]
                    if (holder != null) {
                        holder.updateSoundState(entries[i])
                    }
                    val extend = adapter.holderMap[12]
                    extend?.updateSoundState(entries[i])

                    Logger.debug(x_2.q("", ""))
                    i++
                }
            }
        }

        if (isDraft) {
            activity.currentMix!!.copyFrom(activity.editedMix)
        } else {
            MixManager.getInstance(activity)
            val mix = activity.currentMix
            val defaultMix = SoundCatalog.mixes[mix!!.typeId]
            // If typeId has no catalog mix, the entries keep the quantities restored in the loop
            // above.
            if (defaultMix != null) mix.entries = ListUtils.copyList(defaultMix.entries)
        }
        val soundsAdapter = activity.currentSoundsAdapter!!
        val currentEntries = activity.currentMix!!.entries
        // The list adapter is given the mix's own list object, so both refer to the same list
        // afterwards.
        if (currentEntries != null) soundsAdapter.sounds = currentEntries
        soundsAdapter.notifyDataSetChanged()
        activity.soundTypeAdapter!!.setItems(activity.currentMix!!.entries)
        activity.updateSoundCount()
        // The new playlist is only pushed while the service is bound.
        if (activity.isServiceBound()) {
            activity.soundService?.setPlaylist(activity.currentMix)
        }

        // Rebuild the cached players for the current entries
        val adapter0 = activity.playAdapter!!
        val entries0 = activity.currentMix!!.entries
        Logger.info(
            LogPrefixBuilder.start("", "", Logger)
                .append(x_2.q("", ""))
                .append(entries0.size)
                .toString()
        )
        // Selections are cleared first and then added back once per current entry, in list order.
        adapter0.cache.clearSelections()
        Logger.verbose(x_2.q("", ""))
        Logger.info(adapter0.cache.hashCode().toString())
        for (e in entries0.indices) {
            Logger.info(
                LogPrefixBuilder.start("", "", Logger)
                    .append(x_2.q("", ""))
                    .append(adapter0.cache.getOrCreateDays(entries0[e].code))
                    .append(x_2.q("", ""))
                    .append(adapter0.cache.getOrCreateDays(entries0[e].code).joinToString())
                    .toString()
            )
            adapter0.cache.addSelection(entries0[e])
            Logger.debug(x_2.q("", ""))
        }
        val p = adapter0.itemCount
        // Every play row is rebound, since both quantities and the set of entries may have
        // changed.
        adapter0.notifyItemRangeChanged(0, p)

        CalendarUtil.showMessage(
            activity,
            R.string.sound_effect_reset_success_gpt
        )
    }

    override fun onCancel() {
        // Nothing to do
    }
}
