/*
 * Tests WidgetListDatabase, the SQLite store of downloaded widget groups, keyed by name and
 * developer. saveWidgetGroup writes a group with its download state, findState, updateState and
 * findWidgetGroup read and change that row, and loadSuccessfulGroups lists only SUCCESS groups.
 * The second test builds a version 1 table by hand and runs onUpgrade to version 2, which moves
 * nameEn and the access level into columns of their own. The group helper supplies a VIP group at
 * version 1.5 with one music card.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.ixveza.utils.enums.ResAccessLevel;
import com.ixveza.utils.model.DownloadState;
import com.ixveza.widget3.enums.WidgetType;
import com.ixveza.widget3.model.CardInfo;
import com.ixveza.widget3.model.LayoutInfo;
import com.ixveza.widget3.model.WidgetGroupInfo;
import com.ixveza.widget3.model.WidgetInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Downloaded widget groups kept in SQLite (job: online widget-group store, local list). */
@RunWith(RobolectricTestRunner.class)
public class WidgetListDatabaseTest {

    /**
     * Each field set here is checked later: English name, version 1.5, VIP access, and one
     * MUSIC_CARD with width weight 40 and a layout with an empty group name.
     */
    private static WidgetGroupInfo group(String name, String developer) {
        WidgetGroupInfo group = WidgetGroupInfo.build(name, name + " en", developer).setVersion(1.5f)
                .setResType(ResAccessLevel.VIP);
        List<WidgetInfo> widgets = new ArrayList<>();
        widgets.add(WidgetInfo.build(WidgetType.MUSIC_CARD, CardInfo.build(), 0)
                .setWidthWeight(40).setHeightWeight(30).setLayoutInfo(new LayoutInfo("", "music_big")));
        group.addAllWidget(widgets);
        return group;
    }

    @Test
    public void savedGroupIsFoundWithItsWidgetsAndState() {
        Context context = RuntimeEnvironment.getApplication();
        // A null name gives an in-memory database, so each run starts empty.
        WidgetListDatabase db = new WidgetListDatabase(context, null, null, 2);
        // A quote in the name must not break the query: values go in as parameters.
        String name = "Dev's \"clock\"";
        // A positive return marks a written row.
        assertTrue(db.saveWidgetGroup(group(name, "dev"), DownloadState.State.DOWNLOADING) > 0);
        assertEquals(DownloadState.State.DOWNLOADING, db.findState(name, "dev"));
        // A DOWNLOADING group is stored but not listed among the successful ones.
        assertEquals(0, db.loadSuccessfulGroups().size());

        // updateState changes only the state, after which the group is found and listed.
        db.updateState(name, "dev", DownloadState.State.SUCCESS);
        WidgetGroupInfo found = db.findWidgetGroup(name, "dev");
        assertNotNull(found);
        assertEquals(ResAccessLevel.VIP, found.getResType());
        assertEquals(1.5f, found.getVersion(), 0f);
        assertEquals(1, found.getWidgetInfos().size());
        WidgetInfo widget = found.getWidgetInfos().get(0);
        assertEquals(WidgetType.MUSIC_CARD, widget.getWidgetType());
        assertEquals(40, widget.getWidthWeight());
        // The layout is rebound to the group's key when saved.
        assertEquals(found.getWidgetKey(), widget.getLayoutInfo().widgetKey());
        assertEquals(1, db.loadSuccessfulGroups().size());

        // Saving the same name and developer again replaces the row instead of adding one.
        db.saveWidgetGroup(group(name, "dev"), DownloadState.State.SUCCESS);
        // Still one row after the second save.
        assertEquals(1, db.loadSuccessfulGroups().size());
        // The developer is part of the key, so the same name under another developer is not found.
        assertNull(db.findWidgetGroup(name, "other"));
        // A missing group reports NONE, not null.
        assertEquals(DownloadState.State.NONE, db.findState("missing", "dev"));
    }

    @Test
    public void upgradeMovesGroupMetadataOutOfTheJsonColumn() {
        Context context = RuntimeEnvironment.getApplication();
        WidgetGroupInfo old = group("Old", "dev");
        // The whole group as JSON is what a version 1 json column held.
        String json = JsonUtils.toJson(old);
        // A version 1 database: the json column held the whole group.
        SQLiteDatabase v1 = SQLiteDatabase.create(null);
        v1.execSQL("CREATE TABLE widget_list(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, developer TEXT, json TEXT, state TEXT)");
        ContentValues values = new ContentValues();
        values.put("name", "Old");
        values.put("developer", "dev");
        values.put("json", json);
        values.put("state", "SUCCESS");
        v1.insert("widget_list", null, values);

        // Only the upgrade from 1 to 2 runs on this database; no onCreate is involved.
        new WidgetListDatabase(context, null, null, 2).onUpgrade(v1, 1, 2);

        android.database.Cursor cursor = v1.rawQuery("SELECT * FROM widget_list", null);
        assertTrue(cursor.moveToFirst());
        // cursorToGroupInfo rebuilds the group from the new columns plus the widget list left in
        // json.
        WidgetGroupInfo migrated = WidgetListDatabase.cursorToGroupInfo(cursor);
        assertEquals("Old en", cursor.getString(cursor.getColumnIndexOrThrow("nameEn")));
        // accessLevel holds the enum name, VIP.
        assertEquals("VIP", cursor.getString(cursor.getColumnIndexOrThrow("accessLevel")));
        // Only the widget list stays in the json column.
        assertTrue(cursor.getString(cursor.getColumnIndexOrThrow("json")).startsWith("["));
        assertEquals(1, migrated.getWidgetInfos().size());
        assertEquals(ResAccessLevel.VIP, migrated.getResType());
        cursor.close();
    }
}
