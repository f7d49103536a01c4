/*
 * Click listener with two behaviours, chosen by the constructor and stored in type. Type 0 handles
 * a tap on a launcher item: non-media paths are opened through the binder's open view, and media
 * items may be selected in the owning list. Type 1 builds a mode-choice dialog whose custom view
 * receives this listener, so clicks on its buttons come back here by view id to switch the stored
 * mode, clear the wallpaper and full-screen modes and restart the app.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ixveza.R;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.utils.DoubleUtils;

public final class ModeDialogClickListener implements View.OnClickListener {

    public final byte type;
    public final Object target;
    public final int position;

    /**
     * Holds the LauncherItem for type 0 and the dialog builder for type 1; onClick casts both
     * target and this field according to type.
     */
    public final Object dialog;
    public static boolean dialogShown = false;

    public ModeDialogClickListener(ItemBinder binder, LauncherItem launcherItem, int position) {
        this.type = 0;
        this.target = binder;
        this.dialog = launcherItem;
        this.position = position;
    }

    public ModeDialogClickListener(Context context, ItemList itemList, int position) {
        this.type = 1;
        this.target = itemList;
        this.position = position;

        // The OK button carries the cancel string and no listener; the mode buttons live in
        // ModeDialogContent.
        BaseDialogBuilder dialogScope = new PopupDialog.Builder(context);
        dialogScope.setMessage(R.string.dialog_mode_tips);
        dialogScope.setTitle(R.string.dialog_mode_title);
        BaseDialogBuilder builder = (PopupDialog.Builder) dialogScope.setOkButton(R.string.msg_cancel, null);
        ModeDialogContent listenerHolder = new ModeDialogContent(this);
        ((MessageDialog) builder.dialog).setCustomView(listenerHolder);
        builder.bindLifecycle(new ToggleFlagCallback((byte) 2));
        this.dialog = builder;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        Object target = this.target;
        int position = this.position;
        Object dialog = this.dialog;
        switch (type) {
            case 0: {
                LauncherItem launcherItem = (LauncherItem) dialog;
                ItemBinder binder = (ItemBinder) target;

                // Without a host the click does nothing.
                if (binder.host != null) {
                    boolean isImage = PictureMimeType.isHasImage(launcherItem.iconPath);

                    // Anything that is not an image, video or audio file is opened directly
                    if (!isImage
                            && !PictureMimeType.isHasVideo(launcherItem.iconPath)
                            && !PictureMimeType.isHasAudio(launcherItem.iconPath)) {
                        binder.openView.performClick();
                        return;
                    }

                    // Only items whose visible flag is false are selected, and nothing is selected
                    // during a fast double click.
                    if (!launcherItem.visible) {
                        ListOwner viewFragment = binder.host.owner;
                        if (!DoubleUtils.isFastDoubleClick()) {
                            viewFragment.selectItem(position, false);
                        }
                    }
                }
                return;
            }
            default: {
                BaseDialogBuilder builder = (PopupDialog.Builder) dialog;
                ItemList list = (ItemList) target;

                int id = view.getId();
                // Normal mode posts DialogAction code 1 for the dialog to the main thread, then
                // returns early if createMode is already false, so nothing else changes.
                if (id == R.id.normal_mode) {
                    PopupDialog popupDialog = (PopupDialog) builder.dialog;
                    if (popupDialog != null) {
                        MainThreads.runOnMain(new DialogAction(popupDialog, (byte) 1));
                    }
                    int[] palette = ColorPalette.palette;
                    PreferenceKey key = SettingStore.createMode;
                    if (!SettingStore.getBooleanItem(key)) return;
                    // The item label is updated only when a list was given; the stored flag is
                    // written either way.
                    if (list != null) list.setItemText(position, AppUtils.getStringSafe(R.string.down_local_normal_theme));
                    // Writes the negation of the value read through getBooleanItemIn for the key's
                    // summary.
                    SettingStore.setBooleanItem(key, !SettingStore.getBooleanItemIn(key.summary, key, false));
                }
                if (id == R.id.create_mode) {
                    PopupDialog popupDialog = (PopupDialog) builder.dialog;
                    if (popupDialog != null) {
                        MainThreads.runOnMain(new DialogAction(popupDialog, (byte) 1));
                    }
                    int[] palette = ColorPalette.palette;
                    PreferenceKey key = SettingStore.createMode;
                    // Create mode mirrors this: it returns early when createMode is already true.
                    if (SettingStore.getBooleanItem(key)) return;
                    if (list != null) list.setItemText(position, AppUtils.getStringSafe(R.string.down_local_create_theme));
                    SettingStore.setBooleanItem(key, !SettingStore.getBooleanItemIn(key.summary, key, false));
                }
                // Reached after a mode switch: the other display modes are cleared, a toast
                // confirms, and the app restarts.
                SettingStore.setBooleanItem(SettingStore.wallpaperMode, false);
                SettingStore.setBooleanItem(SettingStore.fullScreenmode, false);
                ToastUtils.show(null, R.string.dialog_mode_success, 3);
                AppLauncher.restartApp(true, true);
                return;
            }
        }
    }

}
