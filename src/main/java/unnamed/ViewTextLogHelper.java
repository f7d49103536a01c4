/*
 * Measures a TextView's text width and height, each capped to the view's size minus given
 * paddings. It creates views by class name through their (Context, AttributeSet) constructor and
 * writes java.util.logging levels to logcat under the tag EventBus. The measuring and creation
 * methods are static. The log methods run on instances: the lazily created getInstance one or the
 * fixed variants, which differ only in their kind byte.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;



import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

/**
 * The theme inflater's view helpers (creating a widget by class name, the tags it skips), text
 * measuring, and the event bus's log output. (The first commit also merged in no-op and helper
 * roles of library internals: glide, media3, OkHttp, lottie, Transcoder and a log appender; only
 * the libraries' own code reached them, and they are not kept.)
 */
public final class ViewTextLogHelper {
    /**
     * Null until the first getInstance call, which creates it with kind 0.
     */
    public static ViewTextLogHelper instance;
    public static final ViewTextLogHelper VARIANT_ONE;
    public static final ViewTextLogHelper VARIANT_TWO;
    public static final ViewTextLogHelper VARIANT_THREE;
    public static final ViewTextLogHelper VARIANT_FIVE;

    /**
     * 0 for the getInstance instance, and 1, 2, 3 or 5 for the variants.
     */
    public final byte kind;

    public ViewTextLogHelper(byte kind) {
        this.kind = kind;
    }

    /**
     * The constructor shape that createView looks up with getConstructor.
     */
    public static final Class[] CONSTRUCTOR_SIGNATURE = new Class[] { Context.class, AttributeSet.class };

    /**
     * createView concatenates package and class name directly, so a prefix like this must end with
     * a dot.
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
     * The outer check skips locking once the instance exists. The inner check stops two racing
     * threads from both creating one.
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
     * Example: width 300, paddings 10, 10, 0, 0 and a widest line of 320 give 280. Paddings larger
     * than the width make the cap, and so the result, negative.
     */
    public static float getTextWidth(TextView view, int padL, int padR, int padInset, int padFoot) {
        if (view == null) {
            return 0;
        }
        String text = view.getText().toString();
        float textWidth;
        if (text.contains("\n")) {
            // The -1 limit keeps trailing empty lines, which measure 0. The text holds a newline
            // here, so the list is never empty for Collections.max.
            String[] lines = text.split("\n", -1);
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
        // Line count times the font's top-to-bottom span. A TextView not yet laid out reports 0
        // lines, so this gives 0.
        float height = view.getLineCount() * Math.abs(fm.bottom - fm.top);
        float maxHeight = view.getHeight() - padTop - padBottom - padInset - padFoot;
        if (height <= maxHeight) {
            return height;
        }
        return maxHeight;
    }

    /**
     * A missing class, a missing public constructor or any failure inside the constructor returns
     * null. A loaded class that is not a View makes asSubclass throw ClassCastException, which
     * reaches the caller.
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
     * Maps Level to android.util.Log priorities. Below 500 (FINER and lower) gives VERBOSE, below
     * 800 (FINE, CONFIG) gives DEBUG, and INFO gives INFO. WARNING gives WARN, and SEVERE and
     * above give ERROR.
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

    public void logWithThrowable(Level level, String tag, Throwable throwable) {
        // The text UiUtils.newBuilder builds from tag and a newline is followed by the stack
        // trace. Level.OFF leaves message null so nothing is printed.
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

    /**
     * The unchecked cast to T is erased, so any Throwable, checked ones included, escapes
     * undeclared. The RuntimeException return type lets a caller write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
