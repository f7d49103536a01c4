/*
 * Record wrapping a single image string and exposing it as a BannerItem. The image serves as the
 * banner URL and the banner title is always empty. Equality, hashing and toString depend only on
 * the image, with toString printing ThemeImage[image=...].
 */
package com.ixveza.utils.model;

import java.util.Objects;

import unnamed.BannerItem;

public record ThemeImage(String image) implements BannerItem {
    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ThemeImage)) {
            return false;
        }
        ThemeImage themeImage = (ThemeImage) object;
        return Objects.equals(this.image, themeImage.image);
    }

    @Override
    public String getXBannerTitle() {
        return "";
    }

    @Override
    public String getXBannerUrl() {
        return image;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.image);
    }

    @Override
    public final String toString() {
        Object[] objectArray = new Object[]{this.image};
        String[] stringArray;

        // The single name "image" splits into one element, so the loop below appends image=value
        // with no separator.
        stringArray = "image".length() != 0 ? "image".split(";") : new String[0];
        StringBuilder stringBuilder = new StringBuilder("ThemeImage[");
        for (int n = 0; n < stringArray.length; ++n) {
            stringBuilder.append(stringArray[n]).append("=").append(objectArray[n]);
            if (n == stringArray.length - 1) continue;
            stringBuilder.append(", ");
        }
        return stringBuilder.append("]").toString();
    }
}
