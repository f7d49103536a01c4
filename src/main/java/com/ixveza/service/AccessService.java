/*
 * Runs as an accessibility service that passes key-down events to KeyMappings and performs global
 * actions posted on the EventBus. A static flag, set in onCreate and cleared in onDestroy, lets
 * isServiceEnabled answer at once; otherwise it scans the system list of enabled services.
 * enableService writes the secure settings directly when AppUtils reports a system UID; otherwise
 * it opens the accessibility settings screen for the user.
 */
package com.ixveza.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import com.ixveza.App;
import com.ixveza.R;

import unnamed.AppUtils;
import unnamed.DelayedTask;
import unnamed.GlobalActionEvent;
import unnamed.KeyMappings;
import unnamed.MainThreads;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.Subscribe;

public class AccessService extends AccessibilityService {

    public static  boolean serviceCreated = false;



    public static boolean isServiceEnabled(final Context context) {
        if(serviceCreated) {
            return true;
        }
        // The lookup goes through App.instance, not the context argument. Passing -1 sets every
        // feedback-type bit, so enabled services of any feedback kind are listed.
        AccessibilityManager am = (AccessibilityManager) App.instance.getSystemService(ACCESSIBILITY_SERVICE);
        if(am == null) {
            return false;
        }
        String targetPackageName = context.getPackageName();
        // Matches only the short id form: the package followed by /.service.AccessService.
        String targetClassName2 = targetPackageName + "/.service.AccessService";
        for (AccessibilityServiceInfo enabledService : am.getEnabledAccessibilityServiceList(-1)) {
            enabledService.getId();
            if (enabledService.getId().equals(targetClassName2)) {
                return true;
            }
        }
        return false;
    }


    public static void enableService(final Context context) {
        if(isServiceEnabled(context)) {
            return;
        }
        //try accsibilty service first
        if (AppUtils.isSystemUid()) {
            try {
                String enabled_accsbility_services = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
                final String targetPackageName = context.getPackageName();
                ComponentName component= new ComponentName(targetPackageName,AccessService.class.getCanonicalName());
                String targetFullName= component.flattenToString();
                // The secure setting is a colon-separated list. When it is null, this service's
                // flattened name becomes the whole list; an existing entry is not appended twice.
                // For example, a list holding one other service becomes that entry, a colon, then
                // this service.
                if (enabled_accsbility_services == null) {
                    enabled_accsbility_services = targetFullName;
                } else if (!enabled_accsbility_services .contains(targetFullName)){
                    enabled_accsbility_services  = enabled_accsbility_services  + ":" + targetFullName;
                }
                Settings.Secure.putString(context.getContentResolver(), "enabled_accessibility_services", enabled_accsbility_services);
                // Also turns the accessibility master switch on. Any exception in this block is
                // swallowed, which leaves the service off.
                Settings.Secure.putInt(context.getContentResolver(), "accessibility_enabled", 1);
            } catch (Exception ignored) {
            }
        } else {
            // Without system rights, the user must switch the service on. If the settings screen
            // fails to open, a long toast is shown instead.
            try {
                context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                MainThreads.postDelayed(new DelayedTask((byte) 0), 300);
            } catch (Exception ignored) {
                ToastUtils.showToastRes(context, R.string.access_service_open_fail, Toast.LENGTH_LONG);
            }
        }
    }




    @Override
    public final void onCreate() {
        super.onCreate();
        serviceCreated = true;
        AppUtils.registerEventBus(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        serviceCreated = false;
        AppUtils.unregisterEventBus(this);
    }

    @Override
    public final void onInterrupt() {
    }


    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public final boolean onKeyEvent(KeyEvent ev) {
        // Only key-down events go to KeyMappings. Key-up events, and key-downs it does not handle,
        // fall through to the default handling.
        if (ev.getAction() == KeyEvent.ACTION_DOWN
                && KeyMappings.handleKeyEvent(this, ev)) {
            return true;
        }
        return super.onKeyEvent(ev);
    }



    /**
     * Receives events only between onCreate and onDestroy, while the service is registered with
     * the bus.
     */
    @Subscribe
    public void onMessageEvent(GlobalActionEvent event) {
        performGlobalAction(event.action);
    }

}
