/*
 * Lookup table that maps each WidgetType constant's ordinal to a fixed number from 1 to 14, so
 * code can branch on these numbers whatever order the enum declares. The array is sized to the
 * enum's length at load time and filled once in the static initializer. An unset slot reads 0.
 * Each assignment is wrapped on its own, so a constant missing from the enum at run time raises
 * NoSuchFieldError, which skips only that entry.
 */
package unnamed;

import com.ixveza.widget3.enums.WidgetType;

public abstract class WidgetTypeSwitchMap {
    /**
     * Indexed by ordinal, not by case number. For example, if NAVIG_BAR were declared seventh
     * (ordinal 6), index 6 would hold 4.
     */
    public static final int[] $SwitchMap$com$ixveza$widget3$enums$WidgetType = new int[WidgetType.values().length];

    static {
        // Catching per constant means one missing entry does not prevent the later entries from
        // being filled.
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.EMBED_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.FLOAT_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.WIDGET_VIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.NAVIG_BAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.STATUS_BAR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.WEATHER_CARD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.APPS_CARD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.MUSIC_CARD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.LRC_CARD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.VISUALIZE_VIEW.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.MAP_CARD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.TIRE_PRES_CARD.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.TRAFFIC_LIGHT_CARD.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.TIPS_VIEW.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
    }
}
