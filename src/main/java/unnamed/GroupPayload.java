package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixveza.widget3.model.WidgetGroupInfo;
import com.ixveza.widget3.model.WidgetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The json column of a stored widget group. Rows written now hold the widget list alone; older
 * rows hold the whole group, with its metadata around the list. groupInfo is null for the new form.
 */
public final class GroupPayload {
    public final WidgetGroupInfo groupInfo;
    public final List<WidgetInfo> widgets;

    public GroupPayload(WidgetGroupInfo groupInfo, List<WidgetInfo> widgets) {
        this.groupInfo = groupInfo;
        this.widgets = widgets;
    }

    /** Reads either form; empty or unreadable text gives no metadata and no widgets. */
    @SuppressWarnings("unchecked")
    public static GroupPayload parse(String json) {
        List<WidgetInfo> widgets = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return new GroupPayload(null, widgets);
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonArray()) {
                List<WidgetInfo> list = (List<WidgetInfo>) JsonUtils.gson.fromJson(element, WidgetInfo.WIDGET_INFO_3_LIST_TYPE);
                if (list != null) {
                    widgets.addAll(list);
                }
                return new GroupPayload(null, widgets);
            }
            WidgetGroupInfo group = JsonUtils.gson.fromJson(element, WidgetGroupInfo.class);
            if (group != null && group.getWidgetInfos() != null) {
                widgets.addAll(group.getWidgetInfos());
            }
            return new GroupPayload(group, widgets);
        } catch (RuntimeException e) {
            return new GroupPayload(null, widgets);
        }
    }
}
