package unnamed;

import com.ixveza.utils.model.SetupInfo;

import java.util.function.IntConsumer;

/**
 * Row actions of the settings pages for settings that have no picker of their own: the index
 * picked in a row's list is stored by store and its text shown in the row; storing(key) makes a
 * switch row that keeps its state in key.
 */
public final class SetupChoice implements ClickListener3 {
    public final ItemList list;
    public final int position;
    public final IntConsumer store;

    public SetupChoice(ItemList list, int position, IntConsumer store) {
        this.list = list;
        this.position = position;
        this.store = store;
    }

    public static SetupInfo.OnCheckedListener storing(PreferenceKey key) {
        return (view, position, checked) -> {
            SettingStore.setBooleanItem(key, checked);
            return checked;
        };
    }

    @Override
    public boolean onItemSelected(DialogView dialog, CharSequence text, int index) {
        store.accept(index);
        list.setItemText(position, text.toString());
        return false;
    }

    @Override
    public void onItemsSelected(int[] indexes) {
    }
}
