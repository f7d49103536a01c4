/*
 * Seeds the process-wide widget database with two installed widget groups. It then builds a
 * LayoutImportInfo from an encrypted layout string and feeds it the groups the layout needs as
 * JSON. The test checks which groups are queued for download and how the local list mixes stored
 * and new entries. It depends on WidgetListDatabase being empty of other clock or gauge versions
 * before it runs.
 */
package com.ixveza.utils.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixveza.widget3.model.WidgetGroupInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.ArgumentChecks;
import unnamed.WidgetListDatabase;

/** Importing a shared layout by code: the layout is decrypted; only missing or outdated groups are downloaded. */
@RunWith(RobolectricTestRunner.class)
public class LayoutImportInfoTest {

    /**
     * Builds one group entry in the JSON shape that setWidgetGroupInfos parses. path and img are
     * derived from the name, so "clock" gives /widgets/clock.zip and /img/clock.png.
     */
    private static JSONObject group(int id, String name, String nickname, double version) throws Exception {
        return new JSONObject().put("id", id).put("name", name).put("nickname", nickname).put("version", version)
                .put("path", "/widgets/" + name + ".zip").put("img", "/img/" + name + ".png").put("newTheme", false);
    }

    @Test
    public void installedGroupOfTheSameVersionIsReusedOthersAreDownloaded() throws Exception {
        WidgetListDatabase db = WidgetListDatabase.getInstance();
        // clock is stored at 1.5, matching the layout's 1.5, so it is reused. gauge is stored at
        // 1.0 while the layout needs 2.0, so it must be downloaded. weather is not stored at all.
        db.saveWidgetGroup(WidgetGroupInfo.build("clock", "clock", "dev").setVersion(1.5f), DownloadState.State.SUCCESS);
        db.saveWidgetGroup(WidgetGroupInfo.build("gauge", "gauge", "dev").setVersion(1.0f), DownloadState.State.SUCCESS);

        String layout = "[{\"widgetType\":\"TIPS_VIEW\"}]";
        // The layout goes in encrypted with ArgumentChecks.encrypt, and getWidgetJSON must return
        // the plain text, so the constructor decrypts it. The second argument comes back through
        // isLandscape.
        LayoutImportInfo info = new LayoutImportInfo(ArgumentChecks.encrypt(layout, "LAYOUT_KEY_HERE!"), true, 1280);
        assertEquals(layout, info.getWidgetJSON());
        assertTrue(info.isLandscape());

        info.setWidgetGroupInfos(new JSONArray()
                .put(group(7, "clock", "dev", 1.5))
                .put(group(8, "gauge", "dev", 2.0))
                .put(group(9, "weather", "other", 1.0)).toString());

        // Downloads keep the order of the JSON array: gauge (id 8, at the layout's version 2.0),
        // then weather (id 9).
        List<WidgetGroupInfo> downloads = info.getDownloads();
        assertEquals(2, downloads.size());
        assertEquals("gauge", downloads.get(0).getName());
        assertEquals(2.0f, downloads.get(0).getVersion(), 0f);
        assertEquals(9, downloads.get(1).getId());
        // Every group the layout uses is listed locally, the installed one as stored.
        List<WidgetGroupInfo> local = info.getLocalDownloads();
        assertEquals(3, local.size());
        assertEquals("clock", local.get(0).getName());
        // assertSame shows that, for a group being downloaded, the local list holds the same
        // object that getDownloads returned. The order is clock, gauge, weather.
        assertSame(downloads.get(0), local.get(1));
    }
}
