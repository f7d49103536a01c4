/*
 * Describes either one car logo choice or a titled group of them. One constructor builds a
 * selectable item backed by a drawable resource name, and the other builds a header holding a
 * title and child entries. isTitle tells the two apart by whether the title is non-empty. Download
 * and selection state combine, so ordinary logos always count as downloaded and only downloaded
 * items can report as chosen.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import android.text.TextUtils;

import java.util.List;

public class CarLogoInfo {
    /**
     * Values for resFrom; the item constructor always sets the drawable value.
     */
    public static final int RES_FROM_DRAWABLE = 0;
    public static final int RES_FROM_ASSET = 1;

    /**
     * Identity of the built-in default logo that getDefaultCarLogoInfo builds.
     */
    public static final int CLASSICS_CAR_LOGO_ID = 100;
    public static final String CLASSICS_CAR_LOGO_RES = "setting_carlogo_classic_default";
    public static final String CLASSICS_CAR_LOGO_NAME = "经典车标";
    public static final String CLASSICS_CAR_LOGO_TITLE = "经典车标";

    private int id;
    private String title;
    private List<CarLogoInfo> content;
    private String showName;
    private String carLogoImageRes;
    private int resFrom;

    private String gameIpLocatorIconRes;
    private boolean isChosen;
    private boolean isGameIp;
    private String resSize;
    private boolean isDownloaded;

    public CarLogoInfo(int id, String showName, String carLogoImageRes, boolean isGameIp) {
        this.id = id;
        this.showName = showName;
        this.carLogoImageRes = carLogoImageRes;
        this.resFrom = RES_FROM_DRAWABLE;
        this.isGameIp = isGameIp;
    }

    /**
     * Header entry: id stays 0, and the item fields such as showName and carLogoImageRes stay
     * null.
     */
    public CarLogoInfo(String title, List<CarLogoInfo> content) {
        this.title = title;
        this.content = content;
    }

    public static CarLogoInfo getDefaultCarLogoInfo() {
        return new CarLogoInfo(CLASSICS_CAR_LOGO_ID, CLASSICS_CAR_LOGO_NAME,
                CLASSICS_CAR_LOGO_RES, false);
    }

    public String getCarLogoImageRes() {
        return carLogoImageRes;
    }

    public List<CarLogoInfo> getContent() {
        return content;
    }

    public String getGameIpLocatorIconRes() {
        return gameIpLocatorIconRes;
    }

    public int getId() {
        return id;
    }

    public int getResFrom() {
        return resFrom;
    }

    public String getResSize() {
        return resSize;
    }

    public String getShowName() {
        return showName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChosen() {
        // A chosen game item that is not yet downloaded reports false; for example, isChosen true,
        // isGameIp true and isDownloaded false gives false.
        return isChosen && isDownloaded();
    }

    public boolean isDownloaded() {
        // Non-game logos always count as downloaded, and game logos count only after
        // setDownloaded(true).
        return isDownloaded || !isGameIp();
    }

    public boolean isGameIp() {
        return isGameIp;
    }

    public boolean isTitle() {
        // Uses TextUtils.isEmpty, so a null or empty title marks an item entry; the item
        // constructor leaves title null, which gives false here.
        return !TextUtils.isEmpty(title);
    }

    public void setChosen(boolean chosen) {
        isChosen = chosen;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    @Override
    public String toString() {
        // Prints the raw isChosen and isDownloaded fields, not the derived values that the getters
        // return.
        return "CarLogoInfo{" +
                "id=" + id +
                ", title=" + title +
                ", content=" + content +
                ", showName=" + showName +
                ", carLogoImageRes=" + carLogoImageRes +
                ", resFrom=" + resFrom +
                ", isGameIp=" + isGameIp +
                ", gameIpLocatorIconRes=" + gameIpLocatorIconRes +
                ", isChosen=" + isChosen +
                ", isDownloaded=" + isDownloaded +
                '}';
    }


}
