/*
 * Collects layout settings in plain fields and applies them to one CustomDialog in update().
 * update() must run after viewCreator is set for the sizes to apply. setMargins, setListener, show
 * and dismiss act on the dialog at once.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

/**
 * A full-window layer shown through a DialogX CustomDialog: its size (-1 = match the window), the
 * width of its content, the scrim colour, the animation style (6 fades) and the view it shows.
 * Property changes take effect on update().
 */
public final class DialogLayer {
    public int width = -1;
    public int height = -1;
    public int contentWidth = -1;
    public int backgroundColor;
    public int animationStyle;
    public LayoutProvider viewCreator;
    public final CustomDialog dialog = CustomDialog.build();

    public void setMargins(int left, int top, int right, int bottom) {
        dialog.setBaseViewMargin(left, top, right, bottom);
    }

    public void update() {
        dialog.setMaskColor(backgroundColor);
        if (animationStyle == 6) {
            dialog.setAnimResId(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // Without a view creator, only the scrim colour and the animation are applied.
        if (viewCreator == null) return;
        // The creator is attached only once, so repeated update() calls resize the same view
        // instead of replacing it.
        if (dialog.getCustomView() == null) {
            dialog.setCustomView(viewCreator);
        }
        View view = viewCreator.getCustomView();
        // Sizes are applied only to a view that already has layout params; the default -1 equals
        // MATCH_PARENT. Only the first child receives contentWidth.
        if (view != null && view.getLayoutParams() != null) {
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = height;
            if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
                View content = ((ViewGroup) view).getChildAt(0);
                if (content.getLayoutParams() != null) content.getLayoutParams().width = contentWidth;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void setListener(DialogLifecycleCallback callback) {
        dialog.setDialogLifecycleCallback(callback);
    }

    public void show(Activity activity) {
        dialog.show(activity);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
