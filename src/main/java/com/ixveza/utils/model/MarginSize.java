/*
 * Immutable set of four int margins compared by value, with accessors named after each side.
 */
package com.ixveza.utils.model;

import unnamed.UiUtils;

public final class MarginSize extends UiUtils {
    private final int bottom;
    private final int left;
    private final int right;
    private final int top;

    public MarginSize(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Because the class is final, instanceof matches only MarginSize itself.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MarginSize) {
            MarginSize marginSize = (MarginSize) obj;
            return this.left == marginSize.left && this.top == marginSize.top && this.right == marginSize.right && this.bottom == marginSize.bottom;
        }
        return false;
    }

    /**
     * Folds the sides with the multiplier 31 in left, top, right, bottom order; for example,
     * (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 31810. Large values overflow int and wrap without
     * error.
     */
    @Override
    public final int hashCode() {
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    /**
     * Pairs the i-th name from the split list with the i-th value, so names and values must stay
     * in the same order; for example, (1,2,3,4) prints MarginSize[left=1, top=2, right=3,
     * bottom=4].
     */
    @Override
    public final String toString() {
        Integer leftValue = Integer.valueOf(this.left);
        Integer topValue = Integer.valueOf(this.top);
        Integer rightValue = Integer.valueOf(this.right);
        Integer bottomValue = Integer.valueOf(this.bottom);
        Object[] values = {leftValue, topValue, rightValue, bottomValue};
        String[] names = "left;top;right;bottom".length() == 0 ? new String[0] : "left;top;right;bottom".split(";");
        StringBuilder sb = new StringBuilder();
        sb.append("MarginSize").append('[');
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]).append("=").append(values[i]);
            if (i != names.length - 1) {
                sb.append(", ");
            }
        }
        sb.append(']');
        return sb.toString();
    }

    public int bottom() {
        return this.bottom;
    }

    public int left() {
        return this.left;
    }

    public int right() {
        return this.right;
    }

    public int top() {
        return this.top;
    }
}
