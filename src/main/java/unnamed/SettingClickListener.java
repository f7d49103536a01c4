/*
 * Handles the choice made in a settings dialog, with type choosing the setting it changes: 0 the
 * pressure unit, 1 the mixing mode, 2 the UI mode, and any other value the wallpaper source.
 * onItemSelected stores the chosen index or value, refreshes the row at position in the optional
 * ItemList, and shows a toast in some branches. Multi-selection in onItemsSelected is routed by
 * the same type values. The two constructors differ only in argument order.
 */
package unnamed;

import android.content.Context;

import com.ixveza.R;
import com.ixveza.utils.enums.MixingMode;
import com.ixveza.utils.enums.UIMode;
import com.ixveza.utils.enums.WallpaperMode;
import com.ixveza.utils.helper.WallpaperHelper;

import org.json.JSONArray;

public final class SettingClickListener implements ClickListener3 {
    /**
     * Values above 2, and negative ones, all fall into the wallpaper branch in both callbacks.
     */
    public final byte type;
    public final Context context;
    public final ItemList callback;
    /**
     * Index of the row in callback whose text is updated after a change.
     */
    public final int position;

    public SettingClickListener(ItemList callback, int position, Context context, byte t) {
        this.type = t;
        this.callback = callback;
        this.position = position;
        this.context = context;
    }

    public SettingClickListener(Context context, ItemList callback, int position, byte t) {
        this.type = t;
        this.context = context;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onItemsSelected(int[] is) {
        switch (this.type) {
            case 0: {
                this.noopTireUnit(is);
                return;
            }
            case 1: {
                this.noopMixingMode(is);
                return;
            }
            case 2: {
                this.noopUiMode(is);
                return;
            }
            default: {
                this.noopWallpaper(is);
                return;
            }
        }
    }

    /**
     * Every branch except type 2 returns false; type 2 returns whatever UIMode.onSelectUiMode
     * decides.
     */
    @Override
    public boolean onItemSelected(DialogView ti, CharSequence title, int pos) {
        ItemList itemList = this.callback;
        Context context = this.context;
        int itemPos = this.position;
        switch (this.type) {
            case 0: {
                // tire pressure unit
                SettingStore.setIntItem(SettingStore.presUnit, pos);
                AppUtils.postEvent(TireCommand.REFRESH_INFO);
                if (itemList != null) {
                    itemList.setItemText(itemPos, title.toString());
                    // Both threshold rows are rewritten after the unit changes: false gives the
                    // warning value and true the danger value.
                    itemList.updateByTitle(R.string.tire_pres_helper_warn_value_title, TirePresHelper.formatPres(false));
                    itemList.updateByTitle(R.string.tire_pres_helper_danger_value_title, TirePresHelper.formatPres(true));
                }
                ToastHelper.show(context, R.string.tire_pres_helper_set_unit_succeed, 3);
                return false;
            }
            case 1: {
                // traffic mixing mode
                MixingMode mode = MixingMode.values()[pos];
                // The constant's name is stored rather than pos, so the saved value does not
                // depend on the constants' order.
                SettingStore.setStringItem(SettingStore.trafficMixingMode, mode.name());
                if (itemList != null) {
                    // With a list, the row shows the mode's title; without one, a toast confirms
                    // the save instead.
                    itemList.setItemText(itemPos, AppUtils.getStringSafe(mode.getTitleRes()));
                } else {
                    ToastHelper.show(context, R.string.msg_save_success, 3);
                }
                return false;
            }
            case 2: {
                return UIMode.onSelectUiMode(context, itemList, itemPos, ti, title, pos);
            }
            default: {
                // wallpaper source
                switch (pos) {
                    case 0: {
                        WallpaperHelper.chooseWallpaper(context, WallpaperMode.IMAGE, itemList, 2, itemPos);
                        break;
                    }
                    case 1: {
                        WallpaperHelper.chooseWallpaper(context, WallpaperMode.VIDEO, itemList, 2, itemPos);
                        break;
                    }
                    case 2: {
                        WallpaperHelper.chooseWallpaper(context, WallpaperMode.IMAGE_LIST, itemList, 18, itemPos);
                        break;
                    }
                    case 3: {
                        // Unlike the other choices, which go through chooseWallpaper, the internet
                        // source is saved with an empty JSON array and applied at once, with a
                        // success toast.
                        WallpaperController.saveWallpaper(WallpaperMode.INTERNET_IMAGE, new JSONArray());
                        WallpaperHelper.applyInternetWallpaper(context, itemList, itemPos);
                        AppUtils.showToastResource(R.string.setup_indiv_wallpaper_choice_succeed);
                        break;
                    }
                }
                return false;
            }
        }
    }

    private void noopTireUnit(int[] is) {}
    private void noopMixingMode(int[] is) {}
    private void noopUiMode(int[] is) {}
    private void noopWallpaper(int[] is) {}
}
