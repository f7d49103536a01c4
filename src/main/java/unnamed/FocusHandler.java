package unnamed;

import android.view.View;

import com.ixveza.R;
import com.ruffian.library.widget.REditText;

/**
 * Kind 1: the colour picker's hex field. Like the app's other input frames (FocusThemeListener),
 * it shows the theme colour as its border while focused and the ripple colour otherwise.
 */
public final class FocusHandler implements View.OnFocusChangeListener {
    public final Object owner;
    public final byte kind;

    public FocusHandler(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int color = view.getContext().getColor(hasFocus ? R.color.app_theme : R.color.app_ripple2);
        ((REditText) view).getHelper().setBorderColorNormal(color);
    }
}
