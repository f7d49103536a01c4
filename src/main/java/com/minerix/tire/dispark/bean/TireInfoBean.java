/*
 * Holds one tire's reading: sensor id, position, air pressure as a float and as a formatted
 * string, tp as an int and as a string, a status byte of bit flags, an initializing flag, a remark
 * and a reserved int. Each is* status method masks the status byte and tests the bits laid out in
 * the table above status. Setters return this so calls can be chained. writeToParcel and
 * readFromParcel must keep the same field order, and the boolean travels as a byte.
 */
package com.minerix.tire.dispark.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.IndexedParcelableCreator;

/*
* 基于tpms bean 生成的 tire info，为不同位置的轮胎对应的消息BEAN
* */

public class TireInfoBean implements Parcelable {
    public String sensorId;
    public int position;
    public String apWithUnit;
    public float apOriginal;
    public String tpWithUnit;
    public int tpOriginal;
    /*
    bit	   描述
    0~1		1： 快漏气   2： 慢漏气   3： 正在充气
    2		1： 数据异常:   0： 数据正常
    3		1： 低压告警:   0： 无低压告警
    4		1： 高压告警:   0： 无高压告警
    5		1： 短期无信号: 0： 无短期无信号
    6		1： 长期无信号: 0： 无长期无信号
    7		1： 低电量:     0： 电量正常
    */
    public byte status;
    public boolean isInitializing;
    public String remark;

    public int reservedValue;

    public TireInfoBean() {}

    /**
     * Ignores its argument, so all fields keep their default values, the same as with the no-arg
     * constructor.
     */
    public TireInfoBean(int i) {}

    /**
     * Bits 0–1 hold a single two-bit code, so at most one of the fast-leak, slow-leak and filling
     * checks is true, and none is true when both bits are clear. The byte is sign-extended to int
     * before masking, but the mask keeps only the low bits, so negative bytes still decode
     * correctly; for example (byte) 0x89 = -119 gives -119 & 0x03 = 1, a fast leak.
     */
    public boolean isFastLeak(){
        int tempValue = status & 0x03;
        return tempValue == 0x01;
    }

    public boolean isSlowLeak(){
        int tempValue = status & 0x03;
        return tempValue == 0x02;
    }

    public boolean isFilling(){
        int tempValue = status & 0x03;
        return tempValue == 0x03;
    }

    public boolean isTpAbnormal(){
        int tempValue = status & 0x04;
        return tempValue != 0;
    }

    /**
     * High pressure is bit 4 (0x10) and low pressure is bit 3 (0x08), so this method and isLowAp
     * test different bits; with status (byte) 0x89 only isLowAp is true.
     */
    public boolean isHightAp(){
        int tempValue = status & 0x10;
        return tempValue != 0;
    }

    public boolean isLowAp(){
        int tempValue = status & 0x08;
        return tempValue != 0;
    }

    public boolean isTyreShortInvalid(){
        int tempValue = status & 0x20;
        return tempValue != 0;
    }

    public boolean isTyreLongInvalid(){
        int tempValue = status & 0x40;
        return tempValue != 0;
    }

    /**
     * Bit 7 is the sign bit of the byte, so a status such as (byte) 0x89 is negative, yet its int
     * form still has 0x80 set and this returns true.
     */
    public boolean isLowPower(){
        int tempValue = status & 0x80;
        return tempValue != 0;
    }

    public float getApOriginal() {
        return apOriginal;
    }

    public String getApWithUnit() {
        return apWithUnit;
    }

    public int getPosition() {
        return position;
    }

    public String getRemark() {
        return remark;
    }

    public int getReservedValue() {
        return reservedValue;
    }

    public String getSensorId() {
        return sensorId;
    }

    public byte getStatus() {
        return status;
    }

    public int getTpOriginal() {
        return tpOriginal;
    }

    public String getTpWithUnit() {
        return tpWithUnit;
    }

    public boolean isInitializing() {
        return isInitializing;
    }

    public TireInfoBean setApOriginal(float apOriginal) {
        this.apOriginal = apOriginal;
        return this;
    }

    public TireInfoBean setApWithUnit(String apWithUnit) {
        this.apWithUnit = apWithUnit;
        return this;
    }

    public TireInfoBean setInitializing(boolean initializing) {
        isInitializing = initializing;
        return this;
    }

    public TireInfoBean setPosition(int position) {
        this.position = position;
        return this;
    }

    public TireInfoBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public TireInfoBean setReservedValue(int reservedValue) {
        this.reservedValue = reservedValue;
        return this;
    }

    public TireInfoBean setSensorId(String sensorId) {
        this.sensorId = sensorId;
        return this;
    }

    public TireInfoBean setStatus(byte status) {
        this.status = status;
        return this;
    }

    public TireInfoBean setTpOriginal(int tpOriginal) {
        this.tpOriginal = tpOriginal;
        return this;
    }

    public TireInfoBean setTpWithUnit(String tpWithUnit) {
        this.tpWithUnit = tpWithUnit;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sensorId);
        dest.writeInt(position);
        dest.writeString(apWithUnit);
        dest.writeFloat(apOriginal);
        dest.writeString(tpWithUnit);
        dest.writeInt(tpOriginal);
        dest.writeByte(status);
        // Written as 1 or 0; readFromParcel treats only the value 1 as true.
        dest.writeByte((byte)(isInitializing ? 1 : 0));
        dest.writeInt(reservedValue);
        dest.writeString(remark);
    }

    /**
     * Overwrites every field of this object in place with values from the parcel.
     */
    public void readFromParcel(Parcel dest){
        sensorId = dest.readString();
        position = dest.readInt();
        apWithUnit = dest.readString();
        apOriginal = dest.readFloat();
        tpWithUnit = dest.readString();
        tpOriginal = dest.readInt();
        status = dest.readByte();
        isInitializing = dest.readByte() == 1;
        reservedValue = dest.readInt();
        remark = dest.readString();
    }

    @Override
    public String toString() {
        return "TireInfoBean{" +
                "sensorId='" + sensorId + '\'' +
                ", position=" + position +
                ", apWithUnit='" + apWithUnit + '\'' +
                ", apOriginal=" + apOriginal +
                ", tpWithUnit='" + tpWithUnit + '\'' +
                ", tpOriginal=" + tpOriginal +
                ", status=" + status +
                ", isInitializing=" + isInitializing +
                ", reservedValue=" + reservedValue +
                ", remark='" + remark + '\'' +
                '}';
    }

    public static final Creator<TireInfoBean> CREATOR = new IndexedParcelableCreator((byte) 8);
}
