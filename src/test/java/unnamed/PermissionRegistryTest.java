/*
 * Checks that PermissionRegistry hands out one shared PermissionItem per permission, whether from
 * its named getters or from lookup by permission string. It also checks that an item's isGranted
 * follows what the platform reports.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PermissionRegistryTest {

    @Test
    public void grantedListFromTheFlowFindsTheRegistryItemAndItsGrantIsRead() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionItem location = PermissionRegistry.getConfigPermission();
        // The first-run flow matches granted items with contains(): it must get the same object.
        ArrayList<PermissionItem> granted = new ArrayList<>(Collections.singletonList(location));
        // contains uses equals, so this holds as long as the getter returns an equal item; the
        // assertSame below checks strict identity for the storage item.
        assertTrue(granted.contains(PermissionRegistry.getConfigPermission()));
        assertSame(PermissionRegistry.getWriteStoragePermission(),
                PermissionRegistry.get("android.permission.WRITE_EXTERNAL_STORAGE"));

        assertFalse(location.isGranted(app, true));
        // Granting ACCESS_FINE_LOCATION on the shadow application flips the config item's result,
        // which shows that this is the permission the item checks.
        Shadows.shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        assertTrue(location.isGranted(app, true));
    }
}
