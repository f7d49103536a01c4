package com.ixveza.widgets;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import com.ixveza.service.LightService;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.activity.MainActivity;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.enums.WidgetType;
import com.ixveza.widget3.model.CardInfo;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.WidgetContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.ResourceIds;
import unnamed.SettingStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Create mode (widget3): the saved card grid on the home page and its edit mode (jobs 42-62). */
@RunWith(FramesRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class CreateModeTest {
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        SettingStore.setBooleanItem(SettingStore.createMode, false);
        AnalyticsEvents.putString(AnalyticsEvents.WIDGET_LAYOUT_LANDSCAPE, "");
    }

    static WidgetInfo card(WidgetType type, int x, int y, int w, int h) {
        return WidgetInfo.build(type, CardInfo.build(), 0).setLocationX(x).setLocationY(y).setWidthWeight(w).setHeightWeight(h);
    }

    WidgetContainer startWith(WidgetInfo... cards) throws Exception {
        SettingStore.setBooleanItem(SettingStore.createMode, true);
        ResourceIds.saveWidgets(RuntimeEnvironment.getApplication(), Arrays.asList(cards));
        Application app = RuntimeEnvironment.getApplication();
        // The traffic-light card binds the app's own LightService: hand out its real binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LightService.class),
                Robolectric.buildService(LightService.class).create().get().onBind(null));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(5);
        WidgetContainer c = find(controller.get().getWindow().getDecorView());
        assertNotNull("no card grid on the home page", c);
        return c;
    }

    static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
    }

    static WidgetContainer find(View v) {
        if (v instanceof WidgetContainer) return (WidgetContainer) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WidgetContainer c = find(g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    static List<BaseWidgetChild> cards(WidgetContainer c) {
        List<BaseWidgetChild> list = new ArrayList<>();
        for (int i = 0; i < c.getChildCount(); i++) {
            if (c.getChildAt(i) instanceof BaseWidgetChild) list.add((BaseWidgetChild) c.getChildAt(i));
        }
        return list;
    }

    @Test
    public void savedGridShowsEveryCardType() throws Exception {
        List<WidgetInfo> all = new ArrayList<>();
        WidgetType[] types = WidgetType.values();
        for (int i = 0; i < types.length; i++) {
            all.add(card(types[i], (i % 4) * 32, (i / 4) * 18, 30, 16));
        }
        WidgetContainer c = startWith(all.toArray(new WidgetInfo[0]));
        List<BaseWidgetChild> shown = cards(c);
        assertEquals(WidgetType.values().length, shown.size());
        for (BaseWidgetChild b : shown) {
            System.out.println("[card] " + b.getClass().getSimpleName() + " " + b.getWidth() + "x" + b.getHeight() + " shown=" + b.isShown());
        }
    }
}
