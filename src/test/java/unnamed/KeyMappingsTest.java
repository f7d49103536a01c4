/*
 * Registers one key mapping, F1 to the FULLSCREEN action, through KeyMappings.refresh and checks
 * handleKeyEvent. Both the down and the up of a mapped key are consumed, while an unmapped key
 * returns false. The action posts exactly one FULL_SCREEN_MODE IndexModeType on the default
 * EventBus, and the mapping list is saved under SettingStore.keyExtList. MMKV and
 * AnalyticsEvents.initialized are prepared first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;

import com.ixveza.utils.enums.IndexModeType;
import com.ixveza.utils.model.KeyExtInfo;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class KeyMappingsTest {

    /**
     * Collects every IndexModeType posted on the default EventBus while registered.
     */
    public static final class ModeSink {
        public final ArrayList<IndexModeType> got = new ArrayList<>();

        @Subscribe
        public void onMode(IndexModeType mode) {
            got.add(mode);
        }
    }

    @Test
    public void mappedKeyRunsItsActionAndIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        MMKV.initialize(context);
        AnalyticsEvents.initialized = true;
        ModeSink sink = new ModeSink();
        EventBus.getDefault().register(sink);

        KeyMappings.refresh(Collections.singletonList(new KeyExtInfo(KeyEvent.KEYCODE_F1, KeyExtInfo.EventType.FULLSCREEN)));

        assertTrue(KeyMappings.handleKeyEvent(context, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F1)));
        assertTrue(KeyMappings.handleKeyEvent(context, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F1)));
        assertFalse(KeyMappings.handleKeyEvent(context, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F2)));
        // A single event for a down plus an up shows the action fires once per press.
        assertEquals(Collections.singletonList(IndexModeType.FULL_SCREEN_MODE), sink.got);
        // The stored mapping text is only checked for the action's name.
        assertTrue(SettingStore.getStringItem(SettingStore.keyExtList).contains("FULLSCREEN"));
        EventBus.getDefault().unregister(sink);
    }
}
