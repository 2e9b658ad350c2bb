/*
 * A lazily built popup with a single delete button whose taps go to listener. The layout is
 * inflated in onCreateContentView and the button is wired in onViewCreated; the top arrow is
 * looked up but never toggled.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs

import android.content.Context
import android.view.View

import androidx.compose.ui.platform.x_2

import razerdp.basepopup.BaseLazyPopupWindow

import melvilor.sleeptracker.sleep.sleepmusic.R

class DeletePopup(context: Context) : BaseLazyPopupWindow(context) {
    init {
        x_2.q("", "")
        setAutoMirrorEnable(true)
        setBackground(null)
    }

    private var deleteButton: View? = null
    private var topArrow: View? = null
    var listener: DeleteListener? = null


    interface DeleteListener {
        fun onDelete()
    }


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.delete_pop_layout)
    }

    override fun onViewCreated(view: View) {
        deleteButton = findViewById(R.id.btnDelete)
        topArrow = findViewById(R.id.ivTopArrow)
        // The listener is read at tap time, so a null listener just drops the click.
        deleteButton?.setOnClickListener { listener?.onDelete() }
    }

}
