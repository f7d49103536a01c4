/*
 * Builds one of four objects from a stored Context, chosen by the kind byte fixed at construction.
 * The four are the result of ReceiverCompatApi33.create, a source U built with preset
 * ExtractorSettings, a trackselection W, or a shared T kept in the static field T.C. Kinds 1 and 2
 * construct a new object on every get(). The default branch creates T once and then returns that
 * same instance on every later call.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ContextComponentFactory implements js2 {
    public final byte kind;
    public final Context context;

    public ContextComponentFactory(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        Context context = this.context;
        // Any kind other than 0, 1 or 2 takes the default branch, so kind 7, for example, yields
        // the shared T.
        switch (b) {
            case 0:
                return ReceiverCompatApi33.create(context);
            case 1:
                ExtractorSettings settings = new ExtractorSettings();
                settings.textParserFactory = new androidx.media3.extractor.text.Q();
                settings.textTranscoding = true;
                settings.flags = 3;
                return new androidx.media3.exoplayer.source.U(context, settings);
            case 2:
                return new androidx.media3.exoplayer.trackselection.W(context);
            default:
                qb2 defaults = androidx.media3.exoplayer.upstream.T.H;
                androidx.media3.exoplayer.upstream.T t;
                // Locking on T's class makes the null check and the creation one step, so two
                // threads calling get() together cannot each build a T. The first one built is
                // returned to every later caller, whatever Context that caller holds.
                synchronized (androidx.media3.exoplayer.upstream.T.class) {
                    if (androidx.media3.exoplayer.upstream.T.C == null) {
                        // The application context is stored rather than the given one, and a null
                        // context is passed on as null instead of throwing.
                        Context applicationContext = context == null ? null : context.getApplicationContext();
                        HashMap hashMap = new HashMap(8);
                        hashMap.put(0, 1000000L);
                        // This one boxed value is put under keys 2, 3, 4, 5, 10, 9 and 7, while
                        // key 0 gets its own value.
                        Long l = -9223372036854775807L;
                        hashMap.put(2, l);
                        hashMap.put(3, l);
                        hashMap.put(4, l);
                        hashMap.put(5, l);
                        hashMap.put(10, l);
                        hashMap.put(9, l);
                        hashMap.put(7, l);
                        androidx.media3.exoplayer.upstream.T.C = new androidx.media3.exoplayer.upstream.T(applicationContext, hashMap);
                    }
                    t = androidx.media3.exoplayer.upstream.T.C;
                }
                return t;
        }
    }
}
