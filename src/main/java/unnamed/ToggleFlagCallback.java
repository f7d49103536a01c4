/*
 * Dialog lifecycle callback whose kind byte picks which static flag to set. On show, the chosen
 * flag becomes true, and on dismiss it becomes false; the superclass handler always runs first.
 * Kinds 0, 1 and 3 only delegate to the superclass. Kind 2 uses ModeDialogClickListener, 4 uses
 * TrafficLightManager, 5 uses IndexHomeController.busy, 6 and 7 use EventBusManager's primary and
 * secondary flags, and any other value uses DeviceUtils.
 */
package unnamed;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

public final class ToggleFlagCallback extends DialogLifecycleCallback<BaseDialog> {
    /**
     * Fixed at construction, so one instance always toggles the same flag.
     */
    public final byte kind;

    public ToggleFlagCallback(byte b) {
        super();
        this.kind = b;
    }

    @Override
    public final void onDismiss(BaseDialog dialogBuilderRef) {
        switch (this.kind) {
            case 0:
                super.onDismiss(dialogBuilderRef);
                break;
            case 1:
                super.onDismiss(dialogBuilderRef);
                break;
            case 2:
                super.onDismiss(dialogBuilderRef);
                ModeDialogClickListener.dialogShown = false;
                break;
            case 3:
                super.onDismiss(dialogBuilderRef);
                break;
            case 4:
                super.onDismiss(dialogBuilderRef);
                TrafficLightManager.dialogShowing = false;
                // Dismissing also clears TrafficLightManager.dialogRef, which this class never
                // fills.
                TrafficLightManager.dialogRef.clear();
                break;
            case 5:
                super.onDismiss(dialogBuilderRef);
                IndexHomeController.busy = false;
                break;
            case 6:
                super.onDismiss(dialogBuilderRef);
                EventBusManager.primaryDialogShown = false;
                break;
            case 7:
                super.onDismiss(dialogBuilderRef);
                EventBusManager.secondaryDialogShown = false;
                break;
            // Any kind outside 0 to 7, such as 8 or a negative byte, falls through to
            // DeviceUtils.dialogShown.
            default:
                super.onDismiss(dialogBuilderRef);
                DeviceUtils.dialogShown = false;
                break;
        }
    }

    @Override
    public final void onShow(BaseDialog dialogBuilderRef) {
        switch (this.kind) {
            case 0:
                super.onShow(dialogBuilderRef);
                break;
            case 1:
                super.onShow(dialogBuilderRef);
                break;
            case 2:
                super.onShow(dialogBuilderRef);
                ModeDialogClickListener.dialogShown = true;
                break;
            case 3:
                super.onShow(dialogBuilderRef);
                break;
            case 4:
                super.onShow(dialogBuilderRef);
                // Unlike dismiss, show leaves dialogRef untouched.
                TrafficLightManager.dialogShowing = true;
                break;
            case 5:
                super.onShow(dialogBuilderRef);
                IndexHomeController.busy = true;
                break;
            case 6:
                super.onShow(dialogBuilderRef);
                EventBusManager.primaryDialogShown = true;
                break;
            case 7:
                super.onShow(dialogBuilderRef);
                EventBusManager.secondaryDialogShown = true;
                break;
            default:
                super.onShow(dialogBuilderRef);
                DeviceUtils.dialogShown = true;
                break;
        }
    }
}
