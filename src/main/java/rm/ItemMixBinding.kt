/*
 * Builds one mix item's view tree in code and hands the views out as a ViewBinding. inflate stacks
 * a vertical root, a card and then a centered title under it. The card holds the cover icon at
 * full size, with five overlays pinned by gravity to its four corners and its bottom center.
 * Callers reach each child through the binding's properties.
 */
package rm

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The views of one mix in the mixes list: a rounded card (roundLayout) with the cover icon, the
 * flag button, the preset/edit/custom badges, the size label and the title below.
 */
class ItemMixBinding private constructor(
    private val rootView: LinearLayout,
    val roundLayout: FrameLayout,
    val icon: ImageView,
    val flag: ImageView,
    val presetBadge: ImageView,
    val editBadge: ImageView,
    val customBadge: ImageView,
    val sizeView: TextView,
    val titleText: TextView
) : ViewBinding {

    /**
     * The root is the vertical LinearLayout, not the card, so a list row built from it holds both
     * the card and the title.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemMixBinding {
            val context = inflater.context
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL
            // The root fills the parent's width and wraps its height, so the row is as tall as the
            // card plus the title.
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val card = FrameLayout(context)
            val icon = ImageView(context)
            // The icon is added first because a FrameLayout draws its children in order, so every
            // overlay added after it lands on top.
            card.addView(icon, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val flag = ImageView(context)
            // The overlays wrap their content, so their sizes come from the drawables or text set
            // later. The flag sits top-end, the preset badge top-start, the edit badge bottom-end,
            // the custom badge bottom-start and the size label at the bottom center.
            card.addView(flag, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
            val presetBadge = ImageView(context)
            card.addView(presetBadge, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
            val editBadge = ImageView(context)
            card.addView(editBadge, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
            val customBadge = ImageView(context)
            card.addView(customBadge, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
            val sizeView = TextView(context)
            card.addView(sizeView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
            root.addView(card, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            val title = TextView(context)
            title.gravity = Gravity.CENTER
            root.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The arguments follow the constructor's order. Swapping two ImageViews would still
            // compile but would bind the wrong badge.
            return ItemMixBinding(root, card, icon, flag, presetBadge, editBadge, customBadge, sizeView, title)
        }
    }
}
