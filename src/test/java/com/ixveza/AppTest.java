/*
 * Checks app start and the uncaught-exception guard. Startup must set both static contexts to the
 * application and install ParcelableSafeExceptionHandler as the default handler. The guard must
 * swallow a parcel error caused by a missing class and pass any other error on to the handler it
 * wraps.
 */
package com.ixveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.BadParcelableException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ParcelableSafeExceptionHandler;

/** App start: the process-wide context is set and vendor parcel errors can't kill the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startSetsTheContextAndGuardsAgainstKnownParcelErrorsOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        assertSame(app, App.context);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ParcelableSafeExceptionHandler);

        List<Throwable> passedOn = new ArrayList<>();
        // The wrapped handler records what reaches it, so the test sees exactly which errors were
        // passed on.
        ParcelableSafeExceptionHandler guard = new ParcelableSafeExceptionHandler((t, e) -> passedOn.add(e));
        Thread worker = new Thread(() -> {
        });
        // A BadParcelableException whose cause is ClassNotFoundException, the kind of error the
        // guard swallows.
        Throwable vendor = new BadParcelableException(new ClassNotFoundException("com.vendor.Bean"));
        Throwable other = new IllegalStateException("boom");
        guard.uncaughtException(worker, vendor);
        guard.uncaughtException(worker, other);
        // Only the unrelated error arrives, so the parcel error was kept from the wrapped handler.
        assertEquals(List.of(other), passedOn);
    }
}
