/*
 * Tip dialog built on BaseDialog and reused per activity. findOrCreate looks for a running
 * TipDialog bound to the given or top activity and otherwise builds a new one. dismissCurrent and
 * the show path each pass a DialogActionTask to BaseDialog.i. destroy clears the weak references
 * to the dialog, its view and its activity.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import com.kongzue.dialogx.interfaces.BaseDialog;

public final class TipDialog extends BaseDialog {
    public final boolean cancelable;
    public final float alpha;
    public final short duration;
    public float offsetY;
    public CharSequence title;
    public int gravity;
    public int dismissDelay;
    public AnimationOwner bridge;
    public WeakReference dialogRef;
    public WeakReference dialogViewRef;

    /**
     * The activity is captured weakly from BaseDialog.getTopActivity() when the dialog is built,
     * not from any activity passed to findOrCreate.
     */
    public TipDialog() {
        this.cancelable = true;
        this.alpha = DialogDefaults.defaultAlpha;
        this.duration = (short) 1500;
        this.offsetY = -1.0f;
        this.gravity = -1;
        this.Y = new WeakReference(BaseDialog.getTopActivity());
        this.J = false;
    }

    /**
     * Through findOrCreate(null), this always targets the top activity. If no running TipDialog
     * matches, a new one is built and acted on; with no usable activity, nothing happens.
     */
    public static void dismissCurrent() {
        TipDialog t = findOrCreate(null);
        if (t == null) {
            return;
        }
        t.K = false;
        BaseDialog.i(new DialogActionTask(t, (byte) 2));
    }

    public static TipDialog findOrCreate(Activity activity) {
        if (activity == null) {
            activity = BaseDialog.getTopActivity();
        }
        // A finishing or destroyed activity, or a lifecycle in the DESTROYED state, gives null, so
        // callers must handle null.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if ((activity instanceof LifecycleHost) && ((LifecycleHost) activity).getLifecycle().currentState == LifecycleState.DESTROYED) {
                return null;
            }
            for (BaseDialog dialog : (List<BaseDialog>) BaseDialog.getRunningDialogList()) {
                // Only dialogs with K set whose H() is this activity are reused, and the first
                // match wins.
                if ((dialog instanceof TipDialog) && dialog.K && dialog.H() == activity) {
                    return (TipDialog) dialog;
                }
            }
            return new TipDialog();
        }
        return null;
    }

    @Override
    public final String T() {
        return TipDialog.class.getSimpleName() + "(" + Integer.toHexString(hashCode()) + ")";
    }

    @Override
    public final void g() {
        // Routes to dismissCurrent, which acts on the top activity's dialog, not necessarily this
        // instance.
        dismissCurrent();
    }

    /**
     * K is cleared first, so findOrCreate stops returning this dialog. Each reference is cleared
     * before being dropped, so any other holder of the same WeakReference also sees null.
     */
    public final void destroy() {
        this.K = false;
        new DialogReleaser().release(this);
        a(LifecycleState.DESTROYED);
        Reference reference = this.dialogViewRef;
        if (reference != null) {
            reference.clear();
        }
        this.dialogViewRef = null;
        Reference reference2 = this.dialogRef;
        if (reference2 != null) {
            reference2.clear();
        }
        this.dialogRef = null;
        Reference reference3 = this.Y;
        if (reference3 != null) {
            reference3.clear();
        }
        ConfigFlag flag = DialogDefaults.configFlag;
    }

    /**
     * Returns null before a view reference is set, after destroy, or once the view has been
     * collected.
     */
    public final WaitDialogController getDialogView() {
        Reference reference = this.dialogViewRef;
        if (reference == null) {
            return null;
        }
        return (WaitDialogController) reference.get();
    }

    @Override
    public final boolean r() {
        ConfigFlag flag = DialogDefaults.configFlag;
        return super.r();
    }

    @Override
    public final void u() {
        dispatchShowAnim();
    }

    /**
     * With no view yet, the show request is dropped.
     */
    public final void dispatchShowAnim() {
        WaitDialogController dialogView = getDialogView();
        if (dialogView == null) {
            return;
        }
        BaseDialog.i(new DialogActionTask(this, (byte) 1));
    }
}
