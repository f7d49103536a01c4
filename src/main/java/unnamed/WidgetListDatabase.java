/*
 * SQLite store for downloaded widget groups, one row per group matched by name and developer. The
 * group's widget list is kept as JSON in the json column and its download state in the state
 * column. A single lazily created instance opens the widget_list database at schema version 2.
 * Public data methods are synchronized on that instance and swallow every exception, returning a
 * default result instead. Reads turn rows into WidgetGroupInfo objects through cursorToGroupInfo,
 * which can also fill fields from metadata still held in the json payload.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ixveza.App;
import com.ixveza.utils.enums.ResAccessLevel;
import com.ixveza.utils.enums.ResourceSource;
import com.ixveza.utils.model.DownloadState;
import com.ixveza.widget3.model.LayoutInfo;
import com.ixveza.widget3.model.WidgetGroupInfo;
import com.ixveza.widget3.model.WidgetInfo;

import java.util.Objects;

import java.util.ArrayList;

public final class WidgetListDatabase extends SQLiteOpenHelper {

    /**
     * Volatile so that a thread seeing a non-null value at the unlocked check also sees a fully
     * built helper.
     */
    public static volatile WidgetListDatabase instance;

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both
     * passed the first test from each creating a helper.
     */
    public static WidgetListDatabase getInstance() {
        if (instance == null) {
            synchronized (WidgetListDatabase.class) {
                if (instance == null) {
                    // Uses App.instance as context and schema version 2; a version-1 database runs
                    // onUpgrade on the first getReadableDatabase or getWritableDatabase call.
                    instance =
                            new WidgetListDatabase(
                                    App.instance, "widget_list", null, 2);
                }
            }
        }
        return instance;
    }

    public WidgetListDatabase(
            Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Builds the version-2 table directly, so fresh installs never run the migration. Nothing
        // makes name and developer unique; saveWidgetGroup keeps one row per pair by updating a
        // match before it would insert. state has no default and may be null.
        db.execSQL(
                "CREATE TABLE widget_list("
                        + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "resourceId INTEGER NOT NULL DEFAULT 0,"
                        + "name TEXT,"
                        + "nameEn TEXT NOT NULL DEFAULT '',"
                        + "developer TEXT,"
                        + "path TEXT NOT NULL DEFAULT '',"
                        + "icon TEXT NOT NULL DEFAULT '',"
                        + "previewImage TEXT NOT NULL DEFAULT '',"
                        + "version REAL NOT NULL DEFAULT 0,"
                        + "accessLevel TEXT NOT NULL DEFAULT 'FREE',"
                        + "json TEXT,"
                        + "state TEXT"
                        + ")");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Adds the seven columns the version-2 table has beyond id, name, developer, json and
        // state, with the same defaults as onCreate, so upgraded and fresh tables match.
        if (oldVersion < 2) {
            db.execSQL(
                    "ALTER TABLE widget_list ADD COLUMN resourceId INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE widget_list ADD COLUMN nameEn TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE widget_list ADD COLUMN path TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE widget_list ADD COLUMN icon TEXT NOT NULL DEFAULT ''");
            db.execSQL(
                    "ALTER TABLE widget_list ADD COLUMN previewImage TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE widget_list ADD COLUMN version REAL NOT NULL DEFAULT 0");
            db.execSQL(
                    "ALTER TABLE widget_list ADD COLUMN accessLevel TEXT NOT NULL DEFAULT 'FREE'");
            // Move the group metadata kept in the json column into the new columns.
            try (Cursor cursor =
                    db.query("widget_list", new String[] {"id", "json"}, null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    // Any exception in this loop ends the migration of the remaining rows without
                    // failing the upgrade; the columns stay added, and rows that were not migrated
                    // keep their old json for cursorToGroupInfo's fallback.
                    GroupPayload payload =
                            GroupPayload.parse(
                                    cursor.getString(cursor.getColumnIndexOrThrow("json")));
                    WidgetGroupInfo groupInfo = payload.groupInfo;
                    // Rows whose payload yields no group metadata keep their column defaults and
                    // their old json.
                    if (groupInfo == null) continue;
                    ContentValues values = new ContentValues();
                    values.put("resourceId", groupInfo.getId());
                    values.put("name", groupInfo.getName());
                    values.put("nameEn", groupInfo.getNameEn());
                    values.put("developer", groupInfo.getDeveloper());
                    values.put("path", groupInfo.getPath());
                    values.put("icon", groupInfo.getIcon());
                    values.put("previewImage", groupInfo.getPreviewImage());
                    values.put("version", groupInfo.getVersion());
                    values.put("accessLevel", groupInfo.getResType().name());
                    // json is rewritten to hold only the widget list, now that the metadata sits
                    // in its own columns.
                    values.put("json", JsonUtils.toJson(payload.widgets));
                    // Updates by row id, so rows that share a name and developer are each migrated
                    // from their own payload.
                    db.update(
                            "widget_list",
                            values,
                            "id = ?",
                            new String[] {String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("id")))});
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns the state of the first row matching name and developer. NONE is returned when no row
     * matches and on any error, including valueOf throwing for a null or unrecognized stored
     * state.
     */
    public final synchronized DownloadState.State findState(String name, String developer) {
        try {
            try (Cursor cursor =
                    getReadableDatabase()
                            .rawQuery(
                                    "SELECT state FROM widget_list WHERE name = ? AND developer = ?",
                                    new String[] {name, developer})) {
                if (cursor.moveToFirst()) {
                    return DownloadState.State.valueOf(cursor.getString(0));
                }
            }
        } catch (Exception ignored) {
        }
        return DownloadState.State.NONE;
    }

    /**
     * Maps the first row matching name and developer; returns null when none matches or reading
     * fails.
     */
    public final synchronized WidgetGroupInfo findWidgetGroup(String name, String developer) {
        try {
            try (Cursor cursor =
                    getReadableDatabase()
                            .rawQuery(
                                    "SELECT * FROM widget_list WHERE name = ? AND developer = ?",
                                    new String[] {name, developer})) {
                if (cursor.moveToFirst()) {
                    return cursorToGroupInfo(cursor);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Inserts or updates the row for the group's name and developer. Returns the number of rows
     * updated when a match exists, the new row id when it inserts, and -1 on any failure.
     */
    public final synchronized long saveWidgetGroup(WidgetGroupInfo group, DownloadState.State state) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Rewrites each widget's LayoutInfo in place to use the group's widget key while
            // keeping the layout name, so the caller's group is changed. A widget with no
            // LayoutInfo throws and the save returns -1, with earlier widgets already rewritten.
            for (WidgetInfo widget : group.getWidgetInfos()) {
                LayoutInfo layoutInfo = widget.getLayoutInfo();
                Objects.requireNonNull(layoutInfo);
                widget.setLayoutInfo(
                        new LayoutInfo(group.getWidgetKey(), layoutInfo.layoutName()));
            }
            ContentValues values = new ContentValues();
            values.put("resourceId", group.getId());
            values.put("name", group.getName());
            values.put("nameEn", group.getNameEn());
            values.put("developer", group.getDeveloper());
            values.put("path", group.getPath());
            values.put("icon", group.getIcon());
            values.put("previewImage", group.getPreviewImage());
            values.put("version", group.getVersion());
            values.put("accessLevel", group.getResType().name());
            values.put("json", JsonUtils.toJson(group.getWidgetInfos()));
            values.put("state", state.name());
            String[] args = {group.getName(), group.getDeveloper()};
            try (Cursor cursor =
                    db.query(
                            "widget_list",
                            new String[] {"id"},
                            "name = ? AND developer = ?",
                            args,
                            null,
                            null,
                            null)) {
                // The lookup and the write run inside this synchronized method, so other calls on
                // this instance cannot come between them. The update touches every row that
                // matches the pair.
                if (cursor.moveToFirst()) {
                    return db.update(
                            "widget_list",
                            values,
                            "name = ? AND developer = ?",
                            args);
                }
                return db.insert("widget_list", null, values);
            }
        } catch (Exception ignored) {
            return -1L;
        }
    }

    /**
     * Sets the state on every row matching name and developer; no match changes nothing, and
     * errors are ignored.
     */
    public final synchronized void updateState(
            String name, String developer, DownloadState.State state) {
        try {
            ContentValues values = new ContentValues();
            values.put("state", state.name());
            getWritableDatabase()
                    .update(
                            "widget_list",
                            values,
                            "name = ? AND developer = ?",
                            new String[] {name, developer});
        } catch (Exception ignored) {
        }
    }

    /**
     * Collects the groups whose stored state is SUCCESS, skipping rows whose state is null or
     * anything else. If mapping a row fails, the groups collected so far are returned.
     */
    public final synchronized ArrayList loadSuccessfulGroups() {
        ArrayList result = new ArrayList();
        try {
            try (Cursor cursor =
                    getReadableDatabase()
                            .rawQuery(
                                    "SELECT * FROM widget_list WHERE state = ?",
                                    new String[] {DownloadState.State.SUCCESS.name()})) {
                while (cursor.moveToNext()) {
                    result.add(cursorToGroupInfo(cursor));
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    // Column values win; empty or zero columns fall back to the metadata in the json payload.
    public static WidgetGroupInfo cursorToGroupInfo(Cursor cursor) {
        // Parsed first so its metadata can fill columns left empty, as in rows the upgrade did not
        // migrate.
        GroupPayload payload =
                GroupPayload.parse(getStringOrEmpty(cursor, "json"));
        WidgetGroupInfo metadata = payload.groupInfo;
        // Example: an empty name column with metadata name "Clock" yields "Clock"; an empty column
        // and no metadata yields "".
        String name =
                firstNonEmpty(getStringOrEmpty(cursor, "name"),
                        metadata == null ? null : metadata.getName());
        String nameEn =
                firstNonEmpty(getStringOrEmpty(cursor, "nameEn"),
                        metadata == null ? null : metadata.getNameEn());
        String developer =
                firstNonEmpty(getStringOrEmpty(cursor, "developer"),
                        metadata == null ? null : metadata.getDeveloper());
        int id = cursor.getInt(cursor.getColumnIndexOrThrow("resourceId"));
        // 0 is the column default, so it is treated as unset.
        if (id == 0 && metadata != null) {
            id = metadata.getId();
        }
        float version = cursor.getFloat(cursor.getColumnIndexOrThrow("version"));
        if (version == 0.0f && metadata != null) {
            version = metadata.getVersion();
        }
        // FREE is the column default, so a stored FREE is replaced by the metadata's access level
        // whenever metadata exists.
        ResAccessLevel accessLevel =
                ResAccessLevel.fromStorageValue(getStringOrEmpty(cursor, "accessLevel"));
        if (metadata != null && accessLevel == ResAccessLevel.FREE) {
            accessLevel = metadata.getResType();
        }
        // Groups built here are always marked with the LOCAL source.
        WidgetGroupInfo group =
                WidgetGroupInfo.build(
                                name,
                                nameEn,
                                developer)
                        .setId(id)
                        .setPath(firstNonEmpty(getStringOrEmpty(cursor, "path"), metadata == null ? null : metadata.getPath()))
                        .setIcon(firstNonEmpty(getStringOrEmpty(cursor, "icon"), metadata == null ? null : metadata.getIcon()))
                        .setPreviewImage(
                                firstNonEmpty(getStringOrEmpty(cursor, "previewImage"), metadata == null ? null : metadata.getPreviewImage()))
                        .setVersion(version)
                        .setResType(accessLevel)
                        .setThemeType(ResourceSource.LOCAL);
        group.addAllWidget(payload.widgets);
        // Each widget takes the group's names, and also the group id when that id is non-zero, so
        // the widgets agree with the row they came from.
        for (WidgetInfo widget : group.getWidgetInfos()) {
            widget.setName(name)
                    .setNameEn(nameEn);
            if (id != 0) {
                widget.setId(id);
            }
        }
        return group;
    }

    /**
     * Throws IllegalArgumentException when the column is absent; an SQL NULL becomes an empty
     * string.
     */
    public static String getStringOrEmpty(Cursor cursor, String columnName) {
        String value =
                cursor.getString(cursor.getColumnIndexOrThrow(columnName));
        return value == null ? "" : value;
    }

    /**
     * Never returns null: a null or empty primary gives the fallback, and a null fallback gives
     * "", e.g. ("", null) returns "".
     */
    public static String firstNonEmpty(String primary, String fallback) {
        return !TextUtils.isEmpty(primary)
                ? primary
                : fallback == null ? "" : fallback;
    }
}
