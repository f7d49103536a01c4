/*
 * Gson factory that supplies an EnumTypeAdapter for enum types and returns null for anything else,
 * so Gson moves on to its other factories.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;

public class EnumTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.Q;
        // Enum itself is abstract and has no constants, so it is excluded along with every
        // non-enum class.
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
            return null;
        }
        // A constant declared with a body has an anonymous subclass as its class, which isEnum
        // rejects; its superclass is the enum type itself.
        if (!rawType.isEnum()) {
            rawType = rawType.getSuperclass();
        }
        return (TypeAdapter<T>) new EnumTypeAdapter(rawType);
    }
}
