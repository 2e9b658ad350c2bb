package settinglist

import app.ui.settings.RowListener

/**
 * The settings container's row listener as its fragment implements it: a clicked row calls
 * [onContainerReady], a toggled row [onContainerRefreshed].
 */
interface ContainerListener : RowListener {
    fun onContainerReady()

    fun onContainerRefreshed()

    override fun onItemClick() = onContainerReady()

    override fun onToggleChanged() = onContainerRefreshed()
}
