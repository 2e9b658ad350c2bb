/*
 * A lazily built popup that offers delete and download actions for an audio item and passes taps
 * on to listener. onCreateContentView inflates the layout, and onViewCreated stores the two
 * buttons and two arrows and wires the clicks. onPopupLayout runs when the popup is placed next to
 * its anchor and shows whichever arrow points toward it.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View

import androidx.compose.ui.platform.x_2

import popup.PopupGravity

import razerdp.basepopup.BaseLazyPopupWindow

import melvilor.sleeptracker.sleep.sleepmusic.R

class AudioDeletePopup(context: Context) : BaseLazyPopupWindow(context) {
    init {
        x_2.q("", "")
        setAutoMirrorEnable(true)
        setBackground(null)
    }

    private var deleteButton: View? = null
    private var downloadButton: View? = null
    private var topArrow: View? = null
    private var bottomArrow: View? = null
    /**
     * Read when a button is tapped, so it can be set or replaced after the views exist; while it
     * is null, taps do nothing.
     */
    var listener: AudioDeleteListener? = null

    interface AudioDeleteListener {
        fun onDelete()
        fun onDownload()
    }


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.sleep_audio_delete_pop_layout)
    }

    override fun onViewCreated(view: View) {
        this.deleteButton = findViewById(R.id.btnDelete)
        this.downloadButton = findViewById(R.id.btn_download)
        this.topArrow = findViewById(R.id.ivTopArrow)
        this.bottomArrow = findViewById(R.id.ivBottomArrow)
        deleteButton?.setOnClickListener { listener?.onDelete() }
        downloadButton?.setOnClickListener { listener?.onDownload() }
    }

    override fun onPopupLayout(popupRect: Rect, anchorRect: Rect) {
        // Only the vertical part of the computed gravity matters; for any value other than BOTTOM
        // or TOP, both arrows keep their previous visibility.
        val vGravity: Int = PopupGravity.calculate(anchorRect, popupRect) and Gravity.VERTICAL_GRAVITY_MASK

        when (vGravity) {
            Gravity.BOTTOM -> {
                // The popup sits below the anchor, so the top arrow points up at it; INVISIBLE
                // rather than GONE keeps the hidden arrow's space, so the popup's size does not
                // change.
                topArrow?.visibility = View.VISIBLE
                bottomArrow?.visibility = View.INVISIBLE
            }

            Gravity.TOP -> {
                topArrow?.visibility = View.INVISIBLE
                bottomArrow?.visibility = View.VISIBLE
            }
        }
    }
}
