/*
 * Wraps the list of cameras to announce when approaching them, reusing
 * CameraUpdateModel.CameraInfo entries, as a protocol model whose accessors Lombok generates.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class ApproachCameraModel extends ProtocolBaseModel {
    private List<CameraUpdateModel.CameraInfo> broadcastCameraInfoList;

    public ApproachCameraModel() {
        super("ApproachCameraModel");
    }

    public ApproachCameraModel(List<CameraUpdateModel.CameraInfo> broadcastCameraInfoList) {
        // Chaining to the no-arg constructor makes sure the model's name reaches ProtocolBaseModel
        // before the list is stored.
        this();
        this.broadcastCameraInfoList = broadcastCameraInfoList;
    }

    @Override
    public String toString() {
        // The element count is printed before the list itself, and the literal "null" is printed
        // when there is no list.
        return "ApproachingCameraUpdateModel{" +
                "大小=" + (broadcastCameraInfoList == null ? "null" : broadcastCameraInfoList.size()) +
                ", broadcastCameraInfoList=" + broadcastCameraInfoList +
                '}';
    }
}
