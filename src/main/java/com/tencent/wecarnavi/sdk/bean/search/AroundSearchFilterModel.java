/*
 * Holds filter options grouped by filter name, in insertion order, and prints itself as JSON
 * through GsonHolder.gson.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.GsonHolder;

public class AroundSearchFilterModel {
    public LinkedHashMap<String, ArrayList<String>> filterOptionMap = new LinkedHashMap<>();

    @Override
    public String toString() {
        return GsonHolder.gson.toJson(this);
    }
}
