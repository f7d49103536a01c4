/*
 * Mutable state carried through a list layout pass. It holds item counts, pre-layout and animation
 * flags, focus and scroll data, and a bit-flag step value that checkState guards before
 * step-specific work.
 */
package unnamed;

public final class LayoutState2 {
    public int targetPosition;

    /**
     * Number of items adapter had in the previous layout.
     */
    public int previousItemCount;
    public int itemCount;
    public boolean measuring;
    public boolean hasData;
    public boolean inPreLayout;
    public boolean runSimpleAnimations;
    public boolean hasPendingAnimations;
    public long focusItemId;
    public boolean structureChanged;
    public int scrollOffset;
    public int fromPosition;
    /**
     * Treated as a bit set by checkState, so each step value is expected to be a distinct bit.
     */
    public byte layoutStep;

    /**
     * Number of items that were NOT laid out but has been deleted from the previous layout because
     * they were invisible.
     */
    public int removedInvisibleCount;
    /**
     * Throws unless layoutStep shares at least one bit with flag, so a caller may OR several
     * allowed steps together. For example, step 2 passes flag 3 (binary 11) but fails flag 1.
     */
    public final void checkState(int flag) {
        if ((this.layoutStep & flag) == 0) {
            throw new IllegalStateException("Layout state should be one of "
                    + Integer.toBinaryString(flag) + " but it is "
                    + Integer.toBinaryString(this.layoutStep));
        }
    }

    public final int getItemCount() {
        // During pre-layout this reports the old count minus the invisible items deleted since
        // then, so 10 previous and 2 removed gives 8. Otherwise it returns the current itemCount.
        return this.inPreLayout ? this.previousItemCount - this.removedInvisibleCount : this.itemCount;
    }

    @Override
    public final String toString() {
        // mData is printed as a fixed null, because this class has no data field.
        return "State{mTargetPosition=" + this.targetPosition + ", mData=null, mItemCount=" + this.itemCount + ", mIsMeasuring=" + this.measuring + ", mPreviousLayoutItemCount=" + this.previousItemCount + ", mDeletedInvisibleItemCountSincePreviousLayout=" + this.removedInvisibleCount + ", mStructureChanged=" + this.structureChanged + ", mInPreLayout=" + this.inPreLayout + ", mRunSimpleAnimations=" + this.runSimpleAnimations + ", mRunPredictiveAnimations=" + this.hasPendingAnimations + '}';
    }
}
