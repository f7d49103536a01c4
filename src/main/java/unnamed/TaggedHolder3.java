/*
 * Holds two untyped slots, primary and secondary, whose contents and meaning depend on the byte
 * tag set by each constructor; the switches in the constructor, onFileChosen and toString read
 * that tag. One shared instance, built lazily by getInstance with an ApiClient and an array of
 * permission items, is the listener for permission results and API responses. syncState replays a
 * grant that was stored on an earlier run through onPermissionsGranted. That method runs the
 * follow-up work for each granted item and then drops the shared instance. Separately,
 * roundDrawable rebuilds progress drawables with rounded, bitmap-shaded layers, and
 * getInstantiationError explains why a class cannot be instantiated.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.service.AccessService;
import com.ixveza.service.MusicService;
import com.ixveza.utils.model.AppInfo;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

/**
 * Behaviour depends on the `type` tag fixed by each constructor. `primary` and `secondary` hold
 * whatever objects that tag needs, and methods cast them without checks. A method called on a
 * holder built for another tag throws ClassCastException. The tags that were copies of library
 * internals (Glide encoder and key locks, emoji2 edit-text helpers, appcompat action mode and
 * seek-bar tinting, CardView padding, gson constructors, media3 extension loader and flag set,
 * font request results) are left to the libraries themselves.
 */
public class TaggedHolder3 implements PermissionResultListener, SetupActionListener, FileSelectListener {
    /**
     * Per-tag slot: an ApiClient for the shared tag-0 instance, a Context for tag 10, a
     * MainActivity for other file choices, the AbsSeekBar for tag 1, a Rect, ByteBuffer or Path
     * for tags 6, 14 and 21, a Choreographer for other byte tags, and a Map for tag 23.
     */
    public Object primary;
    /**
     * Per-tag slot: the PermissionItem array for the shared instance, an AppInfo for tag 10, a
     * ResourceListener for other file choices, the first Bitmap roundDrawable meets, or a CardView
     * for tag 18.
     */
    public Object secondary;
    /**
     * Order fixes the TypedArray index when this is passed as the attribute array:
     * indeterminateDrawable reads at index 0 and progressDrawable at index 1.
     */
    public static final int[] PROGRESS_DRAWABLE_ATTRS = {
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
    };
    /**
     * Final, so a holder never changes role; every cast on primary and secondary assumes the tag
     * chosen here.
     */
    public final byte type;

    /**
     * onPermissionsGranted stores this flag as true, so once it has run with a live activity this
     * returns false for as long as the stored value stays.
     */
    public static boolean needsPermissionPrompt() {
        return !AnalyticsEvents.getBoolean(AnalyticsEvents.KEY_PERMISSIONS_GRANTED);
    }

    /**
     * Runs the follow-up for each item found in the first list, matched with contains, so each
     * branch runs only when its registry item is present; the second list is not read.
     */
    @Override
    public void onPermissionsGranted(ArrayList arrayList, ArrayList arrayList2) {
        // Returning here also skips clearing sInstance and storing the flag, so a later syncState
        // or grant can still run this work.
        MainActivity activity = MainActivity.getCurrent();
        if (activity == null) return;

        // Mark permission as granted
        AnalyticsEvents.putBoolean(AnalyticsEvents.KEY_PERMISSIONS_GRANTED, true);

        // Creates the LocationService client once and registers the service as its listener before
        // requesting the config with an empty JSON body; an existing client is reused, so no
        // second listener is set.
        if (arrayList.contains(PermissionRegistry.getConfigPermission())) {
            LocationService selfDelegate = LocationService.getInstance();
            if (selfDelegate.apiClient == null) {
                selfDelegate.apiClient = new ApiClient();
                selfDelegate.apiClient.setListener(selfDelegate);
            }
            selfDelegate.apiClient.request(ApiMethod.METHOD_CONFIG, new JSONObject(), null, false);
        }

        if (arrayList.contains(PermissionRegistry.getStartupPermission())) {
            StartupTasks.start();
        }

        if (arrayList.contains(PermissionRegistry.getWriteStoragePermission())) {
            DeviceUtils.getInstance().refresh(false);
        }

        // For the service permission the dots and float flags are refreshed first, so the
        // traffic-light readiness check sees current values.
        if (arrayList.contains(PermissionRegistry.getServicePermission())) {
            DotsManager.getInstance().refresh(false);
            TrafficLightManager.syncFloatFlags();
            if (AppUtils.isMediaSupported() && TrafficLightManager.isReady(activity)) {
                // Logged-out users get observer mode and the ready listener; the registered flag
                // keeps repeated grants from adding it to the event bus twice. Logged-in users get
                // the traffic light at once, with a zero delay.
                if (!LoginState.isLoggedIn()) {
                    AnalyticsEvents.putBoolean(AnalyticsEvents.KEY_OBSERVER_MODE, true);
                    AnalyticsEvents.putBoolean(AnalyticsEvents.KEY_DIRECT_MODE, false);
                    LoginEventHandler scanner = TrafficLightManager.readyListener;
                    if (!scanner.registered) {
                        AppUtils.registerEventBus(scanner);
                        scanner.registered = true;
                    }
                } else
                    TrafficLightManager.showTrafficLightDelayed(activity, 0L);
            }

            if (AppUtils.isAccessServiceWanted()) AccessService.enableService(activity);
        }

        // Ask for the notification listener if it is not enabled yet
        if (!MusicService.isListenerEnabled(activity)) {
            // Runs on every call, whatever was granted, until the notification listener is
            // enabled.
            Toast.makeText(activity,
                    activity.getString(R.string.permission_bind_notification_listener_service_request_tips),
                    Toast.LENGTH_LONG).show();
            MusicService.openNotificationSettings(activity);
        }
        // Dropping the shared instance makes the next getInstance build a fresh one with a new
        // ApiClient; syncState does nothing until then.
        sInstance = null;
        primary = null;
        secondary = null;
    }

    /**
     * Asks at most once: the flag is stored after the attempt even if starting the settings screen
     * throws. With no current activity it returns before storing, so a later call asks again; if
     * the app is already exempt, nothing is stored.
     */
    public static void requestIgnoreBatteryOptimization() {
        if (AnalyticsEvents.getBoolean(AnalyticsEvents.KEY_BATTERY_OPTIMIZATION_ASKED)) return;
        PowerManager power = (PowerManager) App.instance.getSystemService(Context.POWER_SERVICE);
        if (!power.isIgnoringBatteryOptimizations(App.instance.getPackageName())) {
            try {
                Context activity = MainActivity.getCurrent();
                if (activity == null) return;
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The battery optimization request action needs the "package:" URI naming the app
                // to be exempted.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            } catch (Exception ignored) {}
            AnalyticsEvents.putBoolean(AnalyticsEvents.KEY_BATTERY_OPTIMIZATION_ASKED, true);
        }
    }

    /**
     * Once the permissions were granted on an earlier run, hands the items in `secondary` to
     * onPermissionsGranted on the main thread (the start-up step runs on the IO pool; that work
     * shows toasts and starts activities), so the work tied to them runs on this start too. While
     * the prompt is still pending, nothing happens.
     */
    public static void syncState() {
        // The volatile field is read once into a local, so a concurrent clear cannot null it
        // between the check and the use.
        TaggedHolder3 holder = sInstance;
        if (holder == null || needsPermissionPrompt()) return;
        // The list is copied before posting, because onPermissionsGranted nulls holder.secondary.
        // With all five registry items present, every branch whose item is in the list runs.
        ArrayList granted = new ArrayList(Arrays.asList((PermissionItem[]) holder.secondary));
        MainThreads.runOnMain(() -> holder.onPermissionsGranted(granted, new ArrayList()));
    }

    /**
     * Volatile so double-checked locking publishes a fully filled holder; onPermissionsGranted
     * sets it back to null.
     */
    public static volatile TaggedHolder3 sInstance;
    public static TaggedHolder3 getInstance() {
        if (sInstance == null) {
            synchronized (TaggedHolder3.class) {
                if (sInstance == null) {
                    // Built with the tag-only constructor, then filled; sInstance is written last,
                    // at the end of the block, so other threads never see empty slots.
                    TaggedHolder3 delegate = new TaggedHolder3((byte) 0, false);
                    ApiClient client = new ApiClient();
                    delegate.primary = client;
                    client.setListener(delegate);
                    PermissionItem configPermission = PermissionRegistry.getConfigPermission();
                    // The registry hands out one cached item a name, so the list lookup in
                    // onPermissionsGranted finds this very object.
                    PermissionItem writeStorage = PermissionRegistry.getWriteStoragePermission();
                    // Order: config, write storage, startup, optional, service.
                    // onPermissionsGranted has a branch for each of these except the optional
                    // item.
                    delegate.secondary = new PermissionItem[] {
                            configPermission,
                            writeStorage,
                            PermissionRegistry.getStartupPermission(),
                            PermissionRegistry.getOptionalPermission(),
                            PermissionRegistry.getServicePermission(),
                    };
                    sInstance = delegate;
                }
            }
        }
        return sInstance;
    }

    /**
     * Tag 6 gets two Rects, tag 14 a 500-byte direct buffer, and tag 21 a Path. Any other tag
     * takes the Choreographer and Looper of the calling thread, so it must run on a thread with a
     * Looper, because Choreographer.getInstance throws without one.
     */
    public TaggedHolder3(byte tag) {
        this.type = tag;
        switch (type) {
            case 6 -> {
                this.primary = new Rect();
                this.secondary = new Rect();
            }
            case 14 -> this.primary = ByteBuffer.allocateDirect(500);
            case 21 -> {
                this.primary = new Path();
                this.secondary = null;
            }
            default -> {
                this.primary = Choreographer.getInstance();
                this.secondary = Looper.myLooper();
            }
        }
    }

    /**
     * With null content only the message is shown, with code 2. Otherwise code 0 reads the
     * "protocol" string, which optString gives as empty if it is absent, and any other code uses
     * the localized error text with the error flag true. The tag-3 task then runs after 333 ms.
     */
    @Override
    public void onResponse(int responseCode, String message, JSONObject content, TaggedValue entry) {
        if (content == null) {
            ToastHelper.showMessage(null, message, 2);
            return;
        }
        String protocolUri = responseCode == 0 ? content.optString("protocol") :
                AppUtils.getString(R.string.load_protocol_error);
        NavBarRunnable task = new NavBarRunnable(
                (byte) 3, this, protocolUri, responseCode != 0);
        MainThreads.postDelayed(task, 333L);
    }

    @Override
    public void onFileChosen(File file, String action) {
        switch (type) {
            case 10 -> {
                // getParent is null for a bare file name, and then the last-used folder is left as
                // it was.
                if (file.getParent() != null)
                    AnalyticsEvents.putString("ixveza_setting", "last_custom_icon_path", file.getParent());
                Context context = (Context) this.primary;
                String path = file.getPath();
                AppInfo appInfo = (AppInfo) this.secondary;
                // The icon path is stored under a key built from the app's name info, and the
                // LaunchRequest event with code 5 carries the same AppInfo to listeners.
                AnalyticsEvents.putString("ixveza_setting", "app_icon_" + appInfo.toNameInfo(), path);
                ToastHelper.showResource(context, R.string.index_apps_icon_succeed, 3);
                LaunchRequest event = new LaunchRequest(5, appInfo);
                AppUtils.postEvent(event);
            }
            default -> {
                if (file.getParent() != null)
                    AnalyticsEvents.putString("ixveza_setting", "last_import_res_path", file.getParent());
                // The default branch expects a MainActivity in primary and a ResourceListener in
                // secondary.
                ThemeUtils ratings = ThemeUtils.getInstance((MainActivity) this.primary);
                String path = file.getPath();
                ResourceListener host = (ResourceListener) this.secondary;
                // Throws NullPointerException here, on the calling thread, if no ThemeUtils came
                // back, instead of failing inside the IO task.
                ratings.getClass();
                ThreadPools.executeIo(new TaskRunnable4(
                        ratings,
                        path,
                        host,
                        (byte) 27));
            }
        }
    }

    @Override
    public void onFilesSelected(File[] files, String[] sources) {
        byte tag = type;
    }

    private void scanFiles(File[] file, String[] source) {
    }

    private void pruneFiles(File[] file, String[] source) {
    }

    /**
     * Seek-bar holder with tag 1; secondary starts null, so roundDrawable keeps the first bitmap
     * it converts.
     */
    public TaggedHolder3(AbsSeekBar seekBar) {
        this.type = 1;
        this.primary = seekBar;
    }

    /**
     * Recurses through layers. Only layers with the progress or secondaryProgress id are clipped,
     * so the track stays whole while those layers show a fraction by level. The top-level clip
     * argument is not used for a LayerDrawable. Drawables of other kinds come back as the same
     * instance.
     */
    public Drawable roundDrawable(Drawable drawable, boolean clip) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layer = (LayerDrawable) drawable;
            int layerSize = layer.getNumberOfLayers();
            Drawable[] layerDrawable = new Drawable[layerSize];
            for (int i = 0; i < layerSize; i++) {
                int id = layer.getId(i);
                layerDrawable[i] = roundDrawable(layer.getDrawable(i),
                        (id == android.R.id.progress || id == android.R.id.secondaryProgress));
            }

            // The copy keeps each layer's id, gravity, size and insets, so the new drawable lays
            // out like the source and the progress ids still resolve.
            LayerDrawable rounded = new LayerDrawable(layerDrawable);
            for (int i = 0; i < layerSize; i++) {
                rounded.setId(i, layer.getId(i));
                rounded.setLayerGravity(i, layer.getLayerGravity(i));
                rounded.setLayerWidth(i, layer.getLayerWidth(i));
                rounded.setLayerHeight(i, layer.getLayerHeight(i));
                rounded.setLayerInsetLeft(i, layer.getLayerInsetLeft(i));
                rounded.setLayerInsetRight(i, layer.getLayerInsetRight(i));
                rounded.setLayerInsetTop(i, layer.getLayerInsetTop(i));
                rounded.setLayerInsetBottom(i, layer.getLayerInsetBottom(i));
                rounded.setLayerInsetStart(i, layer.getLayerInsetStart(i));
                rounded.setLayerInsetEnd(i, layer.getLayerInsetEnd(i));
            }
            return rounded;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable source = (BitmapDrawable) drawable;
            Bitmap bitmap = source.getBitmap();
            // Keeps only the first bitmap seen. For a background bitmap at layer 0 followed by a
            // progress bitmap, secondary keeps the background's.
            if ((Bitmap) this.secondary == null) {
                this.secondary = bitmap;
            }

            float cornerRadius = 5f;
            // Eight values are the x and y radius for each of the four corners, all 5 px here.
            float[] outerRadii = new float[] { cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius };
            RoundRectShape round = new RoundRectShape(outerRadii, null, null);
            ShapeDrawable shape = new ShapeDrawable(round);
            // The bitmap repeats across the width and its edge pixels stretch over the height; the
            // source colour filter is copied, so tinting is kept.
            shape.getPaint().setShader(new BitmapShader(
                    bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            shape.getPaint().setColorFilter(source.getPaint().getColorFilter());

            if (clip) {
                // The clip is anchored left and horizontal: level 5000 of 10000 shows the left
                // half.
                return new ClipDrawable(shape, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            } else {
                return shape;
            }
        } else {
            return drawable;
        }
    }

    /**
     * Tag 18 keeps the card in secondary; primary stays null.
     */
    public TaggedHolder3(CardView view) {
        this.type = 18;
        this.secondary = view;
    }

    /**
     * Sets only the tag, so both slots start null for callers such as getInstance that fill them
     * afterwards.
     */
    public TaggedHolder3(byte tag, boolean primary) {
        this.type = tag;
    }

    public TaggedHolder3(Object first, Object second, byte tag) {
        this.type = tag;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Argument order is reversed from the three-argument constructor: the second parameter goes to
     * secondary and the third to primary.
     */
    public TaggedHolder3(byte tag, Object second, Object first, boolean unused) {
        this.type = tag;
        this.secondary = second;
        this.primary = first;
    }

    /**
     * Interfaces are tested first because their modifiers also report abstract. A List class gets
     * the interface message, an abstract list class gets the abstract message, and a concrete
     * ArrayList gets null.
     */
    public static String getInstantiationError(Class<?> type) {
        int modifiers = type.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + type.getName();
        } else {
            return Modifier.isAbstract(modifiers)
                    ? "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + type.getName() + "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#r8-abstract-class"
                    : null;
        }
    }

    /**
     * Only tag 23 prints the Map held in primary; every other tag falls back to Object's
     * class-name-and-hash text.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 23 -> {
                return ((Map) this.primary).toString();
            }
        }
        return super.toString();
    }

}
