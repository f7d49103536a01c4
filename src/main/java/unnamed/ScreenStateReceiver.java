/*
 * Tracks whether the screen is on in a static, lock-guarded flag. The flag is fed by screen
 * broadcasts, display state changes and, at registration, the power manager. The first known state
 * is stored silently. Each later real change bumps a generation counter and then, outside the
 * lock, either posts a screen-off event at once or schedules a settings runnable carrying that
 * generation one second later. A report equal to the current state is dropped, so repeated signals
 * lead to one dispatch.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Display;

public final class ScreenStateReceiver extends BroadcastReceiver implements android.hardware.display.DisplayManager.DisplayListener {

    public static final Object lock = new Object();
    /**
     * Null until the first state is known.
     */
    public static Boolean screenOn;
    public static int screenOnGeneration;
    public DisplayManager displayManager;
    public int displayId;

    public static boolean updateFromDisplay(final Display display) {
        if (display == null) {
            return false;
        }
        // On maps to true, and off and both doze states map to false. Any other state leaves the
        // flag alone and returns false, so callers can fall back.
        switch (display.getState()) {
            case Display.STATE_ON:
                setScreenOn(true);
                return true;
            case Display.STATE_OFF:
            case Display.STATE_DOZE:
            case Display.STATE_DOZE_SUSPEND:
                setScreenOn(false);
                return true;
            default:
                return false;
        }
    }

    public static void setScreenOn(boolean on) {
        synchronized (lock) {
            // The first report only records the state and dispatches nothing.
            if (screenOn == null) {
                screenOn = on;
                return;
            }
        }

        dispatchScreenOn(on);
    }

    public static void dispatchScreenOn(final boolean screenOnState) {
        final int generation;
        synchronized (lock) {
            if (screenOn != null && screenOn == screenOnState) {
                return;
            }

            screenOn = screenOnState;
            // Incremented inside the lock, so the scheduled runnable gets the number of this exact
            // change.
            generation = ++screenOnGeneration;
        }

        if (!screenOnState) {
            AppUtils.postEvent(EventType2.SCREEN_OFF);
        } else {
            MainThreads.postDelayed(new SettingsRunnable(generation, (byte)3), 1000L);
        }
    }

    public void register(final Context context) {
        // Any exception during setup is swallowed, and whatever was registered before it stays in
        // place.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            filter.addAction(Intent.ACTION_DREAMING_STOPPED);
            AppUtils.registerReceiverCompat(context, this, filter);

            // A non-Activity context has no display of its own and falls back to display 0.
            displayId = !(context instanceof Activity) ? 0
                    : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? context.getDisplay().getDisplayId()
                    : ((Activity) context).getWindowManager().getDefaultDisplay().getDisplayId();

            // Display callbacks are delivered on the main thread.
            displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            if (displayManager != null) {
                displayManager.registerDisplayListener(this, new Handler(Looper.getMainLooper()));
            }

            // If the display is missing or in a state not mapped above, the power manager's
            // interactive flag decides the initial state.
            boolean initialized = updateFromDisplay(displayManager == null ? null : displayManager.getDisplay(displayId));
            if (!initialized) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (powerManager != null) {
                    setScreenOn(powerManager.isInteractive());
                }
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDisplayAdded(int displayId) {
        // Only the display chosen at registration is tracked.
        if (displayId == this.displayId && this.displayManager != null) {
            updateFromDisplay(this.displayManager.getDisplay(this.displayId));
        }
    }

    @Override
    public void onDisplayChanged(int displayId) {
        if (displayId == this.displayId && displayManager != null) {
            updateFromDisplay(displayManager.getDisplay(this.displayId));
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            return;
        }

        switch (action) {
            case Intent.ACTION_SCREEN_ON:
            // User-present and dreaming-stopped are treated as the screen turning on.
            case Intent.ACTION_USER_PRESENT:
            case Intent.ACTION_DREAMING_STOPPED:
                dispatchScreenOn(true);
                break;
            case Intent.ACTION_SCREEN_OFF:
                dispatchScreenOn(false);
                break;
            default:
                break;
        }
    }
}
