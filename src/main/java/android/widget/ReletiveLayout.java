/*
 * A RelativeLayout subclass whose constructors chain to the three-argument super constructor, and
 * whose runOnUiThread runs a Runnable only when the current user's vipType from LoginState is high
 * enough, showing a toast otherwise.
 */
package android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.LoginState;
import unnamed.ToastUtils;

public class ReletiveLayout extends RelativeLayout {
    public ReletiveLayout(Context context) {
        this(context, null);
    }

    @Override // android.view.ViewGroup, android.view.ViewManager
    public void addView(View view) {
        super.addView(view);
    }

    public ReletiveLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    // Runs the action only for members; otherwise shows a notice instead.
    public void runOnUiThread(Runnable runnable) {
        int grade = LoginState.getInstance().getUser().vipType.ordinal();
        // The enum ordinal sets the tier: 0 shows a not-logged-in toast, 1 shows a members-only
        // toast, and 2 or more calls the runnable directly on the calling thread.
        if (grade == 0) {
            ToastUtils.showToast(getContext(), "未登录账号", 2);
        } else if (grade <= 1) {
            ToastUtils.showToast(getContext(), "会员专属功能，请获得会员后使用", 2);
        } else {
            runnable.run();
        }
    }

    /**
     * Both shorter constructors end here, passing a null attribute set and a defStyleAttr of 0
     * when these are not given.
     */
    public ReletiveLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
