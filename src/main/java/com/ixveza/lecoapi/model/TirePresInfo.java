/*
 * Holds one tire's sensor reading: its position, pressure and temperature as ints, three fault
 * flags and the pressure unit. Each value is filled through a setter that returns this, so calls
 * can be chained. As a Parcelable, writeToParcel and the Parcel constructor walk the same seven
 * fields in the same order, and a new field has to go in at the same place in both.
 */
package com.ixveza.lecoapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
* 胎压数据类
 */
public class TirePresInfo implements Parcelable {
    /**
     * 胎压位置
     *
     * @see #setTirePosition
     */
    public interface TirePosition {
        /**
         * 前左
         */
        String LEFT_FRONT = "LEFT_FRONT";
        /**
         * 前右
         */
        String RIGHT_FRONT = "RIGHT_FRONT";
        /**
         * 后左
         */
        String LEFT_REAR = "LEFT_REAR";
        /**
         * 后右
         */
        String RIGHT_REAR = "RIGHT_REAR";
    }

    /**
     * 胎压单位
     *
     * @see #setPresUnit
     */
    public interface PresUnit {
        /**
         * Kpa
         */
        String KPA = "Kpa";
        /**
         * Psi
         */
        String PSI = "Psi";
        /**
         * Bar
         */
        String BAR = "Bar";
    }

    /**
     * Both markers equal Integer.MIN_VALUE, so they are the same number; only the field it sits
     * in, pres or temp, tells them apart.
     */
    public static final int UNKNOWN_TEMPERATURE = Integer.MIN_VALUE;
    public static final int UNKNOWN_PRESSURE = Integer.MIN_VALUE;

    public static final Creator<TirePresInfo> CREATOR = new Creator<TirePresInfo>() {
        @Override
        public TirePresInfo createFromParcel(Parcel in) {
            return new TirePresInfo(in);
        }

        @Override
        public TirePresInfo[] newArray(int size) {
            return new TirePresInfo[size];
        }
    };

    //胎压位置
    private String tirePosition;
    //胎压
    private int pres;
    //温度
    private int temp;
    /**
     * 是否漏气
     */
    private boolean isLeakage;

    /**
     * 是否低电量
     */
    private boolean lowPower;

    /**
     * 无信号
     */
    private boolean noSignal;
    //胎压单位
    private String presUnit;

    public TirePresInfo() {
    }

    public TirePresInfo(Parcel in) {
        this.tirePosition = in.readString();
        this.pres = in.readInt();
        this.temp = in.readInt();
        // Each flag travels as one byte, and any nonzero byte reads back as true, matching the 1
        // or 0 that writeToParcel writes.
        this.isLeakage = in.readByte() != 0;
        this.lowPower = in.readByte() != 0;
        this.noSignal = in.readByte() != 0;
        this.presUnit = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取胎压位置
     *
     * @return 胎压位置
     */
    public String getTirePosition() {
        return tirePosition;
    }

    /**
     * By convention this takes one of the TirePosition strings, but any value is stored unchecked.
     */
    public TirePresInfo setTirePosition(String tirePosition) {
        this.tirePosition = tirePosition;
        return this;
    }

    /**
     * 获取胎压
     *
     * @return 胎压
     */
    public int getPres() {
        return pres;
    }

    /**
     * Stores the number as given, with no conversion. It is read in whatever unit presUnit names,
     * so changing the unit later does not rescale it; for example, 230 stays 230 whether the unit
     * is Kpa or Bar.
     */
    public TirePresInfo setPres(int pres) {
        this.pres = pres;
        return this;
    }

    /**
     * 获取胎压温度
     *
     * @return 温度
     */
    public int getTemp() {
        return temp;
    }

    public TirePresInfo setTemp(int temp) {
        this.temp = temp;
        return this;
    }

    /**
     * 获取是否漏气
     *
     * @return 如果漏气返回true
     */
    public boolean isLeakage() {
        return isLeakage;
    }

    public TirePresInfo setLeakage(boolean leakage) {
        isLeakage = leakage;
        return this;
    }

    /**
     * 获取传感器是否低电量
     *
     * @return 如果低电量返回true
     */
    public boolean isLowPower() {
        return lowPower;
    }

    public TirePresInfo setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
        return this;
    }

    /**
     * 获取是否存在无信号的情况
     *
     * @return 如果无信号返回true
     */
    public boolean isNoSignal() {
        return noSignal;
    }

    public TirePresInfo setNoSignal(boolean noSignal) {
        this.noSignal = noSignal;
        return this;
    }

    /**
     * 获取胎压单位
     *
     * @return 胎压单位 {@link PresUnit#KPA}、{@link PresUnit#PSI}、{@link PresUnit#BAR}
     */
    public String getPresUnit() {
        return presUnit;
    }

    /**
     * Nothing checks the string against the PresUnit values, and null is kept as null.
     */
    public TirePresInfo setPresUnit(String presUnit) {
        this.presUnit = presUnit;
        return this;
    }

    @Override
    public String toString() {
        return "TirePresInfo{" +
                "tirePosition='" + tirePosition + '\'' +
                ", pres=" + pres +
                ", temp=" + temp +
                ", isLeakage=" + isLeakage +
                ", lowPower=" + lowPower +
                ", noSignal=" + noSignal +
                ", presUnit='" + presUnit + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tirePosition);
        dest.writeInt(this.pres);
        dest.writeInt(this.temp);
        // Flags are written as bytes 1 or 0. The full write order must match the reading
        // constructor: position, pres, temp, leakage, low power, no signal, unit.
        dest.writeByte(this.isLeakage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lowPower ? (byte) 1 : (byte) 0);
        dest.writeByte(this.noSignal ? (byte) 1 : (byte) 0);
        dest.writeString(this.presUnit);
    }
}
