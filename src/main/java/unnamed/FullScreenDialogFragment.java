/*
 * A dialog fragment that shows a given view over the whole window, transparent, undimmed and drawn
 * behind the status and navigation bars. The constructor keeps the builder's activity only through
 * a weak reference, and onStart reads it back. If that activity is gone, or the dialog or its
 * window is missing, the window is left unstyled. Touches on the content view go to a listener
 * that gets this fragment and the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import com.kongzue.dialogx.interfaces.BaseDialog;

public class FullScreenDialogFragment extends BaseDialogFragment {

    public BaseDialog builder;
    public View contentView;
    /**
     * Stays null when the no-argument constructor is used, and onStart then skips all styling.
     */
    public WeakReference activityRef = null;

    public FullScreenDialogFragment(BaseDialog builder, View contentView) {
        this.contentView = contentView;
        this.builder = builder;
        activityRef = new WeakReference<>(builder.H());
    }

    public FullScreenDialogFragment() {
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Returns the view given to the constructor; after the no-argument constructor this is
        // null.
        return contentView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Activity activity = null;
        if(activityRef != null){
            activity = (Activity) activityRef.get();
        }
        if(activity != null) {
            Dialog dialog = this.dialog;
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Clearing FLAG_NOT_FOCUSABLE lets the window take focus so the soft keyboard
                    // can open, and ADJUST_RESIZE shrinks the layout to make room for it.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;

                    // No dim behind the dialog and a transparent pixel format let the host show
                    // through wherever the content view draws nothing.
                    lp.dimAmount = 0;
                    lp.format = PixelFormat.TRANSPARENT;

                    contentView.setOnTouchListener(new DialogTouchListener(this, activity));

                    // The edited attributes take effect only once they are set back on the window.
                    window.setAttributes(lp);

                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setPadding(0, 0, 0, 0);

                    // The cutout mode is set only on API 28 and above, where display cutout modes
                    // exist.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        DoubleReducer.setCutoutMode(lp, 1);
                    }
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // keep the light status bar of the host activity
                    int uiFlags = (activity.getWindow().getDecorView().getSystemUiVisibility() & 8192) == 8192
                            ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    window.getDecorView().setSystemUiVisibility(uiFlags);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.setNavigationBarColor(Color.TRANSPARENT);
                }
            }
        }
    }
}
