/*
 * Reads tire-pressure settings through AnalyticsEvents, formats and classifies readings, and
 * drives the related dialogs. The settings are the unit, the warn and danger thresholds, per-tire
 * low and high limits, and the launch package. Readings and thresholds are compared as raw ints,
 * while formatPres and showSetPressureDialog convert the stored threshold into Psi or Bar for
 * display. applyTireStatusColor classifies one reading and either starts a blink animation kept in
 * a view tag or cancels it and reapplies the theme; applyTireStatusToViews picks which of four
 * views gets that treatment. The show methods build pickers and input dialogs whose clicks go to
 * separate listener classes.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.theme.ThemeManager;
import com.ixveza.theme.widget.AbstractThemeWidget;
import com.ixveza.theme.widget.IThemeWidget;
import com.ixveza.utils.model.TirePresInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

public abstract class TirePresHelper {

    /**
     * Returns the localized label for one of the four positions; any other value calls
     * ErrorReporter.unreachable and then returns null.
     */
    public static String getTireLabel(TirePresInfo.TirePosition position) {
        switch (position) {
            case LEFT_REAR:  return DisplayUtils.getString(R.string.tire_pres_tire_lr);
            case LEFT_FRONT: return DisplayUtils.getString(R.string.tire_pres_tire_lf);
            case RIGHT_FRONT: return DisplayUtils.getString(R.string.tire_pres_tire_rf);
            case RIGHT_REAR: return DisplayUtils.getString(R.string.tire_pres_tire_rr);
            default: ErrorReporter.unreachable(); return null;
        }
    }

    /**
     * The saved index is used directly as an ordinal into TirePresUnit.values(), so reordering the
     * enum changes which unit a saved index means, and an out-of-range index throws
     * ArrayIndexOutOfBoundsException. showUnitPicker lists Kpa, Psi and Bar and preselects the
     * same index, so that row order must match the enum order.
     */
    public static TirePresInfo.TirePresUnit getPresUnit() {
        int savedUnit = AnalyticsEvents.getIndex(AnalyticsEvents.presUnit);
        return TirePresInfo.TirePresUnit.values()[savedUnit];
    }

    /**
     * Danger falls back to 170 and warning to 200 when nothing is saved; formatPres and
     * showSetPressureDialog treat the value as kPa.
     */
    public static int getPresThreshold(boolean isDanger) {
        PreferenceKey key = isDanger ? AnalyticsEvents.dangerPres : AnalyticsEvents.warnPres;
        int defaultVal = isDanger ? 170 : 200;
        return AnalyticsEvents.getInt(key.id, key, defaultVal);
    }

    /**
     * Each of the four positions has its own saved key with a default of 25; any other position
     * calls ErrorReporter.unreachable and yields 0.
     */
    public static int getLowPresLimit(TirePresInfo.TirePosition position) {
        switch (position) {
            case LEFT_REAR: {
                PreferenceKey key = AnalyticsEvents.leftRearLow;
                return AnalyticsEvents.getInt(key.id, key, 25);
            }
            case LEFT_FRONT: {
                PreferenceKey key = AnalyticsEvents.leftFrontLow;
                return AnalyticsEvents.getInt(key.id, key, 25);
            }
            case RIGHT_FRONT: {
                PreferenceKey key = AnalyticsEvents.rightFrontLow;
                return AnalyticsEvents.getInt(key.id, key, 25);
            }
            case RIGHT_REAR: {
                PreferenceKey key = AnalyticsEvents.rightRearLow;
                return AnalyticsEvents.getInt(key.id, key, 25);
            }
            default: ErrorReporter.unreachable(); return 0;
        }
    }

    /**
     * Same per-position layout as getLowPresLimit, with a default of 220.
     */
    public static int getHighPresLimit(TirePresInfo.TirePosition position) {
        switch (position) {
            case LEFT_REAR: {
                PreferenceKey key = AnalyticsEvents.leftRearHigh;
                return AnalyticsEvents.getInt(key.id, key, 220);
            }
            case LEFT_FRONT: {
                PreferenceKey key = AnalyticsEvents.leftFrontHigh;
                return AnalyticsEvents.getInt(key.id, key, 220);
            }
            case RIGHT_FRONT: {
                PreferenceKey key = AnalyticsEvents.rightFrontHigh;
                return AnalyticsEvents.getInt(key.id, key, 220);
            }
            case RIGHT_REAR: {
                PreferenceKey key = AnalyticsEvents.rightRearHigh;
                return AnalyticsEvents.getInt(key.id, key, 220);
            }
            default: ErrorReporter.unreachable(); return 0;
        }
    }

    /**
     * Launches the configured package. If it is empty, not installed, has no launch intent or
     * fails to start, the app picker in mode 3 opens instead.
     */
    public static void openTirePresApp(Context context) {
        String pkgName = AnalyticsEvents.getString(AnalyticsEvents.tireAppPackage);
        if (!TextUtils.isEmpty(pkgName) && DisplayUtils.isPackageInstalled(pkgName)) {
            try {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
                if (intent != null) {
                    context.startActivity(intent);
                    return;
                }
            } catch (Exception e) {
                // After the toast, control falls through to the picker below, so a failed start
                // still opens it.
                ToastHelper.showToast(context, context.getString(R.string.app_view_open_error) + e.getMessage(), 2);
            }
        }
        AppsPickerDialog dialog = new AppsPickerDialog(context);
        dialog.applyFilter(3);
        dialog.popup = new SettingsActionListener(context, (byte) 8);
        dialog.show();
    }

    /**
     * For the default warning threshold of 200, builds text such as "200.0 Kpa", "29.0 Psi" or
     * "2.0 Bar". Psi multiplies by 0.145037738 and Bar by 0.01, both rounded half up to one
     * decimal, while Kpa keeps the whole number as a double. A threshold of 0 or less stays 0.0 in
     * Psi and Bar.
     */
    public static String formatPres(boolean isDanger) {
        StringBuilder sb = new StringBuilder();
        double pres = 0.0;
        switch (getPresUnit()) {
            case Kpa:
                pres = getPresThreshold(isDanger);
                break;
            case Psi: {
                int raw = getPresThreshold(isDanger);
                if (raw > 0) {
                    try {
                        // kPa to psi
                        double psi = raw * 0.145037738;
                        // new BigDecimal(double) keeps the exact binary value, so rounding acts on
                        // that; 170 kPa gives 24.65641546 and rounds to 24.7.
                        pres = new BigDecimal(psi).setScale(1, RoundingMode.HALF_UP).doubleValue();
                    } catch (Exception ex) {
                        pres = 0.01;
                    }
                }
                break;
            }
            case Bar: {
                int raw = getPresThreshold(isDanger);
                if (raw > 0) {
                    try {
                        // kPa to bar
                        double bar = raw * 0.01;
                        pres = new BigDecimal(bar).setScale(1, RoundingMode.HALF_UP).doubleValue();
                    } catch (Exception ex) {
                        pres = 0.01;
                    }
                }
                break;
            }
            default:
                ErrorReporter.unreachable();
                return null;
        }
        // The suffix is the enum constant's name, e.g. Psi, read through a second getPresUnit
        // call.
        sb.append(pres).append(" ").append(getPresUnit().name());
        return sb.toString();
    }

    /**
     * Routes the reading to the view for its position; a null info or a null target view makes the
     * call do nothing.
     */
    public static void applyTireStatusToViews(TirePresInfo info, TextView tvLF, TextView tvRF, TextView tvRR, TextView tvLR) {
        if (info == null) {
            return;
        }
        switch (info.getTirePosition()) {
            case LEFT_REAR:
                if (tvLR != null) applyTireStatusColor(tvLR, info);
                return;
            case LEFT_FRONT:
                if (tvLF != null) applyTireStatusColor(tvLF, info);
                return;
            case RIGHT_REAR:
                if (tvRR != null) applyTireStatusColor(tvRR, info);
                return;
            case RIGHT_FRONT:
                if (tvRF != null) applyTireStatusColor(tvRF, info);
                return;
            default:
                return;
        }
    }

    /**
     * Cancels any animator stored under the leco_tire_animation tag first, so a repeat call
     * restarts the blink rather than stacking a second one.
     */
    public static void startBlinkAnimation(TextView textView) {
        if (textView.getTag(R.id.leco_tire_animation) != null) {
            ((ObjectAnimator) textView.getTag(R.id.leco_tire_animation)).cancel();
        }
        ObjectAnimator blink = ObjectAnimator.ofFloat(textView, "alpha", 1.0f, 0.2f, 1.0f);
        blink.setDuration(777L);
        // Fourteen repeats mean fifteen plays in reverse mode, about 15 × 777 = 11655 ms of
        // blinking before the end listener fires.
        blink.setRepeatCount(14);
        blink.setRepeatMode(ObjectAnimator.REVERSE);
        blink.start();
        blink.addListener(new AnimatorEndListener(textView, (byte) 16));
        // The tag keeps the animator so the next call here, or the normal branch of
        // applyTireStatusColor, can cancel it.
        textView.setTag(R.id.leco_tire_animation, blink);
    }

    /**
     * Compares the raw reading against the danger and warning thresholds. With the defaults 170
     * and 200, a reading of 160 is DANGER, 180 is WARN and 200 is NORMAL, since both tests are
     * strict less-than.
     */
    public static void applyTireStatusColor(TextView tvPres, TirePresInfo presInfo) {
        int pres = presInfo.getPres();
        Context ctx = tvPres.getContext();
        TirePresInfo.TirePosition position = presInfo.getTirePosition();
        int danger = getPresThreshold(true);
        int warn = getPresThreshold(false);
        TirePresInfo.TirePresState state;
        if (pres < danger) {
            state = TirePresInfo.TirePresState.DANGER;
        } else if (pres < warn) {
            state = TirePresInfo.TirePresState.WARN;
        } else {
            state = TirePresInfo.TirePresState.NORMAL;
        }

        // Leakage is checked before the computed state, so a leaking tire is shown red with the
        // leakage toast even when its pressure is NORMAL. Leakage and DANGER show a toast and
        // blink on every call; WARN blinks in yellow without a toast.
        if (presInfo.isLeakage()) {
            tvPres.setTextColor(Color.RED);
            String msg = String.format(ctx.getString(R.string.tire_pres_leakage_tips), getTireLabel(position));
            ToastHelper.showToast(ctx, msg, 2);
            startBlinkAnimation(tvPres);
        } else if (state == TirePresInfo.TirePresState.DANGER) {
            tvPres.setTextColor(Color.RED);
            String msg = String.format(ctx.getString(R.string.tire_pres_danger_tips), getTireLabel(position));
            ToastHelper.showToast(ctx, msg, 2);
            startBlinkAnimation(tvPres);
        } else if (state == TirePresInfo.TirePresState.WARN) {
            tvPres.setTextColor(Color.YELLOW);
            startBlinkAnimation(tvPres);
        } else {
            // The normal state stops a running blink, clears the tag and restores full opacity
            // before the theme colors are reapplied.
            if (tvPres.getTag(R.id.leco_tire_animation) != null) {
                ((ObjectAnimator) tvPres.getTag(R.id.leco_tire_animation)).cancel();
                tvPres.setTag(R.id.leco_tire_animation, null);
                tvPres.setAlpha(1.0f);
            }

            // -1 marks no style. A missing tag unboxes null into NullPointerException and a
            // non-Integer tag throws ClassCastException; both are caught, so themeId stays -1.
            int themeId = -1;
            try {
                themeId = (Integer) tvPres.getTag(R.id.amt_tag_widget_style);
            } catch (ClassCastException ignored) {
            } catch (NullPointerException ignored) {
            }

            // Initialization is checked before the shared instance is read. A widget registered
            // for the view's class gets the saved style, if any, and then its theme; otherwise the
            // text falls back to white in dark mode and black in light mode.
            ThemeManager.checkInitialized();
            unnamed.ThemeManager manager = ThemeManager.instance;
            Class<?> cls = manager.findWidgetClass(tvPres.getClass());
            IThemeWidget widget = (AbstractThemeWidget) manager.widgetMap.get(cls);
            if (widget != null) {
                if (themeId != -1) {
                    widget.applyStyle(tvPres, themeId);
                }
                widget.applyTheme(tvPres);
            } else {
                tvPres.setTextColor(ThemeUtils.isDarkMode() ? Color.WHITE : Color.BLACK);
            }
        }
    }

    /**
     * Does nothing for a null context; otherwise shows the three unit names with the saved unit
     * preselected and hands the choice, with callback and viewIndex, to SettingClickListener.
     */
    public static void showUnitPicker(final Context ctx, final ItemList callback, final int viewIndex) {
        if (ctx == null) return;
        int savedUnit = AnalyticsEvents.getIndex(AnalyticsEvents.presUnit);
        String[] units = new String[]{
                TirePresInfo.TirePresUnit.Kpa.name(),
                TirePresInfo.TirePresUnit.Psi.name(),
                TirePresInfo.TirePresUnit.Bar.name()
        };
        DialogView picker = new DialogView(ctx);
        picker.setItems(units);
        String title = ctx.getString(R.string.tire_pres_helper_set_unit_title);
        picker.setTitle(title);
        picker.setItemClickListener(new SettingClickListener(callback, viewIndex, ctx, (byte) 0));
        picker.setSelection(savedUnit);
        picker.show();
    }

    /**
     * Prefills an input dialog with the threshold converted to the current unit, e.g. "29.0" for
     * 200 kPa in Psi, and passes the entered value with viewIndex, callback and isDanger to
     * PresValueConfirmListener. A threshold of 0 or less prefills 0.0 in Psi and Bar, while Kpa
     * shows the whole number, e.g. "200.0".
     */
    public static void showSetPressureDialog(final int viewIndex, final ItemList callback, final Context ctx, final boolean isDanger) {
        double presValue = getPresThreshold(isDanger);
        if (getPresUnit().equals(TirePresInfo.TirePresUnit.Psi)) {
            int raw = (int) presValue;
            if (raw > 0) {
                try {
                    // kPa to psi
                    double psi = raw * 0.145037738;
                    presValue = new BigDecimal(psi).setScale(1, RoundingMode.HALF_UP).doubleValue();
                } catch (Exception ex) {
                    presValue = 0.01;
                }
            } else {
                presValue = 0.0;
            }
        } else if (getPresUnit().equals(TirePresInfo.TirePresUnit.Bar)) {
            int raw = (int) presValue;
            if (raw > 0) {
                try {
                    // kPa to bar
                    double bar = raw * 0.01;
                    presValue = new BigDecimal(bar).setScale(1, RoundingMode.HALF_UP).doubleValue();
                } catch (Exception ex) {
                    presValue = 0.01;
                }
            } else {
                presValue = 0.0;
            }
        }

        String title = isDanger ? ctx.getString(R.string.tire_pres_helper_danger_value_title)
                                : ctx.getString(R.string.tire_pres_helper_warn_value_title);
        InputFilterHolder wrapper = RequestBuilderHelper.createDefaultConfig();
        wrapper.filters = new InputFilter[]{new DecimalInputFilter(3, 2)};
        RequestBuilderHelper builder = new RequestBuilderHelper(ctx);
        DialogParams params = builder.params;
        params.setTitle(title);
        params.setMessage(ctx.getString(R.string.tire_pres_helper_pres_value_msg) + getPresUnit());
        RequestBuilderHelper confirm = (RequestBuilderHelper) builder.setNegativeButton(R.string.msg_cancel, null);
        confirm.setInputText("" + presValue);
        confirm.setConfig(wrapper);
        confirm.setPositiveButton(R.string.msg_sure,
                new PresValueConfirmListener(viewIndex, callback, ctx, isDanger)).show();
    }

    /**
     * The view's context is cast to Activity, so a view hosted in another context type throws
     * ClassCastException. Five fixed entries are shown, and a sixth, the widget dialog title, is
     * appended only when findWidgetGroup finds a group for the view. MenuActionListener handles
     * the clicks with the activity and view.
     */
    public static void showHelpDialog(View view) {
        Context activity = (Activity) view.getContext();
        String[] items = new String[]{
            activity.getString(R.string.tire_pres_helper_pres_unit),
            activity.getString(R.string.setup_widgets_weather_temp),
            activity.getString(R.string.tire_pres_app_title),
            activity.getString(R.string.tire_pres_helper_warn_value_title),
            activity.getString(R.string.tire_pres_helper_danger_value_title)
        };
        if (WidgetViewUtils.findWidgetGroup(view) != null) {
            items = Arrays.copyOf(items, 6);
            items[5] = activity.getString(R.string.widget_dialog_title);
        }
        DialogView picker = new DialogView(activity);
        picker.setItems(items);
        String title = activity.getString(R.string.tire_pres_helper_title);
        picker.setTitle(title);
        picker.setMessage(activity.getString(R.string.tire_pres_helper_msg));
        picker.setItemClickListener(new MenuActionListener(activity, view, (byte) 1));
        picker.show();
    }
}
