/*
 * Carries a tire pressure monitoring snapshot for four wheels across processes as an Android
 * Parcelable: per-wheel current pressure and temperature, thresholds, leak, power and loss values,
 * sensor ids, unit codes and limits. Fields are assigned only by the private Parcel constructor,
 * so a bean either comes from CREATOR with every value read back, or from the public constructor
 * with ints at zero and ids null. writeToParcel and the Parcel constructor must handle the same 45
 * values in the same order. The getters expose the per-wheel current readings and status values.
 */
package com.torlator.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public final class TmpsBean implements Parcelable {
    /**
     * Fields are grouped by quantity with one field per wheel; inside each of these groups the
     * parcel order is left back, right front, right back, left front.
     */
    private int leftBackLowPressure;
    private int rightFrontLowPressure;
    private int rightBackLowPressure;
    private int leftFrontLowPressure;
    private int leftBackHighPressure;
    private int rightFrontHighPressure;
    private int rightBackHighPressure;
    private int leftFrontHighPressure;
    private int leftBackHighTemperature;
    private int rightFrontHighTemperature;
    private int rightBackHighTemperature;
    private int leftFrontHighTemperature;
    private int leftBackFastleak;
    private int rightFrontFastleak;
    private int rightBackFastleak;
    private int leftFrontFastleak;
    private int leftBackSlowleak;
    private int rightFrontSlowleak;
    private int rightBackSlowleak;
    private int leftFrontSlowleak;
    private int leftBackLowPower;
    private int rightFrontLowPower;
    private int rightBackLowPower;
    private int leftFrontLowPower;
    private int leftBackLossEffects;
    private int rightFrontLossEffects;
    private int rightBackLossEffects;
    private int leftFrontLossEffects;
    private int leftBackTemp;
    private int rightFrontTemp;
    private int rightBackTemp;
    private int leftFrontTemp;
    /**
     * Unlike the groups above, this group travels in the order left front, left back, right front,
     * right back, so a new per-wheel field must copy the order of its own group.
     */
    private int leftFrontPressure;
    private int leftBackPressure;
    private int rightFrontPressure;
    private int rightBackPressure;
    /**
     * Sensor ids may be null: writeString accepts null and readString gives it back as null.
     */
    private String leftFrontId;
    private String leftBackId;
    private String rightFrontId;
    private String rightBackId;
    private int pressureUnit;//气压单位
    private int temperatureUnit;//温度单位
    /**
     * These three limits are the last values in the parcel, read after the two unit codes.
     */
    private int pressureMax;
    private int pressureMin;
    private int temperatureMax;

    /**
     * Each getter returns the raw int as parcelled, with no unit conversion or range check; on a
     * bean built by the public constructor it returns 0.
     */
    public int getmLeftFrontPressure() {
        return leftFrontPressure;
    }

    public int getmLeftFrontTemp() {
        return leftFrontTemp;
    }

    public int getmLeftFrontSlowleak() {
        return leftFrontSlowleak;
    }

    public int getmLeftFrontFastleak() {
        return leftFrontFastleak;
    }

    public int getmLeftFrontLowPower() {
        return leftFrontLowPower;
    }

    public int getmLeftFrontLossEffects() {
        return leftFrontLossEffects;
    }

    //右前
    public int getmRightFrontPressure() {
        return rightFrontPressure;
    }

    public int getmRightFrontTemp() {
        return rightFrontTemp;
    }

    public int getmRightFrontSlowleak() {
        return rightFrontSlowleak;
    }

    public int getmRightFrontFastleak() {
        return rightFrontFastleak;
    }

    public int getmRightFrontLowPower() {
        return rightFrontLowPower;
    }

    public int getmRightFrontLossEffects() {
        return rightFrontLossEffects;
    }

    //左后
    public int getmLeftBackPressure() {
        return leftBackPressure;
    }

    public int getmLeftBackTemp() {
        return leftBackTemp;
    }

    public int getmLeftBackFastleak() {
        return leftBackFastleak;
    }

    public int getmLeftBackLossEffects() {
        return leftBackLossEffects;
    }

    public int getmLeftBackLowPower() {
        return leftBackLowPower;
    }

    public int getmLeftBackSlowleak() {
        return leftBackSlowleak;
    }

    //右后
    public int getmRightBackntFastleak() {
        return rightBackFastleak;
    }

    public int getmRightBackntLossEffects() {
        return rightBackLossEffects;
    }

    public int getmRightBackntLowPower() {
        return rightBackLowPower;
    }

    public int getmRightBackntSlowleak() {
        return rightBackSlowleak;
    }

    public int getmRightBackntTemp() {
        return rightBackTemp;
    }

    public int getmRightBackntPressure() {
        return rightBackPressure;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds only ints and strings, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes run in a fixed order that the Parcel constructor replays; a Parcel has no field
        // names, so swapping two writes here, e.g. leftBackLowPressure and rightFrontLowPressure,
        // would silently load each value into the other field on the reading side.
        dest.writeInt(this.leftBackLowPressure);
        dest.writeInt(this.rightFrontLowPressure);
        dest.writeInt(this.rightBackLowPressure);
        dest.writeInt(this.leftFrontLowPressure);

        dest.writeInt(this.leftBackHighPressure);
        dest.writeInt(this.rightFrontHighPressure);
        dest.writeInt(this.rightBackHighPressure);
        dest.writeInt(this.leftFrontHighPressure);

        dest.writeInt(this.leftBackHighTemperature);
        dest.writeInt(this.rightFrontHighTemperature);
        dest.writeInt(this.rightBackHighTemperature);
        dest.writeInt(this.leftFrontHighTemperature);

        dest.writeInt(this.leftBackFastleak);
        dest.writeInt(this.rightFrontFastleak);
        dest.writeInt(this.rightBackFastleak);
        dest.writeInt(this.leftFrontFastleak);

        dest.writeInt(this.leftBackSlowleak);
        dest.writeInt(this.rightFrontSlowleak);
        dest.writeInt(this.rightBackSlowleak);
        dest.writeInt(this.leftFrontSlowleak);

        dest.writeInt(this.leftBackLowPower);
        dest.writeInt(this.rightFrontLowPower);
        dest.writeInt(this.rightBackLowPower);
        dest.writeInt(this.leftFrontLowPower);

        dest.writeInt(this.leftBackLossEffects);
        dest.writeInt(this.rightFrontLossEffects);
        dest.writeInt(this.rightBackLossEffects);
        dest.writeInt(this.leftFrontLossEffects);

        dest.writeInt(this.leftBackTemp);
        dest.writeInt(this.rightFrontTemp);
        dest.writeInt(this.rightBackTemp);
        dest.writeInt(this.leftFrontTemp);

        // Current pressures follow the current temperatures, in the order left front, left back,
        // right front, right back.
        dest.writeInt(this.leftFrontPressure);
        dest.writeInt(this.leftBackPressure);
        dest.writeInt(this.rightFrontPressure);
        dest.writeInt(this.rightBackPressure);

        // Strings sit between the 36 per-wheel ints and the five trailing ints; reading them as
        // ints would shift every later value.
        dest.writeString(this.leftFrontId);
        dest.writeString(this.leftBackId);
        dest.writeString(this.rightFrontId);
        dest.writeString(this.rightBackId);

        // The two unit codes come first, then pressure max, pressure min and temperature max close
        // the parcel.
        dest.writeInt(this.pressureUnit);
        dest.writeInt(this.temperatureUnit);
        dest.writeInt(this.pressureMax);
        dest.writeInt(this.pressureMin);
        dest.writeInt(this.temperatureMax);
    }

    /**
     * Builds an empty bean in which every int stays 0 and every id stays null.
     */
    public TmpsBean() {
    }

    /**
     * Only reached through CREATOR; reads all 45 values back in exactly the order writeToParcel
     * wrote them, with no checks on their ranges.
     */
    private TmpsBean(Parcel in) {
        this.leftBackLowPressure = in.readInt();
        this.rightFrontLowPressure = in.readInt();
        this.rightBackLowPressure = in.readInt();
        this.leftFrontLowPressure = in.readInt();

        this.leftBackHighPressure = in.readInt();
        this.rightFrontHighPressure = in.readInt();
        this.rightBackHighPressure = in.readInt();
        this.leftFrontHighPressure = in.readInt();

        this.leftBackHighTemperature = in.readInt();
        this.rightFrontHighTemperature = in.readInt();
        this.rightBackHighTemperature = in.readInt();
        this.leftFrontHighTemperature = in.readInt();

        this.leftBackFastleak = in.readInt();
        this.rightFrontFastleak = in.readInt();
        this.rightBackFastleak = in.readInt();
        this.leftFrontFastleak = in.readInt();

        this.leftBackSlowleak = in.readInt();
        this.rightFrontSlowleak = in.readInt();
        this.rightBackSlowleak = in.readInt();
        this.leftFrontSlowleak = in.readInt();

        this.leftBackLowPower = in.readInt();
        this.rightFrontLowPower = in.readInt();
        this.rightBackLowPower = in.readInt();
        this.leftFrontLowPower = in.readInt();

        this.leftBackLossEffects = in.readInt();
        this.rightFrontLossEffects = in.readInt();
        this.rightBackLossEffects = in.readInt();
        this.leftFrontLossEffects = in.readInt();

        this.leftBackTemp = in.readInt();
        this.rightFrontTemp = in.readInt();
        this.rightBackTemp = in.readInt();
        this.leftFrontTemp = in.readInt();

        this.leftFrontPressure = in.readInt();
        this.leftBackPressure = in.readInt();
        this.rightFrontPressure = in.readInt();
        this.rightBackPressure = in.readInt();

        this.leftFrontId = in.readString();
        this.leftBackId = in.readString();
        this.rightFrontId = in.readString();
        this.rightBackId = in.readString();

        this.pressureUnit = in.readInt();
        this.temperatureUnit = in.readInt();

        this.pressureMax = in.readInt();
        this.pressureMin = in.readInt();
        this.temperatureMax = in.readInt();
    }

    /**
     * Used by Parcel readers, including the callback's typed read for notifyTmpsInfo, to rebuild a
     * bean from a parcel positioned at its first int.
     */
    public static final Parcelable.Creator<TmpsBean> CREATOR =
            new Parcelable.Creator<TmpsBean>() {
                @Override
                public TmpsBean createFromParcel(Parcel source) {
                    return new TmpsBean(source);
                }

                @Override
                public TmpsBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null; beans are
                    // filled in later by createFromParcel.
                    return new TmpsBean[size];
                }
            };
}
