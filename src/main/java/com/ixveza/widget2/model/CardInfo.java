/*
 * Mutable appearance settings for a card: a blur switch and radius, light and dark background
 * colours, a corner radius and an AppConfig. Every setter returns this, so values are chained from
 * build(). set() copies another instance field by field. equals and hashCode cover all six fields,
 * so two instances holding the same values compare equal.
 */
package com.ixveza.widget2.model;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.ixveza.utils.model.AppConfig;

import java.util.Objects;

import unnamed.BlurBackgroundStyle;

public class CardInfo implements BlurBackgroundStyle {
    /**
     * 是否开启模糊背景
     */
    private boolean blurEnabled;
    private int blurRadius;
    @ColorInt
    private int backgroundColor = Color.TRANSPARENT;
    @ColorInt
    private int backgroundDarkColor = Color.WHITE;
    private float cornerRadius;
    private AppConfig appConfig;

    public static CardInfo build(){
        return new CardInfo();
    }

    /**
     * Returns a new instance with the same values. The AppConfig reference is shared rather than
     * duplicated, because set assigns it directly.
     */
    public CardInfo copy(){
        return new CardInfo().set(this);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null || getClass() != o.getClass()) return false;

        CardInfo cardInfo = (CardInfo) o;
        // Float.compare is used for the corner radius, so NaN equals NaN while 0.0 differs from
        // -0.0. AppConfig is compared with Objects.equals, which treats two nulls as equal.
        return isBlurEnabled() == cardInfo.isBlurEnabled() && getBlurRadius() == cardInfo.getBlurRadius()
                && getBackgroundColor() == cardInfo.getBackgroundColor()
                && getBackgroundDarkColor() == cardInfo.getBackgroundDarkColor()
                && Float.compare(getCornerRadius(), cardInfo.getCornerRadius()) == 0
                && Objects.equals(getAppConfig(), cardInfo.getAppConfig());
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public int getBackgroundDarkColor() {
        return backgroundDarkColor;
    }

    @Override
    public int getBlurRadius() {
        return blurRadius;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public int hashCode() {
        // Hashes the same six values that equals compares, so equal instances always produce equal
        // hashes.
        return Objects.hash(isBlurEnabled(), getBlurRadius(),
                getBackgroundColor(), getBackgroundDarkColor(),
                getCornerRadius(), getAppConfig());
    }

    @Override
    public boolean isBlurEnabled() {
        return blurEnabled;
    }

    public CardInfo set(CardInfo cardInfo){
        // Overwrites every field of this instance from the argument and returns this. A null
        // argument throws NullPointerException on the first field read.
        return setAppConfig(cardInfo.appConfig)
                .setBackgroundColor(cardInfo.backgroundColor)
                .setBackgroundDarkColor(cardInfo.backgroundDarkColor)
                .setBlurEnabled(cardInfo.blurEnabled)
                .setBlurRadius(cardInfo.blurRadius)
                .setCornerRadius(cardInfo.cornerRadius);
    }

    public CardInfo setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
        return this;
    }

    @Override
    public CardInfo setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public CardInfo setBackgroundDarkColor(@ColorInt int backgroundDarkColor) {
        this.backgroundDarkColor = backgroundDarkColor;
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

    public CardInfo setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }
}
