package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tencent.wecarnavi.sdk.bean.guide.LaneLineItem;

import java.lang.reflect.Type;
import java.util.List;

/** Gson type of the lane-line list the navigation app pushes. */
public final class LaneLineTypeToken extends TypeToken<List<LaneLineItem>> {
    public final Type type = getType();
}
