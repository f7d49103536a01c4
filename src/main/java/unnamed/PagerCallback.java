package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches the apps page's grid adapter: when the pages change, the page indicator is laid out
 * again for the new page count.
 */
public final class PagerCallback extends RecyclerView.AdapterDataObserver {
    public final AppsFragment fragment;
    /** Only kind 3 (the apps page) is used. */
    public final byte kind;

    public PagerCallback(AppsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        AppsPageBinding binding = (AppsPageBinding) fragment.binding;
        if (binding != null) {
            binding.indicator.refreshLayout();
        }
    }
}
