package unnamed;

import com.kongzue.dialogx.interfaces.BaseDialog;

/**
 * One callback class serves several dialogs, and kind picks which static flag tracks visibility.
 * onShow sets that flag and onDismiss clears it, so both switches must map each kind to the same
 * flag.
 */
public final class ToggleFlagCallback extends DialogCallback2 {
    public final byte kind;

    public ToggleFlagCallback(byte b) {
        super();
        this.kind = b;
    }

    @Override
    public final void onDismiss(BaseDialog dialogBuilderRef) {
        // Kinds 0, 1 and 3 only forward to the superclass. Any kind above 7 falls to default and
        // drives DeviceUtils.dialogShown.
        switch (this.kind) {
            case 0:
                // Each cast must match the builder type that kind is attached to, or a
                // ClassCastException is thrown.
                super.onDismiss((DialogXBuilder) dialogBuilderRef);
                break;
            case 1:
                super.onDismiss((ColorDialogBuilder) dialogBuilderRef);
                break;
            case 2:
                super.onDismiss((DialogXBuilder) dialogBuilderRef);
                ModeDialogClickListener.dialogShown = false;
                break;
            case 3:
                super.onDismiss((ColorDialogBuilder) dialogBuilderRef);
                break;
            case 4:
                super.onDismiss((BottomMenuDialog) dialogBuilderRef);
                TrafficLightManager.dialogShowing = false;
                // Only kind 4 clears dialogRef, and only on dismiss.
                TrafficLightManager.dialogRef.clear();
                break;
            case 5:
                super.onDismiss((DialogXBuilder) dialogBuilderRef);
                IndexHomeController.busy = false;
                break;
            case 6:
                super.onDismiss((DialogXBuilder) dialogBuilderRef);
                EventBusManager.primaryDialogShown = false;
                break;
            case 7:
                super.onDismiss((DialogXBuilder) dialogBuilderRef);
                EventBusManager.secondaryDialogShown = false;
                break;
            default:
                super.onDismiss((DialogXBuilder) dialogBuilderRef);
                DeviceUtils.dialogShown = false;
                break;
        }
    }

    @Override
    public final void onShow(BaseDialog dialogBuilderRef) {
        switch (this.kind) {
            case 0:
                super.onShow((DialogXBuilder) dialogBuilderRef);
                break;
            case 1:
                super.onShow((ColorDialogBuilder) dialogBuilderRef);
                break;
            case 2:
                super.onShow((DialogXBuilder) dialogBuilderRef);
                ModeDialogClickListener.dialogShown = true;
                break;
            case 3:
                super.onShow((ColorDialogBuilder) dialogBuilderRef);
                break;
            case 4:
                super.onShow((BottomMenuDialog) dialogBuilderRef);
                TrafficLightManager.dialogShowing = true;
                break;
            case 5:
                super.onShow((DialogXBuilder) dialogBuilderRef);
                IndexHomeController.busy = true;
                break;
            case 6:
                super.onShow((DialogXBuilder) dialogBuilderRef);
                EventBusManager.primaryDialogShown = true;
                break;
            case 7:
                super.onShow((DialogXBuilder) dialogBuilderRef);
                EventBusManager.secondaryDialogShown = true;
                break;
            default:
                super.onShow((DialogXBuilder) dialogBuilderRef);
                DeviceUtils.dialogShown = true;
                break;
        }
    }
}
