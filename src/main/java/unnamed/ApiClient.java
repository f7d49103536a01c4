package unnamed;

import com.leco.dex2c.Dex2cBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import java.util.Collections;

/**
 * The static block loads native support before any native method below can be called.
 */
public final class ApiClient {
    static {
        Dex2cBridge.ensureLoaded();
    }

    public static final CacheConfig cacheConfig;
    public static final List callbacks;
    public static final String[] allowedHosts = new String[] {"app.example", "storage.example"};
    public static String authToken = null;
    public SetupActionListener listener;
    public final ObjectHolder listenerHolder;
    public final List<Runnable> pendingRequests;

    static {
        // Connect, read and write timeouts are all 30 seconds.
        final CacheConfigBuilder b = new CacheConfigBuilder();
        b.connectTimeout = Durations.fromSeconds(30L);
        b.readTimeout = Durations.fromSeconds(30L);
        b.writeTimeout = Durations.fromSeconds(30L);
        b.setStore(CacheSupport.defaultStore());
        b.cacheDir = CacheSupport.DEFAULT_DIR;
        cacheConfig = new CacheConfig(b);
        // Static and shared across threads, hence the synchronized list.
        callbacks = Collections.synchronizedList(new ArrayList<>());
    }

    public ApiClient() {
        this.listenerHolder = new ObjectHolder(this);
        this.pendingRequests = Collections.synchronizedList(new ArrayList<Runnable>());
    }

    public final native void Q(final ApiMethod method, final JSONObject request, final Object tag, final boolean silent);

    public static native String W();

    public final native void E(final SetupActionListener action);
}
