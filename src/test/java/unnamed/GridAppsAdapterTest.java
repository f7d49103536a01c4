/*
 * Builds a GridAppsAdapter with 3 rows and 2 columns, paginates eight app entries into pages, then
 * applies two LaunchRequests. Kind 4 with a label renames the matching activity, and kind 2
 * removes every activity of a package. getItemCount is the number of pages, getItem returns one
 * page's list, and getAllItems returns the flat list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.ixveza.utils.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridAppsAdapterTest {

    @Test
    public void drawerPagesFollowTheGridAndAppEvents() {
        // 3 rows of 2 columns: six icons a page.
        GridAppsAdapter adapter = new GridAppsAdapter(null, null, 3, 2);
        List<AppInfo> apps = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            apps.add(new AppInfo("App " + i, "com.example.app" + i, "com.example.app" + i + ".Main", 1L));
        }
        apps.add(new AppInfo("Maps", "com.example.maps", "com.example.maps.Main", 1L));
        // Both maps activities share one package, so removing that package later drops both.
        apps.add(new AppInfo("Offline maps", "com.example.maps", "com.example.maps.Offline", 1L));
        adapter.paginate(apps);
        // Eight entries at six per page give two pages, and the second holds the last two.
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, ((List) adapter.getItem(1)).size());

        // Renaming one activity changes only its label.
        LaunchRequest rename = new LaunchRequest(4, new AppInfo("", "com.example.app0", "com.example.app0.Main", 1L));
        rename.label = "Renamed";
        adapter.handleLaunchRequest(rename);
        assertEquals("Renamed", ((AppInfo) adapter.getAllItems().get(0)).getAppName());

        // Removing a package drops all its activities and the pages shrink.
        adapter.handleLaunchRequest(new LaunchRequest(2, new AppInfo("", "com.example.maps", "", 0L)));
        // Eight entries minus the two maps activities leaves six, which fit on a single page.
        assertEquals(6, adapter.getAllItems().size());
        assertEquals(1, adapter.getItemCount());
        adapter.release(RuntimeEnvironment.getApplication());
    }
}
