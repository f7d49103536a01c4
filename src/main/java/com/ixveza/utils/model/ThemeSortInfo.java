/*
 * Describes a theme sort option by a display name, a rule string and a reverse flag that can be
 * changed. Two options are equal when name and rule match, whatever their direction.
 */
package com.ixveza.utils.model;

import java.util.Objects;

public class ThemeSortInfo {
    private final String name;
    private final String rule;
    /**
     * Not final and not part of equals or hashCode, so flipping it leaves the object's equality
     * and hash unchanged.
     */
    private boolean reverse;

    public ThemeSortInfo(String name, String rule, boolean reverse) {
        this.reverse = reverse;
        this.name = name;
        this.rule = rule;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        ThemeSortInfo themeSortInfo = (ThemeSortInfo) o;
        return Objects.equals(getName(), themeSortInfo.getName()) &&
                Objects.equals(getRule(), themeSortInfo.getRule());
    }

    /**
     * Hashes the name alone, which is consistent with equals because equal objects always have
     * equal names.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(getName());
    }

    public String getName() {
        return name;
    }

    public String getRule() {
        return rule;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }
}
