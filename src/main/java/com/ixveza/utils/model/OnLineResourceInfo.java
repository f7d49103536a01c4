/*
 * Value object for one online resource listing: name, developer, details, preview images, download
 * and like counts, version, two prices and a pay flag. Every field except needPay is final, and
 * equals, hashCode and toString cover all ten fields.
 */
package com.ixveza.utils.model;

import java.util.Objects;

import org.json.JSONArray;

public final class OnLineResourceInfo {
    private final String details;
    private final String developer;
    private final int downloads;
    private final int likes;
    private final String name;
    /**
     * This is the only mutable field, yet it takes part in equals and hashCode, so setNeedPay on
     * an instance already held in a hash set or used as a map key changes its hash there.
     */
    private boolean needPay;
    private final float price;
    private final float priceUsd;
    private final JSONArray themeImages;
    private final float version;

    /**
     * Keeps the given images array without copying it, so later changes to that JSONArray show
     * through themeImages.
     */
    public OnLineResourceInfo(String name, String developer, String details, JSONArray themeImages, int downloads, int likes, float version, float price, float priceUsd, boolean needPay) {
        this.name = name;
        this.developer = developer;
        this.details = details;
        this.themeImages = themeImages;
        this.downloads = downloads;
        this.likes = likes;
        this.version = version;
        this.price = price;
        this.priceUsd = priceUsd;
        this.needPay = needPay;
    }

    public String details() {
        return this.details;
    }

    public String developer() {
        return this.developer;
    }

    public int downloads() {
        return this.downloads;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        OnLineResourceInfo onLineResourceInfo = (OnLineResourceInfo) obj;
        // Floats are compared by bit pattern, which matches the Float hash used in hashCode: NaN
        // equals NaN, while 0.0f and -0.0f differ.
        return Objects.equals(this.name, onLineResourceInfo.name) && Objects.equals(this.developer, onLineResourceInfo.developer) && Objects.equals(this.details, onLineResourceInfo.details) && Objects.equals(this.themeImages, onLineResourceInfo.themeImages) && this.downloads == onLineResourceInfo.downloads && this.likes == onLineResourceInfo.likes && Float.floatToIntBits(this.version) == Float.floatToIntBits(onLineResourceInfo.version) && Float.floatToIntBits(this.price) == Float.floatToIntBits(onLineResourceInfo.price) && Float.floatToIntBits(this.priceUsd) == Float.floatToIntBits(onLineResourceInfo.priceUsd) && this.needPay == onLineResourceInfo.needPay;
    }

    @Override
    public int hashCode() {
        // Boxes each primitive so that Objects.hash combines all ten fields in the same order
        // equals checks them.
        return Objects.hash(this.name, this.developer, this.details, this.themeImages, Integer.valueOf(this.downloads), Integer.valueOf(this.likes), Float.valueOf(this.version), Float.valueOf(this.price), Float.valueOf(this.priceUsd), Boolean.valueOf(this.needPay));
    }

    public int likes() {
        return this.likes;
    }

    public String name() {
        return this.name;
    }

    public boolean needPay() {
        return this.needPay;
    }

    public float price() {
        return this.price;
    }

    public float priceUsd() {
        return this.priceUsd;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    /**
     * Returns the stored array itself, so a caller can change this instance's images.
     */
    public JSONArray themeImages() {
        return this.themeImages;
    }

    @Override
    public String toString() {
        return "DownloadInfo[name=" + this.name + ", developer=" + this.developer + ", details=" + this.details + ", themeImages=" + this.themeImages + ", downloads=" + this.downloads + ", likes=" + this.likes + ", version=" + this.version + ", price=" + this.price + ", priceUsd=" + this.priceUsd + ", needPay=" + this.needPay + ']';
    }

    public float version() {
        return this.version;
    }
}
