package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.widget2.view.WidgetGroup;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RView;

/**
 * Button, pick and choice callbacks, one kind per caller: 7 deletes a key mapping, 11 adds an
 * online key-mapping preset, 12 copies the
 * support-group text of the VIP dialog, 13 imports settings by share code, 17 opens the card list
 * of the row around a nested group, 21 copies the adb command that grants READ_LOGS. The settings
 * row that opened a choice dialog hears the chosen entry through {@link #onItemChosen}. 29 gives a
 * theme's preview its palette's dominant colour (see {@link #onGenerated}). Picked colours (10, 15),
 * apps (27, 28) and a tapped card row (16) have their own methods below.
 */
public final class ClickCallback implements Runnable, View.OnClickListener, DialogButtonListener, PickedAppHandler,
        OnColorSelectedListener, Reloadable, Palette.PaletteAsyncListener, ClickListener3,
        PermissionResultListener, ItemClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ClickCallback(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                // The key page (first) drops the mapping (second) and stores the rest.
                KeyExtAdapter adapter = (KeyExtAdapter) ((KeyExtSettingsFragment) first).adapter;
                if (adapter != null) {
                    adapter.removeItem(second);
                    KeyMappings.refresh(adapter.getItems());
                }
                return;
            }
            case 11: {
                // "Sure" on an online preset (second) of ExtListPage adds its mappings to the stored ones.
                java.util.ArrayList list = KeyMappings.loadKeyExtItems();
                list.addAll(((ItemGroup) second).items);
                KeyMappings.refresh(list);
                ToastUtils.showToastRes(App.instance, R.string.key_ex_listen_add_succeed, 3);
                return;
            }
            case 12:
                copyText(App.instance, (String) second);
                return;
            case 17: {
                // "Move up" from a nested group's card list (first) to the list of its row.
                ((CardListDialog) first).dismissDialog();
                WidgetGroup row = WidgetViewUtils.findWidgetGroup((WidgetGroup) second);
                if (row != null) {
                    new CardListDialog(row).show();
                }
                return;
            }
            case 21:
                copyText((Context) second, (String) first);
                return;
            default:
        }
    }

    /**
     * The dialog closes after the button's work; kind 13 checks and sends the share code (second)
     * as the enter key does, and a refused code keeps the dialog open.
     */
    @Override
    public boolean onClick(BaseDialogBuilder dialog) {
        if (kind == 13) {
            return ((RecoveryHelper) first).validateShareCode(((REditText) second).getText());
        }
        run();
        return false;
    }

    @Override
    public void onClick(View view) {
        run();
    }

    @Override
    public void reload() {
        run();
    }

    /**
     * The app picked for an embedded-app slot: kinds 27 and 28 hand it to their task view (first),
     * which refuses an app another slot holds (true keeps the picker open).
     */
    @Override
    public boolean accept(AppInfo appInfo) {
        switch (kind) {
            case 27:
                return ((com.ixveza.widget3.chlid.TaskView) first).selectApp((Runnable) second, appInfo);
            case 28:
                return ((com.ixveza.widget.view.TaskView) first).selectApp((Runnable) second, appInfo);
            default:
                return false;
        }
    }

    /**
     * Kinds 10 (lyrics) and 15 (visualizer): first stores the colour as "#AARRGGBB" in the edited
     * style, second, the row's swatch, shows it.
     */
    @Override
    public void onColorSelected(int color) {
        if (kind == 10 || kind == 15) {
            ((java.util.function.Consumer) first).accept(AppUtils.toHexColor(color));
            ((RView) second).getHelper().setBackgroundColorNormal(color);
        }
    }

    /**
     * Kind 16: a tapped row of a card list picks the card up for sorting, as its sort handle does
     * (first the list's drag helper, second the context).
     */
    @Override
    public void onItemClick(BaseListAdapter adapter, View view, int position) {
        if (kind == 16) {
            new DragStartListener((ItemTouchCallbackHelper) first, (Context) second).onItemLongPress(adapter, view, position);
        }
    }

    /** The chosen entry of a choice dialog, by its index and label. */
    public void onItemChosen(int index, String label) {
    }

    private static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtils.showToastRes(context, R.string.msg_copy_succeed, 3);
    }

    /**
     * Kind 29: the theme preview (first) and its theme (second) take the dominant colour of the
     * preview image, which is kept under the theme's cache key for the next load.
     */
    @Override
    public void onGenerated(Palette palette) {
        if (kind != 29 || palette == null) {
            return;
        }
        ThemeInfo theme = (ThemeInfo) second;
        Palette.Swatch swatch = palette.getDominantSwatch();
        int rgb = swatch != null ? swatch.getRgb() : 0;
        ((ImageView) first).setBackgroundColor(rgb);
        theme.setBackgroundColor(rgb);
        SettingStore.writeInt(rgb, "ixveza_setting", theme.getCacheKey());
    }

    /**
     * List-dialog choices: kind 6 opens the chosen storage root (second) in the file dialog
     * (first); kind 24 shows the chosen hidden app (second holds their "package#class" names)
     * again. The dialog closes after the choice.
     */
    @Override
    public boolean onItemSelected(DialogView dialog, CharSequence text, int index) {
        if (kind == 6) {
            ((FileSelectDialog) first).enterDirectory(String.valueOf(((java.util.List) second).get(index)));
        } else if (kind == 24) {
            SettingStore.writeBoolean("ixveza_setting", "app_hide_" + ((java.util.List) second).get(index), false);
            AppUtils.postEvent(AppsLayoutEvent.APPS_HIDE);
        }
        return false;
    }

    @Override
    public void onItemsSelected(int[] indexes) {
    }

    /**
     * Kind 0: the Bluetooth connect permission asked for by a waiting task (TaskRunnable4 kind 4);
     * first is told whether it was granted, then second, the task's latch, is counted down.
     */
    @Override
    public void onPermissionsGranted(java.util.ArrayList granted, java.util.ArrayList denied) {
        if (kind == 0) {
            ((java.util.concurrent.atomic.AtomicBoolean) first).set(granted.contains(LauncherPermissions.getConnectPermission()));
            ((java.util.concurrent.CountDownLatch) second).countDown();
        }
    }
}
