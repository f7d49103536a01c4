/*
 * Checks the two bind failures of LecoApiClient. With the host service removed from the package
 * manager, bind returns false, records ERROR_HOST_NOT_FOUND and leaves no bound connection. After
 * a bind succeeds and its connection then receives onNullBinding, the client reports not
 * connected, records ERROR_API_DISABLED and unbinds that connection.
 */
package com.ixveza.lecoapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** How a client app's bind to the desktop's API fails: no host, or the user ignores API data. */
@RunWith(RobolectricTestRunner.class)
public class LecoApiClientTest {

    /**
     * Builds the contract's bind intent with an explicit host component; the test uses only that
     * component, as the argument to onNullBinding.
     */
    private static Intent hostIntent() {
        return new Intent(LecoApiContract.ACTION_BIND_LECO_API).setComponent(
                new ComponentName(LecoApiContract.HOST_PACKAGE, LecoApiContract.HOST_SERVICE_CLASS));
    }

    @Test
    public void missingHostIsReportedWithoutBinding() {
        Application app = RuntimeEnvironment.getApplication();
        // With the service entry gone, the host lookup fails, and the empty list of bound
        // connections shows no bind was attempted.
        Shadows.shadowOf(app.getPackageManager()).removeService(
                new ComponentName(LecoApiContract.HOST_PACKAGE, LecoApiContract.HOST_SERVICE_CLASS));
        LecoApiClient client = new LecoApiClient(app);

        assertFalse(client.bind());
        assertEquals(LecoApiContract.ERROR_HOST_NOT_FOUND, client.getLastBindError());
        assertTrue(Shadows.shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void nullBindingMeansApiDisabledAndUnbinds() {
        Application app = RuntimeEnvironment.getApplication();
        LecoApiClient client = new LecoApiClient(app);
        assertTrue(client.bind());
        // The client's ServiceConnection is taken from the shadow application, where bind
        // registered it.
        ServiceConnection connection = Shadows.shadowOf(app).getBoundServiceConnections().get(0);

        // What the system does when the desktop's onBind returns null (API data ignored).
        connection.onNullBinding(hostIntent().getComponent());
        // Runs anything the callback posted to the main looper before the checks.
        ShadowLooper.idleMainLooper();

        assertFalse(client.isConnected());
        assertEquals(LecoApiContract.ERROR_API_DISABLED, client.getLastBindError());
        assertTrue(Shadows.shadowOf(app).getUnboundServiceConnections().contains(connection));
    }
}
