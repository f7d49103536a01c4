/*
 * Static helpers that forward to Android framework calls on MenuItem, Context, ViewConfiguration,
 * Icon and Display, plus conversions for Configuration color-mode bits and ZonedDateTime. Most are
 * stateless one-line delegations. Only isInstantApp2 keeps state: it holds appContext and
 * cachedInstantApp under the class lock, so a stored answer is reused while the same application
 * context comes back.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.view.MenuItem;
import android.view.ViewConfiguration;

import java.time.ZonedDateTime;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class DisplayCompat {

    /**
     * Application context that cachedInstantApp was computed for; set by isInstantApp2 after each
     * fresh check.
     */
    public static Context appContext;
    /**
     * Last instant-app answer, or null before any check; reused only while appContext matches the
     * caller's application context.
     */
    public static Boolean cachedInstantApp;

    public static void setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        menuItem.setIconTintMode(mode);
    }

    public static void setTooltipText(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setTooltipText(charSequence);
    }

    /**
     * For each of two color-mode bit fields, under mask 3 and mask 12, copies the second
     * configuration's field into the third when the first and second differ there. The field is
     * ORed into the third's current value, so bits already set stay set: fields 1 and 2 with a
     * third value of 0 give 2.
     */
    public static void copyLayoutBits(Configuration configuration, Configuration configuration2, Configuration configuration3) {
        int mode = ColorModeAccess.getColorMode(configuration) & 3;
        int mode2 = ColorModeAccess.getColorMode(configuration2) & 3;
        if (mode != mode2) {
            ColorModeAccess.setColorMode(mode2 | ColorModeAccess.getColorMode(configuration3), configuration3);
        }
        int mode3 = ColorModeAccess.getColorMode(configuration) & 12;
        int mode4 = ColorModeAccess.getColorMode(configuration2) & 12;
        if (mode3 != mode4) {
            ColorModeAccess.setColorMode(mode4 | ColorModeAccess.getColorMode(configuration3), configuration3);
        }
    }

    public static void startForegroundCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * Keeps the same instant at millisecond precision and the same zone; anything below a
     * millisecond is dropped.
     */
    public static Calendar toCalendar(ZonedDateTime zonedDateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(zonedDateTime.toInstant().toEpochMilli());
        calendar.setTimeZone(TimeZone.getTimeZone(zonedDateTime.getZone()));
        return calendar;
    }

    public static void setAlphabeticShortcut(MenuItem menuItem, char c, int i6) {
        menuItem.setAlphabeticShortcut(c, i6);
    }

    public static void setContentDescription(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setContentDescription(charSequence);
    }

    public static void setIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
        menuItem.setIconTintList(colorStateList);
    }

    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static void setNumericShortcut(MenuItem menuItem, char c, int i6) {
        menuItem.setNumericShortcut(c, i6);
    }

    public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    /**
     * Registers with no permission, no scheduler handler and flags 0, returning whatever intent
     * the framework hands back, or null.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        return context.registerReceiver(broadcastReceiver, intentFilter, null, null, 0);
    }

    /**
     * True only when display 0 reports itself as HDR and lists HDR type 1 among its supported
     * types; a missing DisplayManager, display or capabilities object each give false.
     */
    public static boolean isHdrDisplay(Context context) {
        Display display;
        DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
        if (displayManager != null) {
            display = displayManager.getDisplay(0);
        } else {
            display = null;
        }
        if (display != null && display.isHdr()) {
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            if (hdrCapabilities == null) {
                return false;
            }
            for (int i6 : hdrCapabilities.getSupportedHdrTypes()) {
                if (i6 == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the cache first: the same application context as last time returns the stored answer,
     * and any other context clears it and checks again. From API 26 the PackageManager answers;
     * earlier, true means the instant apps runtime class loads through the caller's class loader.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context context2 = appContext;
        if (context2 != null) {
            Boolean bool = cachedInstantApp;
            if (bool != null) {
                if (context2 == applicationContext) {
                    return bool.booleanValue();
                }
            }
        }
        cachedInstantApp = null;
        boolean z10 = false;
        if (Build.VERSION.SDK_INT >= 26) {
            boolean isInstantApp = applicationContext.getPackageManager().isInstantApp();
            cachedInstantApp = Boolean.valueOf(isInstantApp);
            z10 = isInstantApp;
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                Boolean bool2 = Boolean.TRUE;
                cachedInstantApp = bool2;
                z10 = bool2.booleanValue();
            } catch (ClassNotFoundException unused) {
                cachedInstantApp = Boolean.FALSE;
            }
        }
        // Recorded after cachedInstantApp is set, so the next call with this context hits the
        // cache.
        appContext = applicationContext;
        return z10;
    }
}
