/*
 * Holds the settings of one placed widget: its type, card data, grid position and size weights,
 * display modes, names, nested feature settings and a key that identifies it. Instances come from
 * the constructors or build and are then filled by chained setters. copy and set reuse those
 * setters to clone an instance or overwrite one from another. The full-screen geometry getters
 * fall back to the normal grid values when the full-screen fields are unset, and equals and
 * hashCode compare through those getters, so an unset full-screen value and one equal to its
 * fallback count as the same.
 */
package com.ixveza.widget3.model;

import com.ixveza.widget3.enums.WidgetType;

import java.util.Objects;

import java.lang.reflect.Type;
import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;


@SuppressWarnings({"CommentedOutCode", "EqualsReplaceableByObjectsCall"})
public class WidgetInfo {
    // Default for index. Neither copy nor set carries index over, so a copy keeps this value until
    // setIndex is called.
    public static final int NO_INDEX = -1;
    // Gson type token for ArrayList<WidgetInfo>. It is needed because a generic list's element
    // type is erased at runtime, and Gson must be given it to deserialize a list of these objects.
    public static final Type WIDGET_INFO_3_LIST_TYPE = new TypeToken<ArrayList<WidgetInfo>>() {
    }.getType();

    private final CardInfo cardInfo;
    private final WidgetType widgetType;
    private int id;
    private int index = NO_INDEX;
    private int widthWeight;
    private int heightWeight;
    private int locationX;
    private int locationY;
    private boolean demoMode;
    private boolean WallpaperMode;//壁纸模式
    private boolean fullscreenMode;//全屏坐标模式
    private boolean fullscreenModeHide;//全屏模式下是否隐藏
    // Full-screen geometry. Left and top count as unset when negative, and width and height count
    // as unset when zero or negative; the getFull getters apply these rules.
    private int fullTopWeight;
    private int fullLeftWeight;
    private int fullWidthWeight;
    private int fullHeightWeight;

    private String name;
    private String nameEn;
    //为 0 时在构造时重新生成
    private final int widgetKey;
    private LrcInfo lrcInfo;
    private TipsInfo tipsInfo;
    private LightInfo lightInfo;
    private LayoutInfo layoutInfo;
    private VisualizeInfo visualizeInfo;

    // Factory with id 0. A widgetKey of 0 asks the constructor to generate a key.
    public static WidgetInfo build(WidgetType type, CardInfo info, int widgetKey) {
        return new WidgetInfo(type, info, widgetKey);
    }

    public WidgetInfo(WidgetType type, CardInfo info, int widgetKey) {
        this(type, info, widgetKey, 0);
    }
    public static WidgetInfo build(WidgetType type,CardInfo info,int widgetKey,int id){
        return new WidgetInfo(type, info, widgetKey, id);
    }
    // A zero widgetKey is replaced by a generated one. hashCode runs here while only widgetType
    // and cardInfo are set, so it reads zeros and nulls for everything else. That hash is added to
    // the current time in milliseconds and hashed again: for time t and hash h, Objects.hash(t +
    // h) gives 31 + Long.hashCode(t + h). A non-zero key is kept as given, and the final field
    // cannot change afterwards.
    public WidgetInfo(WidgetType type, CardInfo info, int widgetKey, int id) {
        widgetType = type;
        cardInfo = info;
        if (widgetKey == 0) {
            int hashCode = hashCode();
            widgetKey = Objects.hash(System.currentTimeMillis() + hashCode);
        }
        this.widgetKey = widgetKey;
        this.id = id;
    }
    // Keeps widgetType and widgetKey, copies cardInfo through its own copy, and passes the rest
    // through the chained setters. The nested info objects are assigned by reference, so the copy
    // shares them with this instance; index is not copied.
    public WidgetInfo copy(){
        return build(this.getWidgetType(), this.getCardInfo().copy(),this.getWidgetKey())
                .setId(this.id)
                .setName(this.name)
                .setNameEn(this.nameEn)
                .setLocationX(this.locationX)
                .setLocationY(this.locationY)
                .setDemoMode(this.demoMode)
                .setWidthWeight(this.widthWeight)
                .setHeightWeight(this.heightWeight)
                .setWallpaperMode(this.WallpaperMode)
                .setFullscreenMode(this.fullscreenMode)
                .setFullWidthWeight(this.fullWidthWeight)
                .setFullHeightWeight(this.fullHeightWeight)
                .setFullTopWeight(this.fullTopWeight)
                .setFullLeftWeight(this.fullLeftWeight)
                .setFullscreenModeHide(this.fullscreenModeHide)
                .setLrcInfo(this.lrcInfo)
                .setTipsInfo(this.tipsInfo)
                .setLightInfo(this.lightInfo)
                .setLayoutInfo(this.layoutInfo)
                .setVisualizeInfo(this.visualizeInfo);
    }

    @Override
    public boolean equals(Object o) {
        // Only the exact same class matches. Full-screen geometry is compared through the getters,
        // so the fallbacks apply: with widthWeight 4, a fullWidthWeight of 0 and one of 4 compare
        // equal.
        if (o == null || getClass() != o.getClass()) return false;
        WidgetInfo that = (WidgetInfo) o;
        return widgetKey == that.widgetKey
                && id == that.id
                && index == that.index
                && widthWeight == that.widthWeight
                && heightWeight == that.heightWeight
                && locationX == that.locationX
                && locationY == that.locationY
                && demoMode == that.demoMode
                && WallpaperMode == that.WallpaperMode
                && fullscreenMode == that.fullscreenMode
                && fullscreenModeHide == that.fullscreenModeHide
                && getFullTopWeight() == that.getFullTopWeight()
                && getFullLeftWeight() == that.getFullLeftWeight()
                && getFullWidthWeight() == that.getFullWidthWeight()
                && getFullHeightWeight() == that.getFullHeightWeight()
                && Objects.equals(cardInfo, that.cardInfo)
                && widgetType == that.widgetType
                && Objects.equals(lrcInfo, that.lrcInfo)
                && Objects.equals(tipsInfo, that.tipsInfo)
                && Objects.equals(lightInfo, that.lightInfo)
                && Objects.equals(layoutInfo, that.layoutInfo)
                && Objects.equals(visualizeInfo, that.visualizeInfo)
                && Objects.equals(name, that.name)
                && Objects.equals(nameEn, that.nameEn);
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    // Returns heightWeight when the full-screen height is zero or negative. Example:
    // fullHeightWeight 0 with heightWeight 2 gives 2, while fullHeightWeight 5 gives 5.
    public int getFullHeightWeight() {
        if (fullHeightWeight <= 0) return heightWeight;
        return fullHeightWeight;
    }

    // Only a negative value falls back to locationX, because 0 is a valid left edge. A field that
    // was never set stays 0 and is returned as 0, not as locationX. Only an explicit negative
    // value falls back, so -1 with locationX 3 yields 3.
    public int getFullLeftWeight() {
        if (fullLeftWeight < 0) return locationX;
        return fullLeftWeight;
    }

    // Same rule as the left getter: only a negative fullTopWeight falls back to locationY.
    public int getFullTopWeight() {
        if (fullTopWeight < 0) return locationY;
        return fullTopWeight;
    }

    // Returns widthWeight when the full-screen width is zero or negative, by the same rule as the
    // height getter.
    public int getFullWidthWeight() {
        if (fullWidthWeight <= 0) return widthWeight;
        return fullWidthWeight;
    }

    public int getHeightWeight() {
        return heightWeight;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public LayoutInfo getLayoutInfo() {
        return layoutInfo;
    }

    public LightInfo getLightInfo() {
        return lightInfo;
    }

    public int getLocationX() {
        return locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public LrcInfo getLrcInfo() {
        return lrcInfo;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public TipsInfo getTipsInfo() {
        return tipsInfo;
    }

    public VisualizeInfo getVisualizeInfo() {
        return visualizeInfo;
    }

    public int getWidgetKey() {
        return widgetKey;
    }

    public WidgetType getWidgetType() {
        return widgetType;
    }

    public int getWidthWeight() {
        return widthWeight;
    }

    @Override
    public int hashCode() {
        // Uses the same fields and fallback getters as equals, which keeps the two consistent.
        // Every mutable field feeds the hash, so the hash changes after any setter call. An
        // instance must not be changed while it is stored in a hash-based collection.
        return Objects.hash(widgetKey, cardInfo, widgetType, lrcInfo, tipsInfo, lightInfo, layoutInfo, visualizeInfo, id, index, widthWeight, heightWeight, locationX, locationY, demoMode, WallpaperMode, fullscreenMode, fullscreenModeHide, getFullTopWeight(), getFullLeftWeight(), getFullWidthWeight(), getFullHeightWeight(), name, nameEn);
    }

    public boolean isDemoMode() {
        return demoMode;
    }

    public boolean isFullscreenMode() {
        return fullscreenMode;
    }

    public boolean isFullscreenModeHide() {
        return fullscreenModeHide;
    }

    public boolean isWallpaperMode() {
        return WallpaperMode;
    }

    // Overwrites the fields that copy also sets, except widgetType, cardInfo and widgetKey, which
    // are final, and id; index is left as well. The nested info objects are taken by reference
    // from the source.
    public void set(WidgetInfo from) {
        setName(from.name);
        setNameEn(from.nameEn);
        setLocationX(from.locationX);
        setLocationY(from.locationY);
        setDemoMode(from.demoMode);
        setWidthWeight(from.widthWeight);
        setHeightWeight(from.heightWeight);
        setWallpaperMode(from.WallpaperMode);
        setFullscreenMode(from.fullscreenMode);
        setFullWidthWeight(from.fullWidthWeight);
        setFullHeightWeight(from.fullHeightWeight);
        setFullTopWeight(from.fullTopWeight);
        setFullLeftWeight(from.fullLeftWeight);
        setFullscreenModeHide(from.fullscreenModeHide);
        setLrcInfo(from.lrcInfo);
        setTipsInfo(from.tipsInfo);
        setLightInfo(from.lightInfo);
        setLayoutInfo(from.layoutInfo);
        setVisualizeInfo(from.visualizeInfo);
    }

    // Each setter returns this so calls can be chained, as copy does.
    public WidgetInfo setDemoMode(boolean demoMode) {
        this.demoMode = demoMode;
        return this;
    }

    public WidgetInfo setFullHeightWeight(int fullHeightWeight) {
        this.fullHeightWeight = fullHeightWeight;
        return this;
    }

    public WidgetInfo setFullLeftWeight(int fullLeftWeight) {
        this.fullLeftWeight = fullLeftWeight;
        return this;
    }

    public WidgetInfo setFullTopWeight(int fullTopWeight) {
        this.fullTopWeight = fullTopWeight;
        return this;
    }

    public WidgetInfo setFullWidthWeight(int fullWidthWeight) {
        this.fullWidthWeight = fullWidthWeight;
        return this;
    }

    public WidgetInfo setFullscreenMode(boolean fullscreenMode) {
        this.fullscreenMode = fullscreenMode;
        return this;
    }

    public WidgetInfo setFullscreenModeHide(boolean fullscreenModeHide) {
        this.fullscreenModeHide = fullscreenModeHide;
        return this;
    }

    public WidgetInfo setHeightWeight(int heightWeight) {
        this.heightWeight = heightWeight;
        return this;
    }

    public WidgetInfo setId(int id) {
        this.id = id;
        return this;
    }

    public WidgetInfo setIndex(int index) {
        this.index = index;
        return this;
    }

    public WidgetInfo setLayoutInfo(LayoutInfo layoutInfo) {
        this.layoutInfo = layoutInfo;
        return this;
    }

    public WidgetInfo setLightInfo(LightInfo lightInfo) {
        this.lightInfo = lightInfo;
        return this;
    }

    public WidgetInfo setLocationX(int locationX) {
        this.locationX = locationX;
        return this;
    }

    public WidgetInfo setLocationY(int locationY) {
        this.locationY = locationY;
        return this;
    }

    public WidgetInfo setLrcInfo(LrcInfo lrcInfo) {
        this.lrcInfo = lrcInfo;
        return this;
    }

    public WidgetInfo setName(String name) {
        this.name = name;
        return this;
    }

    public WidgetInfo setNameEn(String nameEn) {
        this.nameEn = nameEn;
        return this;
    }

    public WidgetInfo setTipsInfo(TipsInfo tipsInfo) {
        this.tipsInfo = tipsInfo;
        return this;
    }

    public WidgetInfo setVisualizeInfo(VisualizeInfo visualizeInfo) {
        this.visualizeInfo = visualizeInfo;
        return this;
    }

    public WidgetInfo setWallpaperMode(boolean wallpaperMode) {
        // Assigns the field named WallpaperMode. The parameter differs from it only in case, so no
        // this qualifier is needed.
        WallpaperMode = wallpaperMode;
        return this;
    }

    public WidgetInfo setWidthWeight(int widthWeight) {
        this.widthWeight = widthWeight;
        return this;
    }

    @Override
    public String toString() {
        // Prints the raw full-screen fields rather than the getter fallbacks, so an unset width
        // shows as 0 here.
        return "WidgetInfo{" +
                "widgetKey=" + widgetKey +
                ", cardInfo=" + cardInfo +
                ", widgetType=" + widgetType +
                ", lrcInfo=" + lrcInfo +
                ", tipsInfo=" + tipsInfo +
                ", lightInfo=" + lightInfo +
                ", layoutInfo=" + layoutInfo +
                ", visualizeInfo=" + visualizeInfo +
                ", id=" + id +
                ", index=" + index +
                ", widthWeight=" + widthWeight +
                ", heightWeight=" + heightWeight +
                ", locationX=" + locationX +
                ", locationY=" + locationY +
                ", demoMode=" + demoMode +
                ", WallpaperMode=" + WallpaperMode +
                ", fullscreenMode=" + fullscreenMode +
                ", fullscreenModeHide=" + fullscreenModeHide +
                ", fullTopWeight=" + fullTopWeight +
                ", fullLeftWeight=" + fullLeftWeight +
                ", fullWidthWeight=" + fullWidthWeight +
                ", fullHeightWeight=" + fullHeightWeight +
                ", name='" + name + '\'' +
                ", nameEn='" + nameEn + '\'' +
                '}';
    }
}
