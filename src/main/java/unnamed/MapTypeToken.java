/*
 * Gson TypeToken that captures the generic type Map<String, Object>.
 */
package unnamed;

import java.util.Map;
import com.google.gson.reflect.TypeToken;

class MapTypeToken extends TypeToken<Map<String, Object>> { }
