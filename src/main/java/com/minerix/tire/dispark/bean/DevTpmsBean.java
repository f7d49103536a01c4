/*
 * Keeps tire records from a TPMS device, keyed by integer position, together with the air and tp
 * unit strings, and moves them between processes as a Parcelable. Each map accessor first checks
 * for a null map, because the int constructor leaves it unset, and then acts as if the map were
 * empty. clear, remove and removeTyreInfo hold the instance lock; the other accessors do not.
 * Parceling writes airUnit, then tpUnit, then the map, and readFromParcel reads them back in that
 * same order.
 */
package com.minerix.tire.dispark.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import unnamed.ParcelableCreator;

/*
* Tpms设备传回来的轮胎相关信息，包括数据，数据的单位等
* */
public class DevTpmsBean<T extends TireInfoBean> implements Parcelable {
    public String airUnit;
    public String tpUnit;
    public HashMap<Integer/*Position*/, T> tyreInfos;

    public DevTpmsBean(){
        tyreInfos = new HashMap<>();
    }

    // Leaves the map unset; every accessor below tolerates a null map
    public DevTpmsBean(int i) {}

    public void clear(){
        synchronized (this) {
            if (tyreInfos != null) {
                tyreInfos.clear();
            }
        }
    }

    public T get(int position){
        if (tyreInfos != null){
            return tyreInfos.get(position);
        } else {
            return null;
        }
    }

    public String getAirUnit() {
        return airUnit;
    }

    public String getTpUnit() {
        return tpUnit;
    }

    /**
     * Returns the map itself, so any change a caller makes goes straight into this bean; it is
     * null after the int constructor.
     */
    public HashMap<Integer, T> getTyreInfos() {
        return tyreInfos;
    }

    /**
     * Returns the record that was at that position, or null; null also comes back when the map is
     * unset and nothing was stored.
     */
    public T put(int position, T tireInfoBean){
        if (tyreInfos != null){
            return tyreInfos.put(position, tireInfoBean);
        } else {
            return null;
        }
    }

    /**
     * Copies every entry of the other bean and overwrites records at matching positions; it does
     * nothing if the bean or either map is null.
     */
    public void putAll(DevTpmsBean bean){
        if (bean != null && tyreInfos != null && bean.tyreInfos != null) {
            tyreInfos.putAll(bean.tyreInfos);
        }
    }

    public T remove(int position){
        synchronized (this){
            if (tyreInfos == null){
                return null;
            } else {
                return tyreInfos.remove(position);
            }
        }
    }

    /**
     * Removes by the record's position, not by identity, so whatever record sits at that position
     * is removed, even if it is a different object.
     */
    public void removeTyreInfo(T tyreInfo){
        if (tyreInfo == null){
            return;
        }
        synchronized (this){
            if (tyreInfos != null){
                tyreInfos.remove(tyreInfo.getPosition());
            }
        }
    }

    public DevTpmsBean setAirUnit(String airUnit) {
        this.airUnit = airUnit;
        return this;
    }

    public DevTpmsBean setTpUnit(String tpUnit) {
        this.tpUnit = tpUnit;
        return this;
    }

    /**
     * A null argument is ignored, so once a map is set it never goes back to null; the given map
     * is used directly and is not copied.
     */
    public void setTyreInfos(HashMap<Integer, T> hashMap) {
        if (hashMap == null){
            return;
        }
        tyreInfos = hashMap;
    }

    public int size(){
        if (tyreInfos != null){
            return tyreInfos.size();
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "DevTpmsBean{" +
                "airUnit=" + airUnit +
                ", tpUnit=" + tpUnit +
                ", tyreInfos=" + tyreInfos +
                '}';
    }

    /**
     * Returns the map's live values view when the map exists, otherwise a new empty list.
     */
    public Collection<T> values(){
        if (tyreInfos != null){
            return tyreInfos.values();
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(airUnit);
        dest.writeString(tpUnit);
        dest.writeMap(tyreInfos);
    }

    public void readFromParcel(Parcel dest){
        airUnit = dest.readString();
        tpUnit = dest.readString();
        // Reads the map back using this class's loader to rebuild the stored records.
        tyreInfos = dest.readHashMap(DevTpmsBean.class.getClassLoader());
    }

    public static final Creator<DevTpmsBean> CREATOR = new ParcelableCreator((byte) 9);
}
