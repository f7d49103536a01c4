/*
 * Callback that receives a view's window insets and padding state and returns the insets to use.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData windowInsets, PaddingState paddingState);
}
