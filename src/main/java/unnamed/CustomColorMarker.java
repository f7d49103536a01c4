package unnamed;

import android.view.View;

import com.ixveza.R;

/**
 * A view that a settings row colours itself is taken out of theming, so a theme change does not
 * paint over the row's own colour. Its children are still themed.
 */
public final class CustomColorMarker {
    private CustomColorMarker() {
    }

    public static void mark(View view) {
        view.setTag(R.id.amt_tag_widget_key, null);
    }
}
