package me.jessyan.autosize;

/**
 * Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize, not served by Maven Central): the
 * screen size in pixels and the axis that density adaptation is based on. Only the members the code calls.
 */
public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private int screenWidth;
    private int screenHeight;
    private boolean baseOnWidth = true;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Screen width in pixels; 0 until set (the resources' own width is used then). */
    public int getScreenWidth() {
        return screenWidth;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    /** Screen height in pixels; 0 until set (the resources' own height is used then). */
    public int getScreenHeight() {
        return screenHeight;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public boolean isBaseOnWidth() {
        return baseOnWidth;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }
}
