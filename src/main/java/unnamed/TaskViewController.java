/*
 * Decides, from drag deltas and the shared LayoutState, which task views a swipe should activate
 * and when it should finish. computeProgress, computeSwipeDistance and computeTargetOffset turn
 * pixels and the root view's extent into thousandths. shouldFinishSwipe and chooseSwipeDirection
 * compare those values with layoutState.mode, activeMask and slotOrder. The result is pushed
 * through transitionController by applyTargetState or settleTaskViews. Mode 3 treats slotOrder[0]
 * and slotOrder[2] as the outer pair, while mode 2 works with task_view1 and task_view2. Corner
 * visuals are reset or cleared separately, and updateSwipeStatus forwards layout changes to
 * swipeCallback only when they differ from the last ones sent.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ixveza.R;

/**
 * Reads and updates the shared LayoutState to move swap corners and task views between slots.
 * Masks are bit sets built by CompatHelpers; 0 means no task view is active.
 */
public final class TaskViewController {

    public final LayoutState layoutState;
    public final TransitionTask swipeCallback;
    public final MultiTypeHolder transitionController;
    /**
     * Last TaskViewState values passed to swipeCallback; lastState receives a byte, so
     * Integer.MIN_VALUE can never match and the first updateSwipeStatus call always animates.
     */
    public int lastLeft = Integer.MIN_VALUE;
    public int lastTop = Integer.MIN_VALUE;
    public int lastRight = Integer.MIN_VALUE;
    public int lastState = Integer.MIN_VALUE;

    public TaskViewController(LayoutState state, TransitionTask swipeCallback,
                       MultiTypeHolder transitionController) {
        this.layoutState = state;
        this.swipeCallback = swipeCallback;
        this.transitionController = transitionController;
    }

    /** The swap corner of a window, when its widget has one (floating-map cards do). */
    static SwapCardView corner(FloatWidget widget) {
        return widget instanceof SwapCardView ? (SwapCardView) widget : null;
    }

    /**
     * Direct mode converts value into a weight, an offset for which isDefaultDuration holds
     * becomes 500, and any other offset passes through unchanged.
     */
    public static int resolveTargetOffset(float value, int targetOffset) {
        if (SwapMath.isDirectMode(targetOffset)) {
            return SwapMath.toWeight(value);
        }
        if (SwapMath.isDefaultDuration(targetOffset)) {
            return 500;
        }
        return targetOffset;
    }

    /**
     * Clears from activeMask the bits of two neighbouring slots: slotOrder[0] and [1] when
     * primaryViewId is 1, and [1] and [2] for any other value. If those slots mapped to bits 1 and
     * 2 and activeMask were 7, the result would be 4.
     */
    public final int computeAllowedMask(int primaryViewId) {
        int[] ids = layoutState.slotOrder;
        int primary;
        int secondarySecondary;

        if (primaryViewId == 1) {
            primary = CompatHelpers.taskViewToBit(ids[0]);
            secondarySecondary = CompatHelpers.taskViewToBit(ids[1]);
        } else {
            primary = CompatHelpers.taskViewToBit(ids[1]);
            secondarySecondary = CompatHelpers.taskViewToBit(ids[2]);
        }
        int allowed = primary | secondarySecondary;
        int activeMask = layoutState.activeMask;
        return activeMask & ~allowed;
    }

    /**
     * With no active view, mode 3 restores the swap and other modes switch to the default weight;
     * with an active mask, mode 3 passes the mask to swapToWeight and other modes switch to the
     * view the mask maps to.
     */
    public final void applyTargetState() {
        int target = layoutState.activeMask;
        int mode = layoutState.mode;
        MultiTypeHolder tc = transitionController;
        if (target == 0) {
            if (mode == 3) {
                tc.restoreSwap(false, true, null, false);
            } else {
                int defaultWeight = tc.getDefaultWeight();
                tc.switchToFragment(defaultWeight, false, true, null, false);
            }
        } else if (mode == 3) {
            tc.swapToWeight(target, true, null);
        } else {
            int viewId = CompatHelpers.bitToTaskView(target);
            tc.switchToSlot(viewId, true, null);
        }
    }

    /**
     * Does anything only when swapping is enabled and a reset was requested; corners on all three
     * widgets are shown and deselected, and widgets without a corner are skipped.
     */
    public final void resetTaskViews() {
        if (!CarPlateValidator.isSwapEnabled()) return;
        if (!layoutState.needsReset) return;

        SwapCardView card1 = corner(layoutState.firstWidget);
        SwapCardView card2 = corner(layoutState.secondWidget);
        SwapCardView card3 = corner(layoutState.thirdWidget);

        if (card1 != null) {
            card1.setSwapCornerHidden(false);
            card1.setCornerSelected(false);
        }
        if (card2 != null) {
            card2.setSwapCornerHidden(false);
            card2.setCornerSelected(false);
        }
        if (card3 != null) {
            card3.setSwapCornerHidden(false);
            card3.setCornerSelected(false);
        }

        // Corners are rebound only when the mask is unchanged since the previous reset, using the
        // LayoutState held by transitionController; the mask is then recorded and the request
        // cleared, so a second call does nothing until needsReset is set again.
        if (layoutState.lastResetMask == layoutState.activeMask) {
            LayoutState ls = (LayoutState) transitionController.holder;
            int activeMask = ls.activeMask;
            SwapCardView cc1 = corner(ls.firstWidget);
            SwapCardView cc2 = corner(ls.secondWidget);
            SwapCardView cc3 = corner(ls.thirdWidget);
            int normalized = CompatHelpers.normalizeTaskView(activeMask);
            SwapCornerHelper.bindCorner(R.id.task_view1, normalized, cc1);
            SwapCornerHelper.bindCorner(R.id.task_view2, normalized, cc2);
            SwapCornerHelper.bindCorner(R.id.task_view3, normalized, cc3);
        }
        layoutState.lastResetMask = layoutState.activeMask;
        layoutState.needsReset = false;
    }

    /**
     * Clears the swap slot and defaults before starting the settle transition with a ResetAction,
     * and saves swap state only after that transition has been requested.
     */
    public final void settleTaskViews() {
        MultiTypeHolder tc = transitionController;
        tc.setSwapSlot(0);
        tc.resetSwapDefaults();

        byte t = (byte) 15;
        ResetAction action = new ResetAction(this, t);

        int mode = layoutState.mode;
        if (mode == 3) {
            tc.restoreSwap(true, true, action, false);
        } else {
            tc.switchToFragment(500, true, true, action, false);
        }
        tc.saveSwapState();
    }

    /**
     * True only in mode 3 when both outer slots, slotOrder[0] and slotOrder[2], have their bits
     * set in activeMask.
     */
    public final boolean isInDismissZone() {
        int[] slotIds = layoutState.slotOrder;
        int mode = layoutState.mode;
        if (mode == 3 && layoutState.activeMask != 0) {
            int leftBit = CompatHelpers.taskViewToBit(slotIds[0]);
            int rightBit = CompatHelpers.taskViewToBit(slotIds[2]);
            int activeMask = layoutState.activeMask;

            if ((leftBit & activeMask) != 0 && (activeMask & rightBit) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * progress is the drag in thousandths of the root view's extent, and a negative stored
     * targetOffset is replaced by computeTargetOffset. Mode 2 finishes in direct mode, or for the
     * default-duration offset when progress is in range. Other modes leave the decision to
     * SwapMath.shouldSettle with the outer slots' states.
     */
    public final boolean shouldFinishSwipe(float deltaPx) {
        int[] slotIds = layoutState.slotOrder;
        if (!isDismissAllowed()) {
            return false;
        }
        int progress = computeProgress(deltaPx);

        int mode = layoutState.mode;
        int targetOffset = layoutState.targetOffset;
        if (targetOffset < 0) {
            int offset = computeTargetOffset();
            targetOffset = offset;
        }

        if (mode == 2) {
            boolean direct = SwapMath.isDirectMode(targetOffset);
            if (!direct) {
                boolean isDefault = SwapMath.isDefaultDuration(targetOffset);
                if (!isDefault) {
                    return false;
                }
                boolean inRange = SwapMath.isWithinRange(targetOffset, progress);
                if (!inRange) {
                    return false;
                }
                return true;
            }
            return true;
        }

        int leftBit = CompatHelpers.taskViewToBit(slotIds[0]);
        int rightBit = CompatHelpers.taskViewToBit(slotIds[2]);
        int activeMask = layoutState.activeMask;

        boolean hasLeft = (leftBit & activeMask) != 0;
        boolean hasRight = (activeMask & rightBit) != 0;

        return SwapMath.shouldSettle(targetOffset, progress, hasLeft, hasRight);
    }

    /**
     * Allowed only with swapping enabled, and then either in mode 2 with no active view or in mode
     * 3 with an active mask.
     */
    public final boolean isDismissAllowed() {
        int[] slotIds = layoutState.slotOrder;
        boolean enabled = CarPlateValidator.isSwapEnabled();
        if (!enabled) return false;

        int mode = layoutState.mode;
        if (mode == 2) {
            if (layoutState.activeMask == 0) {
                return true;
            }
        } else if (mode == 3 && layoutState.activeMask != 0) {
            int leftBit = CompatHelpers.taskViewToBit(slotIds[0]);
            int rightBit = CompatHelpers.taskViewToBit(slotIds[2]);
            int activeMask = layoutState.activeMask;
            // The comparisons bind before ^, so this is an exclusive or: true when exactly one
            // outer slot is active, never both.
            return (leftBit & activeMask) != 0 ^ (activeMask & rightBit) != 0;
        }
        return false;
    }

    /**
     * Forwards layoutInfo to swipeCallback only when mode, pendingCount, position or lastIndex
     * differs from the cached values, which are updated before the call.
     */
    public final void updateSwipeStatus(TaskViewState layoutInfo) {
        byte mode = layoutInfo.mode;
        if (mode != lastState
                || layoutInfo.pendingCount != lastLeft
                || layoutInfo.position != lastTop
                || layoutInfo.lastIndex != lastRight) {
            lastState = mode;
            lastLeft = layoutInfo.pendingCount;
            lastTop = layoutInfo.position;
            lastRight = layoutInfo.lastIndex;
            swipeCallback.animateLayout(layoutInfo, false, null);
        }
    }

    /**
     * Mode 2 with nothing active gives the default weight, mode 3 with an active mask picks one of
     * the computed swap positions, and every other state gives 500.
     */
    public final int computeTargetOffset() {
        int mode = layoutState.mode;

        if (mode == 2 && layoutState.activeMask == 0) {
            return transitionController.getDefaultWeight();
        }

        if (mode == 3 && layoutState.activeMask != 0) {
            int[] weights = transitionController.getSwapWeights();
            int activeMask = layoutState.activeMask;
            int[] slotIds = layoutState.slotOrder;
            int[] swapPositions = SwapMath.computeSwapPositions(weights, slotIds, activeMask);

            boolean hasLeft = CompatHelpers.hasTaskViewBit(slotIds[0], activeMask);
            boolean hasRight = CompatHelpers.hasTaskViewBit(slotIds[2], activeMask);

            int index;
            // All branches reduce to index 1 when slotOrder[0] is active and 0 otherwise,
            // including when neither outer slot is set.
            if (hasLeft  && !hasRight) {
                index = 1;
            } else if (hasRight && !hasLeft) {
                index = 0;
            } else {
                if (hasLeft) {
                    index = 1;
                } else {
                    index = 0;
                }
            }
            return swapPositions[index];
        }

        return 500;
    }

    /**
     * Returns 70 dp as thousandths of the root view's width in landscape or height otherwise, less
     * 2 gaps, or 4 in mode 3, clamped to 1..500. For example, a 2000 px height, a 16 px gap in
     * mode 2 and 70 dp as 140 px give 140 / 1968 = 0.0711, so 71.
     */
    public final int computeSwipeDistance() {
        float swipeRangePx;

        View rootView = layoutState.rootView;
        Context context = rootView.getContext();
        boolean isLandscape = DisplayUtils.isLandscape(context);

        // Taking the max with 1 keeps an unmeasured 0 px view from causing a division by zero.
        if (isLandscape) {
            int width = rootView.getWidth();
            swipeRangePx = Math.max(1.0f, width);
        } else {
            int height = rootView.getHeight();
            swipeRangePx = Math.max(1.0f, height);
        }

        int mode = layoutState.mode;
        int visibleCardCount;
        if (mode == 3) {
            visibleCardCount = 4;
        } else {
            visibleCardCount = 2;
        }

        // The gap is converted with the context of the LayoutState held by transitionController,
        // not with layoutState's root view.
        float spacingPx = DisplayUtils.dpToPx(((LayoutState) transitionController.holder).rootView.getContext(), CarPlateValidator.getWidgetGapDp());
        float totalSpacingPx = visibleCardCount * spacingPx;
        float minSwipeDistance = Math.max(1.0f, swipeRangePx - totalSpacingPx);

        float thresholdPx = DisplayUtils.dpToPx(rootView.getContext(), 70.0f);
        float distancePx = thresholdPx;

        float duration = distancePx / minSwipeDistance;
        int rawDuration = Math.round(duration * 1000.0f);

        int clamped = SwapMath.clampInt(rawDuration, 1, 500);
        return clamped;
    }

    /**
     * Uses the same axis choice as computeSwipeDistance: a 300 px drag on a 2000 px height gives
     * 150, and negative deltas give negative values.
     */
    public final int computeProgress(float delta) {
        float progress;

        View rootView = layoutState.rootView;
        Context context = rootView.getContext();
        boolean isLandscape = DisplayUtils.isLandscape(context);

        if (isLandscape) {
            int width = rootView.getWidth();
            progress = Math.max(1.0f, width);
        } else {
            int height = rootView.getHeight();
            progress = Math.max(1.0f, height);
        }

        float fraction = delta / progress;
        float scaled = fraction * 1000.0f;
        return Math.round(scaled);
    }

    public final void hideSwapCorners() {
        // Read corners from layoutState.
        SwapCardView primary = corner(layoutState.firstWidget);
        SwapCardView secondaryPrimary = corner(layoutState.secondWidget);
        SwapCardView secondarySecondary = corner(layoutState.thirdWidget);

        boolean isNull = primary == null;
        if (!isNull) {
            primary.setCornerHighlighted(false);
        }
        if (!(secondaryPrimary == null)) {
            secondaryPrimary.setCornerHighlighted(false);
        }
        if (!(secondarySecondary == null)) {
            secondarySecondary.setCornerHighlighted(false);
        }
    }

    /**
     * Returns the target mask for a drag whose direction is the sign of delta, with 0 meaning
     * none.
     */
    public final int chooseSwipeDirection(float delta, int anchor) {
        int mode = layoutState.mode;
        int activeMask = layoutState.activeMask;

        boolean reversed = layoutState.isReversed();
        int[] slotIds = layoutState.slotOrder;

        // In mode 2, from the first view a positive delta gives 0, else firstMask; from the second
        // view a negative delta gives 0, else secondMask; from any other mask a negative delta
        // gives firstMask, else secondMask. reversed swaps which id is first.
        if (mode == 2) {
            int firstViewId = R.id.task_view1;
            int secondViewId = R.id.task_view2;

            if (reversed) {
                firstViewId = R.id.task_view2;
                secondViewId = R.id.task_view1;
            }

            int firstMask = CompatHelpers.taskViewToBit(firstViewId);
            int secondMask = CompatHelpers.taskViewToBit(secondViewId);

            if (activeMask == firstMask) {
                if (delta > 0.0f) {
                    return 0;
                }
                return firstMask;
            }

            if (activeMask == secondMask) {
                if (delta < 0.0f) {
                    return 0;
                }
            } else if (delta < 0.0f) {
                return firstMask;
            }
            return secondMask;
        }

        int leftBit = CompatHelpers.taskViewToBit(slotIds[0]);
        int rightBit = CompatHelpers.taskViewToBit(slotIds[2]);
        int bothMask = leftBit | rightBit;

        boolean hasLeft = (activeMask & leftBit) != 0;
        boolean hasRight = (activeMask & rightBit) != 0;

        // Both outer slots active: anchor 1 with a positive delta gives rightBit, anchor 2 with a
        // negative delta gives leftBit, else both. Only left active: a positive delta gives both,
        // else 0. Only right active: a negative delta gives both, else 0. Neither active: a
        // negative delta gives leftBit, else rightBit.
        if (hasLeft && hasRight) {
            if (anchor == 1 && delta > 0.0f) {
                return rightBit;
            }
            if (anchor == 2 && delta < 0.0f) {
                return leftBit;
            }
        } else if (hasLeft) {
            if (!(delta > 0.0f)) {
                return 0;
            }
        } else {
            if (!hasRight) {
                if (delta < 0.0f) {
                    return leftBit;
                }
                return rightBit;
            }
            if (!(delta < 0.0f)) {
                return 0;
            }
        }

        return bothMask;
    }
}
