/*
 * View host that inflates its content through a ViewBinding made by the subclass and keeps it in
 * binding; onCreateView returns null and leaves binding unchanged while host is null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

public abstract class BindingFragment<Binding extends ViewBinding> extends ViewContext {

    public ViewBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (host == null) {
            return null;
        }
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    public abstract ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);
}
