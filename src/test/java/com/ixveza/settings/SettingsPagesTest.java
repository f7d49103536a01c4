package com.ixveza.settings;

import static com.ixveza.settings.SetupScreen.find;
import static com.ixveza.settings.SetupScreen.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixveza.Finger;
import com.ixveza.R;
import com.ixveza.activity.SetupActivity;
import com.ixveza.utils.enums.DotsEvent;
import com.ixveza.utils.enums.EmbedOpenMode;
import com.ixveza.utils.enums.MixingMode;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import unnamed.DotsManager;
import unnamed.Features;
import unnamed.SettingStore;

/**
 * The Home, Widgets, Apps and Function pages of the settings screen
 * opened from the home's settings entry; a row's choice is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SettingsPagesTest {

    private ActivityController<SetupActivity> setup;

    @After
    public void tearDown() {
        if (setup != null) {
            setup.pause().stop().destroy();
        }
        BaseDialog.cleanContext();
        EmbedOpenMode.setMode(EmbedOpenMode.IN_TURN);
        SettingStore.setStringItem(SettingStore.trafficMixingMode, "");
        SettingStore.setIntItem(SettingStore.appColumn, 0);
        SettingStore.setStringItem(SettingStore.whitedotsClickEvent, "");
        SettingStore.setBooleanItem(SettingStore.themeUseConfigItems, false);
        SettingStore.setIntItem(SettingStore.themeConfigItems, 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The settings screen as the home's settings entry opens it, on the page of the side list's entry. */
    private SetupActivity openPage(int entry) {
        setup = SetupScreen.openFromHome();
        SetupActivity activity = setup.get();
        tap(activity.recyclerView, activity.getString(entry));
        idle();
        return activity;
    }

    /** Chooses as SetupScreen.choose does, once the page's texts around the row are seen kept apart. */
    private static void choose(SetupActivity activity, int row, int index) {
        SetupScreen.scrollTo(activity.viewPager, activity.getString(row));
        Finger.assertTextsApart(activity.viewPager);
        SetupScreen.choose(activity, row, index);
    }

    /** Home page, embedded app open mode "lock first". */
    @Test
    public void homePageStoresTheEmbedOpenMode() {
        SetupActivity activity = openPage(R.string.setup_item_home);
        choose(activity, R.string.setup_home_embed_open_mode, EmbedOpenMode.LOCK_FIRST.ordinal());
        assertEquals(EmbedOpenMode.LOCK_FIRST, EmbedOpenMode.getMode());
        assertNotNull(find(activity.viewPager, activity.getString(R.string.setup_other_pip_config_open_lock_first)));
    }

    /** Widgets page, traffic-light sound mixing "pause the music". */
    @Test
    public void widgetsPageStoresTheMixingMode() {
        SetupActivity activity = openPage(R.string.setup_item_widget);
        choose(activity, R.string.setup_widgets_light_audio_mix, MixingMode.PAUSE.ordinal());
        assertEquals(MixingMode.PAUSE.name(), SettingStore.getStringItem(SettingStore.trafficMixingMode));
    }

    /** Apps page, six columns. */
    @Test
    public void appsPageStoresTheColumns() {
        SetupActivity activity = openPage(R.string.setup_item_apps);
        choose(activity, R.string.setup_indiv_app_column, 4);
        assertEquals(6, SettingStore.getIntItem(SettingStore.appColumn));
        assertNotNull(find(activity.viewPager, "6"));
    }

    /** Function page, the floating dot's click mutes. */
    @Test
    public void functionPageStoresTheDotsClickAction() {
        SetupActivity activity = openPage(R.string.setup_item_function);
        choose(activity, R.string.setup_other_dots_onclick, DotsEvent.MUTE_MODE.ordinal());
        assertEquals(DotsEvent.MUTE_MODE, DotsManager.loadEvent(false).type);
    }

    /** Function page, the theme parts; "sure" keeps the ticked ones (all, until a first pick). */
    @Test
    public void functionPageStoresTheThemeParts() {
        SetupActivity activity = openPage(R.string.setup_item_function);
        Finger.tap(SetupScreen.scrollTo(activity.viewPager, activity.getString(R.string.down_local_config_title)));
        BaseDialog dialog = BaseDialog.getRunningDialogList().get(BaseDialog.getRunningDialogList().size() - 1);
        tap(dialog.getDialogView(), activity.getString(R.string.msg_sure));
        assertTrue(SettingStore.getBooleanItem(SettingStore.themeUseConfigItems));
        assertEquals(Features.WHITE_DOTS.flag, SettingStore.getIntItem(SettingStore.themeConfigItems));
    }
}
