package unnamed;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.kongzue.dialogx.util.views.ProgressView;
import com.ixveza.R;

import java.util.Objects;

import java.io.File;
import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import androidx.lifecycle.LifecycleOwner;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Each method casts target to the one type it needs. An instance therefore serves only the methods
 * matching what it was built with, and any other call throws ClassCastException.
 */
public final class SharedWrapper implements ActionModeCallback, SelectionListener, BitmapPool, Recyclable, ItemIterable, Toggleable, Scrollable, Dismissible, Measurable, UriQuerySource, Transformer, Shareable, Renderable, ValueListener, SwipeListener, DpiProvider, TokenSplitter {
    public static SharedWrapper instance;
    public static final ParcelableSettings DEFAULT_SETTINGS = new ParcelableSettings(0, 0, 0, false, false);
    public static final SharedWrapper CREATOR_HOLDER = new SharedWrapper();
    public Object target;

    /**
     * Kind 28 holds a LinkedHashMap, as getBuffer needs. Every other kind holds a LinkedHashSet,
     * as removeListener and iterator need.
     */
    public SharedWrapper(byte kind) {
        switch (kind) {
            case 28:
                this.target = new LinkedHashMap<>();
                return;
            default:
                this.target = new LinkedHashSet<>();
                return;
        }
    }

    /**
     * Returns normally only for an empty list. Any element makes it throw.
     */
    public static void checkEmpty(List list) {
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            throw UiUtils.nextOrClassCast(iterator);
        }
    }

    public SharedWrapper(Activity activity) {
        this.target = new SoftReference<>(activity);
        new SoftReference<>(null);
    }

    public SharedWrapper(Object target) {

        this.target = target;

    }

    public synchronized void removeListener(ChangeListener listener2) {
        // A null listener throws NullPointerException before the set is touched.
        Objects.requireNonNull(listener2);
        ((LinkedHashSet) this.target).remove(listener2);
    }

    /**
     * The creator is loaded once and cached in target. A missing package leaves the remote context
     * null, which is reported as AppException.
     */
    public Object loadCreator(Context context) throws AppException {
        CreatorStub pg = (CreatorStub) this.target;
        if (pg == null) {
            ArgumentChecks.checkContext(context);
            int availability = GmsAvailability.NONE;
            Context context3 = null;
            try {
                // Flag 3 combines CONTEXT_INCLUDE_CODE and CONTEXT_IGNORE_SECURITY, which are
                // needed to load classes through the package's class loader.
                context3 = context.createPackageContext("com.google.android.gms", 3);
            } catch (PackageManager.NameNotFoundException ex) {
            }
            if (context3 == null) {
                throw new AppException("Could not get remote context.");
            }
            final ClassLoader classLoader = context3.getClassLoader();
            try {
                return this.target = asCreator((IBinder) classLoader.loadClass("com.google.android.gms.common.ui.SignInButtonCreatorImpl").newInstance());
            } catch (ClassNotFoundException ex2) {
                throw new AppException("Could not load creator class.", ex2);
            } catch (InstantiationException ex3) {
                throw new AppException("Could not instantiate creator.", ex3);
            } catch (IllegalAccessException ex4) {
                throw new AppException("Could not access creator.", ex4);
            }
        }
        return pg;
    }

    @Override
    public DecodeResult2 convert(DecodeResult2 output, Options options) {
        Resources resources = (Resources) this.target;
        // A null input yields null rather than a wrapper.
        return output == null ? null : new BitmapConverter(resources, output);
    }

    @Override
    public int getCollapsedPadding() {
        return ((ExtendedFloatingActionButton) target).getCollapsedPadding();
    }

    @Override
    public boolean isActive() {

        ColorDialogBuilder obj = (ColorDialogBuilder) ((DialogController) target).lock;
        FileSelectDialog dialog = obj.dialog;
        if (dialog != null) {
            try {
                // A changed path steps one directory up. "/a/b/c" splits into "", a, b, c and
                // rebuilds as "/a/b". The list then slides in from the left while the snapshot
                // slides out to the right.
                if (!Objects.equals(dialog.lastPath, dialog.currentPath)) {
                    String[] split = dialog.currentPath.split("/");
                    if (split.length > 2) {
                        dialog.currentPath = "";
                        for (int j = 0; j < split.length - 1; ++j) {
                            dialog.currentPath = dialog.currentPath + ((j == 0) ? "" : "/") + split[j];
                        }
                        final Bitmap captureViewBitmap = FileSelectDialog.captureViewBitmap(dialog.listView);
                        if (captureViewBitmap != null) {
                            dialog.snapshotView.setImageBitmap(captureViewBitmap);
                        }
                        dialog.snapshotView.setVisibility(View.VISIBLE);
                        dialog.snapshotView.setX(0);
                        dialog.reloadFileList();
                        dialog.listView.setX(0 - dialog.listView.getWidth());
                        dialog.snapshotView.animate().setInterpolator(new DecelerateInterpolator(2.0f)).x(dialog.listView.getWidth());
                        dialog.listView.animate().setInterpolator(new DecelerateInterpolator(2.0f)).x(0);
                        return true;
                    }
                }
            } catch (Exception ignored) {
            }
            // Reached when the path is unchanged, has two or fewer segments ("/a"), or any step
            // threw. The dialog is then dismissed. The back press is always consumed.
            obj.dismiss();
            return true;
        }
        boolean shouldDismiss;
        // Stage 0 follows flag, stage 1 always dismisses, and other stages never do.
        if (obj.stage != 0) {
            shouldDismiss = (obj.stage == 1);
        } else {
            shouldDismiss = obj.flag;
        }
        if (shouldDismiss) {
            obj.dismiss();
        }
        return true;
    }

    @Override
    public void attachView(Object owner) {
        final LifecycleOwner r = (LifecycleOwner) owner;
        final BaseDialogFragment obj = (BaseDialogFragment) this.target;
        // Does nothing without an owner or while the dialog is hidden. A view that already has a
        // parent is logged and left unattached.
        if (r == null || !obj.dialogVisible) {
            return;
        }
        final View dialogView = obj.getDialogView();
        if (dialogView.getParent() != null) {
            ErrorLogger.log("DialogFragment can not be attached to a container view");
            return;
        }
        if (obj.dialog != null) {
            if (FragmentHost.isLoggable(3)) {
                Objects.toString(obj.dialog);
            }
            obj.dialog.setContentView(dialogView);
        }
    }

    @Override
    public void setProgress(float n) {
        ProgressView pattern = (ProgressView) target;
        pattern.J = n;
        pattern.invalidate();
    }

    @Override
    public int getPaddingAmount() {
        return ((ExtendedFloatingActionButton) target).getCollapsedPadding();
    }

    @Override
    public Object getSelf() {
        return this;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        ExtendedFloatingActionButton button;
        return new ViewGroup.LayoutParams((button = (ExtendedFloatingActionButton) target).getCollapsedSize(), button.getCollapsedSize());
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) target).getCollapsedSize();
    }

    @Override
    public Iterator iterator() {
        return ((Iterable) target).iterator();
    }

    @Override
    public boolean onSelectionChanged(MenuBuilder2 menu) {
        ActivityDelegate activityDelegate = (ActivityDelegate) this.target;
        // Only the root menu counts. 108 is Window.FEATURE_ACTION_BAR. A finishing activity gets
        // no callback.
        if (menu == menu.getRootMenu() && activityDelegate.hasMenu) {
            final Window.Callback callback = activityDelegate.window.getCallback();
            if (callback != null && !activityDelegate.finishing) {
                callback.onMenuOpened(108, menu);
            }
        }
        return true;
    }

    /**
     * Created lazily on first use and kept in target.
     */
    public CacheStore getCache() {
        CacheStore cache = (CacheStore) target;
        if (cache == null) {
            cache = new CacheStore((byte) 2);
            this.target = cache;
        }
        return cache;
    }

    @Override
    public void onFilesSelected(File[] files, String[] array) {

    }

    @Override
    public Cursor query(Uri uri, String[] array, String[] array2) {
        // A null client or a RemoteException gives a null cursor. array2 supplies the "query = ?"
        // argument.
        ContentProviderClient contentProviderClient;
        if ((contentProviderClient = (ContentProviderClient) this.target) == null) {
            return null;
        } else {
            Cursor query = null;
            try {
                query = contentProviderClient.query(uri, array, "query = ?", array2, null, null);
            } catch (RemoteException ignored) {
            }
            return query;
        }
    }

    /**
     * An in-process binder returns its local interface. Otherwise a proxy wraps the binder.
     */
    public static CreatorStub asCreator(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
        if (queryLocalInterface instanceof CreatorStub) {
            return (CreatorStub) queryLocalInterface;
        }
        return new CreatorStub(binder, "com.google.android.gms.common.internal.ISignInButtonCreator", (byte) 0);
    }

    public static View createButton(final Context context, final int n, final int n2) throws AppException {
        final SharedWrapper holder = SharedWrapper.CREATOR_HOLDER;
        try {
            final ButtonOptions checkButton = new ButtonOptions(1, n, n2, null);
            final ObjectWrapper objectWrapper = new ObjectWrapper(context);
            // Any failure, including loading the creator, is rethrown as AppException naming the
            // size and color.
            return (View) ObjectWrapper.unwrap(((CreatorStub) holder.loadCreator(context)).newButton(objectWrapper, checkButton));
        } catch (Exception ex) {
            throw new AppException("Could not get button with size " + n + " and color " + n2, ex);
        }
    }

    @Override
    public void onFileChosen(File file, String name) {
        ViewContext page = (ViewContext) target;
        if (page.context == null) return;
        // Installing needs a system uid. Without it only a toast is shown.
        if (!AppUtils.isSystemUid()) {
            ToastUtils.showToast(page.context, R.string.setup_indiv_app_Installer_permission, 1);
            return;
        }
        AppUtils.showToastResource(R.string.setup_indiv_app_Installing);
        ThreadPools.executeIo(new UiTaskRunnable(this, file, (byte) 8));

    }

    /**
     * Each key keeps one direct buffer, reused while its capacity is at least n. Otherwise n*2
     * bytes are allocated, two per short (n=1024 gives 2048 bytes). clear() resets position and
     * limit only, so old contents stay.
     */
    public ShortBuffer getBuffer(int n, String key) {
        Map map = (LinkedHashMap) target;
        ShortBuffer o = (ShortBuffer) map.get(key);
        if ((o == null) || (o.capacity() < n)) {
            o = ByteBuffer.allocateDirect(n * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        }
        Objects.requireNonNull(o);
        ShortBuffer shortBuffer = o;
        shortBuffer.clear();
        shortBuffer.limit(n);
        map.put(key, o);
        return shortBuffer;
    }

    @Override
    public void setIndexes(Object o) {
        int[] outwardDirection = (int[]) o;
        ((IndexPagerTarget) target).setIndexes(outwardDirection);
    }

    @Override
    public float getSwipeOffset() {
        RecyclerView recyclerView = (RecyclerView) target;
        // The offset is the negated value along whichever axis scrolls. It is 0 when neither does.
        if (recyclerView.q.U()) {
            return -recyclerView.m0;
        }
        if (recyclerView.q.Y()) {
            return -recyclerView.l0;
        }
        return 0f;
    }

    @Override
    public boolean onActionItemClicked(MenuBuilder2 menu, MenuItem item) {
        MenuClickCallback clickCallback = ((ActionMenuView) target).d;
        if (clickCallback != null) {
            // Stops at the first handler that returns true.
            for (ActionItemListener fq : (CopyOnWriteArrayList<ActionItemListener>) ((Toolbar) ((ToolbarMenuCallback) clickCallback).owner).z.D) {
                if (fq.handler.handle()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean filter(CharSequence charSequence, int n, int n2, CodepointEntry entry) {
        if (TextUtils.equals(charSequence.subSequence(n, n2), (String) target)) {
            // A match keeps the low two flag bits, sets 0x4, and clears the rest. Returning false
            // ends filtering.
            entry.flags = (0x4 | (entry.flags & 0x3));
            return false;
        }
        return true;
    }

    @Override
    public Iterator splitTokens(ExtractorOutput2 output, CharSequence charSequence) {
        return new SplittingIterator(this, output, charSequence, (byte) 0);
    }

    @Override
    public Transition wrap(Transition transition) {
        if (transition instanceof IdentityTransition) {
            return transition;
        }
        // Identity transitions pass through. Others are shifted back by the scroller's offset.
        return new NegativeTransition(-((Scroller) this.target).getOffset(), transition);
    }

    /**
     * Checked exceptions from closing are rethrown unchecked.
     */
    @Override
    public void close() {
        try {
            ContentProviderClient client = (ContentProviderClient) this.target;
            if (client != null) {
                if (client instanceof AutoCloseable) {
                    ((AutoCloseable) client).close();
                    return;
                }
                if (client instanceof ExecutorService) {
                    ExecutorCloser.shutdown((ExecutorService) client);
                    return;
                }
                client.release();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onDestroyActionMode(MenuBuilder2 menu) {
        final MenuModeCallback callback = ((ActionMenuView) this.target).i;
        if (callback != null) {
            callback.onDestroyActionMode(menu);
        }
    }

    @Override
    public void reset() {
        ((RecyclerView) target).s0();
    }

    public SharedWrapper() {
    }

    /**
     * Lazy singleton. Being synchronized keeps concurrent first calls from creating two instances.
     */
    public static synchronized SharedWrapper getInstance() {
        SharedWrapper wrapper;
        if ((wrapper = SharedWrapper.instance) == null) {
            wrapper = (SharedWrapper.instance = new SharedWrapper());
        }
        return wrapper;
    }

    @Override
    public void setSelected(MenuBuilder2 menu, boolean closeAll) {
        ActivityDelegate activityDelegate = (ActivityDelegate) this.target;
        MenuBuilder2 rootMenu = menu.getRootMenu();
        // For a sub-menu the panel is found by its root menu, reopened with the root, and then
        // fully closed.
        boolean isSubMenu = (rootMenu != menu);
        MenuBuilder2 searchMenu = isSubMenu ? rootMenu : menu;
        PanelState[] panels = activityDelegate.panels;
        int panelCount = (panels != null) ? panels.length : 0;
        int index = 0;
        PanelState panel = null;
        while (index < panelCount) {
            PanelState candidate = panels[index];
            if (candidate != null && candidate.menu == searchMenu) {
                panel = candidate;
                break;
            }
            ++index;
        }
        if (panel != null) {
            if (isSubMenu) {
                activityDelegate.reopenPanel(panel.featureId, panel, rootMenu);
                activityDelegate.closePanel(panel, true);
                return;
            }
            activityDelegate.closePanel(panel, closeAll);
        }
    }

    @Override
    public int getCollapsedSize() {
        return ((ExtendedFloatingActionButton) target).getCollapsedSize();
    }

    public void applyScaleAndTranslate(final float n, final float n2, final float n3, final float n4, final float n5) {
        final ScaleTarget c = (ScaleTarget) target;
        final Matrix matrix = c.matrix;
        // Applies only while the scale is below minScale or the factor shrinks (n < 1). At or
        // above minScale, zooming in is ignored.
        if (c.getScale() < c.minScale || n < 1.0f) {
            matrix.postScale(n, n, n2, n3);
            matrix.postTranslate(n4, n5);
            c.apply();
        }
    }

    @Override
    public boolean startFling(float velocity) {
        RecyclerView recyclerView = (RecyclerView) target;
        int velocityY;
        int velocityX;
        // Velocity is applied only along the axis that scrolls. With neither, it returns false and
        // leaves scrolling untouched.
        if (recyclerView.q.U()) {
            velocityY = (int) velocity;
            velocityX = 0;
        } else if (recyclerView.q.Y()) {
            velocityX = (int) velocity;
            velocityY = 0;
        } else {
            velocityX = 0;
            velocityY = 0;
        }
        if (velocityX == 0 && velocityY == 0) {
            return false;
        }
        recyclerView.s0();
        return recyclerView.p(velocityX, velocityY, 0, Integer.MAX_VALUE);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
