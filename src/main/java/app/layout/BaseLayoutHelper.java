/*
 * Lays out one child view per layoutItem call in a linear run, in two cases chosen by the
 * manager's p field, where isVertical means p is 1. layoutItem takes the next view from the scrap
 * list k or from the recycler and attaches it. It then measures the view against the space left
 * after the manager's padding and the start and end spacing, and places it at the layout state's
 * anchor c. Start or end spacing is added at the run's edges, and itemOffset is added between
 * items. d returns the extra space at the first or last position, using the same padding and
 * margin fields.
 */
package app.layout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.layout.LayoutChunkResult;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

import helper.LayoutHelperFinder;
import helper.OrientationHelper;

public class BaseLayoutHelper extends AbstractLayoutHelper {
    /**
     * Gap added before each item that is not at the start edge; it is 0 unless set.
     */
    public int itemOffset;

    public BaseLayoutHelper() {
        this.offset = 0;
        this.itemOffset = 0;
    }

    /**
     * Returns 0 for every position except the two ends of the run. With isEnd, position offset - 1
     * gets paddingEnd when p is 1, or marginEnd otherwise. Without isEnd, position 0 gets the
     * negated paddingStart or marginStart. Example: offset 5, position 4, isEnd, p 1 and
     * paddingEnd 8 give 8; position 0 without isEnd and paddingStart 8 give -8.
     */
    @Override
    public final int d(int position, boolean isEnd, LayoutManagerHelper layoutManager) {
        boolean isVertical = ((VirtualLayoutManager) layoutManager).p == 1;
        int space = 0;

        if (isEnd) {
            if (position != offset - 1) return 0;

            if (isVertical) {
                space += paddingEnd;
            } else {
                space += marginEnd;
            }
            return space + 0;
        }

        if (position != 0) return 0;

        if (isVertical) {
            space += paddingStart;
        } else {
            space += marginStart;
        }
        return -space - 0;
    }

    @Override
    public final void layoutItem(RecyclerView.Recycler recycler, VirtualLayoutManager.LayoutStateWrapper layoutStateWrapper, LayoutChunkResult result, LayoutManagerHelper layoutManager) {
        View view;

        // When h of the current position is true, the method returns before doing any work and
        // leaves result unchanged.
        if (h(layoutStateWrapper.a.e)) {
            return;
        }

        com.alibaba.android.vlayout.a_2.c_2 layoutState = layoutStateWrapper.a;
        int position = layoutState.e;
        List scrap = layoutState.k;

        // With a non-null k, the view comes from that list instead of the recycler. The search
        // keeps the holder closest ahead of e in direction f: diff is f times (holder position -
        // e), negative diffs are skipped, the smallest non-negative diff wins, and a diff of 0
        // stops the loop. Example: e 10, f 1 and holders at 9, 12 and 11 give diffs -1, 2 and 1,
        // so 11 is chosen.
        if (scrap != null) {
            int minAbsDiff = Integer.MAX_VALUE;
            int candidateIndex = -1;

            com.alibaba.android.vlayout.a_2.c_2 logic = layoutState;
            int size = logic.k.size();

            for (int i = 0; i < size; i++) {

                RecyclerView.a0_2 viewHolderButHeader = (RecyclerView.a0_2) logic.k.get(i);

                boolean shouldSkip = false;
                // The reflective check runs only when j is false. If the invocation fails, the
                // stack trace is printed and the holder is kept as a candidate.
                if (!logic.j) {
                    // 通过反射判断是否跳过该 ViewHolder
                    try {
                        shouldSkip = (Boolean) logic.a.invoke(viewHolderButHeader);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        shouldSkip = false;
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                        shouldSkip = false;
                    }

                    if (!logic.j) {
                        if (shouldSkip) {
                            continue; // 如果跳过该 ViewHolder
                        }
                    }
                }

                // 计算差值
                int diff = logic.f * (viewHolderButHeader.getPosition() - logic.e);

                // 更小的正 diff 更优 跳过负数与更大的diff
                if (diff < 0 || diff >= minAbsDiff) {
                    continue;
                }

                // 如果 diff 为 0，通常是最优的，可以直接提前结束循环
                minAbsDiff = diff;
                candidateIndex = i;
                if (diff == 0) {
                    break;
                }
            }

            int itemPosition2 = candidateIndex;
            Object item;
            if (itemPosition2 != -1) {
                item = logic.k.get(itemPosition2);
            } else {
                item = null;
            }
            RecyclerView.a0_2 holder = (RecyclerView.a0_2) item;
            if (holder == null) {
                view = null;
            } else {
                // e moves one step past the chosen holder in direction f, so the next call
                // searches from there; for example, holder 11 with f 1 sets e to 12.
                logic.e = holder.getPosition() + logic.f;
                view = holder.itemView;
            }
        } else {
            // Without a scrap list, the view comes from the recycler for this position, and e then
            // advances by f.
            View foundView = recycler.i(Long.MAX_VALUE, position).itemView;
            layoutState.e += layoutState.f;
            view = foundView;
        }

        if (view == null) {
            // With no view, mFinished marks the chunk as done and the method returns right after,
            // without measuring anything.
            result.mFinished = true;
        } else {
            VirtualLayoutManager vm = (VirtualLayoutManager) layoutManager;
            vm.getClass();
            int index = layoutStateWrapper.a.f == 1 ? -1 : 0;

            com.alibaba.android.vlayout.a_2.b_2 childHelper = vm.M;

            // The reflective calls on the manager's M helper sit inside one try block. Any
            // exception is printed, and the view is still passed to vm.b afterwards.
            Object[] obtainMethodArgs = childHelper.h;
            try {
                childHelper.a();
                // The view's child index in O fills the shared argument array before d is invoked.
                // The view is then dropped from list f when that list exists.
                obtainMethodArgs[0] = vm.O.indexOfChild(view);

                childHelper.d.invoke(childHelper.c, obtainMethodArgs);

                List<View> list = childHelper.f;
                if (list != null) {
                    list.remove(view);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The third argument of vm.b is true exactly when the view came from the scrap list k.
            if ((layoutStateWrapper.a.k != null ? 1 : 0) == 0) {
                vm.b(view, index, false);
            } else {
                vm.b(view, index, true);
            }
        }

        if (view == null) return;

        layoutManager.getClass();

        VirtualLayoutManager.e_2 layoutParams = (VirtualLayoutManager.e_2) view.getLayoutParams();
        VirtualLayoutManager layoutManager2 = (VirtualLayoutManager) layoutManager;
        boolean isVertical = layoutManager2.p == 1;

        // position is e as it was read before the view was chosen. With g 1, the start edge is
        // position a.a and the end edge is a.b; for any other g the two swap.
        boolean isReverse = layoutStateWrapper.a.g == 1;
        boolean isStartEdge = isReverse ? position == a.a.intValue() : position == a.b.intValue();
        boolean isEndEdge = isReverse ? position == a.b.intValue() : position == a.a.intValue();

        int offsetTo = 0;
        if (isStartEdge) {
            // The neighbour is the next helper in the finder's list, or the previous one when g is
            // 1. It is treated as absent when it is out of range, null, or its g() is true.
            LayoutHelper neighbourHelper = null;
            if (layoutManager instanceof VirtualLayoutManager) {

                LayoutHelperFinder layoutHelperFinder = (LayoutHelperFinder) ((VirtualLayoutManager) layoutManager).T;

                List helpers = Collections.unmodifiableList(layoutHelperFinder.helpers);

                int indexOf = helpers.indexOf(this);
                if (indexOf != -1) {
                    List helpers2 = helpers;
                    int indexOf2 = isReverse ? indexOf - 1 : indexOf + 1;
                    if (indexOf2 >= 0 && indexOf2 < helpers2.size()) {
                        Object obj = helpers2.get(indexOf2);
                        neighbourHelper = (LayoutHelper) obj;
                        if (neighbourHelper == null || neighbourHelper.g()) {
                            neighbourHelper = null;
                        }
                    }
                }
            }
            boolean fixOffset0 = neighbourHelper != null && (neighbourHelper instanceof SpacedLayoutHelper);
            // When the neighbour is not this same helper, including when it is null, a start-edge
            // item gets paddingStart (p 1) or marginStart as offsetTo.
            boolean fixOffset1 = neighbourHelper != this;
            if (fixOffset1) {
                if (isVertical) {
                    offsetTo = 0 + paddingStart;
                } else {
                    offsetTo = 0 + marginStart;
                }
            }
        }

        int endOffset = 0;
        // An end-edge item adds paddingEnd or marginEnd in the same way, and that amount is
        // counted into mConsumed below.
        if (isEndEdge) {
            int endSpace = 0;
            if (isVertical) {
                endSpace = 0 + paddingEnd;
            } else {
                endSpace = 0 + marginEnd;
            }
            endOffset = 0 + endSpace;
        }

        int gap = 0;
        // itemOffset separates items, so it is added to every item except the one at the start
        // edge.
        if (!isStartEdge) {
            gap = itemOffset;
        }

        // Width left for the child is n minus H() and I(), minus marginStart and marginEnd.
        // Example: n 1080, H() 16, I() 16 and margins of 24 each give 1000.
        int remainingSpaceForChild = (layoutManager2.n - ((RecyclerView.LayoutManager) layoutManager).H()) - ((RecyclerView.LayoutManager) layoutManager).I();
        int parentWidth = 0 + marginStart + marginEnd;
        int remainingSpaceForChild2 = (remainingSpaceForChild - parentWidth) - 0;
        int widthSpec = layoutManager2.L1(remainingSpaceForChild2, layoutParams.width, true ^ isVertical);

        float itemAspectRatio = layoutParams.e;
        int heightSpec = 0;
        View view2 = view;

        // The height spec is exact when the item's own ratio e is a positive number: the width
        // divided by the ratio, rounded to the nearest int, so 1000 / 1.5 gives 667. Otherwise the
        // helper's aspectRatio is tried. Failing that, L1 gets o minus J(), G(), paddingStart and
        // paddingEnd.
        if (!Float.isNaN(itemAspectRatio) && itemAspectRatio > 0.0f) {
            heightSpec = View.MeasureSpec.makeMeasureSpec((int) ((((float) remainingSpaceForChild2) / itemAspectRatio) + 0.5f), View.MeasureSpec.EXACTLY);
        } else if (!Float.isNaN(aspectRatio) && aspectRatio > 0.0f) {
            heightSpec = View.MeasureSpec.makeMeasureSpec((int) ((((float) remainingSpaceForChild2) / aspectRatio) + 0.5d), View.MeasureSpec.EXACTLY);
        } else {
            RecyclerView.LayoutManager layoutManager4 = (RecyclerView.LayoutManager) layoutManager;

            int height1 = layoutManager2.o;
            int height2 = layoutManager4.J();
            int height3 = layoutManager4.G();

            int height4 = ((height1 - height2) - height3) - (0 + paddingStart + paddingEnd) - 0;

            int measuredHeightSpec = layoutManager2.L1(height4, layoutParams.height, isVertical);
            heightSpec = measuredHeightSpec;
        }

        layoutManager2.T(view2, widthSpec, heightSpec);

        OrientationHelper logic2 = layoutManager2.R;
        // mConsumed is the start spacing, end spacing and gap added to the decorated measurement.
        // Example: offsetTo 8, no end edge, gap 0 and size 200 give 208.
        int index2 = offsetTo + endOffset + gap + logic2.getDecoratedMeasurement(view2);
        result.mConsumed = index2;

        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        // With p 1, the cross axis starts at H() plus marginStart, or ends at n minus I() and
        // marginEnd when l1() is true. The main axis starts at anchor c, shifted by offsetTo and
        // gap.
        if (layoutManager2.p == 1) {
            boolean isLayoutRTL = layoutManager2.l1();
            if (isLayoutRTL) {
                int parentRight = (layoutManager2.n - ((RecyclerView.LayoutManager) layoutManager).I());
                int rightEdge = (parentRight - marginEnd) - 0;

                right = rightEdge;
                left = right - logic2.getDecoratedMeasurementInOther(view2);
            } else {
                int leftPadding = ((RecyclerView.LayoutManager) layoutManager).H();
                int leftEdge = (leftPadding + marginStart) + 0;
                left = leftEdge;
                right = leftEdge + logic2.getDecoratedMeasurementInOther(view2);
            }

            com.alibaba.android.vlayout.a_2.c_2 wrapperState = layoutStateWrapper.a;
            // With g -1, the item grows backward from c. For example, c 500, offsetTo 0, gap 10
            // and size 200 give bottom 490 and top 290; otherwise it grows forward from c the same
            // way.
            if (wrapperState.g == -1) {
                int anchorBottom = wrapperState.c - offsetTo;
                if (isStartEdge) {
                    gap = 0;
                }
                bottom = anchorBottom - gap;
                top = bottom - logic2.getDecoratedMeasurement(view2);
            } else {
                int anchorTop = wrapperState.c + offsetTo;
                if (isStartEdge) {
                    gap = 0;
                }
                top = anchorTop + gap;
                bottom = top + logic2.getDecoratedMeasurement(view2);
            }
        } else {
            // In the other case the cross axis starts at J() plus paddingStart, and the main axis
            // runs horizontally from c with the same backward or forward rule.
            int topPadding = ((RecyclerView.LayoutManager) layoutManager).J();
            int top2 = topPadding + paddingStart;
            top = top2;
            int top3 = top2 + logic2.getDecoratedMeasurementInOther(view2);
            bottom = top3;

            com.alibaba.android.vlayout.a_2.c_2 wrapperState2 = layoutStateWrapper.a;
            if (wrapperState2.g == -1) {
                int anchorRight = wrapperState2.c - offsetTo;
                if (isStartEdge) {
                    gap = 0;
                }
                right = anchorRight - gap;
                left = right - logic2.getDecoratedMeasurement(view2);
            } else {
                int anchorLeft = wrapperState2.c + offsetTo;
                if (isStartEdge) {
                    gap = 0;
                }
                left = anchorLeft + gap;
                right = left + logic2.getDecoratedMeasurement(view2);
            }

        }


        // The placed rectangle is shrunk first by the child's margins and then by the Rect b of
        // its RecyclerView layout params before view.layout is called.
        ViewGroup.MarginLayoutParams inner2 = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
        int childLeft = left + inner2.leftMargin;
        int childTop = top + inner2.topMargin;
        int childRight = right - inner2.rightMargin;
        int childBottom = bottom - inner2.bottomMargin;

        Rect insets = ((RecyclerView.m_2) view2.getLayoutParams()).b;
        int layoutLeft = childLeft + insets.left;
        int layoutTop = childTop + insets.top;
        int layoutRight = childRight - insets.right;
        int layoutBottom = childBottom - insets.bottom;

        view2.layout(layoutLeft, layoutTop, layoutRight, layoutBottom);

        RecyclerView.m_2 inner3 = (RecyclerView.m_2) view2.getLayoutParams();
        if (inner3.c() || inner3.b()) {
            result.mIgnoreConsumed = true;
        }
        // mFocusable is combined with OR, so one focusable view keeps the whole chunk marked
        // focusable.
        result.mFocusable = result.mFocusable || view2.isFocusable();
    }
}
