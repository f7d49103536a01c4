/*
 * Gathers the views of the lyric style dialog into one holder whose final fields give dialog code
 * direct access to each control. The holder only stores references and has no behaviour of its
 * own.
 */
package unnamed;

import android.view.View;

/**
 * The views of the lyric style dialog (layout dialog_lrc_edit), found once when it is built.
 */
public final class LrcEditViews {
    public final View root;
    public final View curBold;
    public final View curDark;
    public final View curDarkColor;
    public final View curLight;
    public final View curLightColor;
    public final View curSizeBar;
    public final View curSizeValue;
    public final View lrcGravity;
    /** The preview LrcView. */
    public final View lrcView;
    public final View main;
    public final View norDark;
    public final View norDarkColor;
    public final View norLight;
    public final View norLightColor;
    public final View norSizeBar;
    public final View norSizeValue;
    public final View paddingBar;
    public final View paddingValue;
    public final View scrollView;
    public final View titleBar;

    /**
     * Every parameter is a View, so the compiler can't catch two arguments passed in the wrong
     * order. Callers must pass them in exactly this order, which matches the field order. Each
     * argument is stored as given, with no null check.
     */
    public LrcEditViews(View root, View curBold, View curDark, View curDarkColor, View curLight, View curLightColor,
                        View curSizeBar, View curSizeValue, View lrcGravity, View lrcView, View main, View norDark,
                        View norDarkColor, View norLight, View norLightColor, View norSizeBar, View norSizeValue,
                        View paddingBar, View paddingValue, View scrollView, View titleBar) {
        // The fields are final and set only here, so a holder always points at the views it was
        // built with.
        this.root = root;
        this.curBold = curBold;
        this.curDark = curDark;
        this.curDarkColor = curDarkColor;
        this.curLight = curLight;
        this.curLightColor = curLightColor;
        this.curSizeBar = curSizeBar;
        this.curSizeValue = curSizeValue;
        this.lrcGravity = lrcGravity;
        this.lrcView = lrcView;
        this.main = main;
        this.norDark = norDark;
        this.norDarkColor = norDarkColor;
        this.norLight = norLight;
        this.norLightColor = norLightColor;
        this.norSizeBar = norSizeBar;
        this.norSizeValue = norSizeValue;
        this.paddingBar = paddingBar;
        this.paddingValue = paddingValue;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
    }
}
