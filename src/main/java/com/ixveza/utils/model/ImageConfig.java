/*
 * Holds a scale type and light and dark image paths for one tag, and stores them as a JSON string.
 * Callers read the stored text with getImageConfig, rebuild an object through the (tag, json)
 * constructor, change it with the chained setters and persist it with save, which writes
 * toString's JSON back under the same key.
 */
package com.ixveza.utils.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ArgumentChecks;
import unnamed.SettingStore;

/**
 * Image settings for one tag, saved as JSON in the "ixveza_setting" store under a key built from
 * ArgumentChecks.hashKey(tag).
 */
public class ImageConfig {
    private String scaleType = "";
    private String imagePath = "";
    private String imagePathDark = "";
    private final String imageTag;

    /**
     * Returns the stored JSON, or an empty string when nothing is saved under the tag, which the
     * (tag, json) constructor turns into all-empty settings.
     */
    public static String getImageConfig(String tag) {
        return SettingStore.readString("ixveza_setting", "custom_image_config_".concat(ArgumentChecks.hashKey(tag)), "");
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImagePathDark() {
        return imagePathDark;
    }

    public String getImageTag() {
        return this.imageTag;
    }

    public String getScaleType() {
        return this.scaleType;
    }

    /**
     * The key comes from imageTag alone, so two configs with the same tag overwrite each other.
     */
    public void save() {
        SettingStore.writeString("ixveza_setting", "custom_image_config_".concat(ArgumentChecks.hashKey(this.imageTag)), toString());
    }

    public ImageConfig setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public ImageConfig setImagePathDark(String imagePathDark) {
        this.imagePathDark = imagePathDark;
        return this;
    }

    public ImageConfig setScaleType(String scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /**
     * Produces the JSON text that save stores; it also writes imageTag, but the parsing
     * constructor takes the tag from its argument and ignores this field.
     */
    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put("scaleType", this.scaleType);
            object.put("imagePath", this.imagePath);
            object.put("imagePathDark", this.imagePathDark);
            object.put("imageTag", this.imageTag);
        } catch (Exception e) {
        }
        return object.toString();
    }

    /**
     * The tag is the second argument, after scaleType, which differs from the field order.
     */
    public ImageConfig(String scaleType, String imageTag, String imagePath, String imagePathDark) {
        this.scaleType = scaleType;
        this.imageTag = imageTag;
        this.imagePath = imagePath;
        this.imagePathDark = imagePathDark;
    }

    public ImageConfig(String imageTag, String json) {
        this.imageTag = imageTag;
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // A malformed string throws before any field is set, so all three stay empty; keys absent
        // from valid JSON also default to empty strings.
        try {
            JSONObject object = new JSONObject(json);
            this.scaleType = object.optString("scaleType", "");
            this.imagePath = object.optString("imagePath", "");
            this.imagePathDark = object.optString("imagePathDark", "");
        } catch (JSONException e) {
        }
    }
}
