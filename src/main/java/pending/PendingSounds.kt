package pending

import app.model.Entry

/** Sounds picked in the mix editor that wait for their download before they join the mix. */
object PendingSounds {
    @JvmField
    val items = ArrayList<Entry>()
}
