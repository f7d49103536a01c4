/*
 * Mutable card style with light and dark variants of background colour, background image and
 * border colour, stored as strings, plus layout, corner, border and blur values. Setters return
 * this so they can be chained, and copy builds a new card through set. The BlurBackgroundStyle
 * methods turn the colour strings into ARGB ints, falling back to 0.
 */
package com.ixveza.widget3.model;

import android.graphics.Color;

import com.ixveza.utils.model.AppConfig;

import java.util.Objects;

import unnamed.AppUtils;
import unnamed.BlurBackgroundStyle;

public class CardInfo implements BlurBackgroundStyle {

    /**
     * set copies this reference, so a copy and its source share one AppConfig object.
     */
    private AppConfig appConfig;
    private int layout; // 布局
    private int borderWidth; // 边框宽度
    private int cornerRadius; // 圆角
    private String bgColor; // 背景颜色
    private String bgDarkColor; // 背景颜色(深色模式)
    private String bgImage; // 背景图片
    private String bgDarkImage; // 背景图片(深色模式)
    private String borderColor; // 边框颜色
    private String borderDarkColor; // 边框颜色(深色)
    private boolean blurEnabled;
    private int blurRadius; // 模糊半径
    private boolean showBack;
    private boolean showImage; // true显示图像

    /**
     * No defaults are applied: strings start null, ints 0 and booleans false.
     */
    public static CardInfo build() {
        return new CardInfo();
    }

    @Override
    public boolean equals(Object obj) {
        // Because getClass is compared, a subclass instance never equals a plain CardInfo.
        if (obj == null || getClass() != obj.getClass()) return false;
        CardInfo cardInfo = (CardInfo) obj;
        return getLayout() == cardInfo.getLayout() &&
                getBorderWidth() == cardInfo.getBorderWidth() &&
                getBlurRadius() == cardInfo.getBlurRadius() &&
                Float.compare(getCornerRadius(), cardInfo.getCornerRadius()) == 0 &&
                isShowBack() == cardInfo.isShowBack() &&
                isShowImage() == cardInfo.isShowImage() &&
                isBlurEnabled() == cardInfo.isBlurEnabled() &&
                Objects.equals(getBgColor(), cardInfo.getBgColor()) &&
                Objects.equals(getBgDarkColor(), cardInfo.getBgDarkColor()) &&
                Objects.equals(getBgImage(), cardInfo.getBgImage()) &&
                Objects.equals(getBgDarkImage(), cardInfo.getBgDarkImage()) &&
                Objects.equals(getBorderColor(), cardInfo.getBorderColor()) &&
                Objects.equals(getBorderDarkColor(), cardInfo.getBorderDarkColor()) &&
                Objects.equals(getAppConfig(), cardInfo.getAppConfig());
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields that equals compares, so equal cards hash alike.
        return Objects.hash(getBgColor(), getBgDarkColor(), getBgImage(), getBgDarkImage(), getBorderColor(), getBorderDarkColor(), getLayout(), getBorderWidth(), getBlurRadius(), getCornerRadius(), isShowBack(), isShowImage(), isBlurEnabled(), getAppConfig());
    }

    public CardInfo copy() {
        // Strings are immutable, so the copy can change without affecting the source, except
        // through the shared AppConfig.
        return new CardInfo().set(this);
    }

    public CardInfo set(CardInfo cardInfo) {
        // Overwrites every field from the source, nulls included, and returns this.
        setAppConfig(cardInfo.appConfig)
                .setShowBack(cardInfo.showBack)
                .setShowImage(cardInfo.showImage)
                .setBgColor(cardInfo.bgColor)
                .setBgDarkColor(cardInfo.bgDarkColor)
                .setBgImage(cardInfo.bgImage)
                .setBgDarkImage(cardInfo.bgDarkImage)
                .setBlurEnabled(cardInfo.blurEnabled)
                .setBlurRadius(cardInfo.blurRadius)
                .setCornerRadius(cardInfo.cornerRadius)
                .setBorderColor(cardInfo.borderColor)
                .setBorderDarkColor(cardInfo.borderDarkColor)
                .setBorderWidth(cardInfo.borderWidth)
                .setLayout(cardInfo.layout)
        ;
        return this;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    @Override
    public int getBackgroundColor() {
        try {
            // Returns 0 when the string fails the colour check or parseColor throws. For example,
            // "#FF0000" parses to 0xFFFF0000.
            return AppUtils.isColorString(bgColor) ? Color.parseColor(bgColor) : 0;
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    public int getBackgroundDarkColor() {
        try {
            // Same fallback to 0 as the light colour, applied to the dark string.
            return AppUtils.isColorString(bgDarkColor) ? Color.parseColor(bgDarkColor) : 0;
        } catch (Exception e) {
        }
        return 0;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgDarkColor() {
        return bgDarkColor;
    }

    public String getBgDarkImage() {
        return bgDarkImage;
    }

    public String getBgImage() {
        return bgImage;
    }

    @Override
    public int getBlurRadius() {
        return blurRadius;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getBorderDarkColor() {
        return borderDarkColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getLayout() {
        return layout;
    }

    @Override
    public boolean isBlurEnabled() {
        return blurEnabled;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public CardInfo setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
        return this;
    }

    @Override
    public CardInfo setBackgroundColor(int color) {
        // Stores the int as a hex string, so the string field remains the only stored background
        // colour.
        this.bgColor = AppUtils.toHexColor(color);
        return this;
    }

    public CardInfo setBgColor(String bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public CardInfo setBgDarkColor(String bgDarkColor) {
        this.bgDarkColor = bgDarkColor;
        return this;
    }

    public CardInfo setBgDarkImage(String bgDarkImage) {
        this.bgDarkImage = bgDarkImage;
        return this;
    }

    public CardInfo setBgImage(String bgImage) {
        this.bgImage = bgImage;
        return this;
    }

    public CardInfo setBlurEnabled(boolean blurEnabled) {
        this.blurEnabled = blurEnabled;
        return this;
    }

    public CardInfo setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }

    public CardInfo setBorderColor(String borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public CardInfo setBorderDarkColor(String borderDarkColor) {
        this.borderDarkColor = borderDarkColor;
        return this;
    }

    public CardInfo setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public CardInfo setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public CardInfo setLayout(int layout) {
        this.layout = layout;
        return this;
    }

    public CardInfo setShowBack(boolean showBack) {
        this.showBack = showBack;
        return this;
    }

    public CardInfo setShowImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }
}
