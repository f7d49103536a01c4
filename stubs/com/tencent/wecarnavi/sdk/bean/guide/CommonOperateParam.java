package com.tencent.wecarnavi.sdk.bean.guide;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** A named operation for INaviSdkService.commonOperate, sent as JSON. */
public class CommonOperateParam {
    private String operate;

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }
}
