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
 * holder built for another tag throws ClassCastException.
 */
public class TaggedHolder3 implements AppInfoListener, SetupActionListener, DpiProvider, FileEncoder, ItemIterable {
    public Object primary;
    public Object secondary;
    public static final int[] PROGRESS_DRAWABLE_ATTRS = {
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
    };
    public final byte type;

    public static boolean needsPermissionPrompt() {
        return !AnalyticsEvents.getBoolean(AnalyticsEvents.KEY_PERMISSIONS_GRANTED);
    }

    @Override
    public void onPermissionsGranted(ArrayList arrayList, ArrayList arrayList2) {
        MainActivity activity = MainActivity.getCurrent();
        // With no current activity, nothing is recorded, so needsPermissionPrompt keeps returning
        // true.
        if (activity == null) return;

        // Mark permission as granted
        AnalyticsEvents.putBoolean(AnalyticsEvents.KEY_PERMISSIONS_GRANTED, true);

        if (arrayList.contains(PermissionRegistry.getConfigPermission())) {
            ConfigManager selfDelegate = ConfigManager.getInstance();
            if (selfDelegate.apiClient == null) {
                selfDelegate.apiClient = new ApiClient();
                selfDelegate.apiClient.setCallback(selfDelegate);
            }
            selfDelegate.apiClient.request(ApiMethod.METHOD_CONFIG, new JSONObject(), null, false);
        }

        if (arrayList.contains(PermissionRegistry.getStartupPermission())) {
            StartupTasks.start();
        }

        // The storage permission is cached by its name and created on first use
        KeyedCache cache = PermissionRegistry.CACHE;
        PermissionItem writeStorage = (PermissionItem) cache.get("android.permission.WRITE_EXTERNAL_STORAGE");
        if (writeStorage == null) {
            writeStorage = new StoragePermission();
            cache.put("android.permission.WRITE_EXTERNAL_STORAGE", writeStorage);
        }
        if (arrayList.contains(writeStorage)) {
            DeviceUtils.getInstance().refresh(false);
        }

        if (arrayList.contains(PermissionRegistry.getServicePermission())) {
            DotsManager.getInstance().refresh(false);
            TrafficLightManager.syncFloatFlags();
            if (AppUtils.isMediaSupported() && TrafficLightManager.isReady(activity)) {
                // A user who is not logged in is switched to observer mode. The `registered` flag
                // ensures the observer is registered at most once.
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
            Toast.makeText(activity,
                    activity.getString(R.string.permission_bind_notification_listener_service_request_tips),
                    Toast.LENGTH_LONG).show();
            MusicService.openNotificationSettings(activity);
        }
        // Drops the singleton and its references, so the next getInstance builds a new holder with
        // a new client.
        sInstance = null;
        primary = null;
        secondary = null;
    }

    public static void requestIgnoreBatteryOptimization() {
        // Asks at most once. The flag is set even when starting the activity fails. It is not set
        // when no activity exists or the app is already exempt, so a later call can still ask.
        if (AnalyticsEvents.getBoolean(AnalyticsEvents.KEY_BATTERY_OPTIMIZATION_ASKED)) return;
        PowerManager power = (PowerManager) App.instance.getSystemService(Context.POWER_SERVICE);
        if (!power.isIgnoringBatteryOptimizations(App.instance.getPackageName())) {
            try {
                Context activity = MainActivity.getCurrent();
                if (activity == null) return;
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            } catch (Exception ignored) {}
            AnalyticsEvents.putBoolean(AnalyticsEvents.KEY_BATTERY_OPTIMIZATION_ASKED, true);
        }
    }

    /**
     * Once the permissions were granted on an earlier run, hands the items in `secondary` to
     * onPermissionsGranted, so the work tied to them runs on this start too. While the prompt is
     * still pending, nothing happens.
     */
    public static void syncState() {
        TaggedHolder3 holder = sInstance;
        if (holder == null || needsPermissionPrompt()) return;
        holder.onPermissionsGranted(new ArrayList(Arrays.asList((PermissionItem[]) holder.secondary)),
                new ArrayList());
    }

    public static volatile TaggedHolder3 sInstance;
    /**
     * Double-checked locking on a volatile field. The holder is fully wired, with an ApiClient in
     * `primary` and five permission items in `secondary`, before it is published. A cleared
     * instance is rebuilt on the next call.
     */
    public static TaggedHolder3 getInstance() {
        if (sInstance == null) {
            synchronized (TaggedHolder3.class) {
                if (sInstance == null) {
                    TaggedHolder3 delegate = new TaggedHolder3((byte) 0, false);
                    ApiClient client = new ApiClient();
                    delegate.primary = client;
                    client.setListener(delegate);
                    PermissionItem configPermission = PermissionRegistry.getConfigPermission();
                    KeyedCache cache = PermissionRegistry.CACHE;
                    // Same get-or-create as in onPermissionsGranted. Both paths share the one
                    // cached object, so the list lookup there finds it.
                    PermissionItem writeStorage = (PermissionItem) cache.get("android.permission.WRITE_EXTERNAL_STORAGE");
                    if (writeStorage == null) {
                        writeStorage = new StoragePermission();
                        cache.put("android.permission.WRITE_EXTERNAL_STORAGE", writeStorage);
                    }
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
            case 28 -> {
                this.primary = new HashMap<>();
                this.secondary = new BufferPool((byte) 12);
            }
            // Unknown tags bind to the calling thread. Choreographer.getInstance throws on a
            // thread without a Looper, and Looper.myLooper would be null there.
            default -> {
                this.primary = Choreographer.getInstance();
                this.secondary = Looper.myLooper();
            }
        }
    }

    @Override
    public void onResponse(int responseCode, String message, JSONObject content, TaggedValue entry) {
        // Without content, only the message is shown and nothing is scheduled.
        if (content == null) {
            ToastHelper.showMessage(null, message, 2);
            return;
        }
        // Success reads the "protocol" field, which is empty when the field is absent. A failure
        // shows the error string instead and passes true as the error flag.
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
                // A bare file name has no parent, so the last remembered directory is kept.
                if (file.getParent() != null)
                    AnalyticsEvents.putString("ixveza_setting", "last_custom_icon_path", file.getParent());
                Context context = (Context) this.primary;
                String path = file.getPath();
                AppInfo appInfo = (AppInfo) this.secondary;
                ConcurrentHashMap iconCache = AppIconLoader.ICON_CACHE;
                // The chosen icon path is stored per app under a key built from its name info,
                // then a launch request with code 5 is posted.
                AnalyticsEvents.putString("ixveza_setting", "app_icon_" + appInfo.toNameInfo(), path);
                ToastHelper.showResource(context, R.string.index_apps_icon_succeed, 3);
                LaunchRequest event = new LaunchRequest(5, appInfo);
                AppUtils.postEvent(event);
            }
            default -> {
                if (file.getParent() != null)
                    AnalyticsEvents.putString("ixveza_setting", "last_import_res_path", file.getParent());
                ThemeUtils ratings = ThemeUtils.getInstance((MainActivity) this.primary);
                String path = file.getPath();
                FocusHost host = (FocusHost) this.secondary;
                ratings.getClass();
                ThreadPools.execute(new TaskRunnable4(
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

    public TaggedHolder3(AbsSeekBar seekBar) {
        this.type = 1;
        this.primary = seekBar;
    }

    /**
     * Rebuilds a progress drawable with rounded bitmaps, recursing through layers. Only the
     * progress and secondaryProgress layers are clipped, so they reveal with the level while other
     * layers draw whole. Drawables of any other kind are returned unchanged.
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

            LayerDrawable rounded = new LayerDrawable(layerDrawable);
            for (int i = 0; i < layerSize; i++) {
                // Copies id, gravity, size and insets so the rebuilt layers keep their layout.
                // These LayerDrawable setters exist from API 23.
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
            // Keeps the first bitmap seen; later bitmaps do not replace it.
            if ((Bitmap) this.secondary == null) {
                this.secondary = bitmap;
            }

            float cornerRadius = 5f;
            // Eight values are the x and y radii of the four corners, so every corner gets a 5 px
            // radius.
            float[] outerRadii = new float[] { cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius };
            RoundRectShape round = new RoundRectShape(outerRadii, null, null);
            ShapeDrawable shape = new ShapeDrawable(round);
            // The bitmap repeats across the width, and its edge rows stretch vertically.
            shape.getPaint().setShader(new BitmapShader(
                    bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            shape.getPaint().setColorFilter(source.getPaint().getColorFilter());

            if (clip) {
                // Reveals from the left as the level rises, from 0 (nothing shown) to 10000 (fully
                // shown).
                return new ClipDrawable(shape, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            } else {
                return shape;
            }
        } else {
            return drawable;
        }
    }

    /**
     * For tag 1, replaces the seek bar's indeterminate and progress drawables with rounded copies.
     * Otherwise, it reads the EditText's enabled attribute, which defaults to true.
     */
    public void applyAttributes(AttributeSet attrs, int defStyleAttrs) {
        switch (type) {
            case 1 -> {
                AbsSeekBar absSeekBar = (AbsSeekBar) this.primary;
                BitmapHolder tArray = BitmapHolder.obtain(defStyleAttrs, 0,
                        absSeekBar.getContext(), attrs, PROGRESS_DRAWABLE_ATTRS);
                Drawable drawable = tArray.getDrawable(0);
                if (drawable != null) {
                    if (drawable instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                        int frames = animationDrawable.getNumberOfFrames();
                        AnimationDrawable newAnimationDrawable = new AnimationDrawable();
                        newAnimationDrawable.setOneShot(animationDrawable.isOneShot());
                        for (int i = 0; i < frames; i++) {
                            Drawable frame = roundDrawable(animationDrawable.getFrame(i), true);
                            // Frames are clipped, so each is forced to the full level, 10000, to
                            // show completely.
                            frame.setLevel(10000);
                            newAnimationDrawable.addFrame(frame, animationDrawable.getDuration(i));
                        }
                        newAnimationDrawable.setLevel(10000);
                        drawable = newAnimationDrawable;
                    }
                    absSeekBar.setIndeterminateDrawable(drawable);
                }

                Drawable progress = tArray.getDrawable(1);
                if (progress != null) {
                    absSeekBar.setProgressDrawable(roundDrawable(progress, false));
                }
                // Recycled only after both indexes are read.
                tArray.recycle();
            }
            default -> {
                boolean enabled = true;
                TypedArray typedArray = ((EditText) this.primary).getContext()
                        .obtainStyledAttributes(attrs, StyleableIds2.EDIT_TEXT_ATTRS, defStyleAttrs, 0);
                try {
                    if (!typedArray.hasValue(14)) {
                    } else {
                        enabled = typedArray.getBoolean(14, true);
                    }
                } finally {
                    typedArray.recycle();
                }
                this.setFlag(enabled);
            }
        }
    }

    public TaggedHolder3(CardView view) {
        this.type = 18;
        this.secondary = view;
    }

    /**
     * The raw padding is kept as shadow bounds, while the applied padding adds the content
     * padding. For example, 4 plus a content left of 8 gives 12.
     */
    public void setCardPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        CardView cardView = (CardView) this.secondary;
        cardView.mShadowBounds.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
        Rect contentPadding = cardView.mContentPadding;
        CardView.W(cardView, paddingLeft + contentPadding.left, paddingTop + contentPadding.top,
                paddingRight + contentPadding.right, paddingBottom + contentPadding.bottom);
    }

    @Override
    public int getRequiredFlags(EncodeOptions imageHeaderParser) {
        return 2;
    }

    @Override
    public boolean writeBitmap(Object data, File file, EncodeOptions options) {
        DrawableResource resource = (DrawableResource) data;
        BitmapEncoderDelegate encoder = (BitmapEncoderDelegate) this.secondary;
        // The resource must wrap a BitmapDrawable; otherwise the cast throws.
        Bitmap bitmap = ((BitmapDrawable) resource.get()).getBitmap();
        BitmapStore store = (BitmapStore) this.primary;
        return encoder.writeBitmap(new PooledBitmap(store, bitmap), file, options);
    }

    /**
     * Bounds must be ordered with the lower one first. Equal values are accepted.
     */
    public TaggedHolder3(Bound m51, Bound m51a) {
        this.type = 19;
        if (m51.value <= m51a.value) {
            this.primary = m51;
            this.secondary = m51a;
        } else {
            Errors.illegalArgument();
            throw null;
        }
    }

    public TaggedHolder3(EditText editText) {
        this.type = 8;
        this.primary = editText;
        this.secondary = new BufferPool(editText);
    }

    /**
     * Does nothing when the state does not change. Any change first removes the popup handler's
     * callback under the emoji manager's write lock. Re-enabling then refreshes the text with the
     * current load state.
     */
    public void setFlag(boolean enabled) {
        TextWatcherAdapter editTextWatcher =
                (TextWatcherAdapter) ((EditTextWatcherHolder) ((BufferPool) this.secondary).primary).watcher;
        if (editTextWatcher.enabled != enabled) {
            if (editTextWatcher.popupHandler != null) {
                EmojiManager emojiHelper = EmojiManager.get();
                EmojiCompat2 popupHandler = editTextWatcher.popupHandler;
                emojiHelper.getClass();
                NativeBridge.requireNonNull("initCallback cannot be null", popupHandler);
                ReentrantReadWriteLock lock = emojiHelper.lock;
                ((ReadWriteLock) lock).writeLock().lock();
                try {
                    emojiHelper.callbacks.remove(popupHandler);
                } finally {
                    ((ReadWriteLock) lock).writeLock().unlock();
                }
            }

            // Set enabled value
            editTextWatcher.enabled = enabled;
            if (enabled) {
                TextWatcherAdapter.update(editTextWatcher.editText,
                        EmojiManager.get().getLoadState());
            }
        }
    }

    public TaggedHolder3(byte tag, boolean primary) {
        this.type = tag;
    }

    public TaggedHolder3(Object first, Object second, byte tag) {
        this.type = tag;
        this.primary = first;
        this.secondary = second;
    }

    public TaggedHolder3(String key, ReflectionChecks checks, KeyFilter filter) {
        this.type = 5;
        this.secondary = key;
        this.primary = checks;
    }

    public TaggedHolder3(CacheConfig config) {
        this.type = 20;
        this.primary = new KeyedStore();
        this.secondary = new BufferPool((byte) 29);
    }

    /**
     * Keeps entries in the flag set's key order. Every flagged key must have an entry, because a
     * missing one throws NullPointerException at getClass.
     */
    public TaggedHolder3(IntFlagSet flagSet, SparseArray entries) {
        this.type = 2;
        this.primary = flagSet;
        SparseBooleanArray flags = flagSet.flags;
        SparseArray ordered = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            int key = flagSet.keyAt(i);
            FlagEntry entry = (FlagEntry) entries.get(key);
            entry.getClass();
            ordered.append(key, entry);
        }
        this.secondary = ordered;
    }

    public TaggedHolder3(byte tag, Object second, Object first, boolean unused) {
        this.type = tag;
        this.secondary = second;
        this.primary = first;
    }

    public TaggedHolder3(DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier supplier) {
        this.type = 24;
        this.primary = supplier;
        this.secondary = new AtomicBoolean(false);
    }

    @Override
    public Iterator iterator() {
        return new HolderIterator(this);
    }

    /**
     * The callback is told first. Then any pending popup show is dropped, the mode view fades to
     * alpha 0, and the mode is cleared before insets are reapplied.
     */
    public void finishActionMode(CompatActionMode actionMode) {
        MultiTypeHolder wrapperSupport = (MultiTypeHolder) this.primary;
        ((ActionMode.Callback) wrapperSupport.primary).onDestroyActionMode(wrapperSupport.getActionModeWrapper(actionMode));

        ActivityDelegate appCompatDelegate = (ActivityDelegate) this.secondary;
        if (appCompatDelegate.actionModePopup != null) {
            appCompatDelegate.window.getDecorView().removeCallbacks(appCompatDelegate.showActionModePopup);
        }
        if (appCompatDelegate.actionModeView != null) {
            ViewAnimatorWrapper fade = appCompatDelegate.fadeAnimation;
            if (fade != null) {
                fade.cancelAnimation();
            }
            fade = ViewHelper.animate(appCompatDelegate.actionModeView);
            fade.setAlpha(0.0f);
            appCompatDelegate.fadeAnimation = fade;
            fade.setListener(new PopupAnimationListener(this, (byte) 2));
        }
        appCompatDelegate.actionMode = null;
        ViewGroup viewGroup = appCompatDelegate.subDecor;
        WeakHashMap weakHashMap = ViewHelper.VIEW_PROPERTIES;
        ViewInsets.requestApply(viewGroup);
        appCompatDelegate.refreshState();
    }

    /**
     * Null stays null. Number listeners and already-wrapped listeners are returned as they are, so
     * repeated calls never nest wrappers.
     */
    public KeyListener wrapKeyListener(KeyListener listener) {
        if (!(listener instanceof NumberKeyListener)) {
            if (listener instanceof WrappingKeyListener) {
                return listener;
            }
            return (listener == null) ? null :
                    (listener instanceof NumberKeyListener ?
                            listener :
                            new WrappingKeyListener(listener));
        }
        return listener;
    }

    /**
     * Null input yields null. An existing wrapper is returned as is, so the connection is wrapped
     * only once.
     */
    public WrappingInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        BufferPool pool = (BufferPool) this.secondary;

        InputConnection newInputConnection = null;
        if (inputConnection != null) {
            EditTextWatcherHolder holder = (EditTextWatcherHolder) pool.primary;
            newInputConnection = !(inputConnection instanceof WrappingInputConnection) ?
                    new WrappingInputConnection((EditText) holder.editText, inputConnection, editorInfo) :
                    inputConnection;
        }
        return (WrappingInputConnection) newInputConnection;
    }

    /**
     * Tries each source in a fixed order: EnumSet/EnumMap, the class's own no-argument
     * constructor, a default implementation for collection and map types, then a failing or
     * reflective factory. Errors come back as a FailingFactory, so they surface only when an
     * instance is requested.
     */
    public InstanceFactory createAdapter(TypeKey type, boolean emptyDefaultAnnotation) {
        Type rawType = type.type;
        Class<?> additionalAnnotation = type.rawType;
        Map existingAnnotation = (Map) this.primary;
        if (existingAnnotation.get(rawType) != null) {
            Checks.unreachable();
            return null;
        }
        if (existingAnnotation.get(additionalAnnotation) != null) {
            Checks.unreachable();
            return null;
        }

        EnumFactory enumFactory = null;
        if (EnumSet.class.isAssignableFrom(additionalAnnotation)) {
            enumFactory = new EnumFactory(rawType, (byte) 0);
        } else if (additionalAnnotation == EnumMap.class) {
            enumFactory = new EnumFactory(rawType, (byte) 1);
        }
        if (enumFactory != null) {
            return enumFactory;
        }

        ReflectionChecks.verify((List) this.secondary);
        InstanceFactory annotation = null;
        // Use the no-argument constructor of a concrete class if there is one
        do {
            // Interfaces also report abstract here, so both skip straight to the collection and
            // map defaults.
            if (Modifier.isAbstract(additionalAnnotation.getModifiers())) {
                break;
            }
            try {
                Constructor<?> constructor = additionalAnnotation.getDeclaredConstructor(new Class[0]);
                FieldReflectionAdapter accessor = ReflectionUtils.ACCESSOR;
                String message = null;
                try {
                    constructor.setAccessible(true);
                } catch (Exception ex) {
                    message = "Failed making constructor '" + ReflectionUtils.describeConstructor(constructor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + ex.getMessage() + ReflectionUtils.troubleshootingSuffix(ex);
                }
                // A constructor that exists but cannot be made accessible stops the search, with
                // no fallback to the defaults below.
                if (message != null) {
                    return new FailingFactory(message);
                }
                annotation = new ReflectiveFactory(constructor, (byte) 7);
            } catch (NoSuchMethodException ignored) {
            }
        } while (false);
        if (annotation != null) {
            return annotation;
        }

        // Fall back to a default implementation for collection and map interfaces
        TaggedFactory iTypeAdapter = null;
        if (Collection.class.isAssignableFrom(additionalAnnotation)) {
            // The requested type must accept the implementation, so the order matters. List or
            // Collection gets ArrayList, Set gets LinkedHashSet, SortedSet gets TreeSet, and Queue
            // falls through to ArrayDeque.
            if (additionalAnnotation.isAssignableFrom(ArrayList.class)) {
                iTypeAdapter = new TaggedFactory((byte) 12);
            } else if (additionalAnnotation.isAssignableFrom(LinkedHashSet.class)) {
                iTypeAdapter = new TaggedFactory((byte) 15);
            } else if (additionalAnnotation.isAssignableFrom(TreeSet.class)) {
                iTypeAdapter = new TaggedFactory((byte) 16);
            } else if (additionalAnnotation.isAssignableFrom(ArrayDeque.class)) {
                iTypeAdapter = new TaggedFactory((byte) 17);
            }
        } else if (Map.class.isAssignableFrom(additionalAnnotation)) {
            boolean stringKeyed = false;
            // OrderedTreeMap is used only when the first type argument is String. A raw,
            // non-parameterized map counts as string-keyed. A parameterized type with no arguments
            // does not.
            if (additionalAnnotation.isAssignableFrom(OrderedTreeMap.class)) {
                stringKeyed = true;
                if (rawType instanceof ParameterizedType) {
                    Type[] actualTypeArguments = ((ParameterizedType) rawType).getActualTypeArguments();
                    stringKeyed = actualTypeArguments.length != 0
                            && com.google.gson.reflect.TypeToken.get(actualTypeArguments[0]).getRawType() == String.class;
                }
            }
            if (stringKeyed) {
                iTypeAdapter = new TaggedFactory((byte) 18);
            } else if (additionalAnnotation.isAssignableFrom(LinkedHashMap.class)) {
                iTypeAdapter = new TaggedFactory((byte) 19);
            } else if (additionalAnnotation.isAssignableFrom(TreeMap.class)) {
                iTypeAdapter = new TaggedFactory((byte) 20);
            } else if (additionalAnnotation.isAssignableFrom(ConcurrentHashMap.class)) {
                iTypeAdapter = new TaggedFactory((byte) 13);
            } else if (additionalAnnotation.isAssignableFrom(ConcurrentSkipListMap.class)) {
                iTypeAdapter = new TaggedFactory((byte) 14);
            }
        }
        if (iTypeAdapter != null) {
            return iTypeAdapter;
        }

        String errMsg = getInstantiationError(additionalAnnotation);
        if (errMsg != null) {
            return new FailingFactory(errMsg);
        }
        // With `emptyDefaultAnnotation` false, a class with no usable constructor and no default
        // implementation fails. With it true, the class itself is handed to ReflectiveFactory.
        if (!emptyDefaultAnnotation) {
            return new FailingFactory("Unable to create instance of " + additionalAnnotation
                    + "; Register an InstanceCreator or a TypeAdapter for this type.");
        }
        return new ReflectiveFactory(additionalAnnotation, (byte) 8);
    }

    /**
     * Returns null for any class that is neither an interface nor abstract. The interface test
     * must come first because interface modifiers also carry the abstract bit.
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

    @Override
    public String toString() {
        switch (this.type) {
            case 23 -> {
                return ((Map) this.primary).toString();
            }
        }
        return super.toString();
    }

    public boolean prepareActionMode(CompatActionMode actionMode, Menu menu) {
        ActivityDelegate appCompatDelegate = (ActivityDelegate) this.secondary;
        ViewGroup viewGroup = appCompatDelegate.subDecor;
        WeakHashMap weakHashMap = ViewHelper.VIEW_PROPERTIES;
        ViewInsets.requestApply(viewGroup);
        MultiTypeHolder wrapperSupport = (MultiTypeHolder) this.primary;
        ActionMode.Callback callback = (ActionMode.Callback) wrapperSupport.primary;
        ActionModeWrapper modeWrapper = wrapperSupport.getActionModeWrapper(actionMode);
        SimpleMap menus = (SimpleMap) wrapperSupport.tertiary;
        // Wrap each menu once and reuse the wrapper afterwards
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper((Context) wrapperSupport.secondary, (InternalMenu) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(modeWrapper, wrappedMenu);
    }

    public boolean isValueSet(int id) {
        IntFlagSet flagSet = (IntFlagSet) this.primary;
        // Ids never set read as false.
        return flagSet.flags.get(id);
    }

    /**
     * The last entry of kind 1 wins. If it fails to parse, `secondary` becomes null even when an
     * earlier entry succeeded.
     */
    public void findMatchingItem(ArrayList<HeaderEntry> sequenceHeader) {
        for (int j = 0; j < sequenceHeader.size(); j++) {
            int id = sequenceHeader.get(j).kind;
            if (id == 1) {
                HeaderEntry headerId = sequenceHeader.get(j);
                try {
                    this.secondary = new SequenceHeader(headerId);
                } catch (HeaderParseException er1) {
                    this.secondary = null;
                }
            }
        }
    }

    /**
     * Hands back one hold on the per-key lock. The holder count and the map change under this
     * object's monitor, and the per-key lock is unlocked only after that bookkeeping is done. A
     * count below 1, or a removed entry that differs from the looked-up one, throws
     * IllegalStateException.
     */
    public void release(String safeKey) {
        KeyLock writeLock;
        synchronized (this) {
            writeLock = (KeyLock) ((HashMap) this.primary).get(safeKey);
            ArgChecks.requireNonNull("Argument must not be null", writeLock);
            int holders = writeLock.interestedThreads;
            if (holders < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + writeLock.interestedThreads);
            }
            // The last holder removes the lock and hands it back to the pool
            if ((writeLock.interestedThreads = holders - 1) == 0) {
                KeyLock removed = (KeyLock) ((HashMap) this.primary).remove(safeKey);
                if (!removed.equals(writeLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                ((BufferPool) this.secondary).offer(removed);
            }
        }
        writeLock.lock.unlock();
    }

    public void dispatchResult(ResultHolder result) {
        synchronized (result) {
        }
        Handler handler = (Handler) this.primary;
        // Without a handler, the result is dropped.
        if (handler != null) {
            handler.post(new ResultRunnable(this, result, (byte) 1));
        }
    }

    /**
     * Once `secondary` is set to true, the extension is never looked up again and every later call
     * returns null. The lookup runs under the flag's monitor, so concurrent callers cannot race on
     * setting it.
     */
    public Extractor createExtractor(Object... args) {
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.secondary;
        Constructor<?> constructor = null;
        synchronized (atomicBoolean) {
            if (!((AtomicBoolean) this.secondary).get()) {
                try {
                    constructor = ((DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier) this.primary).getConstructor();
                } catch (ClassNotFoundException e) {
                    // The extension is not on the classpath; do not look for it again
                    ((AtomicBoolean) this.secondary).set(true);
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }

        // A missing extension yields null rather than an exception, so callers must handle null.
        if (constructor == null) {
            return null;
        }
        // `args` go to the constructor as given. Any failure here, including a wrong argument
        // count or wrong types, surfaces as IllegalStateException.
        try {
            return (Extractor) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    public void onTypefaceResult(FontResult fontResult) {
        ExecutorHolder executor = (ExecutorHolder) this.secondary;
        FontCallback callback = (FontCallback) this.primary;
        int typefaceResult = fontResult.result;
        // A result of 0 delivers the typeface. Any other value is passed to the callback as a
        // failure code.
        if (typefaceResult == 0) {
            Typeface typeface = fontResult.typeface;
            executor.execute(new TypefaceRunnable(callback, typeface, (byte) 7));
        } else {
            executor.execute(new FailureRunnable(callback, typefaceResult, (byte) 1));
        }
    }
}
