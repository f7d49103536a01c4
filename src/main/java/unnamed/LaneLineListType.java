/*
 * Gson TypeToken subclass that keeps the generic List<LaneLineItem> type at runtime.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.guide.LaneLineItem;

import java.util.List;
import com.google.gson.reflect.TypeToken;

class LaneLineListType extends TypeToken<List<LaneLineItem>> {
   public LaneLineListType() {
   }
}
