/*
 * Grid layout manager that runs the normal child layout but catches whatever it throws. An
 * IndexOutOfBoundsException has its stack trace printed, any other exception is dropped, and that
 * layout pass ends without rethrowing.
 */
package melvilor.sleeptracker.sleep.sleepmusic.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewNoBugGridLayoutManager
@JvmOverloads
constructor(context: Context, spanCount: Int, orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
  override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
    try {
      super.onLayoutChildren(recycler, state)
    } catch (e: IndexOutOfBoundsException) {
      e.printStackTrace()
    } catch (e: Exception) {
    }
  }
}
