package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ixveza.R;

/**
 * View binding of layout error_view: the crash screen with the log text.
 */
public final class ErrorViewBinding implements ViewBinding {
    public final View rootView;
    /** An RTextView that shows the crash log. */
    public final View errorText;

    public ErrorViewBinding(View rootView, View errorText) {
        this.rootView = rootView;
        this.errorText = errorText;
    }

    public static ErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.error_view, parent, false);
        return new ErrorViewBinding(root, root.findViewById(R.id.error_text));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
