/*
 * Opens the speed-unit menu through Checks.openSpeedSettings, finds the BottomMenu it shows, and
 * simulates picking MPH by calling the menu's private click listener through reflection. It then
 * checks that SpeedUnit.getSpeedUnit returns MPH and that an MPH SpeedUnit was posted on the
 * default EventBus. This test object receives that post through its @Subscribe method while it is
 * registered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixveza.utils.enums.SpeedUnit;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** The speed readout's long press: the unit picked in the choice is stored and posted to the readouts. */
@RunWith(RobolectricTestRunner.class)
public class ChecksSpeedSettingsTest {
    /**
     * Set by onMessageEvent when a SpeedUnit is posted on the default bus while this object is
     * registered.
     */
    private SpeedUnit posted;

    @Subscribe
    public void onMessageEvent(SpeedUnit unit) {
        posted = unit;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickedUnitIsStoredAndPosted() throws Exception {
        // DialogX must be initialised with the application before any of its dialogs is shown.
        DialogX.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
        try {
            Checks.openSpeedSettings(activity);
            // Runs pending main-thread work so the menu is up before the running dialogs are
            // searched.
            ShadowLooper.idleMainLooper();
            BottomMenu menu = null;
            // If several BottomMenu instances are running, the last one in the list is the one
            // used.
            for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
                if (dialog instanceof BottomMenu) menu = (BottomMenu) dialog;
            }
            // The click listener is a private field, so reflection is used to call it with the MPH
            // ordinal as the picked index.
            Field field = BottomMenu.class.getDeclaredField("onMenuItemClickListener");
            field.setAccessible(true);
            ((OnMenuItemClickListener<BottomMenu>) field.get(menu)).onClick(menu, "mph", SpeedUnit.MPH.ordinal());

            assertEquals(SpeedUnit.MPH, SpeedUnit.getSpeedUnit());
            assertEquals(SpeedUnit.MPH, posted);
        } finally {
            // Unregistering in finally keeps this object off the shared default bus even when an
            // assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }
}
