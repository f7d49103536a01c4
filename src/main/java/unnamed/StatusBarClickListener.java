package unnamed;

import com.ixveza.utils.enums.SystemBarMode;

/**
 * Choice in the status-bar mode list: hands the chosen position, with the mode shown on open, to
 * SystemBarMode, which stores a changed mode and updates row adapterPos.
 */
public final class StatusBarClickListener implements ClickListener3 {

    public final ItemList itemList;
    public final int pos;
    public final int adapterPos;

    public StatusBarClickListener(ItemList itemList, int pos, int adapterPos) {
        this.itemList = itemList;
        this.pos = pos;
        this.adapterPos = adapterPos;
    }

    @Override
    public boolean onItemSelected(DialogView dialog, CharSequence text, int index) {
        return SystemBarMode.handleStatusBarSelection(pos, itemList, adapterPos, dialog, text, index);
    }

    @Override
    public void onItemsSelected(int[] indexes) {
    }
}
