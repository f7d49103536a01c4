package unnamed;

import com.ixveza.widget2.model.WidgetInfo;
import com.ixveza.widget2.view.WidgetGroup;

import java.util.List;

/** Stored card lists of the classic rows, as the card-list page reads them. */
public class DefaultsBase {

    public static String storageKey(WidgetGroup group) {
        return WidgetGroups.settingKey(group);
    }

    public static List<WidgetInfo> defaultWidgets(WidgetType type) {
        return WidgetGroups.defaultInfos(type);
    }
}
