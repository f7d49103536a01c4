/*
 * Counts pages from zero: nextPage moves forward one, reset goes back to 0, and isFirstPage is
 * true only at 0.
 */
package com.ixveza.utils.model;

public class ThemePageInfo {

    private int page = 0;

    public ThemePageInfo() {
    }

    public int getPage() {
        return page;
    }

    public boolean isFirstPage() {
        return page == 0;
    }

    public void nextPage() {
        this.page++;
    }

    public void reset() {
        this.page = 0;
    }
}
