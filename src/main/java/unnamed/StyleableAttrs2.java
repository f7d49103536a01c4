package unnamed;

import com.ixveza.R;

/**
 * Attribute lists of the themed views and cards, for obtainStyledAttributes. The views read the
 * values by position; res/values/widgets.xml keeps each list in that order.
 */
public final class StyleableAttrs2 {
    public static final int[] APPS_CARD = R.styleable.AppsCardView;
    /** The card-row (widget2) group reads its card look and its app config from the same list. */
    public static final int[] CardAttrs = R.styleable.AppsCardView;
    public static final int[] AppConfigAttrs = R.styleable.AppsCardView;
    public static final int[] trafficLight = R.styleable.TrafficLightCard;
    public static final int[] LE_CARD_VIEW = R.styleable.LeCardView;
    public static final int[] BASE_VISUALIZER = R.styleable.BaseVisualizer;
    public static final int[] LE_LINEAR_LAYOUT = R.styleable.LeLinearLayout;
    public static final int[] SPEED_VIEW = R.styleable.SpeedView;
    public static final int[] S = R.styleable.LTextView;
    public static final int[] L_IMAGE_VIEW = R.styleable.LImageView;
    public static final int[] ATTRS = R.styleable.EventView;
    public static final int[] P = R.styleable.LIndicator;
    public static final int[] PROGRESS_BAR_STYLEABLE = R.styleable.MusicProgressBar;
    /** The scrolling and the single-line lyrics views share one list. */
    public static final int[] LRC_VIEW = R.styleable.LrcView;
    public static final int[] LRC_VIEW_ATTRS = R.styleable.LrcView;
    public static final int[] TIME_STYLEABLE = R.styleable.MusicTime;
    public static final int[] COVER_STYLEABLE = R.styleable.MusicCover;
    public static final int[] K = R.styleable.LayoutView;
    public static final int[] LOTTIE_WRAP = R.styleable.LottieView;
    public static final int[] MUSIC_CARD = R.styleable.MusicCardView;
    public static final int[] NAVIGATION_BAR = R.styleable.NavigationBarView;
    public static final int[] HOME_APPS = R.styleable.HomeAppsView;
    public static final int[] TITLE_BAR = R.styleable.LTitleBar;
    public static final int[] CORNER_RADIUS = R.styleable.CornerRadius;

    private StyleableAttrs2() {
    }
}
