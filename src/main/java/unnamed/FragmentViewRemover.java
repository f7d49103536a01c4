/*
 * One-shot lifecycle callback: when the view of the fragment it watches is created, it unregisters
 * itself from the host's callback list and then passes the view and container to Q.M.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

public final class FragmentViewRemover extends FragmentLifecycleCallback {
    public final FragmentInstance fragment;
    public final FrameLayout container;

    /**
     * The Q argument is not kept.
     */
    public FragmentViewRemover(androidx.viewpager2.adapter.Q q, FragmentInstance fragment, FrameLayout frameLayout) {
        this.fragment = fragment;
        this.container = frameLayout;
    }

    @Override // unnamed.FragmentLifecycleCallback
    public final void onFragmentViewCreated(FragmentHost host, FragmentInstance fragment, View view, Bundle bundle) {
        // Views of other fragments are ignored, so the callback stays registered until its own
        // fragment's view appears.
        if (fragment == this.fragment) {
            // Unregister this callback before handing the view over
            synchronized ((CopyOnWriteArrayList) host.holder.content) {
                int size = ((CopyOnWriteArrayList) host.holder.content).size();
                for (int i = 0; i < size; i++) {
                    if (((CallbackRecord) ((CopyOnWriteArrayList) host.holder.content).get(i)).callback == this) {
                        ((CopyOnWriteArrayList) host.holder.content).remove(i);
                        break;
                    }
                }
            }
            // Runs after unregistering, so this callback cannot fire again for later view
            // creations.
            androidx.viewpager2.adapter.Q.M(view, this.container);
        }
    }
}
