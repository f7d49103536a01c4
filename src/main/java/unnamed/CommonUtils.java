/*
 * Static helpers for strings, view trees, enum titles and closing Android resources. updateViews
 * walks a ViewGroup recursively and calls clearCache on every CardView2 it finds, including nested
 * ones. The title helpers pass the enum's declaring class to EnumHelper. closeRetriever and
 * closeClient choose how to close by type: AutoCloseable close is tried first, then an
 * ExecutorService branch, and otherwise the object's own release.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.utils.enums.EnumHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Small shared helpers. The number parsing of gson's ToNumberPolicy that was copied here is left
 * to the library.
 */
public abstract class CommonUtils
{
    /**
     * Appends the counter's current value and then s. The counter is only read, never incremented.
     */
    public static void append(AtomicInteger i, StringBuilder sbuilder, String s) {
        sbuilder.append(i.get());
        sbuilder.append(s);
    }

    /**
     * A null group is ignored. The walk is depth-first, so a CardView2 that is also a ViewGroup
     * has its descendants cleared before itself.
     */
    public static void updateViews(ViewGroup vgroup) {
        if (vgroup != null) {
            for (int i = 0; i < vgroup.getChildCount(); i++) {
                View v = vgroup.getChildAt(i);

                if (v instanceof ViewGroup) {
                    updateViews((ViewGroup) v);
                    if (v instanceof CardView2) {
                        ((CardView2) v).clearCache();
                    }
                } else {
                    if (v instanceof CardView2) {
                        ((CardView2) v).clearCache();
                    }
                }
            }
        }
    }

    /**
     * The cast assumes every TitledEnum implementation is an enum; any other type fails with
     * ClassCastException. getDeclaringClass returns the enum type even for constants that have
     * their own class bodies.
     */
    public static int[] getTitleResArray(TitledEnum ix) {
        return EnumHelper.getTitleResArray(((Enum) ix).getDeclaringClass());
    }

    /**
     * Returns exactly what getTitleResArray returns.
     */
    public static int[] getTitleResIds(TitledEnum ix) {
        return getTitleResArray(ix);
    }

    public static String concatStrings(String s1, String s2) {
        return s1 + s2;
    }

    public static StringBuilder concat(String s1, String s2, String s3) {
        return new StringBuilder(s1).append(s2).append(s3);
    }

    public static void closeRetriever(MediaMetadataRetriever retriever)
    {
        try {
            if (retriever instanceof AutoCloseable) {
                ((AutoCloseable) retriever).close();
                return;
            }
            if (retriever instanceof ExecutorService) {
                throw null;
            } else {
                retriever.release();
            }
        }
        catch (Throwable throwable) {
            // Any failure from close or release leaves the method unwrapped, even checked ones,
            // although the method declares no exceptions.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the throwable is thrown unchanged. The
     * RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static String[] getTitleStrings(TitledEnum ix) {
        return EnumHelper.getTitleStrings(((Enum) ix).getDeclaringClass());
    }

    /**
     * Unlike closeRetriever, this method declares Exception and lets close failures propagate as
     * they are.
     */
    public static void closeClient(ContentProviderClient contentProviderClient)
            throws Exception
    {
        if (contentProviderClient instanceof AutoCloseable) {
            ((AutoCloseable) contentProviderClient).close();
            return;
        }
        if (contentProviderClient instanceof ExecutorService) {
            ExecutorCloser.close((ExecutorService) contentProviderClient);
            return;
        } else {
            contentProviderClient.release();
        }
    }
}
