/*
 * Deferred step of the repair-mode keypad, run later with a mode byte that chooses the work: mode
 * 0 restores one dot view, and any other mode clears the entry and, from a threshold on, starts a
 * timed lockout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.ruffian.library.widget.helper.RBaseHelper;

public final class DelayedActionTask implements Runnable {
    public final byte mode;
    public final int index;
    public final RepairModeDialog owner;

    public DelayedActionTask(RepairModeDialog repairModeDialog, int i, byte b) {
        this.mode = b;
        this.index = i;
        this.owner = repairModeDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.mode;
        int i = this.index;
        RepairModeDialog repairModeDialog = this.owner;
        switch (b) {
            // Undoes the scale and sideways shift on the dot at this index.
            case 0:
                RView rView = (RView) repairModeDialog.dotViews.get(i);
                rView.setScaleX(1.0f);
                rView.setScaleY(1.0f);
                rView.setTranslationX(0.0f);
                RBaseHelper helper = rView.getHelper();
                // Back to the empty dot, as resetDots does for all of them.
                helper.setBackgroundColorNormal(0);
                break;
            default:
                repairModeDialog.enteredDigits.setLength(0);
                repairModeDialog.resetDots();
                // Only an index of 5 or more starts a lockout; lower values just clear the entry
                // and the dots.
                if (i >= 5) {
                    PreferenceKey preferenceKey = SettingStore.repairErrorCount;
                    // The lockout doubles for each stored error beyond five and is capped at 2^10:
                    // a count of 5 gives 30000 ms, 7 gives 4 × 30000 = 120000 ms, and 15 or more
                    // gives 1024 × 30000 = 30720000 ms.
                    long min = (1L << (Math.min(SettingStore.getIntItemIn(preferenceKey.summary, preferenceKey, 0) - 5, 10))) * 30000;
                    long currentTimeMillis = System.currentTimeMillis() + min;
                    // The end of the lockout is stored as an absolute wall-clock time, now plus
                    // the delay.
                    SettingStore.setLongItem(SettingStore.repairLockoutUntil, currentTimeMillis);
                    // The keypad info is swapped for the countdown view, the countdown is drawn
                    // once now, and lockoutTimer is posted to run after one second.
                    RepairModeViews keypadViews = repairModeDialog.keypadViews;
                    ((LinearLayout) keypadViews.infoLayout).setVisibility(View.GONE);
                    ((RTextView) keypadViews.lyricView).setVisibility(View.VISIBLE);
                    repairModeDialog.updateLockoutCountdown();
                    MainThreads.postDelayed(repairModeDialog.lockoutTimer, 1000L);
                    break;
                }
                break;
        }
    }
}
