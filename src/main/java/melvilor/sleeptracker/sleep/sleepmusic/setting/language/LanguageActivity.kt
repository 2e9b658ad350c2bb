/*
 * Builds the language list screen. The base activity takes the layout id, and once layout is
 * finished the close button, a vertical list fed by LanguageAdapter over a LanguageProvider, and
 * two item decorations are attached. The margin decoration changes the list's own bottom margin
 * while items are measured, and the divider decoration paints over the children after they are
 * drawn.
 */
package melvilor.sleeptracker.sleep.sleepmusic.setting.language

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.base.BaseActivity
import util.SleepTimeUtils
import languagelist.LanguageAdapter
import languagelist.LanguageProvider
import app.bedtime.ClickRouterSecondary
import melvilor.sleeptracker.sleep.sleepmusic.R
import app.util3.AppUtils

class LanguageActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_language
    }

    override fun onLayoutFinished() {
        findViewById<View>(R.id.iv_close).setOnClickListener(ClickRouterSecondary(this, 2))
        val rvLanguageList = findViewById<RecyclerView>(R.id.rv_language_list)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvLanguageList.layoutManager = linearLayoutManager
        val languageProvider = LanguageProvider(this)
        rvLanguageList.adapter = LanguageAdapter(this, languageProvider)
        // Added before the divider decoration, so RecyclerView consults it first when it measures
        // items.
        rvLanguageList.addItemDecoration(LastItemMarginDecoration(this))
        // The !! throws a NullPointerException here if the divider drawable cannot be loaded.
        val drawable = ContextCompat.getDrawable(this, R.drawable.shape_item_language_divider)!!
        rvLanguageList.addItemDecoration(DividerDecoration(drawable))
    }

    override fun initViewModels() {
        AppUtils.configureStatusBar(false, this)
    }

    // Gives the list a bottom margin only while its last item is being measured.
    class LastItemMarginDecoration(context: Activity) : RecyclerView.ItemDecoration() {
        val bottomMarginPx = SleepTimeUtils.dpToPx(context, 20f)
        override fun getItemOffsets(
            rect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // This may be NO_POSITION (-1) for a view being removed. With an empty adapter,
            // itemCount - 1 is also -1, so that case also picks the margin.
            val viewAdapterPosition: Int = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter!!
            // The RecyclerView's own parent must give it MarginLayoutParams, or this cast throws.
            val layoutParams = parent.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin =
                if (viewAdapterPosition == adapter.itemCount - 1) {
                    bottomMarginPx
                } else {
                    0
                }
            // Assigning the params back is what applies the new margin, because editing the object
            // alone does not request a new layout.
            parent.layoutParams = layoutParams
        }
    }

    // Draws the divider below every child except the last one.
    class DividerDecoration(val divider: Drawable) : RecyclerView.ItemDecoration() {
        override fun onDrawOver(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val left = parent.paddingLeft
            val right: Int = parent.width - parent.paddingRight
            val childCount = parent.childCount
            // Only attached children are checked, so the skipped child is the last one on screen.
            // With 5 children, i runs 0..3 and draws 4 dividers, while 0 or 1 children give an
            // empty range.
            for (i in 0..childCount - 2) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                divider.setBounds(left, top, right, top + divider.intrinsicHeight)
                divider.draw(canvas)
            }
        }
    }
}
