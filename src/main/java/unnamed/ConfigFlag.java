/*
 * Gathers several unrelated callback roles in one class, and its byte flag changes behavior in a
 * few of them: the toString name, whether show and dismiss touch FloatMap.sBusy, and which data
 * class file loading reports. Static helpers check and request runtime permissions, and the shared
 * SUITES map caches OkHttp cipher suites for create and forJavaName. Other methods serve as a
 * retry-delay policy for load errors, a DRM session manager that accepts no encrypted format, a
 * Lottie scale parser, a file opener and converter, and a bitmap pool that always allocates fresh
 * bitmaps and recycles the ones handed back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.CompositeSequenceableLoaderFactory;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SniffFailure;
import androidx.media3.extractor.TrackOutput;

import com.ixveza.widget.view.FloatMap;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import com.bumptech.glide.Glide;
import androidx.media3.exoplayer.source.MediaSourceFactory;
import androidx.media3.common.Format;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.ErrorStateDrmSession;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;
import androidx.media3.exoplayer.upstream.Loader;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.ScaleXY;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.permissions.PermissionResultCallback;
import okhttp3.CipherSuite;

public class ConfigFlag implements SniffFailure, ConverterSpec, EventHandler2 {
    public final byte flag;

    /**
     * Wraps the array in a list and collects each permission whose check result is not 0. If none
     * are missing, the callback fires at once. Otherwise the callback is stored on the fragment
     * before the request is made, so the result can reach it.
     */
    public static void requestPermissions(final PictureCommonFragment activity, String[] strArr, PermissionResultCallback callback) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(strArr);
        // When the fragment's activity is gone, nothing is checked and the callback is never
        // invoked.
        if (AppUtils2.isActivityGone(activity.getActivity())) {
            return;
        }
        Activity activity2 = activity.getActivity();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            for (String str : (String[]) it.next()) {
                if (ToastUtils.checkSelfPermission(activity2, str) != 0) {
                    arrayList2.add(str);
                }
            }
        }
        if (arrayList2.size() <= 0) {
            callback.onGranted();
            return;
        }
        activity.setPermissionsResultAction(callback);
        String[] strArr2 = new String[arrayList2.size()];
        arrayList2.toArray(strArr2);
        // The same missing permissions and request code are sent through the fragment and again
        // through ToastUtils.
        activity.requestPermissions(strArr2, 10086);
        ToastUtils.requestPermissions(activity2, strArr2, 10086);
    }

    /**
     * Shared instances for flags 1 to 6; of these, only flags 3 and 5 get their own names in
     * toString.
     */
    public static final ConfigFlag TRUE1 = new ConfigFlag((byte) 1);
    public static final ConfigFlag TRUE2 = new ConfigFlag((byte) 2);
    public static final ConfigFlag TRUE3 = new ConfigFlag((byte) 3);
    public static final ConfigFlag TRUE4 = new ConfigFlag((byte) 4);
    public static final ConfigFlag FALSE5 = new ConfigFlag((byte) 5);
    public static final ConfigFlag TRUE6 = new ConfigFlag((byte) 6);

    /** The flag-5 instance (shown as kotlin.Unit): the value returned by callbacks with no result. */
    public static final ConfigFlag INSTANCE = FALSE5;

    /**
     * Builds the flag-0 instance lazily under the class lock, and checks instance again inside the
     * lock so that concurrent first calls create only one.
     */
    public static ConfigFlag getInstance() {
        if (instance == null) {
            synchronized (ConfigFlag.class) {
                if (instance == null) {
                    instance = new ConfigFlag((byte) 0);
                }
            }
        }
        return instance;
    }

    /**
     * Always builds a new suite and stores it in SUITES under str, replacing any cached entry;
     * forJavaName, by contrast, reads the cache first.
     */
    public static CipherSuite create(String str) {
        CipherSuite cipherSuite = CipherSuite.forJavaName(str);
        Map map = SUITES;
        map.put(str, cipherSuite);
        return cipherSuite;
    }

    public ConfigFlag(final byte flag) {
        this.flag = flag;
    }


    /**
     * The extractor-output hooks Z, B and q are not supported and throw.
     */
    public void Z(final SeekMap obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        switch (flag) {
            case 3:
                return "NoDeclaredBrand";
            case 5:
                return "kotlin.Unit";
            default:
                return super.toString();
        }
    }

    private final void empty() {
    }

    /**
     * Returns false at the first permission whose check is not 0; an empty array yields true.
     */
    public static boolean hasPermissions(final Context context, final String[] strArr) {
        for (final String s : strArr) {
            if (ToastUtils.checkSelfPermission(context.getApplicationContext(), s) != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasMediaPermission(final Context context, final int n) {
        // From API 33 the kind n selects the media permission: 1 is images, 2 is video, 3 is
        // audio, and any other value requires both images and video. Earlier versions check only
        // the external storage read permission.
        if (Build.VERSION.SDK_INT >= 33) {
            if (n == 1) {
                return hasPermissions(context, new String[]{"android.permission.READ_MEDIA_IMAGES"});
            }
            if (n == 2) {
                return hasPermissions(context, new String[]{"android.permission.READ_MEDIA_VIDEO"});
            }
            if (n == 3) {
                return hasPermissions(context, new String[]{"android.permission.READ_MEDIA_AUDIO"});
            }
            return hasPermissions(context, new String[]{"android.permission.READ_MEDIA_IMAGES"}) && hasPermissions(context, new String[]{"android.permission.READ_MEDIA_VIDEO"});
        }
        else {
            return hasPermissions(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        }
    }

    public void B() {
        throw new UnsupportedOperationException();
    }

    public TrackOutput q(final int n, final int n2) {
        throw new UnsupportedOperationException();
    }

    /**
     * Reports 1 for formats that carry DRM init data and 0 for clear ones. Together with R, which
     * returns null for clear formats and a session already in an error state for encrypted ones,
     * this means no encrypted format can open a working session.
     */
    public int G(final Format format) {
        return (format.drmInitData != null) ? 1 : 0;
    }

    public void release() {
    }

    public void attach(final Activity activity) {
    }


    @Override
    public void onShow() {
        // Flag 17 leaves FloatMap.sBusy alone; every other flag marks it busy here, and onDismiss
        // clears it again.
        switch (flag) {
            default:
                FloatMap.sBusy = true;
                break;
            case 17:
                break;
        }
    }

    /**
     * Walks the cause chain of the stored IOException. Any of the listed failure types returns the
     * sentinel instead of a delay. Otherwise the delay grows by one second for each count past the
     * first and is capped at 5000, so size 3 gives 2000 and size 7 gives 5000.
     */
    public long O(final TaggedHolder taggedHolder) {
        for (Throwable t = (IOException)taggedHolder.data; t != null; t = t.getCause()) {
            // these failures are never retried
            if (t instanceof ParserException || t instanceof FileNotFoundException || t instanceof HttpDataSource.CleartextNotPermittedException || t instanceof Loader.UnexpectedLoaderException || (t instanceof CodedException && ((CodedException)t).code == 2008)) {
                return -9223372036854775807L;
            }
        }
        return (long)Math.min((taggedHolder.size - 1) * 1000, 5000);
    }

    @Override
    public void trimMemory(int n) {
    }

    @Override
    public void clearMemory() {
    }

    /**
     * Reads two numbers, with or without an enclosing array, and skips any further elements before
     * closing the array. For example, with n = 2 the input [50, 200] yields ScaleXY(1.0, 4.0).
     */
    public Object parse(final JsonReader reader, final float n) throws IOException {
        final boolean b = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (b) {
            reader.beginArray();
        }
        final float n2 = (float)reader.nextDouble();
        final float n3 = (float)reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (b) {
            reader.endArray();
        }
        // values are given in percent
        return new ScaleXY(n2 / 100.0f * n, n3 / 100.0f * n);
    }

    public void S(final Looper looper, final MediaSourceFactory mediaSourceFactory) {
    }

    @Override
    public boolean onDismiss() {
        // Flag 17 returns false and keeps sBusy as it is; every other flag clears sBusy and
        // returns true.
        switch (flag) {
            default:
                FloatMap.sBusy = false;
                return true;
            case 17:
                return false;
        }
    }

    public void close(final Object o) throws IOException {
        ((ParcelFileDescriptor)o).close();
    }

    public Object convert(final byte[] buf) {
        return new ByteArrayInputStream(buf);
    }

    public DrmSessionManager.DrmSessionReference L(final DrmSessionEventListener.EventDispatcher dispatcher, final Format format) {
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }

    /**
     * Flag 10 reports InputStream, which matches what convert produces; every other flag reports
     * ParcelFileDescriptor, which matches open and close.
     */
    public Class getDataClass() {
        return (this.flag == 10) ? InputStream.class : ParcelFileDescriptor.class;
    }

    /**
     * Maps 7 to 6 and every other input to 3.
     */
    public int H(final int n) {
        return (n == 7) ? 6 : 3;
    }

    public DrmSession R(final DrmSessionEventListener.EventDispatcher dispatcher, final Format format) {
        return (format.drmInitData == null) ? null : new ErrorStateDrmSession(new DrmSession.DrmSessionException(new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME), 6001));
    }

    public void J() {
    }

    public Object open(final File file) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, 268435456);
    }

    /**
     * Every call allocates a new bitmap; nothing passed to put is ever handed out again.
     */
    @Override
    public Bitmap getDirty(final int n, final int n2, final Bitmap.Config config) {
        return Bitmap.createBitmap(n, n2, config);
    }

    @Override
    public void put(final Bitmap bitmap) {
        // Returned bitmaps are recycled immediately, so a caller must not draw or read a bitmap
        // after putting it back.
        bitmap.recycle();
    }

    @Override
    public Bitmap get(final int n, final int n2, final Bitmap.Config config) {
        return Bitmap.createBitmap(n, n2, config);
    }

    /**
     * Holds the instance built by getInstance; it stays null until the first call.
     */
    public static ConfigFlag instance;

    /** Cipher suites by Java name, for create and forJavaName. */
    public static final Map SUITES = new java.util.HashMap();

    /**
     * Synchronized so that lookups and inserts into SUITES from calls of this method on the same
     * instance do not interleave.
     */
    public synchronized CipherSuite forJavaName(String str) {
        // Throws NullPointerException on a null name before the map is touched.
        str.getClass();
        Map map = SUITES;
        CipherSuite cipherSuite = (CipherSuite) map.get(str);
        if (cipherSuite != null) {
            return cipherSuite;
        }
        // the same suite may be registered under the other prefix
        String substring = str;
        // For example, TLS_RSA_WITH_NULL_MD5 is also looked up as SSL_RSA_WITH_NULL_MD5, and the
        // reverse holds too; a name with neither prefix is looked up unchanged a second time.
        if (StringUtil.startsWith(str, "TLS_", false)) {
            substring = "SSL_" + str.substring(4);
        } else if (StringUtil.startsWith(str, "SSL_", false)) {
            substring = "TLS_" + str.substring(4);
        }
        CipherSuite cipherSuite2 = (CipherSuite) map.get(substring);
        CipherSuite cipherSuite3;
        if (cipherSuite2 != null) {
            cipherSuite3 = cipherSuite2;
        } else {
            cipherSuite3 = CipherSuite.forJavaName(str);
        }
        // Whatever is found or built is cached under the requested name, so the next call for that
        // name succeeds at the first lookup.
        map.put(str, cipherSuite3);
        return cipherSuite3;
    }
}
