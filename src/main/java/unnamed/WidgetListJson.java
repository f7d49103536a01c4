/*
 * One shared Gson writes and reads the saved widget lists; fromJson needs the full generic type to
 * rebuild typed elements.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON form of the saved widget lists. */
public final class WidgetListJson {
    public static final Gson GSON = new Gson();

    private WidgetListJson() {
    }

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
