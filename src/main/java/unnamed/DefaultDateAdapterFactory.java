/*
 * Gson factory that returns a StyledDateAdapter (DateKind.DEFAULT, 0) only when the token's Q is
 * exactly Date.class. For any other type it returns null, so Gson tries other factories.
 */
package unnamed;

import java.util.Date;
import com.google.gson.reflect.TypeToken;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;

public class DefaultDateAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter Q(final Gson gson, final TypeToken typeToken) {
        return (typeToken.Q == Date.class) ? new StyledDateAdapter(DateKind.DEFAULT, 0) : null;
    }

    @Override
    public final String toString() {
        return "DefaultDateTypeAdapter#DEFAULT_STYLE_FACTORY";
    }
}
