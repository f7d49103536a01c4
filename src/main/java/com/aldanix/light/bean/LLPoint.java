/*
 * Mutable integer lon/lat pair; the empty constructor leaves both zero.
 */
package com.aldanix.light.bean;

public class LLPoint {
    public LLPoint(int lon, int lat) {
        this.lon = lon;
        this.lat = lat;
    }

    public LLPoint() {
    }

    public int lon;
    public int lat;
}
