package unnamed;

import com.ixveza.utils.enums.DotsEvent;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.lview.LTextView;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

/**
 * Callbacks of the app's dialogs, merged; kind says which. As a DialogX lifecycle callback: 5 is
 * the key-listen dialog (key presses reach it only while it shows), 6 the repair keypad (follows
 * screen rotation while shown, stops its lockout countdown when closed), 4 the store (keeps the
 * floating map away while shown), 8 the widget editor (closed without saving, the card shows its
 * saved look again); kinds 1 (lyric style editor) and 3 (colour picker) need nothing on show or
 * dismiss. Kind 9 takes a text colour picked for an LTextView, kind 10 the app picked for a
 * floating-dot gesture.
 */
@SuppressWarnings("rawtypes")
public final class DialogCallback extends DialogLifecycleCallback implements OnColorSelectedListener, PickedAppHandler {
    public final byte kind;
    public final Object target;
    public final boolean flag;
    public final Runnable done;

    public DialogCallback(byte kind) {
        this(null, kind);
    }

    public DialogCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
        this.flag = false;
        this.done = null;
    }

    /** Kind 9: the picked colour becomes the view's (night-mode when isDark) text colour. */
    public DialogCallback(LTextView view, boolean isDark) {
        this.kind = 9;
        this.target = view;
        this.flag = isDark;
        this.done = null;
    }

    /** Kind 10: the picked app opens on the dot's long click (isPrimary) or click. */
    public DialogCallback(boolean isPrimary, Runnable done) {
        this.kind = 10;
        this.target = null;
        this.flag = isPrimary;
        this.done = done;
    }

    @Override
    public void onShow(BaseDialog dialog) {
        switch (kind) {
            case 5:
                KeyExtSettingsFragment.debugMode = true;
                break;
            case 6:
                AppUtils.registerEventBus(target);
                ((RepairModeDialog) target).updateOrientation();
                break;
            case 4:
                FocusHost.focused = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        switch (kind) {
            case 5:
                KeyExtSettingsFragment.debugMode = false;
                ((KeyExtSettingsFragment) target).listenDialog = null;
                break;
            case 6:
                AppUtils.unregisterEventBus(target);
                MainThreads.removeCallbacks(((RepairModeDialog) target).lockoutTimer);
                break;
            case 4:
                FocusHost.focused = false;
                break;
            case 8: {
                WidgetEditDialog editor = (WidgetEditDialog) target;
                if (!editor.changed) {
                    editor.widget.setCardInfo(editor.info.getCardInfo());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onColorSelected(int color) {
        ((LTextView) target).saveTextColor(color, flag);
    }

    /** Stores OPEN_APP with the app's package for the gesture; false lets the picker close. */
    @Override
    public boolean accept(AppInfo appInfo) {
        SettingStore.setStringItem(flag ? SettingStore.whitedotsLongclickEvent : SettingStore.whitedotsClickEvent,
                DotsEvent.OPEN_APP.name());
        SettingStore.setStringItem(flag ? SettingStore.whitedotsLongclickOpenapp : SettingStore.whitedotsClickOpenapp,
                appInfo.getPackageName());
        done.run();
        return false;
    }
}
