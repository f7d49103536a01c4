package unnamed;

import com.ixveza.utils.enums.IndexModeType;

/**
 * The "sure" button of the first-use prompt of a home mode: remembers that the user confirmed it
 * and switches the mode.
 */
public final class SwitchConfirmListener implements DialogButtonListener {
    public final IndexHomeController controller;
    public final PreferenceKey confirmedKey;
    public final IndexModeType type;
    public final byte kind;

    public SwitchConfirmListener(IndexHomeController controller, PreferenceKey confirmedKey, IndexModeType type, byte kind) {
        this.controller = controller;
        this.confirmedKey = confirmedKey;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public boolean onClick(BaseDialogBuilder dialog) {
        SettingStore.setBooleanItem(confirmedKey, true);
        // The prompt still shows (busy until it closes): the switch it confirms goes ahead.
        IndexHomeController.busy = false;
        controller.switchMode(type);
        return false;
    }
}
