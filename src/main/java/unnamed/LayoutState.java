package unnamed;

public final class LayoutState {
    public boolean infinite;

    public int available, currentPosition,      layoutDirection,  itemDirection, startLine, endLine;

    /**
     * recycle defaults to true.
     */
    public boolean lastScrolling, recycle = true;

    @Override
    public final String toString() {
        // infinite, lastScrolling and recycle are left out of this string.
        return "LayoutState{mAvailable=" + this.available + ", mCurrentPosition=" + this.currentPosition + ", mItemDirection=" + this.itemDirection + ", mLayoutDirection=" + this.layoutDirection + ", mStartLine=" + this.startLine + ", mEndLine=" + this.endLine + '}';
    }
}
