/*
 * Holds a maximum count that is 20 when the no-arg constructor is used.
 */
package com.tencent.wecarnavi.sdk.bean.user;

public class RequestHistoryPoiModel {

    private int maxCount = 20;

    public RequestHistoryPoiModel() {
    }

    /**
     * Stores the value as given, with no check for zero or negative numbers.
     */
    public RequestHistoryPoiModel(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

}
