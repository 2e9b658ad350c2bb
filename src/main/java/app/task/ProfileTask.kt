/*
 * A Runnable whose two constructors fix kind, and run dispatches on that kind. The diagnostics
 * constructor sets kind 0, and run then hands position, as the result code, and the exception to
 * the callback. The adapter constructor sets kind 1, and run then writes the title of the item at
 * position into the holder's name view, then reads four size resources from the adapter's context.
 */
package app.task

import app.brivelin.MixTypeAdapter as LabelAdapter
import android.content.pm.PackageManager
import androidx.compose.ui.platform.x_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import melvilor.sleeptracker.sleep.sleepmusic.R

class ProfileTask : Runnable {
    val kind: Int
    val target: Any?
    val data: Any?
    val position: Int

    constructor(
        target: ProfileInstaller.DiagnosticsCallback?,
        position: Int,
        data: PackageManager.NameNotFoundException?
    ) {
        // Here position carries the diagnostics result code rather than a list index.
        this.kind = 0
        this.target = target
        this.position = position
        this.data = data
    }

    /**
     * The holder may be passed as null, but run dereferences it with !!, so it must be set by the
     * time the task runs.
     */
    constructor(target: LabelAdapter.MixTypeViewHolder?, data: LabelAdapter, position: Int) {
        this.kind = 1
        this.target = target
        this.data = data
        this.position = position
    }

    override fun run() {
        when (kind) {
            0 -> {
                (target as ProfileInstaller.DiagnosticsCallback).onResultReceived(this.position, data)
            }

            else -> {
                val holder = target as LabelAdapter.MixTypeViewHolder?
                val adapter = data as LabelAdapter
                // position must be a valid index into the adapter's items when run executes, since
                // the list is read then and not when the task is made.
                val title = adapter.items[position].title
                holder!!.name.text = title
                val context = adapter.context
                x_2.P(
                    holder.name,
                    context.resources.getDimension(R.dimen.sp_13),
                    context.resources.getDimension(R.dimen.sp_10),
                    context.resources.getDimensionPixelSize(R.dimen.dp_70),
                    context.resources.getDimensionPixelSize(R.dimen.dp_30),
                    false,
                    32
                )
            }
        }
    }
}
