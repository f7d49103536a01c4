/*
 * Describes a widget group as a ResourceInfo: display names, developer, icon and preview paths,
 * prices, version, access level and source, plus the WidgetInfo list it contains. Instances come
 * only from build and are then filled through chaining setters. The access level never reads back
 * as null, and getWidgetKey derives a key from the names, developer and version.
 */
package com.ixveza.widget3.model;

import com.ixveza.utils.enums.ResAccessLevel;
import com.ixveza.utils.enums.ResourceSource;
import com.ixveza.utils.model.ResourceInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArgumentChecks;

public class WidgetGroupInfo implements ResourceInfo {
    private int backgroundColor;
    private final String developer;
    private String icon;
    private int id;
    private boolean newWidget;
    private String path;
    private final String name;
    private final String nameEn;
    private String previewImage;
    private float price;
    private float priceUsd;
    private ResAccessLevel resAccessLevel;
    private ResourceSource resourceSource;
    private float version;
    /**
     * Final and created once, so getWidgetInfos always returns the same list that addAllWidget
     * refills.
     */
    private final List<WidgetInfo> widgetInfos;

    /***
     * 构建器
     * @param name 名
     * @param nameEn 英文名
     * @param developer 开发者
     */
    private WidgetGroupInfo(String name, String nameEn, String developer) {
        // Defaults are empty path, icon and preview strings, a local source, free access and an
        // empty widget list; the numeric fields and newWidget start at zero or false.
        this.path = "";
        this.icon = "";
        this.previewImage = "";
        this.resourceSource = ResourceSource.LOCAL;
        this.resAccessLevel = ResAccessLevel.FREE;
        this.widgetInfos = new ArrayList<>();
        this.name = name;
        this.nameEn = nameEn;
        this.developer = developer;
    }

    public static WidgetGroupInfo build(String name, String nameEn, String developer) {
        return new WidgetGroupInfo(name, nameEn, developer);
    }

    public void addAllWidget(List<WidgetInfo> widgets) {
        // Clears before adding, so the call replaces the group's widgets rather than appending to
        // them. An empty argument leaves the group empty, and a null one throws from addAll after
        // the clear has already run.
        this.widgetInfos.clear();
        this.widgetInfos.addAll(widgets);
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getDeveloper() {
        return this.developer;
    }

    public String getIcon() {
        return this.icon;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public String getNameEn() {
        return this.nameEn;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    public String getPreviewImage() {
        return this.previewImage;
    }

    public float getPrice() {
        return this.price;
    }

    public float getPriceUsd() {
        return this.priceUsd;
    }

    @Override
    public ResAccessLevel getResType() {
        // Reports FREE for a null level, a second guard beside the null mapping in setResType.
        return this.resAccessLevel == null ? ResAccessLevel.FREE : this.resAccessLevel;
    }

    public ResourceSource getThemeType() {
        // Returns the resource source set by setThemeType, which is LOCAL unless changed.
        return this.resourceSource;
    }

    public float getVersion() {
        return this.version;
    }

    public List<WidgetInfo> getWidgetInfos() {
        return this.widgetInfos;
    }

    public String getWidgetKey() {
        // Concatenates the fields as strings before digesting: name "A", nameEn "B", developer "C"
        // and version 1.5 give "ABC1.5". An unset version appears as "0.0" and a null name as
        // "null", so changing the version also changes the key.
        return ArgumentChecks.digest(this.name + this.nameEn + this.developer + this.version);
    }

    public boolean isNewWidget() {
        return this.newWidget;
    }

    public void setBackgroundColor(int backgroundColor) {
        // Returns nothing, unlike the other setters, so it cannot be chained.
        this.backgroundColor = backgroundColor;
    }

    public WidgetGroupInfo setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public WidgetGroupInfo setId(int id) {
        this.id = id;
        return this;
    }

    public WidgetGroupInfo setNewWidget(boolean newWidget) {
        this.newWidget = newWidget;
        return this;
    }

    public WidgetGroupInfo setPath(String path) {
        this.path = path;
        return this;
    }

    public WidgetGroupInfo setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public WidgetGroupInfo setPrice(float price) {
        this.price = price;
        return this;
    }

    public WidgetGroupInfo setPriceUsd(float priceUsd) {
        this.priceUsd = priceUsd;
        return this;
    }

    public WidgetGroupInfo setResType(ResAccessLevel resAccessLevel) {
        this.resAccessLevel = resAccessLevel == null ? ResAccessLevel.FREE : resAccessLevel;
        return this;
    }

    public WidgetGroupInfo setThemeType(ResourceSource resourceSource) {
        this.resourceSource = resourceSource;
        return this;
    }

    public WidgetGroupInfo setVersion(float version) {
        this.version = version;
        return this;
    }
}
