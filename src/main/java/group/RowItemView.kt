/*
 * Settings row that shows a RowItem's title. setupViews adds one title TextView. bindDescriptor
 * copies the item's title, color, size and typeface onto it. A tap anywhere on the row calls the
 * row listener's onItemClick.
 */
package group

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import ui.row.BaseRowView
import ui.row.TextStyle

/** A plain settings row showing its [RowItem]'s title; a tap goes to the row listener. */
class RowItemView(context: Context) : BaseRowView<TextStyle>(context), View.OnClickListener {

    private lateinit var titleView: TextView

    override fun setupViews() {
        gravity = Gravity.CENTER_VERTICAL
        titleView = TextView(context)
        addView(titleView)
    }

    override fun bindDescriptor(descriptor: TextStyle) {
        // The cast throws ClassCastException when any other TextStyle subclass is bound here.
        val item = descriptor as RowItem
        this.descriptor = item
        applyRipple()
        titleView.text = item.title
        titleView.setTextColor(item.titleColor)
        // A size of zero or less keeps the TextView's default size; any other value is read as sp.
        if (item.textSize > 0) titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize.toFloat())
        if (item.titleTypeface != null) titleView.typeface = item.titleTypeface
        setOnClickListener(this)
    }

    override fun onClick(view: View) {
        rowChangeListener?.onItemClick()
    }
}
