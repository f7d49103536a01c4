/*
 * Singleton that finishes theme and widget-group downloads as an OkHttp Callback. It reads the
 * ResourceInfo stored as each request's tag, hands a successful response to an I/O-pool task, and
 * records failures. Per-item DownloadState objects live in two concurrent maps keyed by the info
 * object. Each outcome updates the in-memory state when one is mapped, writes the result to the
 * matching list database, and posts a UI task to the main thread. On success the package is
 * imported: themes on the current thread, widget groups on the I/O pool.
 */
package unnamed;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.utils.model.DownloadState;
import com.ixveza.utils.model.ResourceInfo;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.widget3.model.WidgetGroupInfo;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class ResourceDownloader implements Callback {
    /** Told how an import of a downloaded package went (the layout importer while it runs). */
    public ResourceListener resourceListener;
    /**
     * Lookups use the info object as the key, so ThemeInfo's equals and hashCode decide whether
     * two infos share a state. Every method here treats a missing entry as having no in-memory
     * state.
     */
    public final ConcurrentHashMap themeStates = new ConcurrentHashMap<>();
    public final ConcurrentHashMap widgetStates = new ConcurrentHashMap<>();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    public static final OkHttpClient cacheConfig;
    /**
     * volatile, so the double-checked read in getInstance sees a fully constructed object when it
     * was created on another thread.
     */
    public static volatile ResourceDownloader instance;

    static {
        // Connect, read and write timeouts are all 60 seconds. The first commit's own TLS set-up
        // (TlsConfig) is not in it; OkHttp's default TLS checks apply.
        cacheConfig = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The first test skips the lock once the instance exists. The second test, inside the lock,
     * stops two racing callers from each creating one.
     */
    public static ResourceDownloader getInstance() {
        if (instance == null) {
            synchronized (ResourceDownloader.class) {
                if (instance == null) {
                    instance = new ResourceDownloader();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onResponse(Call request, Response network) {
        // Requests with no ResourceInfo tag are ignored.
        ResourceInfo info = (ResourceInfo) request.request().tag();
        if (info == null) {
            return;
        }
        // isSuccessful covers codes 200 to 299. A 404, for example, becomes the message "HTTP
        // Error Code: 404", and the response is closed here.
        if (!network.isSuccessful()) {
            markFailed(info, "HTTP Error Code: " + network.code());
            network.close();
            return;
        }
        // The response is left open and handed, with its info, to a task on the I/O pool.
        ThreadPools.executeIo(new TaskRunnable4(this, network, info, (byte) 9));
    }

    /**
     * Sets an already-mapped state to DOWNLOADING; no state is created if none exists. The rest
     * runs on the main thread through a TaggedRunnable that carries the position. Types other than
     * the two handled are ignored.
     */
    public final void startDownload(ResourceInfo item, int position) {
        if (item instanceof ThemeInfo) {
            ThemeInfo themeInfo = (ThemeInfo) item;
            DownloadState state = (DownloadState) themeStates.get(themeInfo);
            if (state != null) {
                state.setState(DownloadState.State.DOWNLOADING);
            }
            MainThreads.runOnMain(new TaggedRunnable(this, themeInfo, position, (byte) 0));
        } else if (item instanceof WidgetGroupInfo) {
            WidgetGroupInfo widgetInfo = (WidgetGroupInfo) item;
            DownloadState state = (DownloadState) widgetStates.get(widgetInfo);
            if (state != null) {
                state.setState(DownloadState.State.DOWNLOADING);
            }
            MainThreads.runOnMain(new TaggedRunnable(this, widgetInfo, position, (byte) 1));
        }
    }

    /**
     * The in-memory state wins. Otherwise only a stored SUCCESS is reported, and any other stored
     * value, an unknown type, or any exception (a database error, for example) reads as NONE.
     */
    public final DownloadState.State getDownloadState(String name, String developer, Object type) {
        try {
            if (type instanceof ThemeInfo) {
                ThemeInfo info = (ThemeInfo) type;
                DownloadState state = (DownloadState) themeStates.get(info);
                if (state != null) {
                    return state.getState();
                }
                // The lookup uses the name and developer arguments, not those of the info object.
                DownloadState.State dbState = ThemeListDatabase.getInstance().findState(name, developer);
                if (dbState == DownloadState.State.SUCCESS) {
                    return DownloadState.State.SUCCESS;
                }
                return DownloadState.State.NONE;
            } else if (type instanceof WidgetGroupInfo) {
                WidgetGroupInfo info = (WidgetGroupInfo) type;
                DownloadState state = (DownloadState) widgetStates.get(info);
                if (state != null) {
                    return state.getState();
                }
                DownloadState.State dbState = WidgetListDatabase.getInstance().findState(name, developer);
                if (dbState == DownloadState.State.SUCCESS) {
                    return DownloadState.State.SUCCESS;
                }
                return DownloadState.State.NONE;
            }
        } catch (Exception ignored) {
        }
        return DownloadState.State.NONE;
    }

    @Override
    public final void onFailure(Call request, IOException error) {
        ResourceInfo info = (ResourceInfo) request.request().tag();
        if (info == null) {
            return;
        }
        // The exception's toString is appended straight after the localized link-error text, with
        // no separator.
        markFailed(info, AppUtils.getStringSafe(R.string.data_link_error) + error);
    }

    /**
     * For either known type, sets FAILED in memory when the item is tracked, always stores FAILED
     * by name and developer, then shows the message through a type-specific task on the main
     * thread.
     */
    public final void markFailed(ResourceInfo item, String msg) {
        if (item instanceof ThemeInfo) {
            ThemeInfo info = (ThemeInfo) item;
            DownloadState state = (DownloadState) themeStates.get(info);
            if (state != null) {
                state.setState(DownloadState.State.FAILED);
            }
            ThemeListDatabase.getInstance().updateState(info.getName(), info.getDeveloper(), DownloadState.State.FAILED);
            MainThreads.runOnMain(new ThemeDownloadTask(this, info, msg, (byte) 1));
        } else if (item instanceof WidgetGroupInfo) {
            WidgetGroupInfo info = (WidgetGroupInfo) item;
            DownloadState state = (DownloadState) widgetStates.get(info);
            if (state != null) {
                state.setState(DownloadState.State.FAILED);
            }
            WidgetListDatabase.getInstance().updateState(info.getName(), info.getDeveloper(), DownloadState.State.FAILED);
            MainThreads.runOnMain(new ThemeDownloadTask2(this, info, msg, (byte) 0));
        }
    }

    /**
     * The toast is shown before the type check, so it also appears for an info of neither type.
     */
    public final void markSucceeded(ResourceInfo item, String msg) {
        ToastUtils.show(null, R.string.theme_dialog_download_import, 3);
        if (item instanceof ThemeInfo) {
            ThemeInfo info = (ThemeInfo) item;
            DownloadState state = (DownloadState) themeStates.get(info);
            if (state != null) {
                state.setState(DownloadState.State.SUCCESS);
            }
            ThemeListDatabase.getInstance().updateState(info.getName(), info.getDeveloper(), DownloadState.State.SUCCESS);
            // importTheme is called on the current thread, and the message task is posted only
            // after it returns.
            ThemeUtils.getInstance(App.instance).importTheme(info, resourceListener, false);
            MainThreads.runOnMain(new DelayedMessageTask(this, info, msg, (byte) 2));
        } else if (item instanceof WidgetGroupInfo) {
            WidgetGroupInfo info = (WidgetGroupInfo) item;
            DownloadState state = (DownloadState) widgetStates.get(info);
            if (state != null) {
                state.setState(DownloadState.State.SUCCESS);
            }
            WidgetListDatabase.getInstance().updateState(info.getName(), info.getDeveloper(), DownloadState.State.SUCCESS);
            ThemeUtils manager = ThemeUtils.getInstance(App.instance);
            // The listener is read once here, so a later change to resourceListener does not
            // affect this import.
            ResourceListener importer = resourceListener;
            // getClass() throws NullPointerException if getInstance returned null, before any task
            // is queued.
            manager.getClass();
            // Widget-group import runs on the I/O pool, so the main-thread message below may
            // appear before the import finishes.
            ThreadPools.executeIo(new ResourceLoadTask((byte) 1, manager, info, importer, false));
            MainThreads.runOnMain(new DelayedMessageTask(this, info, msg, (byte) 3));
        }
    }
}
