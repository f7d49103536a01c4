/*
 * Adapts ScrollListener to the platform ScrollFeedbackProvider, forwarding scroll-limit and
 * scroll-progress events unchanged with all four arguments.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollFeedback implements ScrollListener {
    public final ScrollFeedbackProvider feedbackProvider;

    public NestedScrollFeedback(NestedScrollView scrollView) {
        // One provider is created per scroll view in the constructor and reused for every
        // forwarded event.
        feedbackProvider = ScrollFeedbackProvider.createProvider(scrollView);
    }

    @Override
    public void onScrollLimit(int axes, int source, int motionEvent, boolean isAtLimit) {
        feedbackProvider.onScrollLimit(axes, source, motionEvent, isAtLimit);
    }

    @Override
    public void onScrollProgress(int axes, int source, int motionEvent, int overscroll) {
        feedbackProvider.onScrollProgress(axes, source, motionEvent, overscroll);
    }
}
