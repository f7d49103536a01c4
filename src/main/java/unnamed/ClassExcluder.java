/*
 * Gson type adapter factory that checks each raw class for both directions and returns a
 * DelegateTypeAdapter when either direction is skipped. Both exclusion lists are the same final
 * empty list, so only the built-in check can exclude anything. That check applies to
 * deserialization only and matches non-enum classes that are anonymous or local and not static.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class ClassExcluder implements TypeAdapterFactory, Cloneable {
    public static final ClassExcluder INSTANCE = new ClassExcluder();
    public final List serializationExclusions = Collections.EMPTY_LIST;
    public final List deserializationExclusions = this.serializationExclusions;

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Class rawType = typeToken.rawType;
        boolean skipSerialize = excludeClass(rawType, true);
        boolean skipDeserialize = excludeClass(rawType, false);
        if (skipSerialize || skipDeserialize) {
            // The delegate receives skipDeserialize before skipSerialize, so keep that order if
            // the constructor changes.
            return new DelegateTypeAdapter(this, skipDeserialize, skipSerialize, gson, typeToken);
        }
        // Returning null tells Gson that this factory does not handle the type, so other factories
        // are tried.
        return null;
    }

    public final boolean excludeClass(Class cls, boolean serialize) {
        if (!serialize && !Enum.class.isAssignableFrom(cls)) {
            AppConfig2 appConfig2 = Defaults.config;
            if (!Modifier.isStatic(cls.getModifiers()) && (cls.isAnonymousClass() || cls.isLocalClass())) {
                return true;
            }
        }
        List list = serialize ? this.serializationExclusions : this.deserializationExclusions;
        Iterator iterator = list.iterator();
        if (!iterator.hasNext()) {
            return false;
        }
        throw UiUtils.nextOrClassCast(iterator);
    }

    @Override
    public final Object clone() {
        try {
            return (ClassExcluder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
