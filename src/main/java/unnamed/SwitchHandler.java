/*
 * Each onItemSelected case stores the chosen position, often shifted, and updates the row's text;
 * some cases also post an event so other screens refresh. Color picks go to the custom navigation
 * bar color whatever the mode.
 */
package unnamed;

import com.ixveza.R;
import com.ixveza.utils.enums.EmbedBarPosition;
import com.ixveza.utils.enums.EmbedOpenMode;
import com.ixveza.utils.enums.SystemBarMode;
import com.ixveza.widget.base.swap.BaseSwap;

/**
 * One handler for several settings pickers. mode picks which setting a selection writes, and
 * setItemText refreshes row index.
 */
public final class SwitchHandler implements ClickListener3, OnColorSelectedListener {

    public final ItemList holder;
    public final int index;
    /**
     * Picks the branch in onItemSelected; fixed at construction.
     */
    public final byte mode;

    public SwitchHandler(ItemList holder, int index, byte mode) {
        this.mode = mode;
        this.holder = holder;
        this.index = index;
    }

    private void onMultiCountValues(int[] values) {}

    private void onDividerSizeValues(int[] values) {}

    private void onAppRowsValues(int[] values) {}

    private void onAppColumnsValues(int[] values) {}

    private void onStartModeValues(int[] values) {}

    private void onBarPositionValues(int[] values) {}

    private void onCleanedAppValues(int[] values) {}

    private void onOpenModeValues(int[] values) {}

    @Override
    public void onColorSelected(int color) {
        // Color picks ignore mode and always apply as the custom navigation bar color for this
        // row.
        SystemBarMode.applyCustomNavigBarColor(holder, index, color);
    }

    @Override
    public boolean onItemSelected(DialogView dialog, CharSequence text, int position) {
        switch (mode) {
            case 0 -> {
                // The picker is 0-based but the stored count is 1-based: position 1 is saved as 2
                // and shows the double label, 3 shows triple, and anything else shows single.
                position++;
                BaseSwap.setMultiCount(position);
                holder.setItemText(index, position == 2 ? AppUtils.getStringSafe(R.string.setup_view_count_double) : position == 3 ? AppUtils.getStringSafe(R.string.setup_view_count_triple) : AppUtils.getStringSafe(R.string.setup_view_count_single));
            }
            case 1 -> {
                // The position is saved unchanged; 0 shows small, 2 large, and any other value
                // medium.
                BaseSwap.setDividerSize(position);
                holder.setItemText(index, position == 2 ? AppUtils.getStringSafe(R.string.setup_multi_picture_divider_size_large) : position == 0 ? AppUtils.getStringSafe(R.string.setup_multi_picture_divider_size_small) : AppUtils.getStringSafe(R.string.setup_multi_picture_divider_size_medium));
            }
            case 2 -> {
                holder.setItemText(index, text.toString());
                // Rows and columns start at 2, so picker position 0 saves 2 and position 3 saves
                // 5; the posted event lets the app grid relayout.
                SettingStore.setIntItem(SettingStore.appLine, position + 2);
                AppUtils.postEvent(AppsLayoutEvent.APPS_ROWS);
            }
            case 3 -> {
                holder.setItemText(index, text.toString());
                SettingStore.setIntItem(SettingStore.appColumn, position + 2);
                AppUtils.postEvent(AppsLayoutEvent.APPS_COLUMNS);
            }
            case 4 -> {
                // Start mode and cleaned-app settings store the raw position.
                SettingStore.setIntItem(SettingStore.startMode, position);
                holder.setItemText(index, text.toString());
            }
            case 6 -> {
                holder.setItemText(index, text.toString());
                SettingStore.setIntItem(SettingStore.cleanedApp, position);
            }
            case 7 -> {
                holder.setItemText(index, text.toString());
                // The position is converted through EmbedOpenMode.getMode before it is saved.
                EmbedOpenMode.setMode(EmbedOpenMode.getMode(position));
            }
            // Every mode without a case, 5 included, lands here and indexes
            // EmbedBarPosition.values() by position, so a position at or beyond the number of
            // constants throws ArrayIndexOutOfBoundsException.
            default -> {
                holder.setItemText(index, text.toString());
                EmbedBarPosition.setPosition(EmbedBarPosition.values()[position]);
            }
        }
        return false;
    }

    @Override
    public void onItemsSelected(int[] values) {
        switch (mode) {

        }
    }
}
