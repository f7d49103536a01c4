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

/**
 * Button, pick and choice callbacks, one kind per caller: 12 copies the support-group text of the
 * VIP dialog, 21 copies the adb command that grants READ_LOGS. The settings row that opened a choice
 * dialog hears the chosen entry through {@link #onItemChosen}. 29 gives a theme's preview its
 * palette's dominant colour (see {@link #onGenerated}). Other kinds have no work of their
 * own here yet.
 */
public final class ClickCallback implements Runnable, View.OnClickListener, DialogButtonListener, AppInfoFilter,
        PickerState, Reloadable, Palette.PaletteAsyncListener, ClickListener3 {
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
            case 12:
                copyText(App.instance, (String) second);
                return;
            case 21:
                copyText((Context) second, (String) first);
                return;
            default:
        }
    }

    /** The dialog closes after the button's work. */
    @Override
    public boolean onClick(BaseDialogBuilder dialog) {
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

    /** A picked app is taken (true) only by a kind that binds it. */
    @Override
    public boolean accept(AppInfo appInfo) {
        return false;
    }

    @Override
    public void onColorSelected(int color) {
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
}
