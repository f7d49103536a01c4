/*
 * Runs one of three actions against a da3 dialog, chosen by the byte given at construction: 0
 * creates a WaitDialogController, stores it in the dialog's j field and, when l() returns a
 * controller, inflates and wires its layout; 1 asks that controller to reapply its configuration;
 * any other value starts its animation. Action 0 also keeps the inflated view in the dialog's h
 * field, tags it with the dialog and hands it to BaseDialog.d. The actions other than 0 do nothing
 * when l() returns null.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.kongzue.dialogx.util.views.ProgressView;
import com.ixveza.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import com.kongzue.dialogx.interfaces.BaseDialog;

public final class DialogActionTask implements Runnable {
    public final da3 dialog;
    public final byte action;

    public DialogActionTask(da3 dialog, byte action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // Each getClass call on the flag throws NullPointerException if L is null and
                // otherwise has no effect.
                ConfigFlag flag = this.dialog.L;
                flag.getClass();
                flag.getClass();
                this.dialog.r();
                flag.getClass();
                this.dialog.r();
                this.dialog.j = new WeakReference<>(new WaitDialogController(this.dialog));

                // The whole setup, including the tagging at the end, is skipped when l() returns
                // null.
                if (this.dialog.l() != null) {
                    WaitDialogController controller = this.dialog.l();
                    da3 tip = controller.settings;
                    // A null layout skips all view wiring, but the tagging below still runs
                    // against whatever view h already holds.
                    View layout = tip.R(controller.layoutResId);
                    ConfigFlag tipFlag = tip.L;
                    if (layout != null) {
                        // Storing the layout in h first matters, because the second views lookup
                        // and the tagging at the end read the view back through h.
                        tip.h = new WeakReference<>(layout);
                        tip.p(layout);
                        controller.rootView = (DialogXBaseRelativeLayout) layout.findViewById(R.id.box_root);
                        controller.mainPanel = (MaxRelativeLayout) layout.findViewById(R.id.bkg);
                        controller.progressBox = (RelativeLayout) layout.findViewById(R.id.box_progress);
                        tipFlag.getClass();
                        Activity activity = tip.H();
                        tip.r();
                        ProgressView progressView = controller.progressView = new ProgressView(activity);
                        // -1 is MATCH_PARENT, so the progress view fills its box in both
                        // directions.
                        controller.progressBox.addView(progressView, new RelativeLayout.LayoutParams(-1, -1));
                        controller.contentLayout = (RelativeLayout) layout.findViewById(R.id.box_customView);
                        controller.messageView = (TextView) layout.findViewById(R.id.txt_info);
                        controller.views = BaseDialog.O(layout);
                        if (tip.F() != null) {
                            tip.F().setTranslationZ(0.0F);
                        }

                        ConfigFlag globalFlag = DialogGlobals.globalFlag;
                        // Recomputed from the view in h, which is the same layout stored just
                        // above.
                        controller.views = BaseDialog.O((View) tip.h.get());
                        tip.A(tip.r() ? R.color.dialogxWaitBkgDark : R.color.dialogxWaitBkgLight);
                        float radius = tip.Y(15.0F);
                        tip.r();
                        // The color resource depends on r(): true picks the dark wait background,
                        // false the light one.
                        int bkgColor = tip.A(tip.r() ? R.color.dialogxWaitBkgDark : R.color.dialogxWaitBkgLight);
                        Collection views = controller.views;
                        // A non-null views collection has each element visited and skips only
                        // the background.
                        if (views != null) {
                            Iterator iterator = views.iterator();
                            while (iterator.hasNext()) {
                                ((View) iterator.next()).getClass();
                                PlayerAdapter.refresh();
                            }
                        } else {
                            // The drawable must be a GradientDrawable or this cast throws; it gets
                            // the chosen color and the radius returned by tip.Y(15.0F) before
                            // becoming the panel background.
                            GradientDrawable background = (GradientDrawable) tip.L().getDrawable(R.drawable.rect_dialogx_material_wait_bkg);
                            background.setColor(bkgColor);
                            background.setCornerRadius(radius);
                            controller.mainPanel.setBackground(background);
                        }

                        controller.rootView.setClickable(true);
                        controller.rootView.E(tip);
                        controller.rootView.J = new ClickCallback2(controller, (byte) 5);

                        int delay = tip.k;
                        // Values 0 and 1 leave the progress view alone; any other value sets its g
                        // flag and posts DialogRunnable2 to run after 100 ms.
                        switch (delay) {
                            case 0:
                            case 1: {
                                break;
                            }
                            default: {
                                ProgressView delayedView = controller.progressView;
                                delayedView.g = true;
                                delayedView.postDelayed(new DialogRunnable2(controller, (byte) 0), 100L);
                            }
                        }

                        controller.rootView.K = new ProtocolHelper(controller, (byte) 14);
                        Reference controllerRef = tip.j;
                        // Repoint j only when it already holds a different controller; a null j
                        // stays null.
                        if (controllerRef != null && controllerRef.get() != controller) {
                            tip.j = new WeakReference<>(controller);
                        }

                        controller.applyConfig();
                    }

                    Reference viewRef = this.dialog.h;
                    // Only a live view held in h is tagged with this dialog and passed to
                    // BaseDialog.d.
                    if ((viewRef == null ? null : (View) viewRef.get()) != null) {
                        Reference tagRef = this.dialog.h;
                        (tagRef == null ? null : (View) tagRef.get()).setTag(this.dialog);
                        Reference targetRef = this.dialog.h;
                        BaseDialog.d(targetRef != null ? (View) targetRef.get() : null);
                    }
                }
                return;
            }
            case 1: {
                if (this.dialog.l() != null) {
                    this.dialog.l().applyConfig();
                }
                return;
            }
            // Every action byte other than 0 and 1 lands here.
            default: {
                if (this.dialog.l() != null) {
                    this.dialog.l().startAnimation(null);
                }
                return;
            }
        }
    }
}
