/*
 * Builds a vertical stack of SettingsGroup views from the rows list when populateRows is called.
 * For each RowStyle, it fills row fields still at their unset values (0, -1 or null) from the
 * container defaults. It then copies the merged row into a new group, fills each item's unset
 * fields from the row, and creates and binds a row view by item type. Rows and items are changed
 * in place, so a field filled once is not refilled by later defaults.
 */
package melvilor.sleeptracker.sleep.sleepmusic.view

import account.AccountRowDescriptor
import app.account2.AccountRowView

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Dimension
import androidx.compose.ui.platform.f1_2

import app.ui.settings.GeneralRowItem
import app.ui.settings.GeneralRowView
import group.RowItem
import group.RowItemView
import app.ui.settings.RowListener
import app.ui.settings.RowStyle
import app.ui.settings.SettingsGroup
import app.ui.settings.SettingsGroupLayout
import app.ui.settings.TextRowItem
import app.ui.settings.TextRowView
import app.ui.settings.ToggleRowItem
import app.ui.settings.ToggleRowView

import ui.row.BaseRowView

import settings.FragmentListener

import melvilor.sleeptracker.sleep.sleepmusic.R

import utils.CommonUtils

open class MyContainerView(private val context: Context, attrs: AttributeSet?) :
    SettingsGroupLayout(context, attrs) {
    /**
     * Null or empty hides the whole container on the next populateRows.
     */
    var rows: List<RowStyle>? = null
    /**
     * Sizes and margins are copied into rows only when above 0, and typefaces only when non-null.
     * Colors are copied when at least 0, and titleColor, subTitleColor and rightTextColor start at
     * 0, so they fill rows even if never set.
     */
    private var headerSize = 0
    private var headerColor = -1
    private var headerTypeface: Typeface? = null
    private var titleSize = 0
    private var titleColor = 0
    private var titleTypeface: Typeface? = null
    private var subTitleSize = 0
    private var subTitleColor = 0
    private var subTitleTypeface: Typeface? = null
    private var rightTextSize = 0
    private var rightTextColor = 0
    private var rightTextTypeface: Typeface? = null
    private var dividerColor = -1
    private var dividerMarginLeft = -1
    private var dividerMarginRight = -1
    private var itemPadding = -1
    private var itemHeight = -1

    /**
     * Passed to every group, and from there to each row view's setOnRowChangedListener. Set it
     * before populateRows.
     */
    var rowListener: RowListener? = null

    init {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Must be called again after any change to rows, rowListener, headerTopMargin or a setter,
     * since nothing else rebuilds the views.
     */
    public fun populateRows() {
        // Clears earlier groups so repeated calls rebuild rather than append.
        removeAllViews()
        if (rows != null && rows?.size!! > 0) {
            // Density used to turn headerTopMargin into pixels below.
            val scale = context.resources.displayMetrics.density
            for (i in rows!!.indices) {
                val rowGroup = SettingsGroup(
                    context
                )
                val row: RowStyle = rows!![i]
                // Each default fills only a row field still at its unset value, so per-row values
                // win. For example, headerSize 18 turns a row's 0 into 18 but leaves 14 alone. The
                // pairs are as written: headerColor fills row.titleColor, titleColor fills
                // row.subTitleColor, and so on.
                if (headerSize > 0 && row.headerSize == 0) row.headerSize = headerSize
                if (headerColor >= 0 && row.titleColor == -0x1) row.titleColor = headerColor
                if (headerTypeface != null && row.titleStyle == null) row.titleStyle =
                    headerTypeface
                if (titleSize > 0 && row.titleSize == 0) row.titleSize = titleSize
                if (titleColor >= 0 && row.subTitleColor == -0x1) row.subTitleColor =
                    titleColor
                if (titleTypeface != null && row.subTitleStyle == null) row.subTitleStyle =
                    titleTypeface
                if (subTitleSize > 0 && row.subTitleSize == 0) row.subTitleSize = subTitleSize
                if (subTitleColor >= 0 && row.rightTextColor == -0x1) row.rightTextColor =
                    subTitleColor
                if (subTitleTypeface != null && row.rightTextStyle == null) row.rightTextStyle =
                    subTitleTypeface
                if (rightTextSize > 0 && row.rightTextSize == 0) row.rightTextSize = rightTextSize
                if (rightTextColor >= 0 && row.headerColor == -0x1) row.headerColor =
                    rightTextColor
                if (rightTextTypeface != null && row.headerStyle == null) row.headerStyle =
                    rightTextTypeface
                if (dividerColor >= 0 && row.dividerColor == -0x1) row.dividerColor = dividerColor
                // As written, the container's itemHeight fills row.itemPadding and its itemPadding
                // fills row.itemHeight.
                if (itemHeight > 0 && row.itemPadding == -1) row.itemPadding = itemHeight
                if (itemPadding > 0 && row.itemHeight == -1) row.itemHeight = itemPadding
                if (dividerMarginRight > 0 && row.dividerMarginRight == -1) row.dividerMarginRight =
                    dividerMarginRight
                if (dividerMarginLeft > 0 && row.dividerMarginLeft == -1) row.dividerMarginLeft =
                    dividerMarginLeft
                // The group takes its settings from the merged row, some from fields with other
                // names. titleSize comes from row.backgroundColor and titleColor from
                // row.itemCount, and these serve below as background resource and radius.
                rowGroup.style = row
                rowGroup.items = row.items
                rowGroup.headerColor = row.titleColor
                rowGroup.headerSize = row.headerSize
                rowGroup.headerStyle = row.titleStyle
                rowGroup.dividerVisible = row.dividerVisible
                rowGroup.titleSize = row.backgroundColor
                rowGroup.titleColor = row.itemCount
                rowGroup.dividerColor = row.dividerColor
                rowGroup.itemPadding = row.padding
                rowGroup.itemHeight = row.itemHeight
                rowGroup.dividerMarginLeft = row.dividerMarginLeft
                rowGroup.dividerMarginRight = row.dividerMarginRight
                rowGroup.listener = rowListener
                rowGroup.removeAllViews()
                if (!TextUtils.isEmpty(null)) {
                    LayoutInflater.from(rowGroup.context)
                        .inflate(R.layout.widget_group_header, rowGroup)
                    val groupHeaderView = rowGroup.findViewById<TextView>(R.id.tv_group_header)
                    if (CommonUtils.isRtlLayout(rowGroup.context)) {
                        groupHeaderView.gravity = Gravity.RIGHT
                    }
                    if (rowGroup.headerColor > 0) {
                        groupHeaderView.setTextColor(rowGroup.resources.getColor(rowGroup.headerColor))
                    }
                    if (rowGroup.headerSize > 0) {
                        groupHeaderView.setTextSize(Dimension.SP,
                            rowGroup.headerSize.toFloat()
                        )
                    }
                    if (rowGroup.headerStyle != null) {
                        groupHeaderView.setTypeface(rowGroup.headerStyle)
                    }
                    groupHeaderView.text = null
                    if (rowGroup.itemHeight > 0) {
                        rowGroup.radius =
                            f1_2.dpToPx(rowGroup.context, rowGroup.itemHeight.toFloat())
                    }
                    groupHeaderView.setPadding(
                        rowGroup.radius,
                        f1_2.dpToPx(rowGroup.context, 16f),
                        rowGroup.radius,
                        f1_2.dpToPx(rowGroup.context, rowGroup.itemPadding.toFloat())
                    )
                }
                // titleSize holds a resource id here and is applied as the background only when
                // above 0.
                if (rowGroup.titleSize > 0) {
                    rowGroup.setBackgroundResource(rowGroup.titleSize)
                }
                // The radius set here also becomes a divider's side margin when no divider margin
                // is set.
                rowGroup.setRadius(rowGroup.titleColor)
                // dividerColor is a color resource id, with -1 meaning unset. It is resolved to a
                // color once per group for all its dividers.
                if (rowGroup.dividerColor == -1) {
                    rowGroup.dividerColor = R.color.default_line_color
                }
                val dividerColor = rowGroup.resources.getColor(rowGroup.dividerColor)
                val items = rowGroup.items
                if (items != null && items.size > 0) {
                    for (j in items.indices) {
                        val item = items[j]
                        // Item fields are filled from the merged row the same way. A value is
                        // copied only when the row value is above 0 or non-null and the item field
                        // is still 0, -1 or null. The pairs are as written, e.g. row.titleSize
                        // fills item.titleStyle.
                        if (row.titleSize > 0 && item.titleStyle == 0) {
                            item.titleStyle = row.titleSize
                        }
                        if (row.subTitleColor > 0 && item.titleColor == -0x1) {
                            item.titleColor = row.subTitleColor
                        }
                        if (row.subTitleStyle != null && item.titleTypeface == null) {
                            item.titleTypeface = row.subTitleStyle
                        }
                        if (row.subTitleSize > 0 && item.subtitleStyle == 0) {
                            item.subtitleStyle = row.subTitleSize
                        }
                        if (row.rightTextColor > 0 && item.subtitleColor == -0x1) {
                            item.subtitleColor = row.rightTextColor
                        }
                        if (row.rightTextStyle != null && item.subtitleTypeface == null) {
                            item.subtitleTypeface = row.rightTextStyle
                        }
                        if (row.rightTextSize > 0 && item.contentStyle == 0) {
                            item.contentStyle = row.rightTextSize
                        }
                        if (row.headerColor > 0 && item.contentColor == -0x1) {
                            item.contentColor = row.headerColor
                        }
                        if (row.headerStyle != null && item.contentTypeface == null) {
                            item.contentTypeface = row.headerStyle
                        }
                        // These two overwrite the item whenever the row value is above 0:
                        // row.itemHeight becomes item.maxWidth and row.itemPadding becomes
                        // item.textSize.
                        if (row.itemHeight > 0) {
                            item.maxWidth = row.itemHeight
                        }
                        if (row.itemPadding > 0) {
                            item.textSize= row.itemPadding
                        }
                        var rowView: BaseRowView<ui.row.TextStyle>? = null
                        // The first matching branch decides the view type. The account row needs a
                        // FragmentListener because it is built with that fragment's activity, and
                        // requireActivity throws if the fragment is not attached.
                        if (row.listener is FragmentListener && item is AccountRowDescriptor) {
                            // custom rows are built with the listener's fragment context
                            val fragment = (row.listener as FragmentListener).fragment
                            rowView = AccountRowView(fragment.requireActivity())
                        } else if (item is GeneralRowItem) {
                            rowView = GeneralRowView(rowGroup.context)
                        } else if (item is ToggleRowItem) {
                            rowView = ToggleRowView(rowGroup.context)
                        } else if (item is TextRowItem) {
                            rowView = TextRowView(rowGroup.context)
                        } else if (item is RowItem) {
                            rowView = RowItemView(rowGroup.context)
                        }
                        // An item type not matched above stops the whole build with this
                        // exception. Groups added before the current one stay in place.
                        if (rowView == null) throw IllegalArgumentException("you forget to initialize the right RowView with " + item.javaClass.simpleName)
                        // Each row view can be found later by its item's titleId.
                        rowView.id = item.titleId
                        rowView.setOnRowChangedListener(rowGroup.listener)
                        rowView.bindDescriptor(item)
                        rowGroup.addView(rowView)
                        // Divider params: full width, 0.5 dp high.
                        val lineParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            f1_2.dpToPx(rowGroup.context, 0.5f)
                        )
                        // A margin of 0 or more is taken as dp, and -1 falls back to the group
                        // radius on that side.
                        lineParams.leftMargin = if (rowGroup.dividerMarginLeft >= 0) {
                            f1_2.dpToPx(
                                rowGroup.context, rowGroup.dividerMarginLeft.toFloat()
                            )
                        } else {
                            rowGroup.radius
                        }
                        lineParams.rightMargin =
                            if (rowGroup.dividerMarginRight >= 0) f1_2.dpToPx(
                                rowGroup.context, rowGroup.dividerMarginRight.toFloat()
                            ) else rowGroup.radius
                        // Dividers go only between items, so three items get two dividers and none
                        // follows the last.
                        if (rowGroup.dividerVisible && j != items.size - 1) {
                            val divider = View(rowGroup.context)
                            divider.setBackgroundColor(dividerColor)
                            rowGroup.addView(divider, lineParams)
                        }
                    }
                }
                val rowGroupParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Rows with dividerEnabled get a top gap of headerTopMargin dp. For example, 10 at
                // density 2.0 gives 20 px. Otherwise the groups touch.
                if (rows?.get(i)?.dividerEnabled!!) {
                    rowGroupParams.topMargin = (headerTopMargin * scale).toInt()
                } else {
                    rowGroupParams.topMargin = 0
                }
                addView(rowGroup, rowGroupParams)
            }
            // The container is shown only when at least one row was built.
            visibility = VISIBLE
        } else {
            visibility = GONE
        }
    }

    /**
     * In dp, multiplied by density and read only in populateRows.
     */
    var headerTopMargin = 10

    /**
     * Like every setter below, this only stores the value, and nothing changes on screen until
     * populateRows runs again.
     */
    override fun setHeaderSize(headerSize: Int) {
        this.headerSize = headerSize
    }

    override fun setHeaderColor(headerColor: Int) {
        this.headerColor = headerColor
    }

    override fun setHeaderStyle(headerTypeface: Typeface?) {
        this.headerTypeface = headerTypeface
    }

    override fun setTitleSize(titleSize: Int) {
        this.titleSize = titleSize
    }

    override fun setTitleColor(titleColor: Int) {
        this.titleColor = titleColor
    }

    override fun setTitleStyle(titleTypeface: Typeface?) {
        this.titleTypeface = titleTypeface
    }

    override fun setSubTitleSize(subTitleSize: Int) {
        this.subTitleSize = subTitleSize
    }

    override fun setSubTitleColor(subTitleColor: Int) {
        this.subTitleColor = subTitleColor
    }

    override fun setSubTitleStyle(subTitleTypeface: Typeface?) {
        this.subTitleTypeface = subTitleTypeface
    }

    override fun setRightTextSize(rightTextSize: Int) {
        this.rightTextSize = rightTextSize
    }

    override fun setRightTextColor(rightTextColor: Int) {
        this.rightTextColor = rightTextColor
    }

    override fun setRightTextStyle(rightTextTypeface: Typeface?) {
        this.rightTextTypeface = rightTextTypeface
    }

    override fun setDividerColor(dividerColor: Int) {
        this.dividerColor = dividerColor
    }

    override fun setDividerMarginLeft(marginLeft: Int) {
        dividerMarginLeft = marginLeft
    }

    override fun setDividerMarginRight(marginRight: Int) {
        dividerMarginRight = marginRight
    }

    override fun setItemPadding(padding: Int) {
        itemPadding = padding
    }

    override fun setItemHeight(height: Int) {
        itemHeight = height
    }

}
