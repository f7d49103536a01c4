package unnamed;

import com.ixveza.widget2.view.WidgetGroup;

import java.util.Locale;

/** Parts of the setting keys that are kept per kind of widget row. */
public final class WidgetKeyUtils {
    private WidgetKeyUtils() {
    }

    /** "_horizontal_", "_vertical_" or "_group_": the row's kind between separators. */
    public static String typeKey(WidgetGroup group) {
        return "_" + group.getWidgetType().name().toLowerCase(Locale.ROOT) + "_";
    }
}
