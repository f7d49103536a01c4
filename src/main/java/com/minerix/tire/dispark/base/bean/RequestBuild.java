/*
 * Parcelable request sent to the host: an int requestType, an optional String-to-String params map
 * and one free-form param. writeToParcel and readFromParcel use the same order, type then map then
 * value, and must change together. Unlike DataWrap, setParam stores the object as given without
 * preparing it, so param must already be a type writeValue accepts.
 */
package com.minerix.tire.dispark.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.minerix.tire.dispark.annotations.RequestType;

import java.util.HashMap;

import unnamed.BeanParcelCreator;

/**
 * 请求需要携带的参数
 */

public class RequestBuild implements Parcelable {
    public static final Creator<RequestBuild> CREATOR = new BeanParcelCreator((byte) 2);
    /**
     * 请求类型
     */
    public int requestType;
    /**
     * 请求参数表
     */
    public HashMap<String, String> params;
    /**
     * 请求参数
     */
    public Object param;

    public RequestBuild() {

    }

    /**
     * params and param stay null until set; writeMap and writeValue both accept null, and reading
     * gives null back.
     */
    public RequestBuild(@RequestType int requestType) {
        this.requestType = requestType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Object getParam() {
        return param;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public @RequestType
    int getRequestType() {
        return requestType;
    }

    /**
     * 从parcel读取重建
     *
     * @param src 数据源
     */
    public void readFromParcel(Parcel src) {
        requestType = src.readInt();
        // readHashMap is untyped, so the String types of the entries are assumed rather than
        // checked.
        params = src.readHashMap(RequestBuild.class.getClassLoader());
        param = src.readValue(this.getClass().getClassLoader());
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setRequestType(@RequestType int requestType) {
        this.requestType = requestType;
    }

    @Override
    public String toString() {
        return "RequestBuild{" +
                "requestCode=" + requestType +
                ", params=" + params +
                ", param=" + param +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestType);
        dest.writeMap(params);
        // writeValue throws at write time if param is of a type Parcel cannot marshal.
        dest.writeValue(param);
    }

}
