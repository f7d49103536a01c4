package com.aldanix.light.bean;

/*
 * Stand-in for a bean of the traffic-light engine SDK (vendor code no registry serves): the members
 * the launcher reads.
 */

/** One answer of the engine: a LightCode status and the crossings ahead with their light phases. */
public class LightInfoResult {
    public int status;
    public CrossTli[] crossTlis;

    public LightInfoResult(int status, CrossTli[] crossTlis) {
        this.status = status;
        this.crossTlis = crossTlis;
    }
}
