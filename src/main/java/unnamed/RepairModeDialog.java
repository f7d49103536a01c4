/*
 * Full-screen four-digit PIN pad shown as a dialog while repair mode is on. The constructor binds
 * the layout, builds the dialog, makes this the listener for every key and lays out the panes for
 * the current orientation. resetState then clears the input and shows the dialog. Each digit key
 * calls appendDigit, which fills the next dot with an animation and posts a follow-up task once
 * four digits are in. A lockout end time stored in SettingStore disables the keypad and shows a
 * countdown that lockoutTimer refreshes every second.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import com.ixveza.R;
import com.ixveza.utils.enums.ScreenOrientation;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import com.ruffian.library.widget.helper.RBaseHelper;
import com.kongzue.dialogx.dialogs.CustomDialog;

public final class RepairModeDialog implements View.OnClickListener {
    /**
     * Binding of the inflated layout; onClick compares the clicked view by identity against its
     * key fields.
     */
    public final RepairModeViews keypadViews;
    /**
     * Digits typed so far, never more than four; its length is the index of the next dot to fill.
     */
    public final StringBuilder enteredDigits;
    public final CustomDialog dialogHelper;
    public final Context context;
    /**
     * The four dot views in input order, so dot i shows digit i.
     */
    public final List dotViews;
    /**
     * Static and shared by every instance; while it is true, isPasswordRequired returns false.
     */
    public static boolean lockoutShown = false;
    /**
     * Fill colour for each dot position, indexed like dotViews; resetDots sets colour 0 instead.
     */
    public static final int[] dotColors = {-11549705, -11549705, -11549705, -11549705};
    /**
     * Posted through MainThreads once a second during a lockout, and removed when the lockout
     * ends.
     */
    public final AnimationRunner2 lockoutTimer;

    /**
     * Inflates the layout without a parent and binds every view, then builds a full-screen dialog
     * aligned to the top. If any view is missing, construction fails with that view's resource
     * name.
     */
    public RepairModeDialog(Context ctx) {
        this.context = ctx;
        View root = LayoutInflater.from(ctx).inflate(R.layout.dialog_repair_mode, null, false);
        // Set before each lookup so that, after a break, it still names the view that was not
        // found.
        int missingId;
        // Every view of the layout is looked up; the first missing one is reported below.
        bind:
        {
            missingId = R.id.btn_0;
            RTextView btn0 = (RTextView) ViewBindings.findChildViewById(root, R.id.btn_0);
            if (btn0 == null) {
                break bind;
            }
            missingId = R.id.btn_1;
            RTextView btn1 = (RTextView) ViewBindings.findChildViewById(root, R.id.btn_1);
            if (btn1 == null) {
                break bind;
            }
            missingId = R.id.btn_2;
            RTextView btn2 = (RTextView) ViewBindings.findChildViewById(root, R.id.btn_2);
            if (btn2 == null) {
                break bind;
            }
            missingId = R.id.btn_3;
            RTextView btn3 = (RTextView) ViewBindings.findChildViewById(root, R.id.btn_3);
            if (btn3 == null) {
                break bind;
            }
            missingId = R.id.btn_4;
            RTextView btn4 = (RTextView) ViewBindings.findChildViewById(root, R.id.btn_4);
            if (btn4 == null) {
                break bind;
            }
            missingId = R.id.btn_5;
            RTextView btn5 = (RTextView) ViewBindings.findChildViewById(root, R.id.btn_5);
            if (btn5 == null) {
                break bind;
            }
            missingId = R.id.btn_6;
            RTextView btn6 = (RTextView) ViewBindings.findChildViewById(root, R.id.btn_6);
            if (btn6 == null) {
                break bind;
            }
            missingId = R.id.btn_7;
            RTextView btn7 = (RTextView) ViewBindings.findChildViewById(root, R.id.btn_7);
            if (btn7 == null) {
                break bind;
            }
            missingId = R.id.btn_8;
            RTextView btn8 = (RTextView) ViewBindings.findChildViewById(root, R.id.btn_8);
            if (btn8 == null) {
                break bind;
            }
            missingId = R.id.btn_9;
            RTextView btn9 = (RTextView) ViewBindings.findChildViewById(root, R.id.btn_9);
            if (btn9 == null) {
                break bind;
            }
            missingId = R.id.btn_delete;
            RFrameLayout btnDelete = (RFrameLayout) ViewBindings.findChildViewById(root, R.id.btn_delete);
            if (btnDelete == null) {
                break bind;
            }
            missingId = R.id.code;
            LinearLayout codeLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.code);
            if (codeLayout == null) {
                break bind;
            }
            missingId = R.id.dot_0;
            RView dot0 = (RView) ViewBindings.findChildViewById(root, R.id.dot_0);
            if (dot0 == null) {
                break bind;
            }
            missingId = R.id.dot_1;
            RView dot1 = (RView) ViewBindings.findChildViewById(root, R.id.dot_1);
            if (dot1 == null) {
                break bind;
            }
            missingId = R.id.dot_2;
            RView dot2 = (RView) ViewBindings.findChildViewById(root, R.id.dot_2);
            if (dot2 == null) {
                break bind;
            }
            missingId = R.id.dot_3;
            RView dot3 = (RView) ViewBindings.findChildViewById(root, R.id.dot_3);
            if (dot3 == null) {
                break bind;
            }
            missingId = R.id.ll_dots;
            LinearLayout dotsLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_dots);
            if (dotsLayout == null) {
                break bind;
            }
            LinearLayout rootLayout = (LinearLayout) root;
            missingId = R.id.tips;
            LinearLayout tipsLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.tips);
            if (tipsLayout == null) {
                break bind;
            }
            // tv_hint is only checked for presence and is not passed to the binding.
            missingId = R.id.tv_hint;
            if ((RTextView) ViewBindings.findChildViewById(root, R.id.tv_hint) == null) {
                break bind;
            }
            missingId = R.id.tv_lockout;
            RTextView lockoutView = (RTextView) ViewBindings.findChildViewById(root, R.id.tv_lockout);
            if (lockoutView == null) {
                break bind;
            }

            RepairModeViews binding = new RepairModeViews(rootLayout, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7,
                    btn8, btn9, btnDelete, codeLayout, dot0, dot1, dot2, dot3, dotsLayout, rootLayout, tipsLayout,
                    lockoutView);
            this.keypadViews = binding;
            // -1 is MATCH_PARENT, so the root fills the dialog in both directions.
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

            CustomDialog dialog = CustomDialog.build();
            // R8 stored the alignment enum as ordinal + 1: 2 is TOP.
            dialog.setAlign(CustomDialog.ALIGN.TOP);
            dialog.setWidth(-1);
            dialog.setHeight(-1);
            dialog.setMaskColor(Color.parseColor("#90101010"));
            dialog.setCustomView(new CustomDialogContent(rootLayout, (byte) 3));
            dialog.setDialogLifecycleCallback(new DialogCallback(this, (byte) 6));
            this.dialogHelper = dialog;

            btn0.setOnClickListener(this);
            btn1.setOnClickListener(this);
            btn2.setOnClickListener(this);
            btn3.setOnClickListener(this);
            btn4.setOnClickListener(this);
            btn5.setOnClickListener(this);
            btn6.setOnClickListener(this);
            btn7.setOnClickListener(this);
            btn8.setOnClickListener(this);
            btn9.setOnClickListener(this);
            btnDelete.setOnClickListener(this);

            // Fixed-size list: dots can be read or replaced by index, but none can be added or
            // removed.
            this.dotViews = Arrays.asList(new RView[]{dot0, dot1, dot2, dot3});
            // The capacity of 4 matches the PIN length enforced in appendDigit.
            this.enteredDigits = new StringBuilder(4);
            this.lockoutTimer = new AnimationRunner2(this, (byte) 1);
            // Applies the layout for the current orientation once; later changes arrive through
            // onMessageEvent.
            this.updateOrientation();
            return;
        }
        ErrorHelper.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        throw null;
    }

    // True when repair mode is switched on, not yet passed and a four-digit password is set.
    public static boolean isPasswordRequired() {
        if (SettingStore.getBooleanItem(SettingStore.repairModeEnabled) && !lockoutShown) {
            PreferenceKey passwordKey = SettingStore.repairPassword;
            // Any other stored length fails the check; a three-digit value, for example, returns
            // false.
            if (!TextUtils.isEmpty(SettingStore.getStringItem(passwordKey))
                    && SettingStore.getStringItem(passwordKey).length() == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns all ten digit keys and delete on or off together, so no key stays active during a
     * lockout.
     */
    public final void setKeypadEnabled(boolean enabled) {
        ((RTextView) this.keypadViews.btn0).setEnabled(enabled);
        ((RTextView) this.keypadViews.btn1).setEnabled(enabled);
        ((RTextView) this.keypadViews.btn2).setEnabled(enabled);
        ((RTextView) this.keypadViews.btn3).setEnabled(enabled);
        ((RTextView) this.keypadViews.btn4).setEnabled(enabled);
        ((RTextView) this.keypadViews.btn5).setEnabled(enabled);
        ((RTextView) this.keypadViews.btn6).setEnabled(enabled);
        ((RTextView) this.keypadViews.btn7).setEnabled(enabled);
        ((RTextView) this.keypadViews.btn8).setEnabled(enabled);
        ((RTextView) this.keypadViews.btn9).setEnabled(enabled);
        ((RFrameLayout) this.keypadViews.btnDelete).setEnabled(enabled);
    }

    /**
     * In landscape the two panes sit side by side, in portrait they are stacked. The dimension
     * along the layout axis is set to 0 so that the weights alone decide how the space is split.
     */
    public final void updateOrientation() {
        LinearLayout.LayoutParams leftParams;
        // setOrientation 0 is LinearLayout.HORIZONTAL and 1 is VERTICAL.
        if (AppUtils.isLandscape(this.context)) {
            ((LinearLayout) this.keypadViews.extraLayout).setOrientation(0);
            // With width 0, the weights split the row: 3.5 out of 3.5 + 6.5 gives this pane 35%
            // and the other pane 65%.
            leftParams = new LinearLayout.LayoutParams(0, -1);
            leftParams.weight = 3.5F;
            ((LinearLayout) this.keypadViews.leftLayout).setLayoutParams(leftParams);
            LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(0, -1);
            bottomParams.weight = 6.5F;
            ((LinearLayout) this.keypadViews.bottomLayout).setLayoutParams(bottomParams);
        } else {
            ((LinearLayout) this.keypadViews.extraLayout).setOrientation(1);
            // In portrait the same 35/65 split applies to height, and the width matches the
            // parent.
            leftParams = new LinearLayout.LayoutParams(-1, 0);
            leftParams.weight = 3.5F;
            ((LinearLayout) this.keypadViews.leftLayout).setLayoutParams(leftParams);
            LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(-1, 0);
            bottomParams.weight = 6.5F;
            ((LinearLayout) this.keypadViews.bottomLayout).setLayoutParams(bottomParams);
        }

    }

    /**
     * Main-thread subscriber for ScreenOrientation events; it ignores the event's value and reads
     * the current orientation again.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(ScreenOrientation orientation) {
        this.updateOrientation();
    }

    /**
     * A stored time of 0 means no lockout, and an end time already past clamps to 0. While time
     * remains, it disables the keypad, shows mm:ss and re-posts lockoutTimer one second later.
     * Once no time remains, it removes the timer and restores the keypad.
     */
    public final void updateLockoutCountdown() {
        long until = SettingStore.getLongItem(SettingStore.repairLockoutUntil, 0L);
        long diff = until == 0L ? 0L : Math.max(0L, until - System.currentTimeMillis());
        AnimationRunner2 runnable = this.lockoutTimer;
        if (diff <= 0L) {
            MainThreads.removeCallbacks(runnable);
            ((RTextView) this.keypadViews.lyricView).setVisibility(View.GONE);
            ((LinearLayout) this.keypadViews.infoLayout).setVisibility(View.VISIBLE);
            this.setKeypadEnabled(true);
        } else {
            this.setKeypadEnabled(false);
            // Whole seconds left; for example, 125400 ms gives 125 s, so min 2 and sec 5 are shown
            // as 02:05.
            int total = (int) (diff / (long) 1000);
            int min = total / 60;
            int sec = total % 60;
            ((RTextView) this.keypadViews.lyricView)
                    .setText(String.format(Locale.getDefault(), "%02d:%02d", min, sec));
            MainThreads.postDelayed(runnable, 1000L);
        }

    }

    /**
     * While a lockout is still running, input is ignored and the countdown is refreshed instead.
     * An expired lockout time is cleared before the digit is accepted.
     */
    public final void appendDigit(char digit) {
        long pinLockout = SettingStore.getLongItem(SettingStore.repairLockoutUntil, 0L);
        if (pinLockout != 0L) {
            if (System.currentTimeMillis() < pinLockout) {
                this.updateLockoutCountdown();
                return;
            }

            SettingStore.setLongItem(SettingStore.repairLockoutUntil, 0L);
        }

        StringBuilder builder = this.enteredDigits;
        // Presses after the fourth digit are dropped.
        if (builder.length() < 4) {
            // Read before the append, this is the new digit's position; with two digits already
            // typed, dot 2 is filled.
            int index = builder.length();
            builder.append(digit);
            RView dotView = (RView) this.dotViews.get(index);
            RBaseHelper helper = dotView.getHelper();
            helper.setBackgroundColorNormal(dotColors[index]);
            View dotRoot = (View) this.dotViews.get(index);
            // The dot starts at zero scale and grows to 1.15 over 200 ms, and a type 1
            // ViewRunnable for the same view runs at the end.
            dotRoot.setScaleX(0.0F);
            dotRoot.setScaleY(0.0F);
            ViewPropertyAnimator anim = dotRoot.animate();
            anim.scaleX(1.15F)
                    .scaleY(1.15F)
                    .setDuration(200L)
                    .withEndAction(new ViewRunnable(dotRoot, (byte) 1))
                    .start();
            // On the fourth digit, a type 0 AnimationRunner2 is posted after 200 ms, the same
            // length as the dot animation.
            if (builder.length() == 4) {
                MainThreads.postDelayed(new AnimationRunner2(this, (byte) 0), 200L);
            }

        }
    }

    /**
     * Sets each dot back to full scale, no horizontal offset and fill colour 0, undoing what
     * appendDigit and the delete animation change.
     */
    public final void resetDots() {
        for (RView it : (List<RView>) this.dotViews) {
            it.setScaleX(1.0F);
            it.setScaleY(1.0F);
            it.setTranslationX(0.0F);
            RBaseHelper helper = it.getHelper();
            helper.setBackgroundColorNormal(0);
        }
    }

    /**
     * Does nothing unless a four-character password is stored. Otherwise it clears the dots and
     * typed digits and shows the dialog. It then shows the countdown if the stored lockout end is
     * still ahead; if not, it clears any expired time and shows the normal keypad.
     */
    public final void resetState() {
        String passcode = SettingStore.getStringItem(SettingStore.repairPassword);
        if (!TextUtils.isEmpty(passcode) && passcode.length() == 4) {
            this.resetDots();
            this.enteredDigits.setLength(0);
            this.dialogHelper.show();
            long until = SettingStore.getLongItem(SettingStore.repairLockoutUntil, 0L);
            AnimationRunner2 runnable = this.lockoutTimer;
            if (until != 0L) {
                if (System.currentTimeMillis() < until) {
                    ((LinearLayout) this.keypadViews.infoLayout).setVisibility(View.GONE);
                    ((RTextView) this.keypadViews.lyricView).setVisibility(View.VISIBLE);
                    this.updateLockoutCountdown();
                    MainThreads.postDelayed(runnable, 1000L);
                    return;
                }

                SettingStore.setLongItem(SettingStore.repairLockoutUntil, 0L);
            }

            // Removing lockoutTimer stops any countdown still queued from an earlier showing.
            MainThreads.removeCallbacks(runnable);
            ((RTextView) this.keypadViews.lyricView).setVisibility(View.GONE);
            ((LinearLayout) this.keypadViews.infoLayout).setVisibility(View.VISIBLE);
            this.setKeypadEnabled(true);
        }

    }

    /**
     * Digit keys pass their own digit to appendDigit, and delete removes the last typed digit; any
     * other view is ignored.
     */
    @Override
    public final void onClick(View v) {
        RepairModeViews binding = this.keypadViews;
        if (v == binding.btnDelete) {
            StringBuilder digits = this.enteredDigits;
            if (digits.length() > 0) {
                // The deleted digit's index is also its dot's index. With three digits typed, dot
                // 2 shrinks to zero over 180 ms, and then a DialogIndexRunnable for index 2 runs.
                int i = digits.length() - 1;
                digits.deleteCharAt(i);
                View dotRoot = (View) this.dotViews.get(i);
                DialogIndexRunnable onHidden = new DialogIndexRunnable(this, i, (byte) 0);
                dotRoot.animate().scaleX(0.0F).scaleY(0.0F).setDuration(180L).withEndAction(onHidden).start();
            }
        } else if (v == binding.btn0) {
            this.appendDigit('0');
        } else if (v == binding.btn1) {
            this.appendDigit('1');
        } else if (v == binding.btn2) {
            this.appendDigit('2');
        } else if (v == binding.btn3) {
            this.appendDigit('3');
        } else if (v == binding.btn4) {
            this.appendDigit('4');
        } else if (v == binding.btn5) {
            this.appendDigit('5');
        } else if (v == binding.btn6) {
            this.appendDigit('6');
        } else if (v == binding.btn7) {
            this.appendDigit('7');
        } else if (v == binding.btn8) {
            this.appendDigit('8');
        } else if (v == binding.btn9) {
            this.appendDigit('9');
        }

    }
}
