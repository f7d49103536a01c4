/*
 * Builds a resource loader by the type byte given at construction. Type 0 gives a
 * ContextUriModelLoader, and any other value gives an IntegerResourceLoader backed by the
 * registry's Integer-to-InputStream loader.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;

public final class ContextLoaderFactory implements DnsSource {

    public final byte modelType;
    public final Context context;

    public ContextLoaderFactory(Context context, byte type) {
        this.modelType = type;
        this.context = context;
    }

    @Override
    public ResourceLoader build(RecoveryHelper registry) {
        switch (modelType) {
            case 0:
                return new ContextUriModelLoader(context, (byte)2);
            default:
                return new IntegerResourceLoader(
                        context, registry.loaderFor(Integer.class, InputStream.class));
        }
    }
}
