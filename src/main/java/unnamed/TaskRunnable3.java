/*
 * Runs one of eighteen numbered actions, or a default one, chosen by the type byte, with each
 * branch treating target as a different object. The actions include UI updates for dialogs, menus,
 * pagers, text fields and photo views; client disconnects and refreshes; a self-rescheduling
 * playback clock; a bind timeout handler; and a loop that drains a task runner on the current
 * thread. Any type outside 0 to 17 takes the default branch. Callers must pair each type with a
 * target of the class its branch casts to, or run throws ClassCastException; the banner
 * constructor does this for type 14 by wrapping the banner in a WeakReference.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.luck.picture.lib.photoview.PhotoView;
import com.stx.xhb.androidx.XBanner;
import com.tencent.wecarnavi.sdk.AsyncResultCallback;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.kongzue.dialogx.interfaces.BaseDialog;

public final class TaskRunnable3
        implements Runnable {
    public final byte type;
    public final Object target;

    public TaskRunnable3(XBanner banner) {
        this.type = 14;
        // The weak reference lets a pending run skip a banner that was garbage collected instead
        // of keeping it alive.
        this.target = new WeakReference<>(banner);
    }

    public TaskRunnable3(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Runs under the session lock so the checks and the cleanup act on one consistent state, and
     * does nothing if the one-time connect already ended or a binder arrived in time. Otherwise it
     * unbinds, clears the connecting flag, fails every waiting callback with a "bindService
     * timeout!" Throwable and empties the list so none of them is called twice.
     */
    private final void doOnBinderTimeout() {
        Logger2.log("NaviIPCLinkerImpl", "beginOnceConnect will call doOnBinderTimeout mBinder=" + ((NaviConnectSession) target).linker.binder);
        NaviConnectSession session = (NaviConnectSession) target;
        synchronized (session) {
            Logger2.log("NaviIPCLinkerImpl", "doOnBinderTimeout isConnectingOnce=" + session.connectingOnce + ", mBinder=" + session.linker.binder);
            if (!session.connectingOnce) return;
            if (session.linker.binder != null) return;
            NaviIpcLinker linker = session.linker;
            linker.context.unbindService(linker.connection);
            session.connectingOnce = false;
            Logger2.log("NaviIPCLinkerImpl", "doOnBinderTimeout will onFail, mCallbackList.size=" + session.callbacks.size());
            for (AsyncResultCallback callback : (CopyOnWriteArrayList<AsyncResultCallback>) session.callbacks) {
                callback.onFail(new Throwable("bindService timeout!"));
            }
            session.callbacks.clear();
            return;
        }
    }

    @Override
    public final void run() {
        switch (type) {
            default: {
                ((ResultDispatcher) target).callback.deliver(new ConnectionResult(4));
                return;
            }
            case 17: {
                ApiClient client = ((ConnectionHolder) ((ConnectionWrapper) target).holder).client;
                // For example, a client of class pkg.Client is disconnected with "pkg.Client
                // disconnecting because it was signed out."
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 16: {
                ((ConnectionHolder) target).refresh();
                return;
            }
            case 15: {
                doOnBinderTimeout();
                return;
            }
            case 14: {
                XBanner banner = (XBanner) ((WeakReference) target).get();
                if (banner == null) return;
                // The page advances by one before autoplay restarts; when there is no pager, only
                // autoplay restarts.
                ViewPager pager = banner.getViewPager();
                if (pager != null) {
                    int n5 = pager.getCurrentItem();
                    pager.setCurrentItem(n5 + 1);
                }
                banner.startAutoPlay();
                return;
            }
            case 13: {
                WaitDialogController controller = (WaitDialogController) ((DialogHolder) target).holder.owner;
                DialogSettings settings = controller.settings;
                // The animation starts only when gravity is 0 or more; a value of -1 or below
                // leaves the dialog as it is.
                if (settings.gravity <= -1) return;
                controller.startAnimation(null);
                return;
            }
            case 12: {
                WaitDialogController controller = ((DialogRunnable2) target).owner;
                DialogXBaseRelativeLayout rootView = controller.rootView;
                if (rootView != null) {
                    // 8 is View.GONE, so the root view stops taking layout space as well as being
                    // hidden.
                    rootView.setVisibility(8);
                }
                Reference viewRef = controller.settings.viewRef;
                BaseDialog.I(viewRef != null ? (View) viewRef.get() : null);
                return;
            }
            case 11: {
                WaitDialogController controller = (WaitDialogController) ((ClickCallback2) target).owner;
                // Nothing happens without a host. The bridge is created once and kept in the
                // settings, so later runs attach the same instance before the dialog is shown and
                // marked RESUMED.
                if (controller.settings.getHost() == null) return;
                DialogSettings settings = controller.settings;
                TrackGroupProvider bridge = settings.bridge;
                if (bridge == null) {
                    bridge = new TrackGroupProvider(controller, (byte) 4);
                    settings.bridge = bridge;
                }
                bridge.attach(settings);
                new RefreshUtils().show(controller.settings);
                LifecycleState lifecycleState = LifecycleState.RESUMED;
                controller.settings.setLifecycle(lifecycleState);
                return;
            }
            case 10: {
                ViewPager pager = (ViewPager) target;
                // 0 is the idle scroll state.
                pager.setScrollState(0);
                pager.J();
                return;
            }
            case 9: {
                ((ExtendableMessageNano) target).setState(0);
                return;
            }
            case 8: {
                ActionMenuView actionMenuView = ((Toolbar) target).S;
                if (actionMenuView == null) return;
                MenuPresenter presenter = actionMenuView.u;
                if (presenter != null) {
                    presenter.showOverflowMenu();
                }
                return;
            }
            case 7: {
                View view = ((TextInputLayout) target).F.K;
                view.performClick();
                // Jumping drawables after the click makes state-driven drawables show their new
                // state at once instead of animating to it.
                view.jumpDrawablesToCurrentState();
                return;
            }
            case 6: {
                // runs queued tasks on this thread until the runner has none left
                TaskRunner runner = (TaskRunner) target;
                BaseTask task;
                synchronized (runner) {
                    // The running count and the first task are updated under one lock, so other
                    // threads holding the lock see both changes together.
                    runner.running++;
                    task = runner.nextTask();
                }
                if (task == null) return;
                Thread currentThread = Thread.currentThread();
                String oldName = currentThread.getName();
                while (true) {
                    BaseTask current = task;
                    try {
                        // The thread carries the task's name while the task runs, and gets its old
                        // name back when the loop ends or a task fails.
                        currentThread.setName(current.name);
                        Logger logger = ((TaskRunner) target).logger;
                        TaskQueue queue = current.context;
                        // getClass throws NullPointerException here if the task has no queue,
                        // before any logging or execution.
                        queue.getClass();
                        boolean loggable = logger.isLoggable(Level.FINE);
                        long nanos;
                        if (loggable) {
                            nanos = System.nanoTime();
                            ToastUtils.log(logger, current, queue, "starting");
                        } else {
                            // Timing is taken only when FINE logging is on; -1 marks that no start
                            // time was read.
                            nanos = -1L;
                        }
                        long delay;
                        try {
                            // The value execute returns is passed to finish as the task's delay.
                            delay = current.execute();
                        } catch (Throwable e) {
                            if (loggable) {
                                ToastUtils.log(logger, current, queue, "failed a run in " + ToastUtils.formatDuration(System.nanoTime() - nanos));
                            }
                            throw e;
                        }
                        if (loggable) {
                            ToastUtils.log(logger, current, queue, "finished run in " + ToastUtils.formatDuration(System.nanoTime() - nanos));
                        }
                        TaskRunner owner = (TaskRunner) target;
                        synchronized (owner) {
                            // Finishing this task and taking the next one happen in one
                            // synchronized block, so no other thread holding the lock sees the
                            // task finished before the next one is taken.
                            owner.finish(current, delay, true);
                            task = owner.nextTask();
                        }
                    } catch (Throwable e) {
                        try {
                            TaskRunner owner = (TaskRunner) target;
                            synchronized (owner) {
                                // A failed task is finished with -1 and false. An
                                // InterruptedException is not rethrown; the interrupt flag is set
                                // again so code further up the stack can still see it, and any
                                // other failure propagates after the name is restored.
                                owner.finish(current, -1L, false);
                            }
                            if (!(e instanceof InterruptedException)) {
                                throw e;
                            }
                            Thread.currentThread().interrupt();
                        } finally {
                            currentThread.setName(oldName);
                        }
                        return;
                    }
                    if (task == null) {
                        currentThread.setName(oldName);
                        return;
                    }
                }
            }
            case 5: {
                ((StaggeredGridLayoutManager) target).Q0();
                return;
            }
            case 4: {
                RefreshRunnable runnable = (RefreshRunnable) target;
                runnable.owner.refresh(runnable);
                return;
            }
            case 3: {
                PlaybackTicker ticker = (PlaybackTicker) target;
                long l = ticker.player.getCurrentPosition();
                String text = AppUtils.formatDuration(l);
                TextView timeView = ticker.timeView;
                // The text and progress change only when the formatted position does. Once one
                // second or less remains, the bar is filled to the full duration: position 59200
                // of 60000 leaves 800 ms, so progress becomes 60000.
                if (!TextUtils.equals(text, timeView.getText())) {
                    timeView.setText(text);
                    long remaining = ticker.player.getDuration() - l;
                    ProgressBar progressBar = ticker.progressBar;
                    if (remaining > 1000L) {
                        progressBar.setProgress((int) l);
                    } else {
                        progressBar.setProgress(ticker.player.getDuration());
                    }
                }
                // The next tick lands on the next whole second of position: at 2350 ms the delay
                // is 650 ms, and at exactly 3000 ms it is a full 1000 ms. The runnable keeps
                // reposting itself, so stopping it means removing it from the handler.
                long delay = 1000L - l % 1000L;
                ticker.handler.postDelayed(this, delay);
                return;
            }
            case 2: {
                ((Presenter) ((PresenterHolder) target).wrapper.presenter).release();
                return;
            }
            case 1: {
                MenuHost host = ((PopMenuAnimator) target).host;
                PopMenu menu = (PopMenu) host.menu;
                ViewTreeObserver.OnDrawListener drawListener = menu.drawListener;
                // The listener is removed from the stored observer while it is alive, or else from
                // the anchor's current one. Both fields are then cleared so it is not removed twice.
                if (drawListener != null) {
                    ViewTreeObserver treeObserver = menu.treeObserver;
                    if (treeObserver != null && treeObserver.isAlive()) {
                        PopMenu.removeDrawListener(treeObserver, drawListener);
                    } else if (menu.getAnchorView() != null) {
                        PopMenu.removeDrawListener(((PopMenu) host.menu).getAnchorView().getViewTreeObserver(), ((PopMenu) host.menu).drawListener);
                    }
                    PopMenu popMenu = (PopMenu) host.menu;
                    popMenu.drawListener = null;
                    popMenu.treeObserver = null;
                }
                BaseDialog.I(((PopMenu) host.menu).getRootView());
                return;
            }
            case 0: {
                IndexPagerTarget pagerTarget = (IndexPagerTarget) target;
                PopupDataSource dataSource = pagerTarget.dataSource;
                int position = pagerTarget.position;
                // Nothing changes when there is no holder for the position or no item at that
                // index.
                PhotoViewHolder holder = dataSource.holderAt(position);
                if (holder == null) return;
                PhotoView photoView = holder.photoView;
                LauncherItem item = null;
                if (position < dataSource.items.size()) {
                    item = (LauncherItem) dataSource.items.get(position);
                }
                if (item == null) return;
                // Items with layoutType 0 and countR 0 are fitted whole inside the view; any other
                // item is scaled to fill it and cropped.
                if (item.layoutType == 0 && item.countR == 0) {
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                return;
            }
        }
    }
}
