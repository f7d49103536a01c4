package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tencent.wecarnavi.sdk.bean.search.PoiInfo;

import java.lang.reflect.Type;
import java.util.List;

/** Gson type of the parking-place list the navigation app pushes. */
public final class ParkPoiTypeToken extends TypeToken<List<PoiInfo>> {
    public final Type type = getType();
}
