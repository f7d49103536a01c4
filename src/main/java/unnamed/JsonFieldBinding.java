/*
 * Writes one named property of an object to a Gson JsonWriter. The value comes from the accessor
 * method when one is set, and otherwise straight from the reflected field. It is then handed to
 * elementAdapter under the stored JSON name.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

public final class JsonFieldBinding {
    public final Method accessor;
    public final TypeAdapter adapter;
    public final TypeAdapter elementAdapter;
    public final boolean nullable;
    public final String fieldName;
    public final boolean serialized;
    public final String jsonName;
    public final Field field;

    /**
     * The parameter names do not match the fields they fill: the Method becomes accessor, the
     * first TypeAdapter becomes elementAdapter, the second becomes adapter, and the two booleans
     * become serialized and nullable.
     */
    public JsonFieldBinding(String jsonName, Field field, Method serializedName, TypeAdapter deserializedName,
                            TypeAdapter getter, boolean setter, boolean isNull) {
        this.accessor = serializedName;
        this.elementAdapter = deserializedName;
        this.adapter = getter;
        this.serialized = setter;
        this.nullable = isNull;
        this.jsonName = jsonName;
        this.field = field;
        this.fieldName = field.getName();
    }

    public final void write(JsonWriter out, Object value) throws IOException, IllegalAccessException {
        Object fieldValue = value;

        Method accessor = this.accessor;
        if (accessor == null) {
            // Without an accessor the field is read directly, so it must already be accessible, or
            // IllegalAccessException propagates to the caller.
            fieldValue = this.field.get(value);
        } else {
            try {
                fieldValue = accessor.invoke(value);
            } catch (InvocationTargetException e) {
                // The getter's own exception is unwrapped and kept as the cause, so callers see
                // what the accessor threw rather than the reflection wrapper.
                throw new AccessorException(
                        Gravity2.concat("Accessor ", Reflections.describe(accessor, false), " threw exception"),
                        e.getCause());
            }
        }

        // skips a value that refers back to its own holder
        if (fieldValue == value) {
            // The test is identity, not equals, so an equal but distinct object is still written.
            return;
        }

        out.name(this.jsonName);
        this.elementAdapter.write(out, fieldValue);
    }
}
