package unnamed;

import com.tencent.wecarnavi.sdk.bean.route.RouteGuidanceSegmentModel;

import java.util.ArrayList;

/**
 * Subclassing records the full generic argument in the class file, where reflection can still read
 * it.
 */
class RouteSegmentListType extends d23<ArrayList<RouteGuidanceSegmentModel>> {
   public RouteSegmentListType() {
   }
}
