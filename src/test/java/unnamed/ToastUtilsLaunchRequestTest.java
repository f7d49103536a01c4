package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** App events reaching a row of app slots (apps cards, navigation bar): ToastUtils.handleLaunchRequest. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilsLaunchRequestTest {

    @Test
    public void slotRowsFollowRemovalsAndRenamesAndSaveOnlyOnChange() {
        AppListAdapter adapter = new AppListAdapter(RuntimeEnvironment.getApplication(), 2);
        adapter.setItems(new ArrayList<>(Arrays.asList(
                new AppInfo("Maps", "com.example.maps", "com.example.maps.Main", 1L),
                new AppInfo("Radio", "com.example.radio", "com.example.radio.Main", 1L))));
        AppListCallback row = new AppListCallback() {
            @Override
            public BaseListAdapter getAdapter() {
                return adapter;
            }

            @Override
            public void onAppInfoChanged(int id, AppInfo appInfo) {
            }
        };
        List<BaseListAdapter> saved = new ArrayList<>();

        // An uninstalled package leaves the add placeholder in its slot, and the row is saved.
        ToastUtils.handleLaunchRequest(row, new LaunchRequest(2, new AppInfo("", "com.example.maps", "", 0L)), saved::add);
        assertEquals(LecoApps.ADDK.getClassName(), ((AppInfo) adapter.getItem(0)).getClassName());
        assertSame(adapter, saved.get(0));

        // A renamed activity shows its new label.
        LaunchRequest rename = new LaunchRequest(4, new AppInfo("", "com.example.radio", "com.example.radio.Main", 1L));
        rename.label = "FM";
        ToastUtils.handleLaunchRequest(row, rename, saved::add);
        assertEquals("FM", ((AppInfo) adapter.getItem(1)).getAppName());

        // An event about an app the row does not hold changes and saves nothing.
        ToastUtils.handleLaunchRequest(row, new LaunchRequest(2, new AppInfo("", "com.example.other", "", 0L)), saved::add);
        assertEquals(2, saved.size());
    }
}
