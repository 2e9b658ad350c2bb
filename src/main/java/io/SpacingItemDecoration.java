/*
 * RecyclerView decoration for LinearLayoutManager lists that adds gaps around items and can paint
 * those gaps. getItemOffsets reserves space: an outer margin before the first item and after the
 * last, and dividerSize after every other item except positions listed in fullSpanPositions.
 * onDraw fills matching strips with dividerPaint when drawDividers is nonzero. Both methods share
 * the public spacing fields and isFullSpan.
 */
package io;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration
{
    public int edgeSpacing;

    public int drawDividers;

    public int dividerSize;

    public int top;

    public int bottom;

    public int left;

    public int right;

    public int dividerInsetStart;

    public int dividerInsetEnd;

    public Paint dividerPaint;

    public int[] fullSpanPositions;

    /**
     * Stores nothing from value; every size starts at 0 and dividerPaint at null, so no space or
     * painting appears until the public fields are assigned.
     */
    public SpacingItemDecoration(int value)
    {
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // Casts assume RecyclerView layout params, an attached adapter and a LinearLayoutManager;
        // other managers throw ClassCastException.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = lp.getViewLayoutPosition();
        int itemCount = parent.getAdapter().getItemCount();
        boolean vertical = ((LinearLayoutManager)parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL;

        if (vertical)
        {
            // Determine if the item is the first or last in the list
            int topOffset = (top > 0 && position == 0) ? top : 0;
            // Vertical example with 3 items, top 8, bottom 16 and dividerSize 4: position 0 gets
            // (left, 8, right, 4), position 1 gets (left, 0, right, 4) and position 2 gets (left,
            // 0, right, 16).
            int bottomOffset = (position == itemCount - 1) ? bottom : (isFullSpan(position) ? 0 : dividerSize);

            outRect.set(left, topOffset, right, bottomOffset);
        }
        else
        {
            // Horizontal layout
            int leftOffset = (position == 0) ? left : 0;
            int rightOffset = (position == itemCount - 1) ? right : (isFullSpan(position) ? 0 : dividerSize);

            // A nonzero edgeSpacing replaces the outer margin at both ends of a horizontal list. A
            // single-item list takes only the position 0 branch.
            if (edgeSpacing != 0)
            {
                if (position == 0)
                {
                    // In right-to-left layout the first item sits at the right end, so the edge
                    // spacing goes on its right and nothing on its left.
                    if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
                    {
                        outRect.set(0, top, edgeSpacing, bottom);
                    }
                    else
                    {
                        outRect.set(edgeSpacing, top, rightOffset, bottom);
                    }
                }
                else if (position == itemCount - 1)
                {
                    // The last item in right-to-left layout gets edgeSpacing on the left end and
                    // the divider gap on its right.
                    if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
                    {
                        outRect.set(edgeSpacing, top, dividerSize, bottom);
                    }
                    else
                    {
                        outRect.set(leftOffset, top, edgeSpacing, bottom);
                    }
                }
                else
                {
                    outRect.set(leftOffset, top, rightOffset, bottom);
                }
            }
            else
            {
                outRect.set(leftOffset, top, rightOffset, bottom);
            }
        }
    }

    // Fills the spacing around each child with the divider paint
    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state)
    {
        // Nothing is drawn for an empty list or when drawDividers is 0. Because this is onDraw,
        // strips are painted beneath the item views.
        if (parent.getChildCount() == 0 || drawDividers == 0)
        {
            return;
        }

        int itemCount = parent.getAdapter().getItemCount();

        for (int i = 0; i < parent.getChildCount(); i++)
        {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            boolean vertical = ((LinearLayoutManager)parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL;

            if (vertical)
            {
                // Draw top divider
                if (position == 0 && top > 0)
                {
                    // Strip of height top directly above the first child, narrowed by the two
                    // insets.
                    canvas.drawRect(
                            child.getLeft() + dividerInsetStart,
                            child.getTop() - top,
                            child.getRight() - dividerInsetEnd,
                            child.getTop(),
                            dividerPaint
                    );
                }

                // Draw bottom divider
                int dividerBottom = (position == itemCount - 1) ? bottom :
                        (isFullSpan(position) ? 0 : dividerSize);

                // Uses the same bottom gap as getItemOffsets, so the strip fills exactly the
                // reserved space below the child.
                if (dividerBottom > 0)
                {
                    canvas.drawRect(
                            child.getLeft() + dividerInsetStart,
                            child.getBottom(),
                            child.getRight() - dividerInsetEnd,
                            child.getBottom() + dividerBottom,
                            dividerPaint
                    );
                }
            }
            else
            {
                // Draw left divider
                if (position == 0 && left > 0)
                {
                    // Horizontal strips use child left and right edges without the insets or
                    // layout direction.
                    canvas.drawRect(
                            child.getLeft() - left,
                            child.getTop(),
                            child.getLeft(),
                            child.getBottom(),
                            dividerPaint
                    );
                }

                // Draw right divider
                int dividerRight = (position == itemCount - 1) ? right :
                        (isFullSpan(position) ? 0 : dividerSize);

                if (dividerRight > 0)
                {
                    canvas.drawRect(
                            child.getRight(),
                            child.getTop(),
                            child.getRight() + dividerRight,
                            child.getBottom(),
                            dividerPaint
                    );
                }
            }
        }
    }

    /**
     * Linear scan of fullSpanPositions; a null array means no position is full-span, and duplicate
     * entries are harmless.
     */
    public final boolean isFullSpan(int position)
    {
        if (fullSpanPositions != null)
        {
            for (int pos : fullSpanPositions)
            {
                if (pos == position)
                {
                    return true;
                }
            }
        }
        return false;
    }
}
