/*
 * Applies the same guard as the grid variant to a VirtualLayoutManager built from an Activity. An
 * IndexOutOfBoundsException during child layout is printed, and other exceptions are discarded.
 */
package melvilor.sleeptracker.sleep.sleepmusic.view

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager

class RecyclerViewNoBugLinearLayoutManager constructor(activity: Activity) :
    VirtualLayoutManager(activity) {
  override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
    try {
      super.onLayoutChildren(recycler, state)
    } catch (e: IndexOutOfBoundsException) {
      e.printStackTrace()
    } catch (e: Exception) {
    }
  }
}
