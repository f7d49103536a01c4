/*
 * Static Gson helpers that turn every failure into null. toJson does this for null input or
 * serialization errors, and both fromJson variants do it for null or empty strings or parse
 * errors.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Type;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class JsonUtils {

    public static final Gson gson;

    public static String toJson(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object fromJson(String str, Class cls) {
        if (!TextUtils.isEmpty(str)) {
            try {
                return gson.fromJson(str, cls);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Takes a Type so generic targets such as List<T> keep their element type.
     */
    public static Object fromJsonType(String str, Type type) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return gson.fromJson(str, type);
        } catch (Exception e) {
            return null;
        }
    }

    static {
        // With HTML escaping off, characters like < and = are written as they are instead of as
        // unicode escapes.
        gson = new GsonBuilder().disableHtmlEscaping().create();
    }

}
