/*
 * Mutable phase record holding a flow direction, current and next states, and their end times as
 * longs; the no-argument constructor leaves all fields zero.
 */
package com.aldanix.light.bean;

public class LightPhase {
    public LightPhase(int flowDir, int curState, int nextState, long curEndTime, long nextEndTime) {
        this.flowDir = flowDir;
        this.curState = curState;
        this.nextState = nextState;
        this.curEndTime = curEndTime;
        this.nextEndTime = nextEndTime;
    }

    public LightPhase() {
    }

    public int flowDir;
    public int curState;
    public int nextState;
    public long curEndTime;
    public long nextEndTime;

}
