/*
 * Handles a checkbox toggle in a widget list. It copies the box's checked state into that item's
 * WidgetInfo and puts the item back in the adapter. It then saves the adapter's whole list as the
 * selection of the host dialog's widget group.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixveza.widget2.model.WidgetInfo;

public final class WidgetCheckListener implements ItemViewClickListener {
    public final CardListDialog host;

    public WidgetCheckListener(CardListDialog holder) {
        this.host = holder;
    }

    @Override
    public final void onItemCheckChanged(BaseListAdapter adapter, View view, int position) {
        // The clicked view must be a CheckBox, or this cast throws.
        CompoundButton button = (CheckBox) view;
        WidgetInfo info = (WidgetInfo) adapter.getItem(position);
        info.setCheck(button.isChecked());
        adapter.setItem(position, info);
        WidgetGroupStore.saveSelection(adapter.getItems(), this.host.widgetGroup);
    }
}
