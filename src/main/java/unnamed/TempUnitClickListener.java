/*
 * Each picked position is read as an index into TempUnit's declaration order, so the picker's rows
 * must list the units in that order. Picking the unit already in use stores nothing, posts nothing
 * and shows no toast.
 */
package unnamed;

import android.content.Context;

import com.ixveza.R;
import com.ixveza.utils.enums.TempUnit;

/**
 * Kind 8: the temperature-unit picker. A different unit is stored and posted (the weather views
 * redraw), the settings row shows it, and a toast confirms.
 */
public final class TempUnitClickListener implements ClickListener3 {
    public final TempUnit current;
    public final ItemList itemList;
    public final int index;
    public final Context context;
    public final byte kind;

    public TempUnitClickListener(TempUnit current, ItemList itemList, int index, Context context, byte kind) {
        this.current = current;
        this.itemList = itemList;
        this.index = index;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public boolean onItemSelected(DialogView dialog, CharSequence text, int position) {
        // Position 0 is the first declared TempUnit. A position past the last constant would throw
        // ArrayIndexOutOfBoundsException.
        TempUnit chosen = TempUnit.values()[position];
        if (chosen != current) {
            // The constant's name is what gets saved, so renaming a TempUnit constant leaves older
            // saved values unmatched.
            SettingStore.setStringItem(SettingStore.weatherTempUnit, chosen.name());
            AppUtils.postEvent(chosen);
            // Without an item list only the row text is skipped; the save, the event and the toast
            // still happen.
            if (itemList != null) {
                itemList.setItemText(index, chosen.unit());
            }
            ToastHelper.show(context, R.string.msg_save_success, 3);
        }
        return false;
    }

    @Override
    public void onItemsSelected(int[] indexes) {
    }
}
