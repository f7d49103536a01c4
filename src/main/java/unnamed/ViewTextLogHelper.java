package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.extractor.BinarySearchSeeker;

import com.tencent.wecarnavi.sdk.utils.log.ILogger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import androidx.media3.datasource.cache.CacheWriter;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawableResource;

public final class ViewTextLogHelper implements DataSource2, ImageTransformer, BitmapPool, LogSink, ListenerRegistry2, BinarySearchSeeker.SeekTimestampConverter, PointParser, LifecycleHook, SinkFactory, ILogger, ConfigHolder2, DiskStore, TranscodeListener, SampleStream, ValueProvider4, SeekAdjuster {
    public static ViewTextLogHelper instance;
    public static final ViewTextLogHelper VARIANT_ONE;
    public static final ViewTextLogHelper VARIANT_TWO;
    public static final ViewTextLogHelper VARIANT_THREE;
    public static final ViewTextLogHelper VARIANT_FIVE;

    public final byte kind;

    /**
     * kind picks the branch in stretchAudio (12) and encodeToFile (10). All other kinds share the
     * default paths.
     */
    public ViewTextLogHelper(byte kind) {
        this.kind = kind;
    }

    public void A() {}

    public boolean E() { return true; }

    public DecodeResult2 transform(DecodeResult2 resource, Options options) { return resource; }

    public Object wrapBytes(byte[] bytes) { return ByteBuffer.wrap(bytes); }

    public void appenderClose() {}
    public void appenderFlush(boolean isSync) {}
    public int getFlags() { return 0; }
    public void logD(String domain, int level, long time, long token, String arg) {}
    public void logE(String domain, int level, long time, long token, String arg) {}
    public void logI(String domain, int level, long time, long token, String arg) {}
    public void logV(String domain, int level, long time, long token, String arg) {}
    public void logW(String domain, int level, long time, long token, String arg) {}

    public int getSupportLevel(Options options) { return 1; }

    public long timeUsToTargetTime(long timeUs) { return timeUs; }

    /**
     * Tokens 1 and 3 are handed to parsePoint. Token 7 reads two scaled doubles. Any other token
     * fails, and null is returned if fail returns.
     */
    public Object readPointF(JsonTokenReader reader, float scale) {
        int token = reader.peek();
        if (token == 1) {
            return JsonParsers.parsePoint(reader, scale);
        }
        if (token == 3) {
            return JsonParsers.parsePoint(reader, scale);
        }
        if (token == 7) {
            // Both coordinates are multiplied by scale, e.g. 1.5 and 3 with scale 2 give (3, 6).
            float x = (float) reader.nextDouble() * scale;
            float y = (float) reader.nextDouble() * scale;
            // Values after the first two are skipped, so only the closing token is left for the
            // caller.
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return new PointF(x, y);
        }
        ErrorUtils.fail("Cannot convert json to point. Next token is ".concat(UiUtils.tokenTypeName(token)));
        return null;
    }

    /**
     * Only handles downsampling or an equal rate, and only mono or stereo interleaved frames.
     */
    public void resample(ShortBuffer in, int inSampleRate, ShortBuffer out, int outSampleRate, int channels) {
        if (inSampleRate >= outSampleRate) {
            if (channels != 1 && channels != 2) {
                ErrorUtils.fail(UiUtils.appendNumber(channels, "Illegal use of DownsampleAudioResampler. Channels:"));
                return;
            }
            int inSamples = in.remaining() / channels;
            // Frames are counted per channel and kept frames are rounded up, e.g. 44100 to 22050
            // Hz with 1000 frames keeps 500 and drops 500.
            int keepSamples = (int) Math.ceil((double) outSampleRate / inSampleRate * inSamples);
            int dropSamples = inSamples - keepSamples;
            float keepTotal = keepSamples;
            // Both ratios start at 1.0, and ties favour keeping, so the first frame is always
            // kept.
            float keepRatio = keepTotal / keepTotal;
            float dropTotal = dropSamples;
            float dropRatio = dropTotal / dropTotal;
            // Interleave kept and dropped frames by their remaining ratios.
            while (keepSamples > 0 && dropSamples > 0) {
                // Whichever side has more of its quota left goes next. With 500 kept and 500
                // dropped this alternates keep, drop, keep.
                if (keepRatio >= dropRatio) {
                    out.put(in.get());
                    if (channels == 2) {
                        out.put(in.get());
                    }
                    keepSamples--;
                    keepRatio = keepSamples / keepTotal;
                    continue;
                }
                // A dropped frame is skipped by advancing past all its channels without copying.
                in.position(in.position() + channels);
                dropSamples--;
                dropRatio = dropSamples / dropTotal;
            }
            return;
        }
        // Upsampling is rejected.
        ErrorUtils.fail("Illegal use of DownsampleAudioResampler");
    }

    /**
     * kind 12 only truncates. Other kinds hand shorter input to SinkFactory.INSERT, cut longer
     * input, and copy equal-length input as is.
     */
    public void stretchAudio(ShortBuffer in, ShortBuffer out, int channels) {
        switch (kind) {
            case 12:
                if (in.remaining() >= out.remaining()) {
                    int diff = in.remaining() - out.remaining();
                    // The limit is lowered so put copies exactly out.remaining() samples. It is
                    // then restored and the position is moved to the end, discarding the excess.
                    // For example, 100 in and 80 out copies 80 and drops 20.
                    in.limit(in.limit() - diff);
                    out.put(in);
                    in.limit(in.limit() + diff);
                    in.position(in.limit());
                    return;
                } else {
                    ErrorUtils.fail("Illegal use of CutAudioStretcher");
                    return;
                }
            default:
                if (in.remaining() < out.remaining()) {
                    SinkFactory.INSERT.stretchAudio(in, out, channels);
                    return;
                } else if (in.remaining() > out.remaining()) {
                    if (in.remaining() >= out.remaining()) {
                        int diff = in.remaining() - out.remaining();
                        in.limit(in.limit() - diff);
                        out.put(in);
                        in.limit(in.limit() + diff);
                        in.position(in.limit());
                        return;
                    } else {
                        ErrorUtils.fail("Illegal use of CutAudioStretcher");
                        return;
                    }
                } else if (in.remaining() <= out.remaining()) {
                    out.put(in);
                    return;
                } else {
                    ErrorUtils.fail("Illegal use of PassThroughAudioStretcher");
                    return;
                }
        }
    }

    public void onRead(CacheKey2 key, CacheWriter writer) {}

    public long adjustSeekPosition(CodecWrapper code, long position) { return position; }

    public static final Class[] CONSTRUCTOR_SIGNATURE = new Class[] { Context.class, AttributeSet.class };

    /**
     * Entries end with '.', because createView joins package and class name with no separator.
     */
    public static final String[] WIDGET_PACKAGES = new String[] {
            "android.widget."
    };

    public static final String[] VIEW_CLASS_NAMES = new String[] {
            "View",
            "SurfaceView",
            "TextureView"
    };

    public static final String[] SKIPPED_TAGS = new String[] {
            "fragment",
            "merge",
            "include",
            "ViewStub"
    };

    static {
        VARIANT_ONE = new ViewTextLogHelper((byte) 1);
        VARIANT_TWO = new ViewTextLogHelper((byte) 2);
        VARIANT_THREE = new ViewTextLogHelper((byte) 3);
        VARIANT_FIVE = new ViewTextLogHelper((byte) 5);
    }

    /**
     * The null check is repeated under the class lock, so concurrent first calls create only one
     * kind-0 instance.
     */
    public static ViewTextLogHelper getInstance() {
        if (instance == null) {
            synchronized (ViewTextLogHelper.class) {
                if (instance == null) {
                    instance = new ViewTextLogHelper((byte) 0);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the widest line's width, capped at the view width minus all four paddings. A null
     * view gives 0. For example, width 300 with paddings 10 and 10 caps 350 at 280.
     */
    public static float getTextWidth(TextView view, int padL, int padR, int padInset, int padFoot) {
        if (view == null) {
            return 0;
        }
        String text = view.getText().toString();
        float textWidth;
        if (text.contains("\n")) {
            String[] lines = text.split("\n");
            List<Float> widths = new ArrayList<>(lines.length);
            for (String line : lines) {
                widths.add(view.getPaint().measureText(line));
            }
            textWidth = Collections.max(widths);
        } else {
            textWidth = view.getPaint().measureText(text);
        }
        float maxWidth = view.getWidth() - padL - padR - padInset - padFoot;
        if (textWidth <= maxWidth) {
            return textWidth;
        }
        return maxWidth;
    }

    public static float getTextHeight(TextView view, int padTop, int padBottom, int padInset, int padFoot) {
        if (view == null) {
            return 0;
        }
        Paint paint = view.getPaint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height is the line count times the font's top-to-bottom span, capped the same way as the
        // width.
        float height = view.getLineCount() * Math.abs(fm.bottom - fm.top);
        float maxHeight = view.getHeight() - padTop - padBottom - padInset - padFoot;
        if (height <= maxHeight) {
            return height;
        }
        return maxHeight;
    }

    /**
     * Returns null when the class is not found, lacks a (Context, AttributeSet) constructor, or
     * construction throws.
     */
    public static View createView(String packageName, String className, Context context, AttributeSet attrs) {
        Constructor<? extends View> constructor;
        Class<? extends View> viewClass = null;
        try {
            viewClass = context.getClassLoader().loadClass(packageName + className).asSubclass(View.class);
        } catch (ClassNotFoundException ignored) {
        }
        if (viewClass == null) {
            return null;
        }
        try {
            constructor = viewClass.getConstructor(CONSTRUCTOR_SIGNATURE);
        } catch (NoSuchMethodException ignored) {
            constructor = null;
        }
        if (constructor != null) {
            try {
                constructor.setAccessible(true);
                View result = constructor.newInstance(context, attrs);
                return result;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Maps java.util.logging levels onto android.util.Log priorities: below FINE (500) gives
     * VERBOSE, below INFO (800) DEBUG, below WARNING (900) INFO, below SEVERE (1000) WARN, and the
     * rest ERROR.
     */
    public static int toLogPriority(Level level) {
        int value = level.intValue();
        if (value < 800) {
            if (value < 500) {
                return 2;
            }
            return 3;
        }
        if (value < 900) {
            return 4;
        }
        if (value < 1000) {
            return 5;
        }
        return 6;
    }

    public File getFile(CacheKey2 key) { return null; }
    public void logWithThrowable(Level level, String tag, Throwable throwable) {
        // Level.OFF writes nothing. Otherwise the tag and the stack trace are joined by a newline.
        String message = level != Level.OFF ? UiUtils.newBuilder(tag, "\n").append(Log.getStackTraceString(throwable)).toString() : null;
        if (message != null) {
            Log.println(toLogPriority(level), "EventBus", message);
        }
    }
    public void log(Level level, String message) {
        if (level != Level.OFF) {
            Log.println(toLogPriority(level), "EventBus", message);
        }
    }
    public Object provideValue() { return new ArrayList(); }
    public boolean encodeToFile(Object data, File file, Options options) {
        switch (kind) {
            // Returns false instead of throwing when the write fails.
            case 10: {
                ByteBuffer buffer = (ByteBuffer) data;
                try {
                    ByteBufferFiles.toFile(buffer, file);
                    return true;
                } catch (IOException e) {
                    Log.isLoggable("ByteBufferEncoder", 3);
                    return false;
                }
            }
            default:
                GifDrawableResource resource = (GifDrawableResource) ((DecodeResult2) data).get();
                try {
                    // asReadOnlyBuffer gives an independent position, so writing does not move the
                    // decoder buffer's position.
                    ByteBufferFiles.toFile(((FrameLoader) resource.state.frameLoader).decoder.data.asReadOnlyBuffer(), file);
                    return true;
                } catch (IOException e) {
                    Log.isLoggable("GifEncoder", 5);
                    return false;
                }
        }
    }
    public int skipData(long timeUs) { return 0; }
    /**
     * The listener is started at once and no reference is kept, so removeListener has nothing to
     * undo.
     */
    public void addListener(StartListener listener) { listener.onStart();
    }
    /**
     * Zero addresses give an empty list and one gives a single-element list. More addresses are
     * copied into a fixed-size list. A NullPointerException from the lookup becomes an
     * UnknownHostException with that cause.
     */
    public List load(String hostname) {
        // Checked lookup failures are rethrown unchanged.
        try {
            try {
                InetAddress[] addresses = InetAddress.getAllByName(hostname);
                switch (addresses.length) {
                    case 0:
                        return java.util.Collections.emptyList();
                    case 1:
                        return InternalUtils.listOf(addresses[0]);
                    default:
                        return Arrays.asList((InetAddress[]) Arrays.copyOf(addresses, addresses.length));
                }
            } catch (NullPointerException e) {
                UnknownHostException exception = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
                exception.initCause(e);
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    public Class getDataClass() { return ByteBuffer.class; }
    public int readData(TaggedHolder2 holder, InputBuffer buffer, int flags) { buffer.flags = 4; return -4; }
    public ByteLoader resolve(LoaderFactory source) {
        return new ByteLoader(TaskRunner.DEFAULT, this, source);
    }
    public void removeListener(StartListener listener) { }

    /**
     * The unchecked cast lets a checked exception escape without being declared. This method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
