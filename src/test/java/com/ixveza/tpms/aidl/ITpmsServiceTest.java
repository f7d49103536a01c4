/*
 * Checks in one process that ITpmsService and ITpmsCallback calls reach the other side with their
 * arguments intact. The first test wraps an App stub in ITpmsService.Stub.Proxy, so each call is
 * written to a Parcel, passed through transact to the stub's onTransact and read back. The second
 * wraps a Tyres stub in a plain Binder that forwards onTransact to it. That Binder has no attached
 * interface, so asInterface returns a proxy and the call is marshalled, not dispatched directly.
 */
package com.ixveza.tpms.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher talks to the Leco TPMS app through ITpmsService and hears tyres through
 * ITpmsCallback; every call has to arrive on the other side with its arguments in order.
 */
@RunWith(RobolectricTestRunner.class)
public class ITpmsServiceTest {

    /** The TPMS app's side: accepts only the signature it expects. */
    static final class App extends ITpmsService.Stub {
        /**
         * The last registered callback and package name, kept so the test can check they arrived
         * unchanged.
         */
        ITpmsCallback registered;
        String registeredId;

        @Override
        public String authenticate(String appKey, long timestamp, String nonce, String signature) {
            // Accepts only "sig:" + appKey + timestamp + nonce: "launcher", 42, "n" needs
            // "sig:launcher42n" and returns "id-launcher"; any other signature returns null.
            return ("sig:" + appKey + timestamp + nonce).equals(signature) ? "id-" + appKey : null;
        }

        @Override
        public boolean registerCallback(ITpmsCallback callback, String packageName, String signature) {
            registered = callback;
            registeredId = packageName;
            // Reports success only for a non-null callback.
            return callback != null;
        }

        @Override
        public void unregisterCallback(ITpmsCallback callback, String packageName, String signature) {
            registered = null;
        }

        @Override
        public boolean isStarted(String packageName, String signature) {
            return "id-launcher".equals(packageName);
        }
    }

    static final class Tyres extends ITpmsCallback.Stub {
        String last;

        @Override
        public void onTirePressureChanged(int index, int tirePressure, int tirePressureUnit, boolean isGasLeakage,
                                          boolean isHighTemperature, boolean isSensorError, String sensorId) {
            // Joins all seven arguments with "/", so one string compare checks that each arrived
            // in its place.
            last = index + "/" + tirePressure + "/" + tirePressureUnit + "/" + isGasLeakage + "/" + isHighTemperature
                    + "/" + isSensorError + "/" + sensorId;
        }
    }

    @Test
    public void callsCrossTheBinderInOrder() throws RemoteException {
        App app = new App();
        ITpmsService remote = new ITpmsService.Stub.Proxy(app);

        assertEquals("id-launcher", remote.authenticate("launcher", 42L, "n", "sig:launcher42n"));
        assertNull(remote.authenticate("launcher", 42L, "n", "forged"));

        Tyres tyres = new Tyres();
        assertTrue(remote.registerCallback(tyres, "id-launcher", "s"));
        assertEquals("id-launcher", app.registeredId);
        assertSame(tyres, app.registered);
        assertTrue(remote.isStarted("id-launcher", "s"));
        assertFalse(remote.isStarted("other", "s"));
        remote.unregisterCallback(tyres, "id-launcher", "s");
        assertNull(app.registered);
    }

    @Test
    public void tyreChangeArrivesWhole() throws RemoteException {
        Tyres tyres = new Tyres();
        ITpmsCallback remote = ITpmsCallback.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                    throws RemoteException {
                return tyres.onTransact(code, data, reply, flags);
            }
        });

        // The booleans alternate true, false, true, so two swapped flags would change the joined
        // string.
        remote.onTirePressureChanged(2, 235, 1, true, false, true, "S-9");

        assertEquals("2/235/1/true/false/true/S-9", tyres.last);
    }
}
