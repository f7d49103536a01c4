/*
 * Runs one of two wait-dialog steps. Kind 0 schedules a DialogTask with the configured dismiss
 * delay. Any other kind binds the animation owner held in the controller's settings and then posts
 * a follow-up task, passing the controller's animation duration.
 */
package unnamed;

import com.kongzue.dialogx.interfaces.BaseDialog;

public final class DialogRunnable2 implements Runnable {
    public final byte kind;
    public final WaitDialogController owner;

    public DialogRunnable2(WaitDialogController owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte mode = this.kind;
        WaitDialogController controller = this.owner;
        switch (mode) {
            case 0:
                int delay = controller.settings.dismissDelay;
                BaseDialog.i(new DialogTask(controller, delay, (byte) 5));
                return;
            default:
                da3 settings = controller.settings;
                AnimationOwner animationOwner = settings.bridge;
                // Created lazily on first use
                if (animationOwner == null) {
                    // The new owner is stored back in the settings, so later runs reuse the same
                    // instance instead of creating another.
                    animationOwner = new AnimationOwner(controller, (byte) 4);
                    settings.bridge = animationOwner;
                }
                animationOwner.bind(settings);
                // The duration comes from getAnimationDuration(null) and is passed as the second
                // argument along with the follow-up task.
                BaseDialog.o(new TaskRunnable3(this, (byte) 12), controller.getAnimationDuration(null));
                return;
        }
    }
}
