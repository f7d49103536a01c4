package unnamed;

import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.media3.exoplayer.upstream.Loader;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.ixveza.service.LogcatService;
import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.photoview.PhotoView;
import com.minerix.tire.dispark.BindManager;

import java.lang.ref.ReferenceQueue;
import com.kongzue.dialogx.interfaces.BaseDialog;
import androidx.recyclerview.widget.FastScroller;

/**
 * Runs one of many unrelated actions, chosen by kind. Each case casts payload to the type it
 * expects, so a kind paired with the wrong payload throws ClassCastException. Any kind without its
 * own case falls to default, which treats payload as a ResultHolder.
 */
public final class ServiceRunnable implements Runnable {

    /**
     * Picks the case in run(); the cases shown use values 0 to 28.
     */
    public final byte kind;

    public final Object payload;

    /**
     * Payload comes first and kind second, the reverse of the field order.
     */
    public ServiceRunnable(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 23: {
                MagicalView magicalView = (MagicalView) payload;
                LayoutParamsWrapper wrapper = magicalView.t;
                View contentView = magicalView.e;
                // The transition has to start before any layout change below so that bounds,
                // transform and image changes all animate over 250 ms.
                TransitionManager.beginDelayedTransition((ViewGroup) contentView.getParent(),
                        new TransitionSet().setDuration(250L).addTransition(new ChangeBounds())
                                .addTransition(new ChangeTransform()).addTransition(new ChangeImageTransform()));
                PreviewFragment fragment = (PreviewFragment) ((PreviewCallback) magicalView.p).fragment;
                boolean positionShifted = fragment.positionShifted;
                int currentPosition = fragment.currentPosition;
                // When positionShifted is set, bounds are read one index ahead, so position 3
                // reads the entry for 4.
                ViewBounds bounds = ViewBoundsStore.get(positionShifted ? currentPosition + 1 : currentPosition);
                // With no stored bounds or no holder the photo keeps its size, but the reset below
                // still runs.
                if (bounds != null) {
                    PreviewHolder holder = fragment.adapter.getHolder(fragment.viewPager.getCurrentItem());
                    if (holder != null) {
                        PhotoView photoView = holder.photoView;
                        photoView.getLayoutParams().width = bounds.width;
                        photoView.getLayoutParams().height = bounds.height;
                        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
                // Translation is cleared so that only the size and margins set next decide where
                // the content sits.
                contentView.setTranslationX(0.0F);
                contentView.setTranslationY(0.0F);
                wrapper.setWidth(magicalView.H);
                wrapper.setHeight(magicalView.G);
                int topMargin = magicalView.F;
                // Both margins are written into the same layoutParams object, so the second
                // setLayoutParams applies top and left together.
                ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) wrapper.layoutParams;
                topParams.topMargin = topMargin;
                ((FrameLayout) wrapper.frameLayout).setLayoutParams(topParams);
                int leftMargin = magicalView.D;
                ViewGroup.MarginLayoutParams leftParams = (ViewGroup.MarginLayoutParams) wrapper.layoutParams;
                leftParams.leftMargin = leftMargin;
                ((FrameLayout) wrapper.frameLayout).setLayoutParams(leftParams);
                // Called only after the size and margins are in place.
                magicalView.W(true);
                return;
            }
            // Known framework races after state saving are ignored
            case 7:try {
                androidx.activity.Q.W((androidx.activity.Q) payload);
            } catch (IllegalStateException e) {
                // Matching is on the exact message text, so any other message, or a reworded one,
                // is rethrown.
                if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) throw e;
            } catch (NullPointerException e) {
                if (!TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"))
                    throw e;
            }
            return;
            case 16:
                FragmentInstance fragmentInstance = (FragmentInstance) payload;
                // Pending tasks are skipped while host is null.
                if (fragmentInstance.host != null) {
                    fragmentInstance.performPendingTasks();
                }
                return;
            case 18:
                androidx.viewpager2.adapter.Q fragmentMaxLifecycleEnforcer = (androidx.viewpager2.adapter.Q) payload;
                fragmentMaxLifecycleEnforcer.A = false;
                fragmentMaxLifecycleEnforcer.e();
                return;
            case 22:
                // Reposts itself every 3000 ms while logging is enabled and READ_LOGS is granted.
                // Otherwise it stops the service and does not repost, which ends the cycle.
                if (LogcatService.enabled && ToastUtils.checkSelfPermission((LogcatService) payload, "android.permission.READ_LOGS")
                        == PackageManager.PERMISSION_GRANTED) {
                    Thread thread;
                    // Capture restarts if the flag is off, if there is no thread yet, or if the
                    // thread has died.
                    if (!((LogcatService) payload).capturing.get() || null == (thread = ((LogcatService) payload).logThread)
                            || !thread.isAlive()) {
                        ((LogcatService) payload).startCapture();
                    }
                    ((LogcatService) payload).handler.postDelayed(this, 3000);
                } else {
                    ((LogcatService) payload).stopSelf();
                }
                return;
            case 15:
                ((PendingAction) payload).execute();
                return;
            case 20:
                Object value;
                // Y is read and replaced by W.A in one step under the lock on Q; O is called after
                // the lock is released.
                synchronized (((androidx.lifecycle.W) payload).Q) {
                    value = ((androidx.lifecycle.W) payload).Y;
                    ((androidx.lifecycle.W) payload).Y = androidx.lifecycle.W.A;
                }
                ((androidx.lifecycle.W) payload).O(value);
                return;
            case 6:
                ((Carousel) payload).e.setProgress(0);
                throw null;
            case 28:
                NaviSdkImpl naviSdkImpl = (NaviSdkImpl) payload;
                Logger2.info("NaviSdkImpl", "doOnLinkSuccess begin");
                // The three wrappers, kinds 0 to 2, are registered before the three real
                // listeners. The log lines bracket the whole sequence.
                naviSdkImpl.bindNaviSdk(new ListenerCallbackWrapper(naviSdkImpl, (byte) 0));
                naviSdkImpl.bindNaviSdk(new ListenerCallbackWrapper(naviSdkImpl, (byte) 1));
                naviSdkImpl.bindNaviSdk(new ListenerCallbackWrapper(naviSdkImpl, (byte) 2));
                naviSdkImpl.tryRegisterRealLocationChangeListener();
                naviSdkImpl.tryRegisterRealRoadConditionUpdateListener();
                naviSdkImpl.tryRegisterRealViaPointChangeListener();
                Logger2.info("NaviSdkImpl", "doOnLinkSuccess end");
                return;
            case 1:
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) payload;
                // The loop has no exit, so this kind holds its thread for good. remove() blocks
                // until an entry is queued, and each entry goes to onResourceReleased.
                while (true) {
                    try {
                        ReleasedEntry releasedEntry = (ReleasedEntry) ((ReferenceQueue<?> ) multiTypeHolder.secondary).remove();
                        multiTypeHolder.onResourceReleased(releasedEntry);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            case 12:
                DrawerHolder drawerHolder = ((DrawerHolder) payload);
                DrawerLayout drawerLayout = drawerHolder.layout;
                int w = drawerHolder.dragHelper.edgeSize;
                final byte drawerEdge = drawerHolder.edge;
                // True only for the left edge; every other edge value takes the right-hand path.
                final boolean multiple = drawerEdge == Gravity.LEFT;
                final int childLeft;
                final View toCapture;

                if (multiple) {
                    toCapture = drawerLayout.T(Gravity.LEFT);
                    // Left drawer 300 wide with an edge of 20 gives childLeft = -280, so 20 px
                    // shows.
                    childLeft = (toCapture != null ? -toCapture.getWidth() : 0) + w;
                } else {
                    toCapture = drawerLayout.T(Gravity.RIGHT);
                    // Layout 1080 wide with an edge of 20 gives childLeft = 1060.
                    childLeft = drawerLayout.getWidth() - w;
                }

                // Only peek if it would mean making the drawer more visible
                if (toCapture != null && (multiple && toCapture.getLeft() < childLeft
                        || !multiple && toCapture.getLeft() > childLeft)
                        && drawerLayout.U(toCapture) == 0) {
                    final DrawerLayoutParams lp = (DrawerLayoutParams) toCapture.getLayoutParams();
                    drawerHolder.dragHelper.settleCapturedViewAt(toCapture, childLeft, toCapture.getTop());
                    lp.isPeeking = true;
                    drawerLayout.invalidate();

                    // The drawer on the opposite side is closed while this one peeks.
                    View toClose = drawerLayout.T(drawerEdge == Gravity.LEFT ? Gravity.RIGHT : Gravity.LEFT);
                    if (toClose != null) {
                        drawerLayout.E(toClose, true);
                    }
                    // Cancel events go out only once; r is set afterwards, so later peeks skip
                    // this block.
                    if (!drawerLayout.r) {
                        // Cancel any child views that may have been touched by swiping the drawer
                        // over them
                        final long now = SystemClock.uptimeMillis();
                        final MotionEvent cancelEvent =
                                MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);

                        final int childCount = drawerLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent);
                        }
                        cancelEvent.recycle();

                        drawerLayout.r = true;
                    }
                }
                return;
            case 19:
                final RecyclerTouchHelper touchHelper = (RecyclerTouchHelper) payload;
                final ItemTouchCallbackHelper mCallback = touchHelper.callback;

                // With no held item there is nothing to auto-scroll, and the task does not repost
                // itself.
                if (null == touchHelper.holder) {
                    return;
                }
                long now = System.currentTimeMillis();
                // Long.MIN_VALUE means no scroll is in progress, so the first step gets a duration
                // of 0.
                final long scrollDuration = touchHelper.lastScrollTime == Long.MIN_VALUE
                        ? 0
                        : now - touchHelper.lastScrollTime;
                LayoutManager lm = touchHelper.recyclerView.getLayoutManager();
                // The rect is created once and reused on every step.
                if (null == touchHelper.tmpRect) {
                    touchHelper.tmpRect = new Rect();
                }
                int scrollX = 0;
                int scrollY = 0;
                lm.getBoundsWithMargins(touchHelper.tmpRect, touchHelper.holder.itemView);
                if (lm.canScrollHorizontally()) {
                    int curX = (int) (touchHelper.startX + touchHelper.dx);
                    final int leftDiff = curX - touchHelper.tmpRect.left - touchHelper.recyclerView
                            .getPaddingLeft();
                    // The item is past the leading padding while moving backwards, so it scrolls
                    // by the negative overshoot.
                    if (touchHelper.dx < 0 && leftDiff < 0) {
                        scrollX = leftDiff;
                    } else if (touchHelper.dx > 0) {
                        final int rightDiff =
                                curX + touchHelper.holder.itemView.getWidth() + touchHelper.tmpRect.right
                                        - (touchHelper.recyclerView.getWidth() - touchHelper.recyclerView
                                        .getPaddingRight());
                        if (rightDiff > 0) {
                            scrollX = rightDiff;
                        }
                    }
                }
                if (lm.canScrollVertically()) {
                    int curY = (int) (touchHelper.startY + touchHelper.dy);
                    final int topDiff = curY - touchHelper.tmpRect.top - touchHelper.recyclerView
                            .getPaddingTop();
                    if (touchHelper.dy < 0 && topDiff < 0) {
                        scrollY = topDiff;
                    } else if (touchHelper.dy > 0) {
                        final int bottomDiff =
                                curY + touchHelper.holder.itemView.getHeight() + touchHelper.tmpRect.bottom
                                        - (touchHelper.recyclerView.getHeight() - touchHelper.recyclerView
                                        .getPaddingBottom());
                        if (bottomDiff > 0) {
                            scrollY = bottomDiff;
                        }
                    }
                }
                // Only a nonzero overshoot is passed through the callback's interpolation.
                if (scrollX != 0) {
                    scrollX = mCallback.interpolateOutOfBoundsScroll(touchHelper.recyclerView,
                            touchHelper.holder.itemView.getWidth(), scrollX, scrollDuration);
                }
                if (scrollY != 0) {
                    scrollY = mCallback.interpolateOutOfBoundsScroll(touchHelper.recyclerView,
                            touchHelper.holder.itemView.getHeight(), scrollY, scrollDuration);
                }
                // The start time is recorded only on the first scrolling step. scrollRunnable is
                // removed before this task reposts itself, so only one copy runs per frame.
                if (scrollX != 0 || scrollY != 0) {
                    if (touchHelper.lastScrollTime == Long.MIN_VALUE) {
                        touchHelper.lastScrollTime = now;
                    }
                    touchHelper.recyclerView.scrollBy(scrollX, scrollY);
                    if (null != touchHelper.holder) {
                        touchHelper.dispatchDrag(touchHelper.holder);
                    }
                    touchHelper.recyclerView.removeCallbacks(touchHelper.scrollRunnable);
                    touchHelper.recyclerView.postOnAnimation(this);
                } else {
                    // Resetting the start time makes the next overshoot start again from a
                    // duration of 0.
                    touchHelper.lastScrollTime = Long.MIN_VALUE;
                }
                return;
            case 10:
                AnimationRunner gifHandler = ((AnimationRunner) payload);
                // Runs on the calling thread and sleeps frameDelay between steps until running
                // goes false.
                while (gifHandler.running) {
                    long time = System.currentTimeMillis();
                    long diff = time - gifHandler.startTime;
                    if (diff < gifHandler.flags) {
                        // With flags at 1000 and 250 ms elapsed, progress is 0.25 before
                        // interpolation.
                        float progress = diff / (float) gifHandler.flags;
                        if (gifHandler.interpolator != null) {
                            progress = gifHandler.interpolator.getInterpolation(progress);
                        }
                        final float where = MathHelper.interpolate(gifHandler.minValue, gifHandler.maxValue,
                                progress, gifHandler.maxValue);
                        if (gifHandler.listener != null) {
                            // The handler is created lazily on the main looper so that listener
                            // updates always arrive there.
                            if (gifHandler.handler == null) {
                                gifHandler.handler = new Handler(Looper.getMainLooper());
                            }
                            gifHandler.handler.post(
                                    new ProgressUpdateTask(
                                            this, where
                                    )
                            );
                        }
                    } else {
                        gifHandler.running = false;
                        // A frameIndex of -1 repeats forever. Otherwise, starting from repeatIndex
                        // 0 with frameIndex 2, it restarts twice, giving three passes.
                        if (gifHandler.frameIndex == -1 || gifHandler.repeatIndex < gifHandler.frameIndex) {
                            gifHandler.repeatIndex++;
                            gifHandler.startTime = System.currentTimeMillis();
                            gifHandler.running = true;
                        }
                    }
                    try {
                        Thread.sleep(gifHandler.frameDelay);
                    } catch (InterruptedException e) {
                        // An interruption is only printed; the loop keeps going while running is
                        // true.
                        e.printStackTrace();
                    }
                }
                return;
            case 17:
                ((FragmentHost) payload).refresh(true);
                return;
            case 11:
                FadeDrawable fadeDrawable = ((FadeDrawable) payload);
                fadeDrawable.setAnimating(true);
                fadeDrawable.invalidateSelf();
                return;
            case 3:
                FlingScroller scroller = (FlingScroller) payload;
                PopupState view = scroller.view;
                FlingState state = scroller.state;

                // Once stopped, it returns without reposting, which ends the frame loop.
                if (!scroller.running)
                    return;
                if (scroller.first) {
                    scroller.first = false;
                    final long currentTime = AnimationUtils.currentAnimationTimeMillis();
                    // An endTime of -1 means no end has been set yet, so complete stays false.
                    state.endTime = -1;
                    state.startTime = state.lastTime = currentTime;
                    state.progress = 0.5f;
                }
                boolean complete = (state.endTime > 0 && AnimationUtils.currentAnimationTimeMillis() > state.endTime + state.duration);
                if (complete || !scroller.canContinue()) {
                    scroller.running = false;
                } else {
                    // A single cancel event is sent the first time a pending cancel is seen.
                    if (scroller.cancelPending) {
                        scroller.cancelPending = false;
                        final long time = SystemClock.uptimeMillis();
                        final MotionEvent cancel = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        view.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (state.lastTime != 0) {
                        long appMillis = AnimationUtils.currentAnimationTimeMillis();
                        float t0 = state.interpolate(appMillis);
                        long appDiffMillis = appMillis - state.lastTime;
                        state.lastTime = appMillis;
                        // v = 4t - 4t² is 0 at t = 0 and t = 1 and peaks at 1 when t = 0.5. For
                        // example, t = 0.25 gives 0.75.
                        float v = t0 * 4.0f + -4.0f * t0 * t0;
                        // 16 ms at v 0.75 with scale 10 gives 120 px; the cast truncates toward
                        // zero.
                        int delta = (int) (appDiffMillis * v * state.scale);
                        scroller.recyclerView.scrollListBy(delta);
                        view.postOnAnimation(this);
                    } else {
                        Diagnostics.fail("Cannot compute scroll delta before calling start()");
                    }
                }
                return;
            case 2:
                DropdownPopup dropdownPopup = ((DropdownPopup) payload);
                DropdownPopup.refresh(dropdownPopup);
                dropdownPopup.dismissing = false;
                return;
            case 4:
                BindManager bindManager = (BindManager) payload;
                bindManager.bindToHost();
                return;
            case 13:
                PopupState popupState = ((PopupState) payload);
                popupState.pendingDrawable = null;
                popupState.drawableStateChanged();
                return;
            case 5:
                final SheetHolder sheetHolder = (SheetHolder) payload;
                // The flag is cleared before either branch runs, and also when neither does.
                sheetHolder.flag = false;
                BottomSheetBehavior<?> bottomSheetBehavior = (BottomSheetBehavior<?>) sheetHolder.target;
                // While a0 runs, it settles to value again; otherwise f is called only in
                // STATE_SETTLING.
                if (bottomSheetBehavior.a0 != null && bottomSheetBehavior.a0.isRunning()) {
                    sheetHolder.settleTo(sheetHolder.value);
                } else if (bottomSheetBehavior.m == BottomSheetBehavior.STATE_SETTLING) {
                    bottomSheetBehavior.f(sheetHolder.value);
                }
                return;
            case 0:
                // The priority change applies to whatever thread calls run() and stays after the
                // payload returns.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) payload).run();
                return;
            case 14:
                FastScroller fastScroller = (FastScroller) payload;
                ValueAnimator animator = fastScroller.animator;
                // State 1 cancels its animator and then shares state 2's path. Both animate from
                // the current value to 0 over 500 ms and set state 3. Other states do nothing.
                switch (fastScroller.animationState) {
                    case 1:
                        animator.cancel();
                        // Fall through
                    case 2:
                        fastScroller.animationState = 3;
                        animator.setFloatValues((float) animator.getAnimatedValue(), 0);
                        animator.setDuration(500);
                        animator.start();
                        break;
                    default:
                        break;
                }
                return;
            case 8:// Hide
                DialogController dialogController =
                        ((LayoutTask) payload).controller;
                final DialogXBaseRelativeLayout baseLayout =
                        (DialogXBaseRelativeLayout) dialogController.rootLayer;
                if (baseLayout != null) {
                    baseLayout.setVisibility(View.GONE);
                }
                // The listener is removed from the stored observer if there is one, else from the
                // content view's current observer. Both fields are then cleared so the removal
                // happens only once.
                if (((ColorDialogBuilder) dialogController.lock).preDrawListener != null) {
                    if (((ColorDialogBuilder) dialogController.lock).observer != null) {
                        ColorDialogBuilder.removeListener(
                                ((ColorDialogBuilder) dialogController.lock).observer,
                                ((ColorDialogBuilder) dialogController.lock).preDrawListener
                        );
                    } else if (((MaxRelativeLayout)
                            dialogController.contentView) != null) {
                        ColorDialogBuilder.removeListener(
                                ((MaxRelativeLayout)
                                        dialogController.contentView).getViewTreeObserver(),
                                ((ColorDialogBuilder) dialogController.lock).preDrawListener
                        );
                    }
                    ((ColorDialogBuilder) dialogController.lock).preDrawListener = null;
                    ((ColorDialogBuilder) dialogController.lock).observer = null;
                }
                BaseDialog.I(((ColorDialogBuilder) dialogController.lock).getView());
                return;
            case 24:
                final DialogViewBinder dialogViewBinder = (DialogViewBinder) ((ClickCallback2) payload).binder;
                if (dialogViewBinder.inputView != null) {
                    dialogViewBinder.inputView.requestFocus();
                    dialogViewBinder.inputView.setFocusableInTouchMode(true);
                    dialogViewBinder.controller.showKeyboard(dialogViewBinder.inputView, true);
                    // The cursor goes to the end of the existing text.
                    dialogViewBinder.inputView.setSelection(dialogViewBinder.inputView.getText().length());
                }
                return;
            case 9:
                BaseDialogFragment baseDialogFragment = (BaseDialogFragment) payload;
                baseDialogFragment.dismissListener.onDismiss(baseDialogFragment.dialog);
                return;
            case 25:
                DialogViewBinder dialogViewBinder1 = ((DialogViewBinder) payload);
                final View rootView = dialogViewBinder1.layout;
                if (rootView != null) {
                    rootView.setVisibility(View.GONE);
                }
                BaseDialog.I(dialogViewBinder1.controller.getRootView());
                return;
            case 21:
                ((Loader.ReleaseCallback) payload).I();
                break;
            case 27:
                ((MotionLayout) payload).E0.Q();
                return;
            case 26:
                ((ViewGroup) payload).setNestedScrollingEnabled(true);
                return;
            default:
                // A null listener means the result is dropped.
                ResultHolder eventHandler = (ResultHolder) payload;
                ResultListener listener = (ResultListener) eventHandler.listener;
                if (null != listener) {
                    listener.onResult(eventHandler.result);
                }
                return;
        }
    }

}
