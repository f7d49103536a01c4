package unnamed;

import android.content.Context;

import com.ixveza.utils.enums.SystemBarMode;

/**
 * Choice in the navigation-bar colour list: hands the chosen position, with the colour mode stored
 * on open, to SystemBarMode (position 4 opens the colour picker).
 */
public final class NavigBarClickListener implements ClickListener3 {

    public final Context context;
    public final ItemList itemList;
    public final int adapterPos;
    public final String colorMode;

    public NavigBarClickListener(Context context, ItemList itemList, int adapterPos, String colorMode) {
        this.context = context;
        this.itemList = itemList;
        this.adapterPos = adapterPos;
        this.colorMode = colorMode;
    }

    @Override
    public boolean onItemSelected(DialogView dialog, CharSequence text, int index) {
        return SystemBarMode.handleNavigBarColorSelection(context, itemList, adapterPos, colorMode, dialog, text, index);
    }

    @Override
    public void onItemsSelected(int[] indexes) {
    }
}
