/*
 * Describes a wallpaper set for an app: a mode (single image, image list or video), a type saying
 * whether entries are files or URIs, the package name and the list of entries, all as strings. As
 * a Parcelable, its write and read order is packageName, mode, type, then the list. That order
 * differs from the field declaration order, so both methods must be edited together.
 */
package com.ixveza.lecoapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
* 壁纸数据
 */
public class WallpaperData implements Parcelable {
    /**
     * 单张图片
     */
    public static final String MODE_IMAGE = "IMAGE";
    /**
     * 图片列表
     */
    public static final String MODE_IMAGE_LIST = "IMAGE_LIST";

    /**
     * 视频
     */
    public static final String MODE_VIDEO = "VIDEO";

    /**
     * 文件列表
     */
    public static final String TYPE_FILE = "FILE";
    /**
     * 资源列表
     */
    public static final String TYPE_URI = "URI";

    public static final Creator<WallpaperData> CREATOR = new Creator<WallpaperData>() {
        @Override
        public WallpaperData createFromParcel(Parcel in) {
            return new WallpaperData(in);
        }

        @Override
        public WallpaperData[] newArray(int size) {
            return new WallpaperData[size];
        }
    };

    //模式
    private String mode;
    //类型
    private String type;
    //应用包名
    private String packageName;

    //壁纸列表
    private List<String> wallpaperList;


    public WallpaperData() {
    }

    public WallpaperData(Parcel in) {
        this.packageName = in.readString();
        this.mode = in.readString();
        this.type = in.readString();
        // createStringArrayList gives back null when null was written, so a receiver gets null
        // rather than an empty list if the sender never set one.
        this.wallpaperList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取{@link #MODE_IMAGE}或{@link #MODE_VIDEO}或{@link #MODE_IMAGE_LIST}
     *
     * @return 模式
     */
    public String getMode() {
        return mode;
    }

    public WallpaperData setMode(String mode) {
        this.mode = mode;
        return this;
    }

    /**
     * 获取{@link #TYPE_URI}或{@link #TYPE_FILE}
     *
     * @return 获取类型
     */
    public String getType() {
        return type;
    }

    public WallpaperData setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * 获取应用包名
     *
     * @return 包名
     */
    public String getPackageName() {
        return packageName;
    }

    public WallpaperData setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    /**
     * 获取壁纸列表
     *
     * @return 文件列表
     */
    public List<String> getWallpaperList() {
        // Returns the stored list reference itself, so a caller's changes show in this object and
        // in any later parcel.
        return wallpaperList;
    }

    public WallpaperData setWallpaperList(List<String> wallpaperList) {
        // Keeps the caller's list reference; entries are not checked against mode or type.
        this.wallpaperList = wallpaperList;
        return this;
    }

    @Override
    public String toString() {
        return "WallpaperData{" +
                "packageName='" + packageName + '\'' +
                ", mode='" + mode + '\'' +
                ", type='" + type + '\'' +
                ", wallpaperList=" + wallpaperList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeString(this.mode);
        dest.writeString(this.type);
        dest.writeStringList(this.wallpaperList);
    }
}
