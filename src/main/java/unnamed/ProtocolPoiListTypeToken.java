package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tencent.wecarnavi.sdk.bean.route.ProtocolPoi;

import java.util.List;

/** Captures the generic type {@code List<ProtocolPoi>}. */
class ProtocolPoiListTypeToken extends TypeToken<List<ProtocolPoi>> {
  /**
   * The empty body is enough, because the type argument is recorded in the generic superclass.
   */
  public ProtocolPoiListTypeToken() {}
}
