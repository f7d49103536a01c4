package unnamed;

import java.util.ArrayList;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixveza.App;
import com.ixveza.utils.model.DownloadState;
import com.ixveza.utils.model.ThemeInfo;

/**
 * One row per downloaded theme package, looked up by name and developer: the theme as JSON and
 * its download state. The twin of WidgetListDatabase for themes.
 */
public final class ThemeListDatabase extends SQLiteOpenHelper {
    public static volatile ThemeListDatabase instance;

    public static ThemeListDatabase getInstance() {
        if (instance == null) {
            synchronized (ThemeListDatabase.class) {
                if (instance == null) {
                    instance = new ThemeListDatabase(App.instance, "theme_list", null, 1);
                }
            }
        }
        return instance;
    }

    public ThemeListDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE theme_list(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, developer TEXT,"
                + " json TEXT, state TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The state of the first row for name and developer; NONE when there is none or on failure. */
    public final synchronized DownloadState.State findState(String name, String developer) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT state FROM theme_list WHERE name = ? AND developer = ?", new String[] {name, developer})) {
            if (cursor.moveToFirst()) {
                return DownloadState.State.valueOf(cursor.getString(0));
            }
        } catch (Exception ignored) {
        }
        return DownloadState.State.NONE;
    }

    /**
     * Upserts the theme's row: the new row id on insert, the count of updated rows when one
     * exists, -1 on failure.
     */
    public final synchronized long saveTheme(ThemeInfo theme, DownloadState.State state) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", theme.getName());
            values.put("developer", theme.getDeveloper());
            values.put("json", JsonUtils.toJson(theme));
            values.put("state", state.name());
            String[] args = {theme.getName(), theme.getDeveloper()};
            try (Cursor cursor = db.query("theme_list", new String[] {"id"}, "name = ? AND developer = ?",
                    args, null, null, null)) {
                if (cursor.moveToFirst()) {
                    return db.update("theme_list", values, "name = ? AND developer = ?", args);
                }
                return db.insert("theme_list", null, values);
            }
        } catch (Exception ignored) {
            return -1L;
        }
    }

    /** Changes only existing rows; failures are ignored. */
    public final synchronized void updateState(String name, String developer, DownloadState.State state) {
        try {
            ContentValues values = new ContentValues();
            values.put("state", state.name());
            getWritableDatabase().update("theme_list", values, "name = ? AND developer = ?",
                    new String[] {name, developer});
        } catch (Exception ignored) {
        }
    }

    /**
     * The downloaded themes (state SUCCESS), as saved; rows whose JSON no longer parses are
     * skipped. An exception mid-read returns the themes read so far.
     */
    public final synchronized ArrayList<ThemeInfo> loadSuccessfulThemes() {
        ArrayList<ThemeInfo> result = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM theme_list WHERE state = ?",
                new String[] {DownloadState.State.SUCCESS.name()})) {
            while (cursor.moveToNext()) {
                ThemeInfo theme = (ThemeInfo) JsonUtils.fromJson(cursor.getString(0), ThemeInfo.class);
                if (theme != null) {
                    result.add(theme);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
