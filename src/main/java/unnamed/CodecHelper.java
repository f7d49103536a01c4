/*
 * Acts in one role chosen by the byte type given to its constructor. Types 21 and 22 hand a crash
 * log path to ErrorActivity and end the process, and type 2 maps page numbers to numbered
 * drawables. The remaining instance methods behave the same for every type. Static helpers throw
 * IllegalArgumentException or IllegalStateException with messages built from their arguments, and
 * onResponse deletes a file named by a string result.
 */
package unnamed;

import android.content.Intent;
import android.graphics.ImageDecoder;


import com.ixveza.R;
import com.ixveza.activity.ErrorActivity;
import com.ixveza.widget.base.swap.BaseSwap;


import java.io.File;

import org.json.JSONObject;

/**
 * Every behaviour branches on type, so an instance acts only in the role its type id selects.
 * (The first commit also merged in library internals that only the libraries' own code reached:
 * player analytics events, subtitle cue bundling, collection suppliers and a codec describer;
 * they are not kept.)
 */
public final class CodecHelper implements MenuIconSource, SetupActionListener {
    /**
     * Set once in the constructor; it selects the branch taken in reportCrash and loadPage, where
     * the only ids given their own branch are 21, 22 and 2.
     */
    public final byte type;

    /**
     * Both handled types do the same thing. They start the error screen with the log path as the
     * logPath extra, wait half a second so the start can go out before the process is killed, then
     * kill it and exit with status 10. Any other type returns with no effect.
     */
    public void reportCrash(String logPath) {
        switch (type) {
            case 21:
                Intent intent = new Intent(com.ixveza.App.instance, ErrorActivity.class);
                intent.setFlags(268468224);
                intent.putExtra("logPath", logPath);
                com.ixveza.App.instance.startActivity(intent);
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {}
                android.os.Process.killProcess(android.os.Process.myPid());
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


    public CodecHelper(byte typeId) {
        type = typeId;
    }



    private final void discardMessage(String message) {}

    public static void throwIllegalArgument(Object message) {
        throw new IllegalArgumentException(message.toString());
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

    @Override
    public int loadPage(int page, String direction) {
        switch (type) {
            case 2: {
                int swapIndex = BaseSwap.DEFAULT_FLAG;
                if (page == 1) {
                    return R.drawable.baseline_looks_two_50;
                }
                if (page != 2) {
                    return R.drawable.baseline_looks_one_50;
                }
                return R.drawable.baseline_looks_3_50;
            }
            default: {
                int swapIndex = BaseSwap.DEFAULT_FLAG;
                return R.drawable.baseline_commit_50;
            }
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


    public static void throwUnboundWrapper(Object wrapper, Object expected) {
        throw new IllegalStateException("Cannot find wrapper for " + wrapper + ", seems like it is not bound by this adapter: " + expected);
    }

    /**
     * Appends value to the caller's buffer before throwing, so that buffer is left holding the
     * full message.
     */
    public static void throwWithBuilder(Object value, StringBuilder buffer) {
        buffer.append(value);
        throw new IllegalArgumentException(buffer.toString());
    }

    public static void throwConcatenated(String prefix, Object value, Object suffix) {
        String builder = new StringBuilder(prefix).append(value).append(suffix).toString();
        throw new IllegalArgumentException(builder);
    }

    public static ImageDecoder.Source asImageSource(Object source) {
        return (ImageDecoder.Source) source;
    }

    public static void throwWithMessage(String prefix, Object value) {
        String builder = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(builder);
    }
}
