/*
 * Describes a layout being imported: it decrypts the given text into widget JSON, records
 * orientation and minimum width, and sorts the widget groups the layout needs into installed ones
 * and ones to fetch. setWidgetGroupInfos fills downloads and localDownloads from a JSON array,
 * getWidgetInfoList parses the widget JSON on demand, and includeWidgets collects widget ids that
 * callers add.
 */
package com.ixveza.utils.model;

import com.ixveza.utils.enums.ResourceSource;
import com.ixveza.widget3.model.WidgetGroupInfo;
import com.ixveza.widget3.model.WidgetInfo;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ArgumentChecks;
import unnamed.JsonUtils;
import unnamed.WidgetListDatabase;

public class LayoutImportInfo {
    private final List<WidgetGroupInfo> downloads;
    private final boolean landscape;
    private final Set<Integer> includeWidgets;
    private final List<WidgetGroupInfo> localDownloads;
    private final int minWidth;
    private String widgetJSON;

    /**
     * A decryption failure propagates as one of the declared exceptions, so no partly built object
     * is returned.
     */
    public LayoutImportInfo(String encrypted, boolean landscape, int minWidth) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.landscape = landscape;
        this.minWidth = minWidth;
        // The imported layout arrives encrypted; store the decrypted widget JSON
        this.widgetJSON = ArgumentChecks.decrypt(encrypted, "LAYOUT_KEY_HERE!");
        this.downloads = new ArrayList<>();
        this.localDownloads = new ArrayList<>();
        this.includeWidgets = new HashSet<>();
    }

    /**
     * Because the target is a set, an id added more than once is kept only once.
     */
    public void addAllIncludeWidgets(Set<Integer> set) {
        this.includeWidgets.addAll(set);
    }

    /**
     * Returns the live list, so callers see and can change what setWidgetGroupInfos added; the
     * same holds for the other collection getters.
     */
    public List<WidgetGroupInfo> getDownloads() {
        return this.downloads;
    }

    public Set<Integer> getIncludeWidgets() {
        return this.includeWidgets;
    }

    public List<WidgetGroupInfo> getLocalDownloads() {
        return this.localDownloads;
    }

    public int getMinWidth() {
        return this.minWidth;
    }

    /**
     * Parses again on every call, and any failure during parsing returns null instead of throwing.
     */
    public List<WidgetInfo> getWidgetInfoList() {
        try {
            return (List) JsonUtils.fromJsonType(this.widgetJSON, WidgetInfo.WIDGET_INFO_3_LIST_TYPE);
        } catch (Exception e) {
            return null;
        }
    }

    public String getWidgetJSON() {
        return this.widgetJSON;
    }

    public boolean isLandscape() {
        return this.landscape;
    }

    /**
     * Each array entry adds one group to localDownloads in array order, either the installed group
     * or a newly built online group, and online groups also go into downloads. A missing field or
     * bad entry silently ends the loop, and entries handled before it stay in the lists.
     */
    public void setWidgetGroupInfos(String json) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String name = object.getString("name");
                String nickname = object.getString("nickname");
                // The value is read as a double and narrowed to float before it is compared with
                // the installed version using !=; for example, installed 1.0 and entry 1.1 differ,
                // so the group is rebuilt for download.
                float version = (float) object.getDouble("version");
                WidgetGroupInfo findWidgetGroup = WidgetListDatabase.getInstance().findWidgetGroup(name, nickname);
                // Reuse the installed group only if its version matches; otherwise it must be downloaded
                if (findWidgetGroup == null || findWidgetGroup.getVersion() != version) {
                    WidgetGroupInfo widgetGroupInfo = WidgetGroupInfo.build(name, name, nickname).setId(object.getInt("id")).setPath(object.getString("path")).setPreviewImage(object.getString("img")).setThemeType(ResourceSource.ONLINE).setNewWidget(object.getBoolean("newTheme")).setVersion(version);
                    this.downloads.add(widgetGroupInfo);
                    this.localDownloads.add(widgetGroupInfo);
                } else {
                    this.localDownloads.add(findWidgetGroup);
                }
            }
        } catch (Exception e) {
        }
    }

    public void setWidgetJSON(String widgetJSON) {
        this.widgetJSON = widgetJSON;
    }
}
