/*
 * Describes one row of a settings list: a type and title fixed at creation, plus optional tips, a
 * selection label, a chosen app, an icon, an on/off state, colours and two callbacks. Rows are
 * created through the static build overloads and then configured by chaining setters, each of
 * which returns this. Some setters read their value from SettingStore by PreferenceKey at the
 * moment they are called, so the row keeps that value rather than following later changes to the
 * setting. Clicks and toggles from the displaying ItemList are passed in through performClick and
 * performChecked, which hand them to whichever listener was registered.
 */
package com.ixveza.utils.model;

import android.text.TextUtils;

import java.util.Objects;

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.ItemList;
import unnamed.PreferenceKey;
import unnamed.SettingStore;

public class SetupInfo {

    /**
     * The type and title are the identity of a row: they are final and are the only fields that
     * equals and hashCode use.
     */
    private final SetupType type;
    private final String title;
    private String tips;
    private String selectTitle;
    private AppInfo selectApp;
    private OnItemClickListener clickAction;
    private OnCheckedListener checkedAction;
    private int icon;
    private boolean state;
    private SetupItemColorInfo setupItemColorInfo;

    private SetupInfo(SetupType type, String title) {
        this.type = type;
        this.title = title;
    }

    /**
     * Resolves the resource through AppUtils.getStringSafe and creates a TITLE row, the default
     * type for every title-only overload.
     */
    public static SetupInfo build(int titleRes) {
        return build(AppUtils.getStringSafe(titleRes));
    }

    public static SetupInfo build(String title) {
        return build(SetupType.TITLE, title);
    }

    public static SetupInfo build(SetupType type, int titleRes) {
        return build(type, AppUtils.getStringSafe(titleRes));
    }

    public static SetupInfo build(SetupType type, String title) {
        return new SetupInfo(type, title);
    }

    /**
     * Shallow copy: the listeners, selectApp and setupItemColorInfo are the same object references
     * as in the original, so mutating one of them affects both rows.
     */
    public SetupInfo copy() {
        SetupInfo copy = new SetupInfo(this.type, this.title);
        copy.tips = this.tips;
        copy.selectTitle = this.selectTitle;
        copy.selectApp = this.selectApp;
        copy.clickAction = this.clickAction;
        copy.checkedAction = this.checkedAction;
        copy.icon = this.icon;
        copy.state = this.state;
        copy.setupItemColorInfo = this.setupItemColorInfo;
        return copy;
    }

    @Override
    public String toString() {
        return "SetupInfo{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", tips='" + tips + '\'' +
                ", selectTitle='" + selectTitle + '\'' +
                ", selectApp=" + selectApp +
                ", clickAction=" + clickAction +
                ", checkedAction=" + checkedAction +
                ", icon=" + icon +
                ", state=" + state +
                ", itemColorInfo=" + setupItemColorInfo +
                '}';
    }

    /**
     * Two rows are equal when type and title match, even if tips, state, icon or callbacks differ;
     * hashCode uses the same two fields, so any field added here must be added there too.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        SetupInfo setupInfo = (SetupInfo) o;
        return getType() == setupInfo.getType() && Objects.equals(getTitle(), setupInfo.getTitle());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getType(), getTitle());
    }

    public int getIcon() {
        return icon;
    }

    public SetupItemColorInfo getItemColorInfo() {
        return setupItemColorInfo;
    }

    public AppInfo getSelectApp() {
        return selectApp;
    }

    public String getSelectTitle() {
        return selectTitle;
    }

    public boolean getState() {
        return state;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public SetupType getType() {
        return type;
    }

    public boolean hasCheckedAction() {
        return checkedAction != null;
    }

    /**
     * With no listener, the requested checked value is returned unchanged; otherwise the
     * listener's boolean becomes the result, so it can report a state other than the one that was
     * asked for.
     */
    public boolean performChecked(ItemList itemList, int position, boolean checked) {
        return checkedAction != null ? checkedAction.onCheck(itemList, position, checked) : checked;
    }

    public void performClick(ItemList itemList, int position) {
        if (clickAction != null) clickAction.onClick(itemList, position);
    }

    public SetupInfo setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public SetupInfo setItemColorInfo(SetupItemColorInfo setupItemColorInfo) {
        this.setupItemColorInfo = setupItemColorInfo;
        return this;
    }

    public SetupInfo setOnChecked(OnCheckedListener checkedAction) {
        this.checkedAction = checkedAction;
        return this;
    }

    public SetupInfo setOnClick(OnItemClickListener clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    /**
     * Reads the stored string for the key and resolves it into an AppInfo; a null or empty stored
     * value leaves any previously set selectApp untouched rather than clearing it.
     */
    public SetupInfo setSelectApp(PreferenceKey preferenceKey) {
        String value = SettingStore.getStringItem(preferenceKey);
        if (!TextUtils.isEmpty(value)) this.selectApp = AppUtils2.resolveAppInfo(value);
        return this;
    }

    public SetupInfo setSelectApp(AppInfo selectApp) {
        this.selectApp = selectApp;
        return this;
    }

    public SetupInfo setSelectTitle(int selectTitle) {
        this.selectTitle = AppUtils.getStringSafe(selectTitle);
        return this;
    }

    public SetupInfo setSelectTitle(String selectTitle) {
        this.selectTitle = selectTitle;
        return this;
    }

    /**
     * Copies the stored boolean for the key into state once; later changes to the setting are not
     * reflected until this is called again.
     */
    public SetupInfo setSettingItem(PreferenceKey preferenceKey) {
        this.state = SettingStore.getBooleanItem(preferenceKey);
        return this;
    }

    public SetupInfo setState(boolean state) {
        this.state = state;
        return this;
    }

    public SetupInfo setTips(int tips) {
        return setTips(AppUtils.getStringSafe(tips));
    }

    public SetupInfo setTips(String tips) {
        this.tips = tips;
        return this;
    }

    public interface OnCheckedListener {
        boolean onCheck(ItemList view, int position, boolean checked);
    }

    public interface OnItemClickListener {
        void onClick(ItemList view, int position);
    }

    /**
     * Chosen at build time and never changed afterwards; build(String) and build(int) always
     * produce TITLE.
     */
    public enum SetupType {
        TITLE,
        IMAGE,
        SWITCH,

    }
}
