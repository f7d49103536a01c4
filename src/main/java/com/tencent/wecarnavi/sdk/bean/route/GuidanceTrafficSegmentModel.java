/*
 * Wraps one list of RouteSegmentModel entries; the getter returns the list the setter stored, or
 * null if none was set.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import java.util.List;

public class GuidanceTrafficSegmentModel {
    private List<RouteSegmentModel> guidanceSegmentTraffic;

    public List<RouteSegmentModel> getGuidanceSegmentTraffic() {
        return this.guidanceSegmentTraffic;
    }

    public void setGuidanceSegmentTraffic(List<RouteSegmentModel> value) {
        this.guidanceSegmentTraffic = value;
    }
}
