/*
 * Applies a LoadingDialog's settings to the wait-dialog views it holds. The constructor fixes the
 * layout resource, and applyConfig pushes padding, size bounds, colours, progress, message and
 * click behaviour onto the root, panel, text and progress views. startAnimation posts a task to
 * the root view once, and getAnimationDuration chooses the duration to use. The view fields start
 * out null and must be set before applyConfig, which does nothing while rootView is null.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.kongzue.dialogx.util.views.ProgressView;

import java.util.ArrayList;
import java.util.Iterator;
import com.kongzue.dialogx.interfaces.BaseDialog;

public final class WaitDialogController {
    public final LoadingDialog settings;
    public final int layoutResId;
    public DialogXBaseRelativeLayout rootView;
    public MaxRelativeLayout mainPanel;
    public TextView messageView;
    public ProgressView progressView;
    public RelativeLayout footerLayout;
    public RelativeLayout contentLayout;
    public ArrayList<View> views;
    /**
     * Last progress value pushed to the progress view; it starts at -1, so the first value between
     * 0 and 1 is always applied.
     */
    public float lastProgress = -1.0f;

    public WaitDialogController(LoadingDialog dialog) {
        this.settings = dialog;
        // A nonzero layout id from the dialog is used; 0 falls back to the built-in wait layout.
        this.layoutResId = dialog.S(dialog.r()) != 0 ? dialog.S(dialog.r()) : com.ixveza.R.layout.layout_dialogx_wait;
    }

    public final void applyConfig() {
        int colorRes;
        LoadingDialog dialog = this.settings;
        // Nothing is applied until rootView is set and dialog.H() returns non-null.
        if (this.rootView == null || dialog.H() == null) {
            return;
        }
        DialogXBaseRelativeLayout dialogXBaseRelativeLayout = this.rootView;
        dialogXBaseRelativeLayout.F = dialog.G;
        int[] paddings = dialog.N;
        dialogXBaseRelativeLayout.R(paddings[0], paddings[1], paddings[2], paddings[3]);
        MaxRelativeLayout maxRelativeLayout = this.mainPanel;
        int maxWidth = dialog.V;
        // A stored size of 0 means unset and falls back to the DialogDefaults bound.
        maxRelativeLayout.E(maxWidth == 0 ? DialogDefaults.maxWidth : maxWidth);
        MaxRelativeLayout maxRelativeLayout2 = this.mainPanel;
        int maxHeight = dialog.B;
        maxRelativeLayout2.W(maxHeight == 0 ? DialogDefaults.maxHeight : maxHeight);
        MaxRelativeLayout maxRelativeLayout3 = this.mainPanel;
        maxRelativeLayout3.setMinWidth(0);
        this.mainPanel.setMinHeight(0);
        // The message text and the progress view share one colour: white when dialog.r() is true,
        // black otherwise.
        if (dialog.r()) {
            dialog.r();
            colorRes = com.ixveza.R.color.white;
        } else {
            dialog.r();
            colorRes = com.ixveza.R.color.black;
        }
        this.messageView.setTextColor(dialog.L().getColor(colorRes));
        ProgressView progressView = this.progressView;
        int color = dialog.L().getColor(colorRes);
        progressView.F = color;
        Paint paint = progressView.B;
        // The paint is recoloured only if it already exists.
        if (paint != null) {
            paint.setColor(color);
        }
        float progress = dialog.f;
        // Progress outside 0 to 1 is ignored, and a repeat of the last applied value skips the
        // call.
        if (progress >= 0.0f && progress <= 1.0f && this.lastProgress != progress) {
            this.progressView.T(progress);
            this.lastProgress = dialog.f;
        }
        // A value of p above -1 clips the panel to a rounded outline.
        if (dialog.p > -1.0f) {
            this.mainPanel.setOutlineProvider(new RoundOutlineProvider(this, (byte) 7));
            this.mainPanel.setClipToOutline(true);
            ArrayList arrayList = this.views;
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                if (it.hasNext()) {
                    it.next();
                    Unreachable.fail();
                    return;
                }
            }
        }
        TextView textView = this.messageView;
        CharSequence charSequence = dialog.s;
        // With no message text, dialog.k is passed to Gravity2.check and the view is given null
        // text.
        if (charSequence == null) {
            Gravity2.check(dialog.k);
            charSequence = null;
        }
        BaseDialog.f(textView, charSequence);
        BaseDialog.h(this.messageView, null);
        // On every call the content layout is set to GONE and the footer to VISIBLE.
        this.contentLayout.setVisibility(8);
        this.footerLayout.setVisibility(0);
        boolean clickable = dialog.o;
        DialogXBaseRelativeLayout dialogXBaseRelativeLayout2 = this.rootView;
        // When o is true the root's click listener is removed; otherwise the root is made not
        // clickable.
        if (clickable) {
            dialogXBaseRelativeLayout2.setOnClickListener(null);
        } else {
            dialogXBaseRelativeLayout2.setClickable(false);
        }
    }

    public final void startAnimation(View view) {
        DialogXBaseRelativeLayout dialogXBaseRelativeLayout = this.rootView;
        if (dialogXBaseRelativeLayout != null) {
            BaseDialog q = this.settings;
            // M is set before posting, so later calls do not post WaitDialogTask again while M
            // stays true.
            if (q.H() != null && !q.M) {
                View rootView = this.rootView;
                if (rootView != null) {
                    q.M = true;
                    rootView.post(new WaitDialogTask(this, (byte) 1));
                }
            }
        }
    }

    public final long getAnimationDuration(Animation animation) {
        // Falls back to 300 ms when neither the given animation nor the panel's current animation
        // has a nonzero duration.
        long duration = 300;
        if (animation == null && this.mainPanel.getAnimation() != null) {
            animation = this.mainPanel.getAnimation();
        }
        if (animation != null && animation.getDuration() != 0) {
            duration = animation.getDuration();
        }
        // settings.C overrides the result unless it is -1. For example, with no animation passed
        // and a panel animation of 250 ms, C of -1 gives 250 and C of 500 gives 500.
        long customDuration = this.settings.C;
        return customDuration != -1 ? customDuration : duration;
    }
}
