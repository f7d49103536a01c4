/*
 * One class implements several unrelated callbacks: a Glide bitmap-to-JPEG transcoder, OkHttp DNS
 * and socket-adapter hooks, an ExoPlayer audio buffer sizer, and picker show and dismiss handlers.
 * It also carries static helpers for package signatures, service unbinding, base64 image data URLs
 * and plain GET connections. Shared instances differ only by the mode byte, which only toString
 * reads; getBufferSizeInBytes uses its own mode parameter instead. The only shared state is the
 * static FloatMap.pickerShowing, which onShow and onDismiss flip.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.util.Base64;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.android.material.shape.ShapePath;

import com.ixveza.widget3.view.FloatMap;

import java.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

import okhttp3.Dns;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

public class NetworkImageHelper implements ResourceTranscoder, DeferredSocketAdapter.Factory, Dns, DefaultAudioSink.AudioTrackBufferSizeProvider, Downsampler.DecodeCallbacks, Callback2, EventHandler2 {
    public static final NetworkImageHelper modeFive;
    public static final NetworkImageHelper modeFour;
    public static final NetworkImageHelper modeOne;
    public static final NetworkImageHelper modeSix;
    public static final NetworkImageHelper modeThree;
    public static volatile NetworkImageHelper instance;
    public static final Object lock;
    public final byte mode;

    static {
        modeOne = new NetworkImageHelper((byte) 1);
        lock = new Object();
        modeThree = new NetworkImageHelper((byte) 3);
        modeFour = new NetworkImageHelper((byte) 4);
        modeFive = new NetworkImageHelper((byte) 5);
        modeSix = new NetworkImageHelper((byte) 6);
    }

    public NetworkImageHelper() {
        this.mode = 2;
        new ConcurrentHashMap<>();
    }

    public NetworkImageHelper(byte mode) {
        this.mode = mode;
    }

    @Override
    public Resource transcode(Resource result, Options options) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ((Bitmap) result.get()).compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        result.recycle();
        return new BytesResource(outputStream.toByteArray());
    }

    /**
     * Empties the list passed in; a non-List argument makes the cast throw ClassCastException.
     */
    @Override
    public void accept(Object parameter) {
        ((List) parameter).clear();
    }

    @Override
    public void onShow() {
        FloatMap.pickerShowing = true;
    }

    /**
     * Returns true after clearing the flag, reporting the dismiss as handled.
     */
    @Override
    public boolean onDismiss() {
        FloatMap.pickerShowing = false;
        return true;
    }

    /**
     * Returns Dns.SYSTEM only for mode 18; every other mode falls back to Object.toString.
     */
    @Override
    public String toString() {
        switch (mode) {
            case 18:
                return "Dns.SYSTEM";
            default:
                return super.toString();
        }
    }

    /**
     * The size depends on the mode parameter. Mode 0 scales channelCount times frameSize by 500000
     * / 1000000, so 48000 and 4 give 96000. Mode 1 scales the EncodedRate.max value by 50. Mode 2
     * is handled below. Any other mode calls CheckFailures.fail and returns 0.
     */
    @Override
    public int getBufferSizeInBytes(int minBufferSize, int encoding, int mode, int frameSize, int channelCount, int bitrate, double multiplier) {
        int bufferSize;
        if (mode == 0) {
            bufferSize = SwapMath.checkedCast((500000L * channelCount * frameSize) / 1000000L);
        }
        else if (mode == 1) {
            int currentBitrate = EncodedRate.max(encoding);
            Checks.checkArgument(currentBitrate != -2147483647);
            bufferSize = SwapMath.checkedCast((50000000L * currentBitrate) / 1000000L);
        }
        else if (mode != 2) {
            CheckFailures.fail();
            return 0;
        }
        else {
            // Encoding 5 uses 500000, encoding 8 uses 1000000, and any other encoding 250000. A
            // known bitrate is turned into bytes with ceilDivide by 8, so 128001 becomes 16001.
            // With encoding 1 that gives 250000 * 16001 / 1000000 = 4000.
            int maxBps = encoding == 5 ? 500000 : encoding == 8 ? 1000000 : 250000;
            if (bitrate != -1) {
                bitrate = Util.ceilDivide(bitrate, 8);
            }
            else {
                bitrate = EncodedRate.max(encoding);
                Checks.checkArgument(bitrate != -2147483647);
            }
            bufferSize = SwapMath.checkedCast((long) maxBps * bitrate / 1000000L);
        }
        // The larger of minBufferSize and the truncated scaled size is rounded up to whole frames,
        // so 1001 with frameSize 4 gives (1001 + 3) / 4 * 4 = 1004. frameSize must be non-zero.
        return (Math.max(minBufferSize, (int) (bufferSize * multiplier)) + frameSize - 1) / frameSize * frameSize;
    }

    /**
     * Only ratio is read: the path gets a line to (ratio, 0), and the two volume arguments are not
     * used.
     */
    public void setVolume(float ratio, float leftVolume, float rightVolume, ShapePath pathBuilder) {
        pathBuilder.lineTo(ratio, 0.0f);
    }

    /**
     * Throws NameNotFoundException when packageName is not installed; otherwise returns the
     * signatures field of the fetched PackageInfo.
     */
    public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    /**
     * Any IllegalArgumentException, IllegalStateException or NoSuchElementException from
     * unbindService is swallowed, so callers may unbind even when the connection may no longer be
     * bound.
     */
    public void unbindSafely(Context context, ServiceConnection binder) {
        try {
            context.unbindService(binder);
        }
        catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
        }
    }

    /**
     * Matches sockets whose runtime class name begins with the Google Play services Conscrypt
     * package prefix, as tested by StringUtils.startsWith.
     */
    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return StringUtils.startsWith(sslSocket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    /**
     * Walks up from the socket's class to the first class whose simple name is OpenSSLSocketImpl
     * and builds the adapter for it. Running out of superclasses throws AssertionError naming the
     * original class.
     */
    @Override
    public SocketAdapter create(SSLSocket sslSocket) {
        Class<?> socketClass = sslSocket.getClass();
        Class<?> openSslSocketClass = socketClass;
        while (!openSslSocketClass.getSimpleName().equals("OpenSSLSocketImpl")) {
            openSslSocketClass = openSslSocketClass.getSuperclass();
            if (openSslSocketClass == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }
        return new AndroidSocketAdapter((Class) openSslSocketClass);
    }

    @Override
    public void onObtainBounds() {
    }

    /**
     * Both decode callbacks do nothing, so decoding proceeds without extra work at either point.
     */
    @Override
    public void onDecodeComplete(BitmapPool spec, Bitmap bitmap) {
    }

    /**
     * A null host throws NullPointerException; any other host is resolved entirely by OkHttp's
     * Dns.SYSTEM.
     */
    @Override
    public List lookup(String input) throws UnknownHostException {
        Objects.requireNonNull(input);
        return Dns.SYSTEM.lookup(input);
    }

    /**
     * Accepts only strings that start with data:image and whose part before the first comma ends
     * in ;base64. For data:image/png;base64,<payload>, the text after the comma is decoded with
     * default Base64 flags. Every other case logs a reason and returns null, so callers must check
     * for null. A malformed payload makes Base64.decode throw IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeDataUrl(String source) {
        if (source.startsWith("data:image")) {
            // 44 is the comma character, matching the missing-comma message below.
            int n = source.indexOf(44);
            if (n != -1) {
                String metadata = source.substring(0, n);
                if (metadata.endsWith(";base64")) {
                    byte[] outBuffer = Base64.decode(source.substring(n + 1), 0);
                    return new ByteArrayInputStream(outBuffer);
                }
                else {
                    ErrorLogger.log("Not a base64 image data URL.");
                    return null;
                }
            }
            else {
                ErrorLogger.log("Missing comma in data URL.");
                return null;
            }
        }
        else {
            ErrorLogger.log("Not a valid image data URL.");
            return null;
        }
    }

    /**
     * Sends a GET and connects at once, so connection failures surface here as IOException; the
     * open connection is then handed to HttpErrorResponse.
     */
    public static HttpErrorResponse openConnection2(String imageUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new HttpErrorResponse(connection);
    }
}
