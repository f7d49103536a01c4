package unnamed;

import android.content.ContentProviderClient;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonSyntaxException;
import com.ixveza.utils.enums.EnumHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import com.google.gson.JsonSyntaxException;

public abstract class CommonUtils
{
    public static Number parse(int i, JsonReader jreader)
            throws ApiException
    {
        switch (i) {
        case 1:
            return jreader.nextNumber();

        case 2:
            return new NumericString(jreader.nextString());

        case 3:
            String s = jreader.nextString();
            if (s.indexOf('.') >= 0) {
                return parseDouble(s, jreader);
            }
            try {
                return Long.parseLong(s);
            }
            catch (NumberFormatException e) {
                return parseDouble(s, jreader);
            }
        default:
            String str = jreader.nextString();
            try {
                return CarPlateValidator.parse(str);
            }
            catch (NumberFormatException e) {
                throw new JsonSyntaxException(
                        new StringBuilder()
                                .append("Cannot parse ")
                                .append(str)
                                .append("; at path ")
                                .append(jreader.getPath())
                                .toString(), e
                );
            }
        }
    }

    public static void append(AtomicInteger i, StringBuilder sbuilder, String s) {
        sbuilder.append(i.get());
        sbuilder.append(s);
    }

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

    public static int[] getTitleResArray(TitledEnum ix) {
        return EnumHelper.getTitleResArray(((Enum) ix).getDeclaringClass());
    }

    public static int[] getTitleResIds(TitledEnum ix) {
        return getTitleBgResIds(ix);
    }

    public static int[] getTitleResArray(TitledEnum ix) {
        return getTitleBgResIds(ix);
    }

    public static Double parseDouble(String s, JsonReader jreader)
            throws ApiException
    {
        try {
            Double d = Double.valueOf(s);
            // Only a lenient reader accepts NaN and infinities
            if (!d.isInfinite() && !d.isNaN() || jreader.lenient == 1) {
                return d;
            }
            throw new ApiException(
                    new StringBuilder()
                            .append("JSON forbids NaN and infinities: ")
                            .append(d)
                            .append("; at path ")
                            .append(jreader.getPath())
                            .toString());
        }
        catch (NumberFormatException e) {
            throw new JsonSyntaxException(
                    new StringBuilder()
                            .append("Cannot parse ")
                            .append(s)
                            .append("; at path ")
                            .append(jreader.getPath())
                            .toString(), e
            );
        }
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
            throw rethrowUnchecked(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static String[] getTitleStrings(TitledEnum ix) {
        return EnumHelper.getTitleStrings(((Enum) ix).getDeclaringClass());
    }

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
