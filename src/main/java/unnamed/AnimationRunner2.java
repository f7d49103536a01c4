/*
 * Runs one of three repair-mode dialog actions, chosen by the kind byte given at construction.
 * Kind 0 checks the digits entered in the dialog against the stored repair password, kind 1
 * refreshes the lockout countdown, and any other kind closes the dialog and leaves repair mode. A
 * correct entry animates the dot views and then runs a kind-2 instance, so the check path ends in
 * the exit path. All state is read from the owning dialog and from SettingStore.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import com.ixveza.R;
import com.ruffian.library.widget.RView;

import java.util.Iterator;
import java.util.List;
import com.ruffian.library.widget.helper.RBaseHelper;

public final class AnimationRunner2 implements Runnable {
    public final byte kind;
    public final RepairModeDialog owner;

    public AnimationRunner2(RepairModeDialog owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte mode = this.kind;
        RepairModeDialog dialog = this.owner;
        switch (mode) {
            case 0:
                final List list = dialog.dotViews;
                // Correct code: reset the failure state, pop the dots in green and then leave repair mode
                if (dialog.enteredDigits.toString().equals(SettingStore.getStringItem(SettingStore.repairPassword))) {
                    // Clearing both the error count and the lockout time means the next wrong
                    // entry starts counting from zero again.
                    SettingStore.setIntItem(SettingStore.repairErrorCount, 0);
                    SettingStore.setLongItem(SettingStore.repairLockoutUntil, 0L);
                    // Kind 2 falls to the default branch, so this runner dismisses the dialog and
                    // clears repair mode once the last dot has finished animating.
                    AnimationRunner2 exitRunner = new AnimationRunner2(dialog, (byte) 2);
                    for (int i = 0; i < list.size(); i++) {
                        final RView rView = (RView) list.get(i);
                        RBaseHelper helper = rView.getHelper();
                        helper.setBackgroundColorNormal(-11751600);
                        // Each dot starts from zero scale so the animation below grows it into
                        // view.
                        rView.setScaleX(0.0f);
                        rView.setScaleY(0.0f);
                        // Start delays step by 100 ms per dot, so with four dots they start at 0,
                        // 100, 200 and 300 ms and the last finishes at 480 ms. Only the last dot
                        // gets an end action, so the exit runs once, not once per dot.
                        rView.animate().scaleX(1.15f).scaleY(1.15f).setDuration(180).setStartDelay(i * 100).withEndAction(i == list.size() - 1 ? new DispatchRunnable2(dialog, exitRunner, (byte) 28) : null).start();
                    }
                    return;
                }
                // Wrong code: count the failure, turn the dots red and shake them
                PreferenceKey key = SettingStore.repairErrorCount;
                SettingStore.setIntItem(key, SettingStore.getIntItemIn(key.summary, key, 0) + 1);
                // The count is read back after the write, so the task gets the updated number of
                // failures.
                final int intItemIn = SettingStore.getIntItemIn(key.summary, key, 0);
                final DelayedActionTask delayedActionTask = new DelayedActionTask(dialog, intItemIn, (byte) 1);
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    RBaseHelper dotHelper = ((RView) iterator.next()).getHelper();
                    dotHelper.setBackgroundColorNormal(-769226);
                }
                AnimatorSet animatorSet = new AnimatorSet();
                for (int index = 0; index < list.size(); index++) {
                    ((RView) list.get(index)).setTranslationX(0.0f);
                    // The keyframes swing left and right with shrinking amplitude over 350 ms and
                    // end at 0, so each dot comes back to its original position.
                    animatorSet.playTogether(ObjectAnimator.ofPropertyValuesHolder(list.get(index), PropertyValuesHolder.ofFloat("translationX", 0.0f, -8.0f, 8.0f, -6.0f, 6.0f, -3.0f, 3.0f, 0.0f)).setDuration(350));
                }
                // The listener is added before start so that it is registered while the set runs.
                animatorSet.addListener(new AnimatorEndListener(delayedActionTask));
                animatorSet.start();
                return;
            case 1:
                dialog.updateLockoutCountdown();
                return;
            default:
                com.kongzue.dialogx.dialogs.CustomDialog colorDialogBuilder = dialog.dialogHelper;
                // Dismiss is called only when the dialog is showing, so running the exit path
                // twice does not dismiss twice.
                if (colorDialogBuilder.isShow()) {
                    colorDialogBuilder.dismiss();
                }
                SettingStore.setBooleanItem(SettingStore.repairMode, false);
                ToastUtils.showToastRes(dialog.context, R.string.dialog_repair_exit, 3);
                return;
        }
    }
}
