package android.widget;

import A1.T_2;

import B.a_2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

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
        // A grade of 0 shows the login notice; negative grades and 1 both get the member-only
        // notice.
        int grade = T_2.l().k().c();
        if (grade == 0) {
            a_2.w(2131230849, "未登录账号", false);
        } else if (grade <= 1) {
            a_2.w(2131230849, "会员专属功能，请获得会员后使用", false);
        } else {
            // Only grades of 2 or more reach here; the runnable runs at once on the calling
            // thread.
            runnable.run();
        }
    }

    public ReletiveLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
