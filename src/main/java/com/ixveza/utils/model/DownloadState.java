/*
 * Tracks one download's progress and state for a target that is either a theme or a widget group,
 * and each constructor sets one target and leaves the other null. Progress starts at 0 and state
 * at null, not NONE, until the setters are called.
 */
package com.ixveza.utils.model;

import com.ixveza.widget3.model.WidgetGroupInfo;

public class DownloadState {
    private int progress;
    private State state;
    private final ThemeInfo themeInfo;
    private final WidgetGroupInfo widgetGroupInfo;

    public DownloadState(ThemeInfo themeInfo) {
        this.themeInfo = themeInfo;
        widgetGroupInfo = null;
    }

    public int getProgress() {
        return this.progress;
    }

    public State getState() {
        return this.state;
    }

    public ThemeInfo getThemeInfo() {
        return this.themeInfo;
    }

    public WidgetGroupInfo getWidgetGroupInfo() {
        return this.widgetGroupInfo;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setState(State state) {
        this.state = state;
    }

    public enum State {
        DOWNLOADING,
        SUCCESS,
        FAILED,
        NONE
    }

    public DownloadState(WidgetGroupInfo widgetGroupInfo) {
        this.widgetGroupInfo = widgetGroupInfo;
        themeInfo = null;
    }
}
