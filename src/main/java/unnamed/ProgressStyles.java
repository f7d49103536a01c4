package unnamed;

import com.ixveza.R;

/** The music progress styles, by the index stored in progressStyle. */
public final class ProgressStyles {
    /** Their names, in the order of music_progress_styles and EventBusManager.progressColors. */
    public static final int[] TITLES = {
            R.string.progress_style_blue, R.string.progress_style_red, R.string.progress_style_pink,
            R.string.progress_style_purple, R.string.progress_style_deep_purple, R.string.progress_style_indigo,
            R.string.progress_style_cyan, R.string.progress_style_teal, R.string.progress_style_green,
            R.string.progress_style_lime, R.string.progress_style_amber, R.string.progress_style_orange,
    };

    private ProgressStyles() {
    }
}
