/*
 * Carries the traffic-light countdown bubbles shown during guidance and moves them across Android
 * Parcel boundaries. The outer info holds an HD flag and a list of bubbles. Each bubble holds a
 * position, a display style, flags and a list of per-light countdowns, so a parcel nests three
 * levels. Each level is written by its writeToParcel and rebuilt by its Parcel constructor through
 * its CREATOR. Each level defines equals and hashCode over the same fields it compares, so
 * instances with the same content compare equal and hash alike.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wecarnavi.sdk.bean.AutoJsonBaseModel;
import com.tencent.wecarnavi.sdk.bean.search.RoutePos;

import java.util.Objects;

import java.util.ArrayList;

/**
 * 多红绿灯倒计时信息
 */
public class MultiLightCountdownTimerInfo extends AutoJsonBaseModel implements Parcelable {
    /**
     * STYLE_EXPANSION is the one style that the bubble's isValid treats specially: an expanded
     * bubble also needs a usable time or text on every light.
     */
    public static final int STYLE_EXPANSION = 0;// 展开式
    public static final int STYLE_SHRINK = 1;// 收缩式

    public boolean isHd; // 是否为高清
    public ArrayList<MultiLightCountdowntimerBubbleInfo> bubbleInfo;// 倒计时气泡信息数组

    /**
     * Reads in exactly the order writeToParcel writes: one byte for isHd, then the typed list.
     * Changing one side alone shifts every later read. createTypedArrayList gives null when a null
     * list was written.
     */
    public MultiLightCountdownTimerInfo(Parcel in) {
        isHd = in.readByte() != 0;
        bubbleInfo = in.createTypedArrayList(MultiLightCountdowntimerBubbleInfo.CREATOR);
    }

    /**
     * Parcel finds this static CREATOR field by name to rebuild instances. It just delegates to
     * the Parcel constructor.
     */
    public static final Creator<MultiLightCountdownTimerInfo> CREATOR = new Creator<MultiLightCountdownTimerInfo>() {
        @Override
        public MultiLightCountdownTimerInfo createFromParcel(Parcel in) {
            return new MultiLightCountdownTimerInfo(in);
        }

        @Override
        public MultiLightCountdownTimerInfo[] newArray(int size) {
            return new MultiLightCountdownTimerInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This uses instanceof rather than a class check, so an instance of a subclass can compare
        // equal to this class.
        if (!(o instanceof MultiLightCountdownTimerInfo)) return false;
        MultiLightCountdownTimerInfo that = (MultiLightCountdownTimerInfo) o;
        return isHd == that.isHd &&
                Objects.equals(bubbleInfo, that.bubbleInfo);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps hashes of equal objects
        // equal.
        return Objects.hash(isHd, bubbleInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The boolean travels as one byte, 1 or 0, matching the readByte() != 0 test in the
        // constructor.
        dest.writeByte((byte) (isHd ? 1 : 0));
        dest.writeTypedList(bubbleInfo);
    }

    public static class MultiLightCountdowntimerBubbleInfo implements Parcelable{
        public String id;// 红绿灯ID
        public RoutePos point;// 红绿灯位置
        public boolean show;  // 是否显示
        public int style; // 气泡样式
        public boolean isAnimation = false;// 是否有动画
        public ArrayList<OneLightCountdownInfo> lightInfo; // 每个灯的倒计时信息

        /**
         * Field order must mirror writeToParcel: id, point, show, style, isAnimation, lightInfo.
         * The point is read with RoutePos's class loader so the nested Parcelable class can be
         * found, and a null point comes back as null. The isAnimation initializer is overwritten
         * here.
         */
        public MultiLightCountdowntimerBubbleInfo(Parcel in) {
            id = in.readString();
            point = in.readParcelable(RoutePos.class.getClassLoader());
            show = in.readByte() != 0;
            style = in.readInt();
            isAnimation = in.readByte() != 0;
            lightInfo = in.createTypedArrayList(OneLightCountdownInfo.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            // The flags pass straight through to the nested RoutePos write.
            dest.writeParcelable(point, flags);
            dest.writeByte((byte) (show ? 1 : 0));
            dest.writeInt(style);
            dest.writeByte((byte) (isAnimation ? 1 : 0));
            dest.writeTypedList(lightInfo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MultiLightCountdowntimerBubbleInfo> CREATOR = new Creator<MultiLightCountdowntimerBubbleInfo>() {
            @Override
            public MultiLightCountdowntimerBubbleInfo createFromParcel(Parcel in) {
                return new MultiLightCountdowntimerBubbleInfo(in);
            }

            @Override
            public MultiLightCountdowntimerBubbleInfo[] newArray(int size) {
                return new MultiLightCountdowntimerBubbleInfo[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MultiLightCountdowntimerBubbleInfo)) return false;
            MultiLightCountdowntimerBubbleInfo that = (MultiLightCountdowntimerBubbleInfo) o;
            // Equality covers all six fields, including the animation flag. Objects.equals lets
            // null ids, points or light lists match each other.
            return Objects.equals(this.id, that.id) &&
                    Objects.equals(this.point, that.point) &&
                    this.show == that.show &&
                    this.style == that.style &&
                    Objects.equals(this.lightInfo, that.lightInfo) &&
                    this.isAnimation == that.isAnimation;

        }

        @Override
        public int hashCode() {
            // Hashes the same six fields that equals compares.
            return Objects.hash(id, point, show, style, isAnimation, lightInfo);
        }

        /**
         * 检测数据有效性
         * @return
         * true 有效
         */
        public boolean isValid(){
            // Stops and returns false at the first light that fails. A bubble with an empty light
            // list passes.
            for(OneLightCountdownInfo info :lightInfo){
                if(!info.isValid()){
                    return false;
                }

                // This applies only to the expanded style. For example, a light with lightType 3,
                // remainTime -1 and text "" fails here, while the same light with remainTime 12
                // passes. Under STYLE_SHRINK this check is skipped.
                if(this.style ==  STYLE_EXPANSION && info.remainTime < 0 && info.text.isEmpty()){
                    return false;
                }
            }
            return true;
        }

    }

    public static class OneLightCountdownInfo implements Parcelable{
        public int lightType; // 灯类型
        public int turnArrowType; // 灯箭头类型
        public int remainTime;// 倒计时剩余时间
        public String text; // 显示的文字
        public int totalTime; // 倒计时总时间

        /**
         * Reads the five fields in writeToParcel's order: lightType, turnArrowType, remainTime,
         * text, totalTime.
         */
        public OneLightCountdownInfo(Parcel in) {
            lightType = in.readInt();
            turnArrowType = in.readInt();
            remainTime = in.readInt();
            text = in.readString();
            totalTime= in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(lightType);
            dest.writeInt(turnArrowType);
            dest.writeInt(remainTime);
            dest.writeString(text);
            dest.writeInt(totalTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OneLightCountdownInfo> CREATOR = new Creator<OneLightCountdownInfo>() {
            @Override
            public OneLightCountdownInfo createFromParcel(Parcel in) {
                return new OneLightCountdownInfo(in);
            }

            @Override
            public OneLightCountdownInfo[] newArray(int size) {
                return new OneLightCountdownInfo[size];
            }
        };


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OneLightCountdownInfo)) return false;
            OneLightCountdownInfo that = (OneLightCountdownInfo) o;
            // Objects.equals makes two null texts equal, while the four ints are compared
            // directly.
            return lightType == that.lightType &&
                    turnArrowType == that.turnArrowType &&
                    remainTime == that.remainTime &&
                    Objects.equals(text, that.text)
                    && totalTime == that.totalTime;
        }

        @Override
        public int hashCode() {
            return Objects.hash(lightType, turnArrowType, remainTime, text,totalTime);
        }

        /**
         * 检测有效性
         * @return
         * true  数据有效
         */
        public boolean isValid(){
            // Only lightType values 3, 5 and 7 count as valid. Any other value, including the
            // default 0, makes the enclosing bubble's isValid return false.
            if (lightType == 3 || lightType ==5 || lightType==7){
                return true;
            }
            return  false;
        }
    }

}
