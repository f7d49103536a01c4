/*
 * Builds and restores the create-mode widget grid. The two default builders return fresh five-card
 * lists in grid-cell units, saveWidgets serializes a list to JSON under the current orientation's
 * key, and createView maps each widget type to its card view. addWidget sizes and places one card
 * from the container's cell size and inserts it at its saved stacking index. addWidgets sorts by
 * index first, so each insert position already exists.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.enums.WidgetType;
import com.ixveza.widget3.model.CardInfo;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.AppsCard;
import com.ixveza.widget3.view.EmbedView;
import com.ixveza.widget3.view.FloatMap;
import com.ixveza.widget3.view.LrcCard;
import com.ixveza.widget3.view.MapCard;
import com.ixveza.widget3.view.MusicCard;
import com.ixveza.widget3.view.NavigBar;
import com.ixveza.widget3.view.StatusBar;
import com.ixveza.widget3.view.TipsView;
import com.ixveza.widget3.view.TirePresCard;
import com.ixveza.widget3.view.TrafficLightCard;
import com.ixveza.widget3.view.VisualizeView;
import com.ixveza.widget3.view.WeatherCard;
import com.ixveza.widget3.view.WidgetContainer;
import com.ixveza.widget3.view.WidgetView;

import java.util.ArrayList;
import java.util.List;

/**
 * The create-mode grid's widget list: the default sets, saving the list per orientation, and
 * turning each WidgetInfo into its card view placed on the grid.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** The first-run grid in landscape (128 x 72 cells): status bar, navigation card, music and weather. */
    public static ArrayList<WidgetInfo> defaultLandscapeWidgets(Context context) {
        ArrayList<WidgetInfo> widgets = new ArrayList<>();
        // Positions and sizes are in grid cells: the status bar spans the full 128-cell width of
        // the first 8 rows, and the cards below keep 2-cell gaps between them.
        widgets.add(place(WidgetType.STATUS_BAR, 0, 0, 128, 8));
        widgets.add(place(WidgetType.MAP_CARD, 2, 10, 60, 60));
        widgets.add(place(WidgetType.MUSIC_CARD, 64, 10, 62, 28));
        widgets.add(place(WidgetType.WEATHER_CARD, 64, 40, 30, 30));
        widgets.add(place(WidgetType.APPS_CARD, 96, 40, 30, 30));
        return widgets;
    }

    /** The first-run grid in portrait (72 x 128 cells). */
    public static ArrayList<WidgetInfo> defaultPortraitWidgets(Context context) {
        // The same five cards stacked for the narrow 72-cell width: map, then music, then weather
        // and apps side by side in the last rows.
        ArrayList<WidgetInfo> widgets = new ArrayList<>();
        widgets.add(place(WidgetType.STATUS_BAR, 0, 0, 72, 8));
        widgets.add(place(WidgetType.MAP_CARD, 2, 10, 68, 56));
        widgets.add(place(WidgetType.MUSIC_CARD, 2, 68, 68, 28));
        widgets.add(place(WidgetType.WEATHER_CARD, 2, 98, 33, 28));
        widgets.add(place(WidgetType.APPS_CARD, 37, 98, 33, 28));
        return widgets;
    }

    /**
     * Every card starts from a new CardInfo; the setters chain, so the expression yields the
     * configured WidgetInfo.
     */
    private static WidgetInfo place(WidgetType type, int x, int y, int width, int height) {
        return WidgetInfo.build(type, CardInfo.build(), 0)
                .setLocationX(x).setLocationY(y).setWidthWeight(width).setHeightWeight(height);
    }

    /** Stores the list under the key of the current orientation. */
    public static void saveWidgets(Context context, List<WidgetInfo> widgets) {
        String json = WidgetListJson.toJson(widgets);
        // Landscape and portrait lists are stored under separate keys, so saving in one
        // orientation leaves the other layout untouched.
        AnalyticsEvents.putString(DisplayUtils.isLandscape(context)
                ? AnalyticsEvents.WIDGET_LAYOUT_LANDSCAPE : AnalyticsEvents.WIDGET_LAYOUT_PORTRAIT, json);
    }

    public static BaseWidgetChild createView(Context context, WidgetInfo info) {
        switch (info.getWidgetType()) {
            case EMBED_VIEW:
                return new EmbedView(context, info);
            case FLOAT_VIEW:
                return new FloatMap(context, info);
            case WIDGET_VIEW:
                return new WidgetView(context, info);
            case MUSIC_CARD:
                return new MusicCard(context, info);
            case WEATHER_CARD:
                return new WeatherCard(context, info);
            case APPS_CARD:
                return new AppsCard(context, info);
            case TIRE_PRES_CARD:
                return new TirePresCard(context, info);
            case MAP_CARD:
                return new MapCard(context, info);
            case TRAFFIC_LIGHT_CARD:
                return new TrafficLightCard(context, info);
            case STATUS_BAR:
                return new StatusBar(context, info);
            case NAVIG_BAR:
                return new NavigBar(context, info);
            case TIPS_VIEW:
                return new TipsView(context, info);
            case LRC_CARD:
                return new LrcCard(context, info);
            case VISUALIZE_VIEW:
                return new VisualizeView(context, info);
            // Types without a case give null, which addWidget treats as nothing to add.
            default:
                return null;
        }
    }

    /**
     * Adds the card of a WidgetInfo at its grid cell and size. A saved index puts it back at its
     * place in the stacking order; a new card (index -1) goes on top, fading in when animated.
     */
    public static BaseWidgetChild addWidget(WidgetContainer container, WidgetInfo info, boolean animate) {
        // The cell size is refreshed from the container only once it has been measured; before
        // that the last stored values are kept.
        if (container.getWidth() > 0 && container.getHeight() > 0) {
            WidgetContainer.gridWidth = container.getWidth() / WidgetContainer.maxWidth;
            WidgetContainer.gridHeight = container.getHeight() / WidgetContainer.maxHeight;
        }
        BaseWidgetChild child = createView(container.getContext(), info);
        if (child == null) {
            return null;
        }
        // Sizes are cut to the grid and the origin is clamped so the whole card fits: on a
        // 128-column grid, a 60-wide card at column 100 moves to column 68.
        int columns = Math.min(WidgetContainer.getMaxWidth(), info.getWidthWeight());
        int rows = Math.min(WidgetContainer.getMaxHeight(), info.getHeightWeight());
        int column = Math.max(0, Math.min(WidgetContainer.getMaxWidth() - columns, info.getLocationX()));
        int row = Math.max(0, Math.min(WidgetContainer.getMaxHeight() - rows, info.getLocationY()));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (WidgetContainer.getGridWidth() * columns), (int) (WidgetContainer.getGridHeight() * rows));
        // The container receives the long presses and touches of each card.
        child.setOnLongClickListener(container);
        child.setOnTouchListener(container.getTouchListener());
        child.moveToX(WidgetContainer.getGridWidth() * column);
        child.moveToY(WidgetContainer.getGridHeight() * row);
        int index = info.getIndex();
        // A saved index is used only while it lies between 0 and the current child count; -1 or a
        // larger index appends the card on top.
        if (index >= 0 && index <= container.getChildCount()) {
            container.addView(child, index, params);
        } else {
            container.addView(child, params);
        }
        // The new card takes the container's current edit mode and is hidden at once if it should
        // not show in fullscreen.
        child.setEditMode(container.editMode);
        if (child.shouldHideInFullscreen()) {
            child.applyVisibility(View.GONE);
        }
        if (animate) {
            // Alpha is set to 0 before the 220 ms fade, so the card never flashes at full opacity.
            child.applyAlpha(0f);
            child.animate().alpha(1f).setDuration(220L).setInterpolator(Interpolators.FADE_IN).start();
        }
        // Raised after every add so that a new top card does not cover the edit bar.
        container.bringEditBarToFront();
        return child;
    }

    /** Adds the cards in index order, so each saved index is valid when its card is added. */
    public static void addWidgets(WidgetContainer container, List<WidgetInfo> widgets) {
        // The list is copied so the caller's order is kept. The sort is stable, and negative
        // indices sort first and are appended.
        List<WidgetInfo> sorted = new ArrayList<>(widgets);
        sorted.sort((a, b) -> Integer.compare(a.getIndex(), b.getIndex()));
        for (WidgetInfo info : sorted) {
            addWidget(container, info, false);
        }
    }
}
