/*
 * Estimates the on-screen keyboard height on every global layout of the root view and stores it in
 * the owning DialogRootLayout. When the value changes, the owner re-applies its padding state, if
 * it has one. On API 30 and later, the host window's system bar behavior can make the estimate 0.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsetsController;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final DialogRootLayout owner;

    public KeyboardVisibilityListener(DialogRootLayout owner, View rootView) {
        this.owner = owner;
        this.rootView = rootView;
    }

    @Override
    public final void onGlobalLayout() {
        Rect visibleDisplayFrame = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(visibleDisplayFrame);
        int rootViewHeight = this.rootView.getHeight();
        WindowInsetsController controller = null;
        if (Build.VERSION.SDK_INT >= 30) {
            controller = this.owner.getHostWindow().getWindowInsetsController();
        }

        // 系统栏行为不含 0x10 标志时，以视图高度作为可见区域底边
        if (Build.VERSION.SDK_INT >= 30 && controller != null && (controller.getSystemBarsBehavior() & 16) == 0) {
            visibleDisplayFrame.bottom = rootViewHeight;
        }

        // Root height minus the visible frame's bottom: a 2000-pixel root with bottom 1200 gives
        // 800, and when the bottom was replaced by the view height the result is 0.
        int keyboardHeight = rootViewHeight - visibleDisplayFrame.bottom;
        // Acting only on a change keeps repeated layout passes from re-applying padding each time.
        if (keyboardHeight != this.owner.keyboardHeight) {
            this.owner.keyboardHeight = keyboardHeight;
            int layoutFlag = DialogXBaseRelativeLayout.y;
            PaddingState it = this.owner.paddingState;
            if (it != null) {
                owner.applyPadding(it);
            }

        }
    }
}
