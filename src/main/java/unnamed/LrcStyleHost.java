package unnamed;

import android.content.Context;

import com.ixveza.widget3.model.LrcInfo;

/**
 * A lyric view whose style (LrcInfo) the lyric style dialog edits.
 */
public interface LrcStyleHost {
    LrcInfo getLrcInfo();

    Context getContext();

    /** Applies the style, stores it and posts it to the other views with the same tag. */
    void saveInfo(LrcInfo info);

    /** Back to the style from the layout attributes. */
    void resetToDefault();
}
