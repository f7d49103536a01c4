package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.media.MediaCodecInfo;
import android.os.Bundle;
import android.text.Spanned;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.extractor.Extractor;

import com.ixveza.R;
import com.ixveza.activity.ErrorActivity;
import com.ixveza.widget.base.swap.BaseSwap;

import java.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONObject;

/**
 * Every behaviour branches on type, so an instance acts only in the role its type id selects.
 * Three of the constructors fix type to 27, 28 or 29.
 */
public final class CodecHelper implements PageSource, ElementTransformer, ResultResolver, EventSink, SetupActionListener, ListenerSet.Event {
    public final byte type;

    /**
     * Only types 21 and 22 act, and both do the same thing. Any other type returns without effect.
     */
    public void reportCrash(String logPath) {
        switch (type) {
            case 21:
                Intent intent = new Intent(com.ixveza.App.instance, ErrorActivity.class);
                // The flags combine FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK. A new
                // task is required because the start comes from the application context.
                intent.setFlags(268468224);
                intent.putExtra("logPath", logPath);
                com.ixveza.App.instance.startActivity(intent);
                try {
                    // The pause sits between the launch request and killing this process. An
                    // interrupt only shortens it.
                    Thread.sleep(500L);
                } catch (InterruptedException e) {}
                android.os.Process.killProcess(android.os.Process.myPid());
                // This is reached only if killProcess has not already ended the process.
                System.exit(10);
                break;
            case 22:
                Intent dialogIntent = new Intent(com.ixveza.App.instance, ErrorActivity.class);
                dialogIntent.setFlags(268468224);
                dialogIntent.putExtra("logPath", logPath);
                com.ixveza.App.instance.startActivity(dialogIntent);
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {}
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
                break;
            default:
                break;
        }
    }

    public CodecHelper(PlaybackEventTime eventTime, int value) {
        type = 29;
    }

    public CodecHelper(byte typeId) {
        type = typeId;
    }

    public CodecHelper(PlaybackEventTime eventTime, MediaLoadInfo loadInfo) {
        type = 27;
    }

    public CodecHelper(PlaybackEventTime eventTime, boolean flag) {
        type = 28;
    }

    private final void discardMessage(String message) {}

    /**
     * Always throws. A null message throws NullPointerException instead.
     */
    public static void throwIllegalArgument(Object message) {
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Each branch only casts, so nothing is invoked. A listener of another type throws
     * ClassCastException.
     */
    @Override
    public void invoke(Object listener) {
        switch (type) {
            case 27:
                ((AnalyticsListener) listener).getClass();
                break;
            case 28:
                ((AnalyticsListener) listener).getClass();
                break;
            default:
                ((AnalyticsListener) listener).getClass();
                break;
        }
    }

    /**
     * Type 6 gives a class name, type 25 packs a SpanPayload into a Bundle, and every other type
     * returns spanId boxed.
     */
    @Override
    public Object apply(Object input) {
        switch (type) {
            case 6:
                return ((Extractor) input).E().getClass().getSimpleName();
            case 25:
                SpanPayload spanPayload = (SpanPayload) input;
                Bitmap bitmap = spanPayload.bitmap;
                Bundle bundle = new Bundle();
                CharSequence text = spanPayload.text;
                if (text != null) {
                    bundle.putCharSequence(SpanPayload.KEY_TEXT, text);
                    if (text instanceof Spanned) {
                        Spanned spanned = (Spanned) text;
                        String spanKey = SpanCodec.KEY_PREFIX;
                        ArrayList spanList = new ArrayList();
                        // Each span class gets its own id from 1 to 4. The order of these passes
                        // sets the order in the list.
                        Object[] markerSpans = spanned.getSpans(0, spanned.length(), SpanMarker.class);
                        for (Object markerSpan : markerSpans) {
                            SpanMarker marker = (SpanMarker) markerSpan;
                            marker.getClass();
                            Bundle markerData = new Bundle();
                            markerData.putString(SpanMarker.FIELD_KEY_0, marker.label);
                            markerData.putInt(SpanMarker.FIELD_KEY_1, marker.position);
                            spanList.add(SpanCodec.encode(spanned, marker, 1, markerData));
                        }
                        Object[] textSpans = spanned.getSpans(0, spanned.length(), IndexSpan.class);
                        for (Object textSpan : textSpans) {
                            IndexSpan index = (IndexSpan) textSpan;
                            index.getClass();
                            Bundle indexData = new Bundle();
                            indexData.putInt(IndexSpan.KEY_START, index.start);
                            indexData.putInt(IndexSpan.KEY_END, index.end);
                            indexData.putInt(IndexSpan.KEY_FLAGS, index.flags);
                            spanList.add(SpanCodec.encode(spanned, index, 2, indexData));
                        }
                        Object[] placeholders = spanned.getSpans(0, spanned.length(), PlaceholderSpan.class);
                        for (Object placeholder : placeholders) {
                            spanList.add(SpanCodec.encode(spanned, (PlaceholderSpan) placeholder, 3, null));
                        }
                        Object[] zeroTokens = spanned.getSpans(0, spanned.length(), ZeroTokenHolder.class);
                        for (Object zeroToken : zeroTokens) {
                            ZeroTokenHolder ztHolder = (ZeroTokenHolder) zeroToken;
                            ztHolder.getClass();
                            Bundle ztData = new Bundle();
                            ztData.putString(ZeroTokenHolder.ZERO_TOKEN, ztHolder.value);
                            spanList.add(SpanCodec.encode(spanned, ztHolder, 4, ztData));
                        }
                        // The spans key appears only when at least one span was found. Text that
                        // is not Spanned never gets it.
                        if (!spanList.isEmpty()) {
                            bundle.putParcelableArrayList(SpanPayload.KEY_SPANS, spanList);
                        }
                    }
                }
                bundle.putSerializable(SpanPayload.KEY_HALIGN, spanPayload.horizontalAlign);
                bundle.putSerializable(SpanPayload.KEY_VALIGN, spanPayload.verticalAlign);
                bundle.putFloat(SpanPayload.KEY_TEXT_SIZE, spanPayload.textSize);
                bundle.putInt(SpanPayload.KEY_TEXT_COLOR, spanPayload.textColor);
                bundle.putInt(SpanPayload.KEY_BG_COLOR, spanPayload.backgroundColor);
                bundle.putFloat(SpanPayload.KEY_STROKE, spanPayload.strokeWidth);
                bundle.putInt(SpanPayload.KEY_MAX_LINES, spanPayload.maxLines);
                bundle.putInt(SpanPayload.KEY_GRAVITY, spanPayload.gravity);
                bundle.putFloat(SpanPayload.KEY_SPACING, spanPayload.lineSpacing);
                bundle.putFloat(SpanPayload.KEY_RADIUS, spanPayload.shadowRadius);
                bundle.putFloat(SpanPayload.KEY_ALPHA, spanPayload.alpha);
                // This is stored as false regardless of the payload.
                bundle.putBoolean(SpanPayload.KEY_RENDERABLE, false);
                bundle.putInt(SpanPayload.KEY_LETTER_SPACING, spanPayload.letterSpacing);
                bundle.putInt(SpanPayload.KEY_MARGIN_TOP, spanPayload.marginTop);
                bundle.putFloat(SpanPayload.KEY_LINE_HEIGHT, spanPayload.lineHeight);
                bundle.putInt(SpanPayload.KEY_SPAN_ID, spanPayload.spanId);
                if (bitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument has no effect. A failed compression
                    // fails the whole conversion.
                    boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
                    Checks.requireTrue(compressed);
                    bundle.putByteArray(SpanPayload.KEY_BITMAP, baos.toByteArray());
                }
                return bundle;
            default:
                return ((SpanPayload) input).spanId;
        }
    }

    @Override
    public boolean isReady() {
        switch (type) {
            case 2:
                return true;
            default:
                return true;
        }
    }

    /**
     * For type 2, page 1 maps to the "two" icon and page 2 to the "3" icon. Any other page,
     * including 0 or a negative one, maps to the "one" icon. Other types ignore the page.
     */
    @Override
    public int loadPage(int page, String direction) {
        switch (type) {
            case 2: {
                int swapIndex = BaseSwap.DEFAULT_INDEX;
                if (page == 1) {
                    return R.drawable.baseline_looks_two_50;
                }
                if (page != 2) {
                    return R.drawable.baseline_looks_one_50;
                }
                return R.drawable.baseline_looks_3_50;
            }
            default: {
                int swapIndex = BaseSwap.DEFAULT_INDEX;
                return R.drawable.baseline_commit_50;
            }
        }
    }

    @Override
    public Object createCollection() {
        switch (type) {
            case 12:
                return new ArrayList();
            case 13:
                return new ConcurrentHashMap();
            case 14:
                return new ConcurrentSkipListMap();
            case 15:
                return new LinkedHashSet();
            case 16:
                return new TreeSet();
            case 17:
                return new ArrayDeque();
            case 18:
                return new FlagSet(true);
            case 19:
                return new LinkedHashMap();
            default:
                return new TreeMap();
        }
    }

    @Override
    public void onResponse(int source, String tag, JSONObject input, TaggedValue result) {
        Object value = result.value;
        if (value instanceof String) {
            String path = (String) value;
            if (FileNames.isValidPath(path)) {
                File file = new File(path);
                file.delete();
            }
        }
    }

    @Override
    public Object describeCodec(Object mapping) {
        MediaCodecInfo info = (MediaCodecInfo) mapping;
        String codecType = info.getName();
        String[] typeNames = info.getSupportedTypes();
        StringBuilder typeList = new StringBuilder();
        typeList.append("");
        int index = 0;
        for (String typeName : typeNames) {
            index++;
            if (index > 1) {
                typeList.append(", ");
            }
            FileNames.appendType(typeList, typeName, null);
        }
        typeList.append("");
        return codecType + " (" + typeList + ")";
    }

    /**
     * This helper and the throw helpers below never return normally.
     */
    public static void throwUnboundWrapper(Object wrapper, Object expected) {
        throw new IllegalStateException("Cannot find wrapper for " + wrapper + ", seems like it is not bound by this adapter: " + expected);
    }

    /**
     * Appends value to the caller's builder, which stays modified, before throwing.
     */
    public static void throwWithBuilder(Object value, StringBuilder buffer) {
        buffer.append(value);
        throw new IllegalArgumentException(buffer.toString());
    }

    public static void throwConcatenated(String prefix, Object value, Object suffix) {
        String builder = new StringBuilder(prefix).append(value).append(suffix).toString();
        throw new IllegalArgumentException(builder);
    }

    /**
     * Unchecked cast: any other type throws ClassCastException.
     */
    public static ImageDecoder.Source asImageSource(Object source) {
        return (ImageDecoder.Source) source;
    }

    public static void throwWithMessage(String prefix, Object value) {
        String builder = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(builder);
    }
}
