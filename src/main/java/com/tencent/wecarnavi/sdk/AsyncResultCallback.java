package com.tencent.wecarnavi.sdk;

/**
 * Generic result callback in which a failure carries a Throwable instead of an error code.
 */
public interface AsyncResultCallback<T> {
    /**
     * 异步数据回调成功
     *
     * @param data 数据
     */
    void onSuccess(T data);

    /**
     * 异步数据回调失败
     *
     * @param exception 异常
     */
    void onFail(Throwable exception);
}
