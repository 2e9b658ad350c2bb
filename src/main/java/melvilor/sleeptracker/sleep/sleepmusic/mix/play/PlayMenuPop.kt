/*
 * Popup menu for PlayActivity with rename, change-cover and delete rows plus a divider.
 * onViewCreated binds the rows and gives each one a click handler built from this popup and its
 * own code: 4, 3 or 1. It also posts a d_2 to the rename label. The popup mirrors its layout
 * automatically and draws no background of its own.
 */
package melvilor.sleeptracker.sleep.sleepmusic.mix.play

import android.view.View
import android.widget.TextView
import androidx.lifecycle.d_2
import app.main.ActionClickHandler
import app.main.ClickHandler
import app.debug.compose.ActionClickListener
import razerdp.basepopup.BaseLazyPopupWindow
import melvilor.sleeptracker.sleep.sleepmusic.R

class PlayMenuPop(activity: PlayActivity) : BaseLazyPopupWindow(activity) {
    var renameContainer: View? = null
    var changeCoverContainer: View? = null
    var deleteContainer: View? = null
    var dividerLine: View? = null
    var menuListener: MenuListener? = null

    interface MenuListener

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_play_menu)
    }

    override fun onViewCreated(view: View) {
        renameContainer = findViewById(R.id.ll_rename_container)
        changeCoverContainer = findViewById(R.id.ll_change_cover_container)
        deleteContainer = findViewById(R.id.ll_delete_container)
        dividerLine = findViewById(R.id.line)
        // Safe calls leave a row without a listener if the layout lacks it.
        renameContainer?.setOnClickListener(ClickHandler(this, 4))
        changeCoverContainer?.setOnClickListener(ActionClickHandler(this, 3))
        deleteContainer?.setOnClickListener(ActionClickListener(this, 1))
        val tvRename = findViewById<View>(R.id.tv_rename) as TextView
        // post queues this to run on the label's message queue, after the current layout pass.
        tvRename.post(d_2(5, tvRename, this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        setAutoMirrorEnable(true)
        setBackground(null)
    }
}
