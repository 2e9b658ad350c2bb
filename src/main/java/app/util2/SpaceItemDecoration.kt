package app.util2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.platform.x_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import util.CalendarUtil
import logging.Logger
import kotlin.math.ceil

class SpaceItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    init {
        x_2.q("", "")
    }

    var horizontalSpacing: Int = 1
    var verticalSpacing: Int = 1
    var rtl: Boolean = false
    var edgeMode: DecorationMode = DecorationMode.VERTICAL

    fun setSpacing(horizontal: Int = 0, vertical: Int = 0) {
        horizontalSpacing = horizontal
        verticalSpacing = vertical
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.layoutManager
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager: RecyclerView.LayoutManager = parent.layoutManager ?: return
        val childLayoutPosition = parent.getChildLayoutPosition(view)
        if (childLayoutPosition == RecyclerView.NO_POSITION) {
            return
        }
        val verticalSpace = verticalSpacing
        val horizontalSpace = horizontalSpacing

        val reverse = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.reverseLayout
            is StaggeredGridLayoutManager -> layoutManager.reverseLayout
            else -> false
        }
        x_2.q("", "")
        val itemNumber: Int = childLayoutPosition + 1
        val itemCount: Int = layoutManager.itemCount
        val isTopEdge: Boolean
        val isLeftEdge: Boolean
        val isRightEdge: Boolean
        val isBottomEdge: Boolean
        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                val spanCount = layoutManager.spanCount
                val layoutParams =
                    (layoutManager.findViewByPosition(childLayoutPosition)?.layoutParams
                        ?: throw NullPointerException(
                            x_2.q(
                                "",
                                ""
                            )
                        )) as StaggeredGridLayoutManager.LayoutParams
                val spanIndex = layoutParams.spanIndex
                val spanNumber = spanIndex + 1
                if (layoutManager.orientation == 1) { // Vertical orientation
                    isLeftEdge = (spanNumber == 1) // Left edge
                    isRightEdge = (spanNumber == spanCount) // Right edge
                    isTopEdge = if (reverse) itemNumber > itemCount - spanCount else itemNumber <= spanCount // Top edge
                    isBottomEdge = if (reverse) itemNumber <= spanCount else itemNumber > itemCount - spanCount // Bottom edge
                } else { // Horizontal orientation (columns)
                    isLeftEdge = itemNumber <= spanCount // Left edge
                    isBottomEdge = if (reverse) spanNumber == 1 else spanNumber == spanCount // Bottom edge
                    isRightEdge = itemNumber > itemCount - spanCount // Right edge
                    isTopEdge = if (reverse) spanNumber == spanCount else spanNumber == 1 // Top edge
                }
            }
            is GridLayoutManager -> {
                val spanSizeLookup = layoutManager.spanSizeLookup
                val spanCount = layoutManager.spanCount
                val spanGroupIndex = spanSizeLookup.getSpanGroupIndex(childLayoutPosition, spanCount)
                val maxSpanGroupIndex = spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount)
                val startSpan = spanSizeLookup.getSpanIndex(childLayoutPosition, spanCount) + 1
                val spanSize = spanSizeLookup.getSpanSize(childLayoutPosition)
                val endSpan = startSpan + spanSize - 1
                if (layoutManager.orientation == 1) { // Vertical orientation
                    isLeftEdge = (startSpan == 1) // Left edge
                    isRightEdge = (endSpan == spanCount) // Right edge
                    isTopEdge = if (reverse) spanGroupIndex == maxSpanGroupIndex else (
                            itemNumber <= spanCount && spanGroupIndex == spanSizeLookup.getSpanGroupIndex(
                                Math.max(0, childLayoutPosition - 1), spanCount
                            ))
                    isBottomEdge = if (reverse) itemNumber <= spanCount && spanGroupIndex == spanSizeLookup.getSpanGroupIndex(
                        Math.max(
                            0,
                            childLayoutPosition - 1
                        ), spanCount
                    ) else spanGroupIndex == maxSpanGroupIndex
                } else { // Horizontal orientation (columns)
                    isLeftEdge = spanGroupIndex == 0 // Left edge
                    isRightEdge = spanGroupIndex == maxSpanGroupIndex // Right edge
                    isTopEdge = if (reverse) endSpan == spanCount else startSpan == 1 // Top edge
                    isBottomEdge = if (reverse) startSpan == 1 else endSpan == spanCount // Bottom edge
                }
            }
            else -> {
                if (layoutManager is LinearLayoutManager) {
                    if (layoutManager.orientation == RecyclerView.VERTICAL) {
                        isTopEdge = if (reverse) itemNumber == itemCount else itemNumber == 1 // Top edge
                        isBottomEdge = if (reverse) itemNumber == 1 else itemNumber == itemCount // Bottom edge
                        isLeftEdge = true // Left edge
                        isRightEdge = true // Right edge
                    } else {
                        isLeftEdge = itemNumber == 1 // Left edge
                        isRightEdge = itemNumber == itemCount // Right edge
                        isTopEdge = true // Top edge
                        isBottomEdge = true // Bottom edge
                    }
                } else {
                    isTopEdge = false
                    isRightEdge = false
                    isBottomEdge = false
                    isLeftEdge = false
                }
            }
        }
        val gridLayoutManager: Boolean = layoutManager is GridLayoutManager

        val linearLayoutManager: Boolean =
            layoutManager !is GridLayoutManager && layoutManager is LinearLayoutManager

        this.edgeMode = when {
            gridLayoutManager -> DecorationMode.GRID
            linearLayoutManager -> {
                if ((layoutManager as? LinearLayoutManager)?.orientation ==

                    RecyclerView.VERTICAL)
                    DecorationMode.VERTICAL
                else
                    DecorationMode.HORIZONTAL
            }

            else -> DecorationMode.GRID
        }

        if (edgeMode != DecorationMode.GRID) {
            if (!(gridLayoutManager
                        && (layoutManager as? GridLayoutManager)?.orientation == RecyclerView.HORIZONTAL) || edgeMode != DecorationMode.VERTICAL
            ) {
                if (!(gridLayoutManager
                            && (layoutManager as? GridLayoutManager)?.orientation ==

                            RecyclerView.VERTICAL) || edgeMode != DecorationMode.HORIZONTAL
                ) {
                    if (edgeMode == DecorationMode.VERTICAL) {
                        outRect.set(
                            0,
                            when {
                                !reverse -> 0
                                else -> if (rtl && isTopEdge || !isTopEdge) verticalSpace else 0
                            },
                            0,
                            when {
                                reverse -> 0
                                else -> if (rtl && isBottomEdge || !isBottomEdge) verticalSpace else 0
                            }
                        )
                        return
                    }
                    if (edgeMode == DecorationMode.HORIZONTAL) {
                        if (CalendarUtil.isRtl()) {
                            rtl = true
                            if (childLayoutPosition == 0) {
                                return
                            }
                        }
                        outRect.set(0, 0, if (rtl && isRightEdge || !isRightEdge) horizontalSpace else 0, 0)
                        return
                    }
                    return
                }
            }
        }
        val orientation: Int = if (gridLayoutManager) {
            (layoutManager as GridLayoutManager).orientation
        } else if (layoutManager is StaggeredGridLayoutManager) {
            layoutManager.orientation
        } else {
            RecyclerView.VERTICAL
        }
        val spanCount: Int = if (gridLayoutManager) {
            (layoutManager as GridLayoutManager).spanCount
        } else if (layoutManager is StaggeredGridLayoutManager) {
            layoutManager.spanCount
        } else {
            1
        }
        val rowCount =
            if (gridLayoutManager) (layoutManager as GridLayoutManager).spanSizeLookup.getSpanGroupIndex(
                state.itemCount - 1,
                spanCount
            ) + 1 else if (layoutManager is StaggeredGridLayoutManager) ceil(
                state.itemCount.toFloat() / spanCount
            ).toInt() else 1
        val spanIndex2: Int = if (gridLayoutManager) {
            (layoutManager as GridLayoutManager).spanSizeLookup.getSpanIndex(childLayoutPosition, spanCount)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            val layoutParams2 =
                (layoutManager.findViewByPosition(childLayoutPosition)?.layoutParams
                    ?: throw NullPointerException(
                        x_2.q(
                            "",
                            ""
                        )
                    )) as StaggeredGridLayoutManager.LayoutParams
            layoutParams2.spanIndex
        } else {
            0
        }
        val endSpan2: Int = if (gridLayoutManager) {
            (layoutManager as GridLayoutManager).spanSizeLookup.getSpanGroupIndex(childLayoutPosition, spanCount)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            ceil(itemNumber.toFloat() / spanCount).toInt() - 1
        } else {
            0
        }
        val spanSize2: Int = if (gridLayoutManager) {
            (layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(childLayoutPosition)
        } else {
            1
        }

        var top: Int
        var bottom: Int
        top = if (rtl && orientation == RecyclerView.VERTICAL) {
            horizontalSpace - spanIndex2 * horizontalSpace / spanCount
        } else {
            spanIndex2 * horizontalSpace / spanCount
        }
        bottom = if (rtl && orientation == RecyclerView.VERTICAL) {
            (spanIndex2 + spanSize2) * horizontalSpace / spanCount
        } else {
            horizontalSpace - (spanIndex2 + spanSize2) * horizontalSpace / spanCount
        }
        Logger.log(x_2.q("", "") + bottom)
       var  start: Int = if (layoutManager is StaggeredGridLayoutManager) {
            if (orientation != RecyclerView.VERTICAL && isLeftEdge && rtl) horizontalSpace else 0
        } else {
            if (reverse) {
                verticalSpace - (endSpan2 + 1) * verticalSpace / rowCount
            } else {
                endSpan2 * verticalSpace / rowCount
            }
        }
       var end: Int = if (layoutManager is StaggeredGridLayoutManager) {
            if (orientation == RecyclerView.VERTICAL) {
                if (isBottomEdge) 0 else verticalSpace
            } else {
                if (!isRightEdge) verticalSpace else if (!rtl) 0 else horizontalSpace
            }
        } else {
            if (reverse) {
                endSpan2 * verticalSpace / rowCount
            } else {
                verticalSpace - (endSpan2 + 1) * verticalSpace / rowCount
            }
        }
        if (CalendarUtil.isRtl()) {
            val tmp = top
            top = bottom
            bottom = tmp
        }
        val edgeMode = this.edgeMode
        if (edgeMode == DecorationMode.HORIZONTAL) {
            outRect.set(top, 0, bottom, 0)
        } else if (edgeMode == DecorationMode.VERTICAL) {
            outRect.set(0, top, 0, bottom)
        } else {
            if (orientation == RecyclerView.VERTICAL) {
                outRect.set(top, start, bottom, end)
            } else if (orientation == RecyclerView.HORIZONTAL) {
                outRect.set(start, top, end, bottom)
            }
        }
    }
}
