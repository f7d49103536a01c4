package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.ixveza.widget3.enums.LrcViewType;
import com.ixveza.widget3.enums.VisualizeType;
import com.ixveza.widget3.enums.WidgetType;
import com.ixveza.widget3.model.CardInfo;
import com.ixveza.widget3.model.LrcInfo;
import com.ixveza.widget3.model.VisualizeInfo;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.WidgetContainer;

/**
 * The edit bar's "add" list: one entry per widget type. Picking one posts a new WidgetInfo with
 * the type's starting size; the container centres it on the grid and refuses it past the type's
 * maximum.
 */
public final class WidgetSelector {
    public final Context context;

    public WidgetSelector(Context context) {
        this.context = context;
    }

    public void open() {
        WidgetType[] types = WidgetType.values();
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].getName();
        }
        new AlertDialog.Builder(context)
                .setItems(names, (dialog, which) -> select(types[which]))
                .show();
    }

    public static void select(WidgetType type) {
        DisplayUtils.postEvent(newWidget(type));
    }

    /** A new widget of the type, in grid cells: bars span the grid's width, app windows are large. */
    public static WidgetInfo newWidget(WidgetType type) {
        int width;
        int height;
        switch (type) {
            case STATUS_BAR:
            case NAVIG_BAR:
                width = WidgetContainer.getMaxWidth();
                height = 8;
                break;
            case EMBED_VIEW:
            case FLOAT_VIEW:
            case WIDGET_VIEW:
            case MAP_CARD:
                width = 60;
                height = 48;
                break;
            case TIPS_VIEW:
            case LRC_CARD:
                width = 60;
                height = 12;
                break;
            default:
                width = 30;
                height = 30;
        }
        // Lyrics and visualizer cards get the default "widget3" style, which the card turns into its own.
        return WidgetInfo.build(type, CardInfo.build(), 0)
                .setWidthWeight(Math.min(width, WidgetContainer.getMaxWidth()))
                .setHeightWeight(Math.min(height, WidgetContainer.getMaxHeight()))
                .setLrcInfo(type == WidgetType.LRC_CARD ? new LrcInfo("widget3", LrcViewType.SINGLE_LRC_VIEW) : null)
                .setVisualizeInfo(type == WidgetType.VISUALIZE_VIEW ? new VisualizeInfo("widget3").setVisualizeType(VisualizeType.BESSEL) : null);
    }
}
