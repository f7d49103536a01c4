/*
 * Gson TypeToken subclass that keeps the generic ArrayList<RouteGuidanceSegmentModel> type at
 * runtime for deserialization.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.route.RouteGuidanceSegmentModel;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class RouteSegmentListType extends TypeToken<ArrayList<RouteGuidanceSegmentModel>> {
   public RouteSegmentListType() {
   }
}
