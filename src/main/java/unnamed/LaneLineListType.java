package unnamed;

import com.tencent.wecarnavi.sdk.bean.guide.LaneLineItem;

import java.util.List;

/**
 * Subclassing records the full generic argument in the class file, where reflection can still read
 * it.
 */
class LaneLineListType extends d23<List<LaneLineItem>> {
   public LaneLineListType() {
   }
}
