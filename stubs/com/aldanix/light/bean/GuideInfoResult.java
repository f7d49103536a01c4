package com.aldanix.light.bean;

/*
 * Stand-in for a bean of the traffic-light engine SDK (vendor code no registry serves); the
 * launcher reads none of its members.
 */

/** Guidance answer of the engine: a status code. */
public class GuideInfoResult {
    public int status;

    public GuideInfoResult(int status) {
        this.status = status;
    }
}
