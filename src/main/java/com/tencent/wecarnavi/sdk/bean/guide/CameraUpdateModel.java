/*
 * Carries camera updates for guidance as two lists of the shared CameraInfo record: the full
 * camera list and the cameras marked for broadcast. Lombok generates getters and setters for both
 * lists, and ApproachCameraModel reuses CameraInfo for its own list.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class CameraUpdateModel extends ProtocolBaseModel {
    private List<CameraInfo> cameraInfoList;
    private List<CameraInfo> broadcastCameraInfoList;

    /**
     * Hands the model's name to ProtocolBaseModel and leaves both lists null until they are set.
     */
    public CameraUpdateModel() {
        super("CameraUpdateModel");
    }


    @Override
    public String toString() {
        // Only cameraInfoList is printed, so broadcastCameraInfoList does not appear in this
        // model's log output.
        return "CameraUpdateModel{" +
                "cameraInfoList=" + cameraInfoList +
                '}';
    }

    /**
     * A plain mutable record with public fields and no constructor, so every int starts at 0,
     * isBroadcast at false and name at null until filled. It is nested here but also used by
     * ApproachCameraModel.
     */
    public static class CameraInfo {
        public int index;
        public int speedZoneLimitLength;
        public int cameraType;
        public String name;
        public int speedKmph;
        public int id;
        public boolean isBroadcast;
        public int priority;


        @Override
        public String toString() {
            return "CameraInfo{" +
                    "cameraType=" + cameraType +
                    ", name='" + name + '\'' +
                    ", speedKmph=" + speedKmph +
                    ", id=" + id +
                    ", isBroadcast=" + isBroadcast +
                    ", priority=" + priority +
                    ", index=" + index +
                    ", speedZoneLimitLength=" + speedZoneLimitLength +
                    '}';
        }
    }
}
