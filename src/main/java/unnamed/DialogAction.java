package unnamed;

/**
 * Small dialog actions: kind 1 closes the mode popup (run on the main thread); kind 18 is the
 * "don't show again" button of the wallpaper push dialog, which stops accepting pushed wallpapers.
 */
public final class DialogAction implements Runnable, DialogButtonListener {
    public final Object target;
    public final byte kind;

    public DialogAction(byte kind) {
        this(null, kind);
    }

    public DialogAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((PopupDialog) target).dismiss();
        }
    }

    @Override
    public boolean onClick(BaseDialogBuilder dialog) {
        if (kind == 18) {
            SettingStore.setBooleanItem(SettingStore.apiReceiveIgnored, true);
        }
        return false;
    }
}
