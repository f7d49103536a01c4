/*
 * Drives TpmsSdkManager by calling its own dataListener directly and checks what Recorder
 * listeners receive, idling the main looper after each push so that delivery can run. The steps
 * build on each other: data arrives, a late listener registers, the host link state changes to 0,
 * and then one more listener registers.
 */
package com.minerix.tire.dispark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.minerix.tire.dispark.base.bean.DataWrap;
import com.minerix.tire.dispark.bean.DevTpmsBean;
import com.minerix.tire.dispark.interfaces.OnDataListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The T620 host pushes tyre data through the SDK's data listener: listeners hear it, a listener that
 * registers later gets the last tyre data at once, and a lost host link drops that cache.
 */
@RunWith(RobolectricTestRunner.class)
public class TpmsSdkManagerTest {

    /**
     * Records payloads and link states in arrival order, so counts and object identity can be
     * checked.
     */
    static final class Recorder extends OnDataListener {
        final List<Object> data = new ArrayList<>();
        final List<Integer> states = new ArrayList<>();

        @Override
        public void onDataNotify(DataWrap wrap) {
            data.add(wrap.getValue());
        }

        @Override
        public void onHostDevConnectStateChange(int state) {
            states.add(state);
        }
    }

    @Test
    public void tyreDataReachesListenersAndIsReplayedUntilTheLinkDrops() throws Exception {
        TpmsSdkManager manager = new TpmsSdkManager();
        Recorder first = new Recorder();
        manager.registerDataListener(first);
        DevTpmsBean tyres = new DevTpmsBean();

        // Feeds the manager's own listener as the host side would.
        manager.dataListener.onDataNotify(new DataWrap(tyres));
        ShadowLooper.idleMainLooper();
        assertEquals(1, first.data.size());

        Recorder late = new Recorder();
        manager.registerDataListener(late);
        // No idle is needed before this check: the late listener gets the cached data during
        // registerDataListener itself, as the same object and not a copy.
        assertEquals(1, late.data.size());
        assertSame(first.data.get(0), late.data.get(0));

        // State 0 reaches the existing listeners and clears the cached data, so a listener
        // registered afterwards receives nothing.
        manager.dataListener.onHostDevConnectStateChange(0);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(0), first.states);
        Recorder afterLoss = new Recorder();
        manager.registerDataListener(afterLoss);
        assertEquals(0, afterLoss.data.size());
    }
}
