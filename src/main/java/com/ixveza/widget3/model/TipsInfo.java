/*
 * Immutable value wrapper around one int tip resource, equal to and hashed by that int alone.
 */
package com.ixveza.widget3.model;


public final class TipsInfo {
    private final int tipsRes;

    public TipsInfo(int tipsRes) {
        this.tipsRes = tipsRes;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TipsInfo) && this.tipsRes == ((TipsInfo) obj).tipsRes;
    }

    @Override
    public final int hashCode() {
        // The int itself serves as the hash, so equal resources always give equal hashes.
        return this.tipsRes;
    }

    public int tipsRes() {
        return this.tipsRes;
    }

    @Override
    public final String toString() {
        Object[] values = new Object[]{Integer.valueOf(this.tipsRes)};
        // Splitting a string with no ";" yields a single name, so the loop runs once and adds no
        // comma: 7 prints as "TipsInfo[tipsRes=7]".
        String[] names = "tipsRes".split(";");
        StringBuilder builder = new StringBuilder("TipsInfo[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]).append("=").append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
