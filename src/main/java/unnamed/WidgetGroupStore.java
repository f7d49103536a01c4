package unnamed;

import com.ixveza.widget2.model.WidgetInfo;
import com.ixveza.widget2.view.WidgetGroup;

import java.util.ArrayList;
import java.util.List;

/** Saves a row's card list as chosen on the card-list page. */
public final class WidgetGroupStore {
    private WidgetGroupStore() {
    }

    /**
     * Keeps the checked cards, in list order, under the row's setting key (the one WidgetGroup reads
     * back), and tells the rows to rebuild.
     */
    public static void saveSelection(List items, WidgetGroup group) {
        ArrayList<WidgetInfo> checked = new ArrayList<>();
        for (Object item : items) {
            WidgetInfo info = (WidgetInfo) item;
            if (info.isCheck()) {
                checked.add(info);
            }
        }
        SettingStore.writeString("ixveza_setting", WidgetGroups.settingKey(group), JsonUtils.toJson(checked));
        AppUtils.postEvent(CardEvent.CARD_SETTINGS);
    }
}
