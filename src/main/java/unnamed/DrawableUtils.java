package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;

import com.kongzue.dialogx.dialogs.WaitDialog;

/**
 * Small shared helpers: the full-screen loading indicator (DialogX WaitDialog), layout direction,
 * dp conversion, null-safe equality and drawable lookup.
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** Shows the loading indicator with the given message. */
    public static void showLoading(Context context, int messageRes) {
        WaitDialog.show(AppUtils.getStringSafe(messageRes));
    }

    /** Same as {@link #showLoading}: a loading indicator that says what is being loaded. */
    public static void showLoadingMessage(Context context, int messageRes) {
        showLoading(context, messageRes);
    }

    /** Dismisses the loading indicator. */
    public static void hideLoading() {
        WaitDialog.dismiss();
    }

    /** Ends a progress shown with the wait indicator (import or video processing done). */
    public static void reset() {
        WaitDialog.dismiss();
    }

    public static boolean isRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
