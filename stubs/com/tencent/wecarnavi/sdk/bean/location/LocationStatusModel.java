package com.tencent.wecarnavi.sdk.bean.location;

import com.tencent.wecarnavi.sdk.bean.AutoJsonBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */
/** Location status that comes with an auto-status change. */
public class LocationStatusModel extends AutoJsonBaseModel {

}
