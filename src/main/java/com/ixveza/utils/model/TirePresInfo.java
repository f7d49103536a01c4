/*
 * Reading for one tyre: its position, pressure, temperature, the pressure unit, and flags for
 * leakage, low power and no signal. The constructors chain down to the six-argument form, which
 * fills missing values with pressure 0, no leakage, unknown temperature and both flags false. The
 * unit is read from TirePresHelper when the object is built and cannot be changed afterwards,
 * while the other readings can be updated through chained setters. Equality and hashing cover
 * every field, including the unit.
 */
package com.ixveza.utils.model;

import java.util.Objects;

import unnamed.TirePresHelper;

public class TirePresInfo {
    /**
     * Both sentinels equal Integer.MIN_VALUE, a value a real reading is not expected to take;
     * hasTemperature compares against this.
     */
    public static final int UNKNOWN_TEMPERATURE = Integer.MIN_VALUE;
    public static final int UNKNOWN_PRESSURE = Integer.MIN_VALUE;

    private final TirePosition tirePosition;
    private final TirePresUnit tirePresUnit;
    private int pres;
    private int temp;
    private boolean isLeakage;
    private boolean lowPower;
    private boolean noSignal;

    /**
     * Pressure defaults to 0 here, not UNKNOWN_PRESSURE, so a reading built this way cannot be
     * told apart from a real zero.
     */
    public TirePresInfo(TirePosition tirePosition) {
        this(tirePosition, 0);
    }

    public TirePresInfo(TirePosition tirePosition, int pres) {
        this(tirePosition, pres, false);
    }

    public TirePresInfo(TirePosition tirePosition, int pres, boolean isLeakage) {
        this(tirePosition, pres, isLeakage, UNKNOWN_TEMPERATURE);
    }

    public TirePresInfo(TirePosition tirePosition, int pres, boolean isLeakage, int temp) {
        this(tirePosition, pres, isLeakage, temp, false, false);
    }

    public TirePresInfo(TirePosition tirePosition, int pres, boolean isLeakage, int temp,
                        boolean lowPower, boolean noSignal) {
        this.pres = pres;
        this.temp = temp;
        this.tirePosition = tirePosition;
        this.isLeakage = isLeakage;
        this.lowPower = lowPower;
        this.noSignal = noSignal;
        // Reads the current unit setting once; the field is final, so a later change to the
        // setting does not reach this object.
        this.tirePresUnit = TirePresHelper.getPresUnit();
    }

    /**
     * Goes through the constructor, so the copy asks TirePresHelper for the unit again and can
     * carry a different unit than the original if the setting has changed since.
     */
    public TirePresInfo copy() {
        return new TirePresInfo(tirePosition, pres, isLeakage, temp, lowPower, noSignal);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TirePresInfo that = (TirePresInfo) o;
        return getPres() == that.getPres() &&
                getTemp() == that.getTemp() &&
                isLeakage() == that.isLeakage() &&
                isLowPower() == that.isLowPower() &&
                isNoSignal() == that.isNoSignal() &&
                getTirePosition() == that.getTirePosition() &&
                getPresUnit() == that.getPresUnit();
    }

    public int getPres() {
        return pres;
    }

    public TirePresUnit getPresUnit() {
        return tirePresUnit;
    }

    public int getTemp() {
        return temp;
    }

    public TirePosition getTirePosition() {
        return tirePosition;
    }

    /**
     * False only for the sentinel, so setTemp(UNKNOWN_TEMPERATURE) marks the temperature as
     * unknown again.
     */
    public boolean hasTemperature() {
        return temp != UNKNOWN_TEMPERATURE;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTirePosition(), getPres(), isLeakage(), getPresUnit(), getTemp(),
                isLowPower(), isNoSignal());
    }

    public boolean isLeakage() {
        return isLeakage;
    }

    public boolean isLowPower() {
        return lowPower;
    }

    public boolean isNoSignal() {
        return noSignal;
    }

    public TirePresInfo setLeakage(boolean leakage) {
        isLeakage = leakage;
        return this;
    }

    public TirePresInfo setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
        return this;
    }

    public TirePresInfo setNoSignal(boolean noSignal) {
        this.noSignal = noSignal;
        return this;
    }

    public TirePresInfo setPres(int pres) {
        this.pres = pres;
        return this;
    }

    public TirePresInfo setTemp(int temp) {
        this.temp = temp;
        return this;
    }

    public enum TirePosition {
        LEFT_FRONT, RIGHT_FRONT, LEFT_REAR, RIGHT_REAR
    }

    public enum TirePresState {
        NORMAL, WARN, DANGER,
    }

    public enum TirePresUnit {
        Kpa, Psi, Bar
    }
}
