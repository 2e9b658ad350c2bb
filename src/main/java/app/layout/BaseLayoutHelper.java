package app.layout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.layout.LayoutChunkResult;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

import helper.LayoutHelperFinder;
import helper.OrientationHelper;

public class BaseLayoutHelper extends AbstractLayoutHelper {
    public int itemOffset;

    public BaseLayoutHelper() {
        this.offset = 0;
        this.itemOffset = 0;
    }

    @Override
    public final int computeAlignOffset(int position, boolean isEnd, boolean useAnchor, LayoutManagerHelper layoutManager) {
        boolean isVertical = ((VirtualLayoutManager) layoutManager).getOrientation() == 1;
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

        if (isOutOfRange(layoutStateWrapper.getCurrentPosition())) {
            return;
        }

        com.alibaba.android.vlayout.ExposeLinearLayoutManagerEx.LayoutState layoutState = layoutStateWrapper.mLayoutState;
        int position = layoutState.mCurrentPosition;
        List scrap = layoutState.mScrapList;

        if (scrap != null) {
            int minAbsDiff = Integer.MAX_VALUE;
            int candidateIndex = -1;

            com.alibaba.android.vlayout.ExposeLinearLayoutManagerEx.LayoutState logic = layoutState;
            int size = logic.mScrapList.size();

            for (int i = 0; i < size; i++) {

                RecyclerView.ViewHolder viewHolderButHeader = (RecyclerView.ViewHolder) logic.mScrapList.get(i);

                boolean shouldSkip = false;
                if (!logic.mIsPreLayout) {
                    // 通过反射判断是否跳过该 ViewHolder
                    try {
                        shouldSkip = (Boolean) logic.vhIsRemoved.invoke(viewHolderButHeader);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        shouldSkip = false;
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                        shouldSkip = false;
                    }

                    if (!logic.mIsPreLayout) {
                        if (shouldSkip) {
                            continue; // 如果跳过该 ViewHolder
                        }
                    }
                }

                // 计算差值
                int diff = logic.mItemDirection * (viewHolderButHeader.getPosition() - logic.mCurrentPosition);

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
                item = logic.mScrapList.get(itemPosition2);
            } else {
                item = null;
            }
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) item;
            if (holder == null) {
                view = null;
            } else {
                logic.mCurrentPosition = holder.getPosition() + logic.mItemDirection;
                view = holder.itemView;
            }
        } else {
            View foundView = recycler.getViewForPosition(position);
            layoutState.mCurrentPosition += layoutState.mItemDirection;
            view = foundView;
        }

        if (view == null) {
            result.mFinished = true;
        } else {
            VirtualLayoutManager vm = (VirtualLayoutManager) layoutManager;
            vm.getClass();
            int index = layoutStateWrapper.getItemDirection() == 1 ? -1 : 0;

            com.alibaba.android.vlayout.ExposeLinearLayoutManagerEx.ChildHelperWrapper childHelper = vm.mChildHelperWrapper;

            Object[] obtainMethodArgs = childHelper.args;
            try {
                childHelper.ensureChildHelper();
                obtainMethodArgs[0] = vm.getRecyclerView().indexOfChild(view);

                childHelper.mClearMethod.invoke(childHelper.mInnerBucket, obtainMethodArgs);

                List<View> list = childHelper.mInnerHiddenView;
                if (list != null) {
                    list.remove(view);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if ((layoutStateWrapper.hasScrapList() ? 1 : 0) == 0) {
                vm.addView(view, index);
            } else {
                vm.addDisappearingView(view, index);
            }
        }

        if (view == null) return;

        layoutManager.getClass();

        VirtualLayoutManager.LayoutParams layoutParams = (VirtualLayoutManager.LayoutParams) view.getLayoutParams();
        VirtualLayoutManager layoutManager2 = (VirtualLayoutManager) layoutManager;
        boolean isVertical = layoutManager2.getOrientation() == 1;

        boolean isReverse = layoutStateWrapper.getLayoutDirection() == 1;
        boolean isStartEdge = isReverse ? position == getRange().getLower().intValue() : position == getRange().getUpper().intValue();
        boolean isEndEdge = isReverse ? position == getRange().getUpper().intValue() : position == getRange().getLower().intValue();

        int offsetTo = 0;
        if (isStartEdge) {
            com.alibaba.android.vlayout.LayoutHelper neighbourHelper = null;
            if (layoutManager instanceof VirtualLayoutManager) {

                LayoutHelperFinder layoutHelperFinder = (LayoutHelperFinder) ((VirtualLayoutManager) layoutManager).mHelperFinder;

                List helpers = Collections.unmodifiableList(layoutHelperFinder.helpers);

                int indexOf = helpers.indexOf(this);
                if (indexOf != -1) {
                    List helpers2 = helpers;
                    int indexOf2 = isReverse ? indexOf - 1 : indexOf + 1;
                    if (indexOf2 >= 0 && indexOf2 < helpers2.size()) {
                        Object obj = helpers2.get(indexOf2);
                        neighbourHelper = (com.alibaba.android.vlayout.LayoutHelper) obj;
                        if (neighbourHelper == null || neighbourHelper.isFixLayout()) {
                            neighbourHelper = null;
                        }
                    }
                }
            }
            boolean fixOffset0 = neighbourHelper != null && (neighbourHelper instanceof SpacedLayoutHelper);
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
        if (!isStartEdge) {
            gap = itemOffset;
        }

        int remainingSpaceForChild = (layoutManager2.getWidth() - ((RecyclerView.LayoutManager) layoutManager).getPaddingLeft()) - ((RecyclerView.LayoutManager) layoutManager).getPaddingRight();
        int parentWidth = 0 + marginStart + marginEnd;
        int remainingSpaceForChild2 = (remainingSpaceForChild - parentWidth) - 0;
        int widthSpec = layoutManager2.getChildMeasureSpec(remainingSpaceForChild2, layoutParams.width, true ^ isVertical);

        float itemAspectRatio = layoutParams.mAspectRatio;
        int heightSpec = 0;
        View view2 = view;

        if (!Float.isNaN(itemAspectRatio) && itemAspectRatio > 0.0f) {
            heightSpec = View.MeasureSpec.makeMeasureSpec((int) ((((float) remainingSpaceForChild2) / itemAspectRatio) + 0.5f), View.MeasureSpec.EXACTLY);
        } else if (!Float.isNaN(aspectRatio) && aspectRatio > 0.0f) {
            heightSpec = View.MeasureSpec.makeMeasureSpec((int) ((((float) remainingSpaceForChild2) / aspectRatio) + 0.5d), View.MeasureSpec.EXACTLY);
        } else {
            RecyclerView.LayoutManager layoutManager4 = (RecyclerView.LayoutManager) layoutManager;

            int height1 = layoutManager2.getHeight();
            int height2 = layoutManager4.getPaddingTop();
            int height3 = layoutManager4.getPaddingBottom();

            int height4 = ((height1 - height2) - height3) - (0 + paddingStart + paddingEnd) - 0;

            int measuredHeightSpec = layoutManager2.getChildMeasureSpec(height4, layoutParams.height, isVertical);
            heightSpec = measuredHeightSpec;
        }

        layoutManager2.measureChildWithMargins(view2, widthSpec, heightSpec);

        com.alibaba.android.vlayout.OrientationHelperEx logic2 = layoutManager2.getMainOrientationHelper();
        int index2 = offsetTo + endOffset + gap + logic2.getDecoratedMeasurement(view2);
        result.mConsumed = index2;

        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        if (layoutManager2.getOrientation() == 1) {
            boolean isLayoutRTL = layoutManager2.isDoLayoutRTL();
            if (isLayoutRTL) {
                int parentRight = (layoutManager2.getWidth() - ((RecyclerView.LayoutManager) layoutManager).getPaddingRight());
                int rightEdge = (parentRight - marginEnd) - 0;

                right = rightEdge;
                left = right - logic2.getDecoratedMeasurementInOther(view2);
            } else {
                int leftPadding = ((RecyclerView.LayoutManager) layoutManager).getPaddingLeft();
                int leftEdge = (leftPadding + marginStart) + 0;
                left = leftEdge;
                right = leftEdge + logic2.getDecoratedMeasurementInOther(view2);
            }

            com.alibaba.android.vlayout.ExposeLinearLayoutManagerEx.LayoutState wrapperState = layoutStateWrapper.mLayoutState;
            if (wrapperState.mLayoutDirection == -1) {
                int anchorBottom = wrapperState.mOffset - offsetTo;
                if (isStartEdge) {
                    gap = 0;
                }
                bottom = anchorBottom - gap;
                top = bottom - logic2.getDecoratedMeasurement(view2);
            } else {
                int anchorTop = wrapperState.mOffset + offsetTo;
                if (isStartEdge) {
                    gap = 0;
                }
                top = anchorTop + gap;
                bottom = top + logic2.getDecoratedMeasurement(view2);
            }
        } else {
            int topPadding = ((RecyclerView.LayoutManager) layoutManager).getPaddingTop();
            int top2 = topPadding + paddingStart;
            top = top2;
            int top3 = top2 + logic2.getDecoratedMeasurementInOther(view2);
            bottom = top3;

            com.alibaba.android.vlayout.ExposeLinearLayoutManagerEx.LayoutState wrapperState2 = layoutStateWrapper.mLayoutState;
            if (wrapperState2.mLayoutDirection == -1) {
                int anchorRight = wrapperState2.mOffset - offsetTo;
                if (isStartEdge) {
                    gap = 0;
                }
                right = anchorRight - gap;
                left = right - logic2.getDecoratedMeasurement(view2);
            } else {
                int anchorLeft = wrapperState2.mOffset + offsetTo;
                if (isStartEdge) {
                    gap = 0;
                }
                left = anchorLeft + gap;
                right = left + logic2.getDecoratedMeasurement(view2);
            }

        }


        ViewGroup.MarginLayoutParams inner2 = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
        int childLeft = left + inner2.leftMargin;
        int childTop = top + inner2.topMargin;
        int childRight = right - inner2.rightMargin;
        int childBottom = bottom - inner2.bottomMargin;

        Rect insets = ((RecyclerView.LayoutParams) view2.getLayoutParams()).mDecorInsets;
        int layoutLeft = childLeft + insets.left;
        int layoutTop = childTop + insets.top;
        int layoutRight = childRight - insets.right;
        int layoutBottom = childBottom - insets.bottom;

        view2.layout(layoutLeft, layoutTop, layoutRight, layoutBottom);

        RecyclerView.LayoutParams inner3 = (RecyclerView.LayoutParams) view2.getLayoutParams();
        if (inner3.isItemRemoved() || inner3.isItemChanged()) {
            result.mIgnoreConsumed = true;
        }
        result.mFocusable = result.mFocusable || view2.isFocusable();
    }
}
