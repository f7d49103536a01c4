/*
 * Plain value object describing system bar and screen-cutout layout: orientation flags, whether
 * each bar exists and shows, and their sizes. equals and hashCode both cover the same seventeen
 * fields, so two instances are equal exactly when every field matches. toString prints every field
 * in a fixed order.
 */
package unnamed;

public final class BarProperties {
    public boolean portrait;
    public boolean landscapeLeft;
    public boolean landscapeRight;
    public boolean notchScreen;
    public boolean hasNavigationBar;
    public boolean navigationAtBottom;
    /**
     * Starts at 5 rather than 0, and hashCode treats 0 specially, so a default instance still
     * mixes this field through Gravity2.hashOf.
     */
    public int navigationBarType = 5;
    public boolean gestureNavigation;
    /**
     * Both visibility flags default to true, so a fresh instance is not the same as one with every
     * field zero or false.
     */
    public boolean statusBarVisible = true;
    public boolean navigationBarVisible = true;
    public int statusBarHeight;
    public int statusBarHeightIgnoringVisibility;
    public int navigationBarHeight;
    public int navigationBarHeightIgnoringVisibility;
    public int navigationBarWidth;
    public int notchHeight;
    public int actionBarHeight;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Null or an object of any other class gives false; the class is final, so only
        // BarProperties instances can match.
        if (obj == null || getClass() != obj.getClass()) return false;
        BarProperties that = (BarProperties) obj;
        // Field order here differs from hashCode, which does no harm because both use every field;
        // a new field has to be added to equals, hashCode and toString together.
        return portrait == that.portrait
                && landscapeLeft == that.landscapeLeft
                && landscapeRight == that.landscapeRight
                && notchScreen == that.notchScreen
                && hasNavigationBar == that.hasNavigationBar
                && navigationAtBottom == that.navigationAtBottom
                && gestureNavigation == that.gestureNavigation
                && statusBarVisible == that.statusBarVisible
                && navigationBarVisible == that.navigationBarVisible
                && statusBarHeight == that.statusBarHeight
                && statusBarHeightIgnoringVisibility == that.statusBarHeightIgnoringVisibility
                && navigationBarHeight == that.navigationBarHeight
                && navigationBarHeightIgnoringVisibility == that.navigationBarHeightIgnoringVisibility
                && navigationBarWidth == that.navigationBarWidth
                && notchHeight == that.notchHeight
                && actionBarHeight == that.actionBarHeight
                && navigationBarType == that.navigationBarType;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold: each step multiplies the running value by 31 and adds one
        // field, so portrait true followed by landscapeLeft false gives 31*1+0 = 31 after the
        // second step.
        int result = portrait ? 1 : 0;
        result = 31 * result + (landscapeLeft ? 1 : 0);
        result = 31 * result + (landscapeRight ? 1 : 0);
        result = 31 * result + (notchScreen ? 1 : 0);
        result = 31 * result + (hasNavigationBar ? 1 : 0);
        result = 31 * result + (navigationAtBottom ? 1 : 0);
        result = 31 * result + (gestureNavigation ? 1 : 0);
        result = 31 * result + (statusBarVisible ? 1 : 0);
        result = 31 * result + (navigationBarVisible ? 1 : 0);
        // A zero type adds 0; any other value goes through Gravity2.hashOf before being mixed in.
        result = 31 * result + (navigationBarType != 0 ? Gravity2.hashOf(navigationBarType) : 0);
        result = 31 * result + statusBarHeight;
        result = 31 * result + statusBarHeightIgnoringVisibility;
        result = 31 * result + navigationBarHeight;
        result = 31 * result + navigationBarHeightIgnoringVisibility;
        result = 31 * result + navigationBarWidth;
        result = 31 * result + notchHeight;
        result = 31 * result + actionBarHeight;
        return result;
    }

    @Override
    public final String toString() {
        // Builds the text up to "actionBarHeight=" and lets Gravity2.appendAndBuild add the height
        // and the closing suffix; navigationBarType is shown through UiUtils.modeName rather than
        // as a number. The suffix is fixed text, so firstCallback and changedFlags always read
        // false and 0 and reflect no field of this class.
        return Gravity2.appendAndBuild(new StringBuilder("BarProperties{portrait=").append(this.portrait)
                .append(", landscapeLeft=").append(this.landscapeLeft)
                .append(", landscapeRight=").append(this.landscapeRight)
                .append(", notchScreen=").append(this.notchScreen)
                .append(", hasNavigationBar=").append(this.hasNavigationBar)
                .append(", navigationAtBottom=").append(this.navigationAtBottom)
                .append(", navigationBarType=").append(UiUtils.modeName(this.navigationBarType))
                .append(", gestureNavigation=").append(this.gestureNavigation)
                .append(", statusBarVisible=").append(this.statusBarVisible)
                .append(", navigationBarVisible=").append(this.navigationBarVisible)
                .append(", statusBarHeight=").append(this.statusBarHeight)
                .append(", statusBarHeightIgnoringVisibility=").append(this.statusBarHeightIgnoringVisibility)
                .append(", navigationBarHeight=").append(this.navigationBarHeight)
                .append(", navigationBarHeightIgnoringVisibility=").append(this.navigationBarHeightIgnoringVisibility)
                .append(", navigationBarWidth=").append(this.navigationBarWidth)
                .append(", notchHeight=").append(this.notchHeight)
                .append(", actionBarHeight="), this.actionBarHeight,
                ", firstCallback=false, changedFlags=0}");
    }
}
