package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The views of the about page (NativeListFragment).
 */
public final class AboutPageBinding implements ViewBinding {
    public final View root;

    public AboutPageBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
