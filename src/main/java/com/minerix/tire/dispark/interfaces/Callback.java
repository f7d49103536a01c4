/*
 * Generic callback with a single method that receives a result of type T, so a lambda can
 * implement it.
 */
package com.minerix.tire.dispark.interfaces;

public interface Callback<T> {
    void onCallback(T result);
}
