/*
 * Mutable holder for a crossing's coordinates, angle, light type, distance and phase array; the
 * no-argument constructor leaves every number zero and phases null.
 */
package com.aldanix.light.bean;

public class CrossTli {
    public CrossTli(int lon, int lat, int inAngle, int lightType, int dist, LightPhase[] phases) {
        this.lon = lon;
        this.lat = lat;
        this.inAngle = inAngle;
        this.lightType = lightType;
        this.dist = dist;
        this.phases = phases;
    }

    public CrossTli() {
    }

    public int lon;
    public int lat;
    public int inAngle;
    public int lightType;
    public int dist;
    public LightPhase[] phases;
}
