package unnamed;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.ixveza.widget2.model.WidgetInfo;
import com.ixveza.widget2.view.WidgetGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The card-row kinds: which kind a row is, where its card list is stored, its default cards, and
 * how many slots its length is divided into (cards of size 4xN take N of the 4).
 */
public final class WidgetGroups {
    public static final int SLOTS = 4;

    private WidgetGroups() {
    }

    public static WidgetType resolveType(WidgetGroup group) {
        if (group.compact) {
            return WidgetType.GROUP;
        }
        return group.getOrientation() == LinearLayout.VERTICAL ? WidgetType.VERTICAL : WidgetType.HORIZONTAL;
    }

    /**
     * Setting key (in "ixveza_setting") of the row's card list. A nested group adds its own card's
     * key, so two nested groups keep separate lists.
     */
    public static String settingKey(WidgetGroup group) {
        String key = "widget2_list_" + group.getWidgetType().name().toLowerCase(Locale.ROOT);
        String tag = group.cardInfo.getAppConfig() == null ? null : group.cardInfo.getAppConfig().getTag();
        return TextUtils.isEmpty(tag) ? key : key + "_" + tag;
    }

    /** A nested group spreads its cards over its own size; a full row over four slots. */
    public static int slotCount(WidgetGroup group) {
        WidgetInfo.Size size = group.getSize();
        return group.compact && size != null ? size.getSizeValue() : SLOTS;
    }

    /** The cards a row shows until its list is edited: music, weather and map fill the four slots. */
    public static List<WidgetInfo> defaultInfos(WidgetType type) {
        List<WidgetInfo> infos = new ArrayList<>();
        if (type == WidgetType.GROUP) {
            infos.add(new WidgetInfo(true, WidgetInfo.Type.WEATHER_CARD, WidgetInfo.Size.SIZE_4x1));
            infos.add(new WidgetInfo(true, WidgetInfo.Type.TIRE_PRES_CARD, WidgetInfo.Size.SIZE_4x1));
            return infos;
        }
        infos.add(new WidgetInfo(true, WidgetInfo.Type.MUSIC_CARD, WidgetInfo.Size.SIZE_4x2));
        infos.add(new WidgetInfo(true, WidgetInfo.Type.WEATHER_CARD, WidgetInfo.Size.SIZE_4x1));
        infos.add(new WidgetInfo(true, WidgetInfo.Type.MAP_CARD, WidgetInfo.Size.SIZE_4x1));
        return infos;
    }

    /**
     * How many cards a row shows per page, as the page-size dialog stores it (EventHandler3): per
     * row kind and size; until chosen, as many as the row has slots.
     */
    public static int getPageSize(WidgetGroup group) {
        return SettingStore.getIntItem(slotCount(group), "ixveza_setting",
                "widget_infos_size" + WidgetKeyUtils.typeKey(group) + group.getSize());
    }
}
