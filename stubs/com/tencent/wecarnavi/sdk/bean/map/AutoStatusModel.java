package com.tencent.wecarnavi.sdk.bean.map;

import com.tencent.wecarnavi.sdk.bean.AutoJsonBaseModel;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** A status change of the navigation app (SdkAutoStatus value), with its payload when it has one. */
public class AutoStatusModel extends ProtocolBaseModel {
    public final int status;
    public final AutoJsonBaseModel data;

    public AutoStatusModel(int status) {
        this(status, null);
    }

    public AutoStatusModel(int status, AutoJsonBaseModel data) {
        super("AutoStatusModel");
        this.status = status;
        this.data = data;
    }
}
