/*
 * The constructor captures the SearchView's child views and reads easings and durations from theme
 * attributes. show() first cancels any running transition. With a SearchBar set, it builds a
 * Transition from the strategy's animator and springs plus icon animations; without one, it slides
 * the clippable layout and tracks that as hideAnimator. During a back gesture, onBackProgress
 * hides the bar and transforms the clippable layout through transitionHelper while scrubbing a
 * paused icon animator. finishBackProgress then runs show() and resumes that animator;
 * cancelBackProgress animates the layout back and reverses the animator. searchBar must be set
 * before the back-gesture methods or hasVisibleMenuItems run, because they dereference it
 * unchecked.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.TouchObserverFrameLayout;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Runs the animations of a {@link SearchView}, including its back-gesture progress.
 */
public final class SearchTransitionHelper {

    /**
     * Passed as the third argument when both easing attributes are read in the constructor.
     */
    public static final LinearInterpolator LINEAR_INTERPOLATOR = n6.Q;

    /**
     * The Transition started by the SearchBar branch of show(). cancelAnimations ends it and sets
     * this to null.
     */
    public Transition transitionState;
    public SearchBar searchBar;
    /**
     * Created paused during a back gesture and scrubbed by progress. While non-null, show() does
     * not add its own icon animations. finishBackProgress resumes it and cancelBackProgress
     * reverses it; both then set it to null.
     */
    public AnimatorSet showAnimator;
    /**
     * Set by the no-SearchBar branch of show(); cancelAnimations cancels it and sets it to null.
     */
    public AnimatorSet hideAnimator;

    public final Context context;
    public final SearchView searchView;
    public final View scrim;
    public final FrameLayout dividerFrame;
    public final ClippableRoundedCornerLayout clippableLayout;
    public final FrameLayout contentFrame;
    public final MaterialToolbar materialToolbar;
    public final Toolbar toolbar;
    public final EditText editText;
    public final TextView titleView;
    public final TextView hintView;
    public final View searchContainer;
    public final ImageButton backButton;
    public final View trailingView;
    public final TouchObserverFrameLayout touchObserver;
    /**
     * Wraps clippableLayout; its fields carry the back-gesture state read and reset by the back
     * methods.
     */
    public final uf1 transitionHelper;
    public final TimeInterpolator accelerateInterpolator;
    public final TimeInterpolator decelerateInterpolator;
    public final int longDuration;
    public final int shortDuration;
    public final SearchStrategy strategy;

    public SearchTransitionHelper(
            Context context, SearchView searchView, boolean isRtl) {
        this.context = context;
        this.searchView = searchView;
        this.searchContainer = searchView.S;
        this.scrim = searchView.F;
        this.clippableLayout = searchView.D;
        this.contentFrame = searchView.H;
        this.dividerFrame = searchView.J;
        this.materialToolbar = searchView.K;
        this.toolbar = searchView.L;
        this.hintView = searchView.C;
        this.titleView = searchView.V;
        this.editText = searchView.B;
        this.backButton = searchView.N;
        this.trailingView = searchView.M;
        this.touchObserver = searchView.q;

        transitionHelper = new uf1(clippableLayout);

        accelerateInterpolator = ku2.h0(context,
                        com.ixveza.R.attr.motionEasingStandardAccelerateInterpolator, LINEAR_INTERPOLATOR);
        decelerateInterpolator = ku2.h0(context,
                        com.ixveza.R.attr.motionEasingStandardDecelerateInterpolator, LINEAR_INTERPOLATOR);
        // Read from motionDurationShort2; shortDuration below is read from motionDurationShort1.
        // Both fall back to 100.
        longDuration =
                wt0.g(context, com.ixveza.R.attr.motionDurationShort2, 100);
        shortDuration =
                wt0.g(context, com.ixveza.R.attr.motionDurationShort1, 100);
        // isRtl picks the strategy that supplies show()'s animator and springs and receives
        // onBackCommitted.
        strategy = isRtl ? new DelegateWrapper(this, (byte) 27) : new ArrowHolder(this);
    }

    public static void disableToolbarChildren(Toolbar toolbar) {
        // Nothing happens when yt0.J finds no action menu view; otherwise every child becomes
        // neither clickable nor focusable.
        ViewGroup actionMenuView = yt0.J(toolbar);
        if (actionMenuView == null) {
            return;
        }
        int initial = actionMenuView.getChildCount();
        for (int i = 0; i < initial; i++) {
            View child = actionMenuView.getChildAt(i);
            child.setClickable(false);
            child.setFocusable(false);
            child.setFocusableInTouchMode(false);
        }
    }

    public final void setBackgroundAlpha(float v) {
        Drawable mDrawable = scrim.getBackground();
        // A value v in 0..1 becomes 0..255 by truncation; for example, 0.5 gives 127. mutate()
        // keeps the change from reaching other users of the same drawable state.
        mDrawable.mutate().setAlpha((int) (v * 255));
    }

    public final void setContentAlpha(float alpha) {
        backButton.setAlpha(alpha);
        trailingView.setAlpha(alpha);
        touchObserver.setAlpha(alpha);
        // The action menu fades only when searchView.a is true.
        if (searchView.a) {
            View actionMenuView = yt0.J(materialToolbar);
            if (actionMenuView != null) actionMenuView.setAlpha(alpha);
        }
    }

    public final int getTranslationXOffset(View gravityStart, View gravityEnd) {
        // Without a start view, the offset comes from searchBar's position, its start padding and
        // gravityEnd's start margin. Example on the default branch: left 16, margin 8, padding 4
        // gives 16 - 8 + 4 = 12. When vt0.B(searchBar) holds, the offset is measured from the
        // right side instead.
        if (gravityStart == null) {
            final ViewGroup.MarginLayoutParams parms = ((ViewGroup.MarginLayoutParams) gravityEnd.getLayoutParams());

            final int extraFront = parms.getMarginStart();
            final int defaultStartInset = searchBar.getPaddingStart();
            final int xLeft = getLeftOffset(searchBar);
            if (vt0.B(searchBar)) {
                return xLeft + searchBar.getWidth() + extraFront - defaultStartInset - searchView.getRight();
            }
            return xLeft - extraFront + defaultStartInset;
        }
        // With both views, the result is the difference of their x offsets relative to the search
        // view's parent.
        return getLeftOffset(gravityStart) - getLeftOffset(gravityEnd);
    }

    public final void onBackProgress(bg backEvent) {
        final float progress = backEvent.E;
        // Non-positive progress is ignored entirely.
        if (progress <= 0F) return;
        final SearchBar searchBar = this.searchBar;
        final float searchBarCornerRadius = searchBar.getCornerSize();
        final uf1 helper = this.transitionHelper;
        final bg previousBackEvent = helper.Y;
        helper.Y = backEvent;
        // The first event of a gesture is only stored; the bar hides and the view moves from the
        // second event on.
        if (previousBackEvent != null) {
            if (searchBar.getVisibility() != View.INVISIBLE) {
                searchBar.setVisibility(View.INVISIBLE);
            }
            // R equal to 0 shifts the view toward positive X; otherwise it shifts toward negative
            // X.
            final boolean withLeft = backEvent.R == 0;
            float xVel = backEvent.W;
            float velX = helper.U;
            TimeInterpolator inter = helper.Q;
            final View view = helper.W;
            final float mapWidth = view.getWidth();
            final float mapHeight = view.getHeight();
            if (mapWidth > 0F && mapHeight > 0F) {
                final float scaleFactor = n6.Q(1F, 0.9F, inter.getInterpolation(progress));
                float vectorValue = (0.9F * mapWidth);
                // Example: width 1000 and U of 16 give max(0, (1000 - 900) / 2 - 16) = 34 as the
                // bound for horizontal shift. The vertical bound below is built the same way from
                // height and scaleFactor.
                float safeArea = Math.max(0.0F, (mapWidth - vectorValue)/2F - velX);
                float vectorSafeX = n6.Q(0.0F, safeArea, inter.getInterpolation(progress));
                float currentProgressX = withLeft ? vectorSafeX : -vectorSafeX;
                float totalVectorY = Math.max(0.0F, (mapHeight - (scaleFactor * mapHeight))/2F - velX);
                float currentValueX = n6.Q(0.0F, Math.min(totalVectorY, helper.I), Math.abs(xVel - helper.O) / mapHeight);
                float currentProgressY = Math.signum(xVel - helper.O) * currentValueX;
                // If any of the three values is NaN, the view keeps its previous transform.
                if (!Float.isNaN(scaleFactor) && !Float.isNaN(currentProgressX) && !Float.isNaN(currentProgressY)) {
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                    view.setTranslationX(currentProgressX);
                    view.setTranslationY(currentProgressY);
                    if (view instanceof ClippableRoundedCornerLayout playground) {
                        // Each of the 8 radius values, two per corner, is computed from
                        // helper.W()'s value at that index and the bar's corner size, using the
                        // interpolated progress.
                        float[] radiusBase = helper.W();
                        float[] radiusProgress = new float[8];
                        float p2 = inter.getInterpolation(progress);
                        for (int index = 0; index < 8; index++) {
                            float offset = radiusBase[index];
                            float targetValue = searchBarCornerRadius;
                            float baseFactor = p2;
                            float step = n6.Q(offset, targetValue, baseFactor);
                            radiusProgress[index] = step;
                        }

                        playground.Q(playground.getLeft(), playground.getTop(), playground.getRight(), playground.getBottom(), radiusProgress);
                    }
                }
            }
        }
        if (showAnimator != null) {
            // Scrubbing: for example, progress 0.4 on the 250 ms set gives a play time of 100 ms.
            long timeMs = (long) (progress * showAnimator.getDuration());
            showAnimator.setCurrentPlayTime(timeMs);
        } else {
            if (searchView.Y()) {
                editText.clearFocus();
            }

            // The icon animator exists only when searchView.p is true. It is started and paused at
            // once so that later events can set its play time.
            if (searchView.p) {
                AnimatorSet animatorSet = new AnimatorSet();
                addIconAnimations(animatorSet);
                animatorSet.setDuration(250L);
                animatorSet.setInterpolator(fe2.Q(false, n6.W));
                showAnimator = animatorSet;
                animatorSet.start();
                showAnimator.pause();
            }
        }
    }

    public final void addIconAnimations(AnimatorSet set) {
        ImageView navigationIconButton = yt0.M(materialToolbar);
        if (navigationIconButton == null) return;
        Drawable navigationIcon = navigationIconButton.getDrawable();
        // When searchView.p is true, 0-to-1 animators are added for a wc0 or al0 icon, and for the
        // button itself when searchBar has no navigation icon. Otherwise the icons are set
        // straight to 1.0 without animation.
        if (searchView.p) {
            if (navigationIcon instanceof wc0 drawerArrowDrawable) {
                ValueAnimator valAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                valAnimator.addUpdateListener(new UpdateListener(drawerArrowDrawable, (byte) 11));
                set.playTogether(valAnimator);
            }

            if (navigationIcon instanceof al0 navigationDrawable) {
                ValueAnimator valAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                valAnimator.addUpdateListener(new UpdateListener(navigationDrawable, (byte) 12));
                set.playTogether(valAnimator);
            }

            if (searchBar != null && searchBar.getNavigationIcon() == null) {
                ValueAnimator valAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                valAnimator.addUpdateListener(new UpdateListener(navigationIconButton, (byte) 13));
                set.playTogether(valAnimator);
            }
        } else {
            if (navigationIcon instanceof wc0 drawerArrowDrawable) {
                // Skipping equal values avoids a needless invalidateSelf.
                if (drawerArrowDrawable.O != 1.0F) {
                    drawerArrowDrawable.O = 1.0F;
                    drawerArrowDrawable.invalidateSelf();
                }
            }

            if (navigationIcon instanceof al0 navigationDrawable) {
                navigationDrawable.Q(1.0F);
            }
        }
    }

    public final void finishBackProgress() {
        // show() starts the show transition and supplies the total duration used for the helper's
        // animator set.
        long totalDuration = show().getTotalDuration();
        final SearchBar currentSearchBar = searchBar;
        final uf1 helper = transitionHelper;
        AnimatorSet set = helper.Q(currentSearchBar);
        set.setDuration(totalDuration);
        set.start();
        helper.O = 0.0F;
        helper.P = null;
        helper.A = null;
        // onBackCommitted and resume run only if a gesture created the paused icon animator.
        if (showAnimator != null) {
            strategy.onBackCommitted();
            showAnimator.resume();
        }
        showAnimator = null;
    }

    public final void cancelBackProgress() {
        final SearchBar currentSearchBar = searchBar;
        final uf1 helper = transitionHelper;
        bg lastBackEvent = helper.Y;
        // Clearing the stored event first means a later onBackProgress treats its event as the
        // first of a gesture again.
        helper.Y = null;
        if (lastBackEvent != null) {
            AnimatorSet set = helper.Q(currentSearchBar);
            View view = helper.W;
            if (view instanceof ClippableRoundedCornerLayout) {
                ClippableRoundedCornerLayout playground = (ClippableRoundedCornerLayout) view;

                // Animates the corner radii from the layout's current values back to helper.W().
                ValueAnimator valAnimator = ValueAnimator.ofObject(new tf1(), playground.getCornerRadii(), helper.W());
                valAnimator.addUpdateListener(new UpdateListener(playground, (byte) 10));
                set.playTogether(valAnimator);
            }

            set.setDuration(helper.T);
            set.start();
            helper.O = 0.0F;
            helper.P = null;
            helper.A = null;
        }

        // The icon animator plays backward from its scrubbed position.
        if (showAnimator != null) showAnimator.reverse();
        showAnimator = null;
    }

    public final void cancelAnimations() {
        if (transitionState != null) {
            Transition pending = this.transitionState;
            Collection<Animator> animators = pending.rootLayer;

            // Both lists are copied and the originals cleared before the animators are ended, so
            // the loops work on snapshots.
            List transitionables = new ArrayList<>(pending.rootLayer);
            animators.clear();
            for (Object animator : transitionables) {
                ((Animator) animator).end();
            }

            List<po2> listeners = new ArrayList<>(pending.transitionables);
            final Collection listenerDetails = pending.transitionables;
            listenerDetails.clear();
            for (po2 listener : listeners) {
                if (listener != null) {
                    // Each spring is finished through Y when listener.A.W is positive, otherwise
                    // through W.
                    if (listener.A.W > 0.0) {
                        listener.Y();
                    } else {
                        listener.W();
                    }
                } else {
                    listener.W();
                }
            }

            // Resets lock, state and started so the Transition carries no leftover state.
            pending.lock.clear();
            pending.state = 0;
            pending.started = false;
            transitionState = null;
        }

        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
    }

    public final boolean hasVisibleMenuItems() {
        // Returns false when no menu resource is set, when searchView.a is false, or when the menu
        // is null; otherwise it returns true at the first visible item.
        if ((searchBar).getMenuResId() == -1 || !searchView.a) {
            return false;
        } else {
            Menu menu = (searchBar).getMenu();
            if (menu == null) {
                return false;
            } else {
                for (int index = 0; index < menu.size(); ++index) {
                    if (menu.getItem(index).isVisible()) {
                        return true;
                    }
                }

                return false;
            }
        }
    }

    public final int getLeftOffset(View view) {
        int currentLeft = view.getLeft();
        ViewParent parent = view.getParent();
        // Sums getLeft of the view and each ancestor up to, but not including, the search view's
        // parent. Example: left 10 inside a container at 20 inside a search view at 0 gives 30.
        while (parent instanceof View && parent != searchView.getParent()) {
            ViewParent nextParent = parent.getParent();
            int targetLeft = ((View) parent).getLeft();
            parent = nextParent;
            currentLeft += targetLeft;
        }

        return currentLeft;
    }

    public final int getTopOffset(View view) {
        int currentTop = view.getTop();
        ViewParent parent = view.getParent();
        // Same walk as getLeftOffset, summing getTop instead.
        while (parent instanceof View && parent != searchView.getParent()) {
            ViewParent nextParent = parent.getParent();
            int targetTop = ((View) parent).getTop();
            parent = nextParent;
            currentTop += targetTop;
        }

        return currentTop;
    }

    public final AnimatorSet show() {
        // Any running transition or hide animator is ended first, so two transitions never run at
        // once.
        cancelAnimations();
        if (searchBar != null) {
            final View focusView = this.editText;
            if (searchView.Y()) {
                focusView.clearFocus();
            }

            Transition transition = new Transition();
            SearchStrategy strategy = this.strategy;
            final boolean toStartDirection = false;

            AnimatorSet baseAnimator = strategy.createAnimator(toStartDirection);
            // Icon animations are added only when no gesture animator exists, since that one
            // already drives the icons.
            if (showAnimator == null) {
                AnimatorSet iconAnimatorSet = new AnimatorSet();
                addIconAnimations(iconAnimatorSet);
                iconAnimatorSet.setDuration(250L);
                iconAnimatorSet.setInterpolator(fe2.Q(toStartDirection, n6.W));
                baseAnimator.playTogether(iconAnimatorSet);
            }

            Collection<Animator> animators = transition.rootLayer;
            animators.add(baseAnimator);
            for (po2 spring : (List<po2>) strategy.createSprings(toStartDirection)) {
                transition.transitionables.add(spring);
            }

            TransitionItem startItem = new TransitionItem(this, transition, (byte) 1);
            // The TransitionItem is registered before start() so it is in place when the
            // transition begins.
            transition.lock.add(startItem);
            transition.start();
            transitionState = transition;
            return baseAnimator;
        } else {
            final View focusView = this.editText;
            if (searchView.Y()) {
                focusView.clearFocus();
            }

            // Without a SearchBar, the layout slides instead; the animator is stored so
            // cancelAnimations can cancel it.
            AnimatorSet positionAnimator = createTranslationAnimator(false);
            positionAnimator.addListener(new HideListener(this, positionAnimator, (byte) 1));
            positionAnimator.start();
            hideAnimator = positionAnimator;
            return positionAnimator;
        }
    }

    public final AnimatorSet createTranslationAnimator(final boolean v) {
        final AnimatorSet animatorSet = new AnimatorSet();
        final View offsetView = clippableLayout;
        // Runs from the layout's height at creation time down to 0; a layout not yet measured has
        // height 0 and does not move.
        ValueAnimator contentAnimator = ValueAnimator.ofFloat(offsetView.getHeight(), 0F);
        contentAnimator.addUpdateListener(gs.W(offsetView));
        animatorSet.playTogether(contentAnimator);
        addIconAnimations(animatorSet);
        animatorSet.setInterpolator(fe2.Q(v, n6.W));
        // 350 ms when v is true, 300 ms otherwise.
        final long duration = (v ? 350 : 300);
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    public final ValueAnimator createFadeAnimator(final boolean v) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        // v true: 50 ms after a 250 ms delay; v false: 42 ms with no delay. Updates go to a
        // listener built by gs.Q for backButton.
        final int val = (v ? 50 : 42);
        animator.setDuration(val);
        final long val2 = (v ? 250 : 0);
        animator.setStartDelay(val2);
        animator.setInterpolator(fe2.Q(v, n6.Q));
        animator.addUpdateListener(gs.Q(backButton));
        return animator;
    }
}
