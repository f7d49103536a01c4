package unnamed;

import com.ixveza.widget3.model.WidgetGroupInfo;

/**
 * A widget group loaded by the studio tool or the developer dot: the create-mode home swaps its
 * matching widgets for the group's versions.
 */
public final class WidgetGroupSelectEvent {
    public final WidgetGroupInfo groupInfo;

    public WidgetGroupSelectEvent(WidgetGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }
}
