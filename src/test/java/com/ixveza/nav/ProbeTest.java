package com.ixveza.nav;

import static org.robolectric.Shadows.shadowOf;
import android.content.*;
import android.os.Looper;
import android.view.*;
import com.ixveza.activity.MainActivity;
import com.ixveza.utils.enums.*;
import com.ixveza.widget.view.FloatMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import java.time.Duration;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class ProbeTest {
    FloatMap find(View v) {
        if (v instanceof FloatMap) return (FloatMap) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { FloatMap f = find(((ViewGroup) v).getChildAt(i)); if (f != null) return f; }
        return null;
    }
    void dump(View v, String ind) {
        String n = v.getClass().getName();
        if (n.contains("ixveza") || n.contains("unnamed")) System.out.println("PROBE " + ind + n + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
    @Test
    public void probe() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String AMAP = "com.autonavi.amapauto";
        ComponentName c = new ComponentName(AMAP, AMAP + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
        HomeWidget.setHomeWidget(HomeWidget.FLOAT_MAP);
        SettingStore.setStringItem(SettingStore.floatingApp1, AMAP + "#" + AMAP + ".Main");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        FloatMap f = find(home.getWindow().getDecorView());
        System.out.println("PROBE map=" + f); dump(home.getWindow().getDecorView(), "");
        if (f == null) return;
        System.out.println("PROBE attached=" + f.isAttachedToWindow() + " shown=" + f.isShown() + " w=" + f.getWidth() + " h=" + f.getHeight()
          + " can=" + com.ixveza.widget.lview.LPageView.getCanShowFloatMap() + " dlg=" + ModeDialogClickListener.dialogShown + " focus=" + FocusHost.focused
          + " guard=" + MapGuard.blocked + " restr=" + DeviceUtils.restricted + " page=" + PageListener.pageState + " idx=" + IndexPage.getCurrentPage()
          + " app=" + f.getAppInfo() + " hidden=" + f.mapController.isWidgetHidden() + " bounds=" + java.util.Arrays.toString(FloatMapHelper.computeFloatBounds(f)));
    }
}
