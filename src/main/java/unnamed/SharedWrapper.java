/*
 * A wrapper with a single untyped target whose real type depends on the constructor used. Each
 * method casts target to the type it needs: a listener set, a buffer map, a ProgressView, a
 * content provider client or a ViewContext. A method called on a wrapper built with a different
 * target fails with a ClassCastException. getInstance lazily creates one shared wrapper with a
 * null target.
 */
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

public final class SharedWrapper implements ItemIterable, UriQuerySource, FileSelectListener {
    public static SharedWrapper instance;
    public static final SharedWrapper CREATOR_HOLDER = new SharedWrapper();
    public Object target;

    /**
     * Kind 28 gives the map used by getBuffer, and every other kind gives the set used by iterator
     * and removeListener.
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
     * Returns normally only for an empty list. Otherwise it throws whatever
     * UiUtils.nextOrClassCast produces from the iterator.
     */
    public static void checkEmpty(List list) {
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            throw UiUtils.nextOrClassCast(iterator);
        }
    }

    /**
     * A soft reference lets the activity be collected while this wrapper is still reachable.
     */
    public SharedWrapper(Activity activity) {
        this.target = new SoftReference<>(activity);
        new SoftReference<>(null);
    }

    public SharedWrapper(Object target) {

        this.target = target;

    }

    /**
     * Synchronized on this wrapper, and a null listener throws before anything is removed.
     */
    public synchronized void removeListener(Object listener2) {
        Objects.requireNonNull(listener2);
        ((LinkedHashSet) this.target).remove(listener2);
    }

    public void setProgress(float n) {
        ProgressView pattern = (ProgressView) target;
        pattern.progress(n);
    }

    public Object getSelf() {
        return this;
    }

    @Override
    public Iterator iterator() {
        return ((Iterable) target).iterator();
    }

    @Override
    public void onFilesSelected(File[] files, String[] array) {

    }

    @Override
    public Cursor query(Uri uri, String[] array, String[] array2) {
        ContentProviderClient contentProviderClient;
        // A null client gives a null cursor, and a RemoteException during the query also yields
        // null.
        if ((contentProviderClient = (ContentProviderClient) this.target) == null) {
            return null;
        } else {
            Cursor query = null;
            try {
                // Uses the selection "query = ?" with array2 as its arguments, and passes no sort
                // order and no cancellation signal.
                query = contentProviderClient.query(uri, array, "query = ?", array2, null, null);
            } catch (RemoteException ignored) {
            }
            return query;
        }
    }

    @Override
    public void onFileChosen(File file, String name) {
        ViewContext page = (ViewContext) target;
        // Without a context the choice is dropped silently. If the app is not running as a system
        // UID, a permission toast is shown and the install is skipped. Otherwise UiTaskRunnable
        // runs on the IO pool with this wrapper and the chosen file.
        if (page.context == null) return;
        if (!AppUtils.isSystemUid()) {
            ToastUtils.showToastRes(page.context, R.string.setup_indiv_app_Installer_permission, 1);
            return;
        }
        AppUtils.showToastResource(R.string.setup_indiv_app_Installing);
        ThreadPools.executeIo(new UiTaskRunnable(this, file, (byte) 8));

    }

    /**
     * Reuses the buffer cached under key if its capacity is at least n, and otherwise allocates a
     * direct buffer of n*2 bytes (two per short) in native byte order, so n=1024 takes 2048 bytes.
     * The buffer is cleared and limited to n, so position 0 to n is writable. It is then stored
     * back under key, replacing any smaller buffer.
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
    public void close() {
        // A null client does nothing. Otherwise the client is closed as an AutoCloseable, an
        // ExecutorService or through release, and any throwable escapes unchecked.
        try {
            ContentProviderClient client = (ContentProviderClient) this.target;
            if (client != null) {
                if (client instanceof AutoCloseable) {
                    ((AutoCloseable) client).close();
                    return;
                }
                if (client instanceof ExecutorService) {
                    ExecutorCloser.close((ExecutorService) client);
                    return;
                }
                client.release();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public SharedWrapper() {
    }

    /**
     * Synchronized lazy creation. This instance is distinct from CREATOR_HOLDER.
     */
    public static synchronized SharedWrapper getInstance() {
        SharedWrapper wrapper;
        if ((wrapper = SharedWrapper.instance) == null) {
            wrapper = (SharedWrapper.instance = new SharedWrapper());
        }
        return wrapper;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the caller's throw compiles, and
        // the method never returns normally.
        throw (T) thrown;
    }
}
