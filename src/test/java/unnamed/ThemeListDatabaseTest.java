/*
 * Checks ThemeListDatabase, a SQLite helper that stores themes with a download state. saveTheme
 * records or updates a theme's state, and loadSuccessfulThemes returns only themes in the SUCCESS
 * state, with their name and developer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.ixveza.utils.model.DownloadState;
import com.ixveza.utils.model.ThemeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The local theme page lists the themes whose download finished. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListDatabaseTest {

    @Test
    public void onlyFinishedDownloadsAreListedOnceEach() {
        // Database file theme_list, no cursor factory, schema version 1, opened on the Robolectric
        // application.
        ThemeListDatabase db = new ThemeListDatabase(RuntimeEnvironment.getApplication(), "theme_list", null, 1);
        db.saveTheme(ThemeInfo.build("Night", "Studio"), DownloadState.State.DOWNLOADING);
        db.saveTheme(ThemeInfo.build("Day", "Studio"), DownloadState.State.FAILED);
        // A finished download saved again stays one row.
        db.saveTheme(ThemeInfo.build("Night", "Studio"), DownloadState.State.SUCCESS);
        db.saveTheme(ThemeInfo.build("Night", "Studio"), DownloadState.State.SUCCESS);

        // Night went from DOWNLOADING to SUCCESS twice and Day only ever FAILED, so the list is
        // expected to hold one Night row and no Day row.
        ArrayList<ThemeInfo> themes = db.loadSuccessfulThemes();
        assertEquals(1, themes.size());
        assertEquals("Night", themes.get(0).getName());
        assertEquals("Studio", themes.get(0).getDeveloper());
    }
}
