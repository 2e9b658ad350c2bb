/*
 * Toggles a grid sound on click unless the item is locked. The container's selected state picks
 * the branch: selected means removeSound, unselected means addSound. Either result must equal 1 to
 * count. Only on success are getSelectedIds, the view's selection and, when adding, the viewModel
 * updated. Removal also needs a non-null adapterCallback.
 */
package app.mix.custom

import android.view.View
import androidx.compose.ui.platform.x_2
import androidx.fragment.app.x0_2
import logging.Logger
import app.model.Entry
import app.ads.LogPrefixBuilder

class SelectClickListener(
    val isLocked: Boolean,
    val holder: SoundGridAdapter.SoundHolder,
    val sound: Entry,
    val adapter: SoundGridAdapter
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (!isLocked) {
            val layout: View = holder.container
            val listener = adapter.listener
            // The view's selected flag, not getSelectedIds, decides the branch, so the two must be
            // kept in step.
            if (layout.isSelected) {
                Logger.debug(x0_2.appendAll(LogPrefixBuilder.start("", "", Logger), sound.name, "", ""))
                if (adapter.adapterCallback != null) {
                    val removed =
                        (listener != null) && (listener.removeSound(sound) == 1)
                    Logger.debug(
                        LogPrefixBuilder.start("", "", Logger).append(sound.name)
                            .append(x_2.q("", ""))
                            .append(removed).toString()
                    )
                    if (removed) {
                        adapter.getSelectedIds().remove(sound.key)
                        adapter.unselectItem(holder, sound)
                    }
                }
            } else if (listener != null) {
                Logger.debug(x0_2.appendAll(LogPrefixBuilder.start("", "", Logger), sound.name, "", ""))
                val added = (listener.addSound(sound) == 1)

                Logger.debug(
                    LogPrefixBuilder.start("", "", Logger).append(sound.name)
                        .append(x_2.q("", "")).append(added)
                        .toString()
                )
                if (added) {
                    adapter.getSelectedIds().add(sound.key)
                    // Adding marks the container directly, while removal leaves the view change to
                    // unselectItem.
                    layout.isSelected = true
                    adapter.viewModel.value.addSelection(sound)
                }
            }
        }
    }
}
