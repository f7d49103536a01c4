/*
 * Recolours the search bar's normal border when a view gains or loses focus, using the theme
 * colour on focus and a ripple colour otherwise, looked up through the activity.
 */
package unnamed;

import android.view.View;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ruffian.library.widget.RFrameLayout;

public final class FocusThemeListener implements View.OnFocusChangeListener {
    public final FocusHost holder;
    public final MainActivity activity;

    public FocusThemeListener(FocusHost holder, MainActivity mainActivity) {
        super();
        this.holder = holder;
        this.activity = mainActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int colorRes;
        MainActivity mainActivity = this.activity;
        if (z) {
            colorRes = R.color.app_theme;
        } else {
            colorRes = R.color.app_ripple2;
        }
        int color = mainActivity.getColor(colorRes);
        DialogDownloadBinding layoutBinding = this.holder.binding;
        // The holder's binding can be null, and then the focus change is ignored.
        if (layoutBinding != null) {
            layoutBinding.searchBar.getHelper().setBorderColorNormal(color);
        }
    }
}
