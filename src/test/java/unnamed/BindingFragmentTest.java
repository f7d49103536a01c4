/*
 * Hosts a minimal BindingFragment subclass in a Robolectric FragmentActivity and checks the
 * lifecycle the base class drives. Once the fragment is added, onViewCreated receives the activity
 * as its context and the fragment's view is the binding's root. Once it is removed, the base
 * class's context and host fields are null.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page hosted by an activity gets its binding's view and its context, and drops both when removed. */
@RunWith(RobolectricTestRunner.class)
public class BindingFragmentTest {

    public static class Page extends BindingFragment<ViewBinding> {
        /**
         * Records the context handed to onViewCreated so the test can compare it with the
         * activity.
         */
        Context setUpWith;

        @Override
        public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
            View root = new FrameLayout(inflater.getContext());
            // ViewBinding's one method is getRoot, so a lambda returning the freshly built
            // FrameLayout serves as the binding.
            return () -> root;
        }

        @Override
        public void onViewCreated(Context context) {
            setUpWith = context;
        }
    }

    @Test
    public void hostedPageGetsViewAndContextUntilRemoved() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        // commitNow runs the transaction synchronously, so the view and onViewCreated are done
        // before the assertions below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertSame(activity, page.setUpWith);
        assertSame(page.binding.getRoot(), page.getView());

        // Removing the fragment with commitNow tears down its view at once, which is when the base
        // class is expected to null its fields.
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertNull(page.context);
        assertNull(page.host);
    }
}
