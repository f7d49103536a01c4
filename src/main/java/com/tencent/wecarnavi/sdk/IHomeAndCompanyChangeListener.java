/*
 * Callback contract reporting updates and deletions of the saved home and company places, each
 * delivered as one String.
 */
package com.tencent.wecarnavi.sdk;

public interface IHomeAndCompanyChangeListener extends android.os.IInterface {
    String DESCRIPTOR = "com.tencent.wecarnavi.sdk.IHomeAndCompanyChangeListener";

    void onHomeUpdate(String info);

    void onHomeDel(String info);

    void onCompanyUpdate(String info);

    void onCompanyDel(String info);
}
