package unnamed;

/**
 * Holds the views of an inflated panel, looked up once by id: the move-control panel of a create-mode
 * widget (done button, four direction buttons, drag surface) or the colour-picker dialog (slide
 * bars, picker, colour tile, hex field, title bar).
 */
public final class ConditionPair {
    public final Object root;
    public Object doneView;
    public Object downView;
    public Object leftView;
    public Object rightView;
    public Object surfaceView;
    public Object upView;
    public Object alphaSlideBar;
    public Object brightnessSlideBar;
    public Object colorPickerView;
    public Object tileColor;
    public Object tileColorSet;
    public Object colorText;
    public Object titleBar;

    /** The move-control panel. */
    public ConditionPair(Object root, Object doneView, Object downView, Object leftView, Object rightView,
                         Object surfaceView, Object upView) {
        this.root = root;
        this.doneView = doneView;
        this.downView = downView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.surfaceView = surfaceView;
        this.upView = upView;
    }

    /** The colour-picker dialog. */
    public ConditionPair(Object root, Object alphaSlideBar, Object brightnessSlideBar, Object colorPickerView,
                         Object tileColor, Object tileColorSet, Object colorText, Object titleBar) {
        this.root = root;
        this.alphaSlideBar = alphaSlideBar;
        this.brightnessSlideBar = brightnessSlideBar;
        this.colorPickerView = colorPickerView;
        this.tileColor = tileColor;
        this.tileColorSet = tileColorSet;
        this.colorText = colorText;
        this.titleBar = titleBar;
    }
}
