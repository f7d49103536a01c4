/*
 * Mutable description of a theme, identified by a name and a developer that are fixed at creation.
 * Every other field is filled in afterwards through chained setters, apart from
 * setBackgroundColor, which returns void. It supplies two hashed keys: one that depends on the
 * version and one that does not. Where the theme comes from and its access level default to LOCAL
 * and FREE.
 */
package com.ixveza.utils.model;

import com.ixveza.utils.enums.ResAccessLevel;
import com.ixveza.utils.enums.ResourceSource;

import unnamed.ArgumentChecks;

public class ThemeInfo implements ResourceInfo {
    private float price;
    private float priceUsd;
    private final String name;
    /**
     * path, icon and previewImage start as empty strings rather than null, so the getters return
     * "" until a setter is called; the setters themselves accept null.
     */
    private String path = "";
    private float version;
    private int id;
    private boolean newTheme;
    private String icon = "";
    private String previewImage = "";
    private final String developer;
    private ResourceSource resourceSource = ResourceSource.LOCAL;
    private ResAccessLevel resAccessLevel = ResAccessLevel.FREE;
    private int backgroundColor;

    private ThemeInfo(String name, String developer) {
        this.name = name;
        this.developer = developer;
    }

    public static ThemeInfo build(String name, String developer) {
        return new ThemeInfo(name, developer);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Includes the version, so a new version of the same theme gets a new key; for example, name
     * "A", developer "B" and version 1.0f hash the string "AB1.0".
     */
    public String getCacheKey() {
        return ArgumentChecks.hashKey(name + developer + version);
    }

    public String getDeveloper() {
        return developer;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return path;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public float getPrice() {
        return price;
    }

    public float getPriceUsd() {
        return priceUsd;
    }

    @Override
    public ResAccessLevel getResType() {
        // Falls back to FREE when the field is null, even though setResType already replaces null
        // with FREE.
        return resAccessLevel == null ? ResAccessLevel.FREE : resAccessLevel;
    }

    /**
     * Leaves out the version, so every version of a theme from the same developer shares this key,
     * unlike getCacheKey.
     */
    public String getThemeKey() {
        return ArgumentChecks.hashKey(name + developer);
    }

    public ResourceSource getThemeType() {
        return resourceSource;
    }

    public float getVersion() {
        return version;
    }

    public boolean isNewTheme() {
        return newTheme;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be part of a setter chain.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public ThemeInfo setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public ThemeInfo setId(int id) {
        this.id = id;
        return this;
    }

    public ThemeInfo setNewTheme(boolean newTheme) {
        this.newTheme = newTheme;
        return this;
    }

    public ThemeInfo setPath(String path) {
        this.path = path;
        return this;
    }

    public ThemeInfo setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public ThemeInfo setPrice(float price) {
        this.price = price;
        return this;
    }

    public ThemeInfo setPriceUsd(float priceUsd) {
        this.priceUsd = priceUsd;
        return this;
    }

    public ThemeInfo setResType(ResAccessLevel resAccessLevel) {
        this.resAccessLevel = resAccessLevel == null ? ResAccessLevel.FREE : resAccessLevel;
        return this;
    }

    /**
     * Does not replace null with a default, so after setThemeType(null) getThemeType returns null.
     */
    public ThemeInfo setThemeType(ResourceSource types) {
        this.resourceSource = types;
        return this;
    }

    public ThemeInfo setVersion(float version) {
        this.version = version;
        return this;
    }
}
