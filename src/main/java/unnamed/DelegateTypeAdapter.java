/*
 * Serves as a Gson TypeAdapter that either short-circuits one direction or hands the value to the
 * adapter Gson would pick after a given factory. write and read each check their own flag first;
 * otherwise both resolve the delegate lazily with identical steps, store it in the volatile field
 * and reuse it on later calls. Resolution consults the annotation factory's per-class cache and
 * the class's AdapterAnnotation, so that when the factory being skipped is the one that annotation
 * produced, skipping starts after the annotation factory instead.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import com.google.gson.reflect.TypeToken;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.Gson;

public final class DelegateTypeAdapter extends TypeAdapter {

    /**
     * The factory whose position in Gson's factory list marks where the search for a delegate
     * begins.
     */
    public final ClassExcluder factory;
    /**
     * Checked only by read: when true, read calls reader.f() and returns null without resolving a
     * delegate.
     */
    public final boolean serializeNulls;
    /**
     * Checked only by write: when true, write calls out.K() and never resolves a delegate.
     */
    public final boolean nullSafe;
    public final Gson gson;
    public final TypeToken type;
    /**
     * Null until the first call that needs it; volatile so a value stored by one thread is seen by
     * others. Two threads may both resolve before either stores; the later store wins, and both
     * ran the same steps.
     */
    public volatile TypeAdapter delegate;

    public DelegateTypeAdapter(ClassExcluder factory, boolean serializeNulls, boolean nullSafe, Gson gson, TypeToken type) {
        this.factory = factory;
        this.serializeNulls = serializeNulls;
        this.nullSafe = nullSafe;
        this.gson = gson;
        this.type = type;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (nullSafe) {
            out.K();
            return;
        }

        // Read the volatile field once so this call works with one consistent value.
        TypeAdapter delegate = this.delegate;
        if (delegate == null) {
            // resolve the next adapter after the excluder in the factory chain
            Object skipPast = factory;
            AnnotationAdapterFactory annotationFactory = (AnnotationAdapterFactory) gson.U;
            ConcurrentHashMap map = annotationFactory.factoryCache;
            // The placeholder names no specific factory, so the annotation factory itself becomes
            // the marker to skip past.
            if (skipPast != AnnotationAdapterFactory.PLACEHOLDER_FACTORY) {
                Class rawType = type.Q;
                TypeAdapterFactory cached = (TypeAdapterFactory) map.get(rawType);
                // A cached factory for this class that equals the one being skipped was produced
                // through the annotation factory, so skipping must start after that factory.
                if (cached != null) {
                    if (cached == skipPast) {
                        skipPast = annotationFactory;
                    }
                } else {
                    // No cache entry yet: build the factory named by the class's annotation, if it
                    // names a TypeAdapterFactory, and cache it for the class.
                    AdapterAnnotation annotation = (AdapterAnnotation) rawType.getAnnotation(AdapterAnnotation.class);
                    if (annotation != null) {
                        Class adapterClass = annotation.value();
                        if (TypeAdapterFactory.class.isAssignableFrom(adapterClass)) {
                            TypeAdapterFactory created = (TypeAdapterFactory) annotationFactory.constructors.get(new TypeToken<>(adapterClass), true).construct();
                            // putIfAbsent keeps the first factory stored for the class, so if
                            // another thread cached one meanwhile, that instance is compared
                            // instead of the new one.
                            TypeAdapterFactory previous = (TypeAdapterFactory) map.putIfAbsent(rawType, created);
                            if ((previous != null ? previous : created) == skipPast) {
                                skipPast = annotationFactory;
                            }
                        }
                    }
                }
            } else {
                skipPast = annotationFactory;
            }
            // Walk the factories in order: every factory up to and including skipPast is skipped,
            // then the first non-null adapter wins. Example: with factories [A, skipPast, B, C]
            // where B returns null, A is passed over, B is tried and skipped, and C's adapter is
            // stored.
            Iterator iterator = ((List) gson.I).iterator();
            boolean skipPastFound = false;
            while (true) {
                if (iterator.hasNext()) {
                    TypeAdapterFactory candidate = (TypeAdapterFactory) iterator.next();
                    if (!skipPastFound) {
                        if (candidate == skipPast) {
                            skipPastFound = true;
                        }
                        continue;
                    }
                    delegate = candidate.create(gson, type);
                    if (delegate == null) {
                        continue;
                    }
                } else {
                    // skipPast was found but no later factory handles the type; the error goes to
                    // ErrorUtils.fail, and if that returns, nothing is written.
                    if (skipPastFound) {
                        ErrorUtils.fail("GSON cannot serialize or deserialize ", type);
                        return;
                    }
                    // skipPast never appeared in the list, so resolution falls back to
                    // gson.P(type).
                    delegate = gson.P(type);
                }
                // Stored so later calls skip the whole search.
                this.delegate = delegate;
                break;
            }
        }

        delegate.write(out, value);
    }

    @Override
    public Object read(JsonReader reader) throws ApiException, MalformedURLException, UnknownHostException {
        if (serializeNulls) {
            reader.f();
            return null;
        }

        TypeAdapter delegate = this.delegate;
        if (delegate == null) {
            // resolve the next adapter after the excluder in the factory chain
            Object skipPast = factory;
            AnnotationAdapterFactory annotationFactory = (AnnotationAdapterFactory) gson.U;
            ConcurrentHashMap map = annotationFactory.factoryCache;
            if (skipPast != AnnotationAdapterFactory.PLACEHOLDER_FACTORY) {
                Class rawType = type.Q;
                TypeAdapterFactory cached = (TypeAdapterFactory) map.get(rawType);
                if (cached != null) {
                    if (cached == skipPast) {
                        skipPast = annotationFactory;
                    }
                } else {
                    AdapterAnnotation annotation = (AdapterAnnotation) rawType.getAnnotation(AdapterAnnotation.class);
                    if (annotation != null) {
                        Class adapterClass = annotation.value();
                        if (TypeAdapterFactory.class.isAssignableFrom(adapterClass)) {
                            TypeAdapterFactory created = (TypeAdapterFactory) annotationFactory.constructors.get(new TypeToken<>(adapterClass), true).construct();
                            TypeAdapterFactory previous = (TypeAdapterFactory) map.putIfAbsent(rawType, created);
                            if ((previous != null ? previous : created) == skipPast) {
                                skipPast = annotationFactory;
                            }
                        }
                    }
                }
            } else {
                skipPast = annotationFactory;
            }
            Iterator iterator = ((List) gson.I).iterator();
            boolean skipPastFound = false;
            while (true) {
                if (iterator.hasNext()) {
                    TypeAdapterFactory candidate = (TypeAdapterFactory) iterator.next();
                    if (!skipPastFound) {
                        if (candidate == skipPast) {
                            skipPastFound = true;
                        }
                        continue;
                    }
                    delegate = candidate.create(gson, type);
                    if (delegate == null) {
                        continue;
                    }
                } else {
                    if (skipPastFound) {
                        ErrorUtils.fail("GSON cannot serialize or deserialize ", type);
                        // If ErrorUtils.fail returns, read yields null.
                        return null;
                    }
                    delegate = gson.P(type);
                }
                this.delegate = delegate;
                break;
            }
        }
        return delegate.read(reader);
    }
}
