/*
 * Shows tire pressure and temperature for four wheels inside a host view and keeps them current
 * from EventBus messages. bindViews looks up the pressure, unit and temperature text views and
 * fills them with placeholders. A TirePresInfo message stores the reading, converts its pressure
 * to the selected unit and updates that wheel. A TempUnit message redraws all four temperatures
 * from the stored readings. unregister stops the shared refresh task once no hashes remain and
 * leaves the bus. releaseViews cancels the animators kept in view tags and drops every view
 * reference, after which setPressureText and showTemperature skip the nulled views.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.service.TpmsService;
import com.ixveza.utils.enums.TempUnit;
import com.ixveza.utils.model.TirePresInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TirePressureView extends NaviSdkInterfaceBase {
    /**
     * Holds the last reading per wheel: 0 left rear, 1 left front, 2 right rear, 3 right front. A
     * null slot means no reading has arrived yet.
     */
    public final TirePresInfo[] tirePresInfos = new TirePresInfo[4];
    /**
     * Any of these twelve may be null, either because the layout lacks that id or because
     * releaseViews has run.
     */
    public TextView rightFrontPresView;
    public TextView rightRearPresView;
    public TextView leftFrontPresView;
    public TextView leftRearPresView;
    public TextView rightFrontUnitView;
    public TextView rightRearUnitView;
    public TextView leftFrontUnitView;
    public TextView leftRearUnitView;
    public TextView rightFrontTempView;
    public TextView rightRearTempView;
    public TextView leftFrontTempView;
    public TextView leftRearTempView;

    public TirePressureView(ViewGroup viewGroup, AttributeSet attributeSet) {
        super(viewGroup, attributeSet);
    }

    /**
     * A reading without a temperature hides the view. A null reading shows the 25-degree default,
     * so temperatures appear before any data arrives.
     */
    public static void showTemperature(final TextView view, final TirePresInfo tirePresInfo) {
        if (view == null) {
            return;
        }
        if (tirePresInfo != null && !tirePresInfo.hasTemperature()) {
            view.setVisibility(View.GONE);
            return;
        }
        setTemperatureText(view, tirePresInfo == null ? 25 : tirePresInfo.getTemp());
    }

    public static void setTemperatureText(final TextView textView, int temperature) {
        if (textView == null) {
            return;
        }
        // Celsius values pass through unchanged. Fahrenheit is converted and rounded, so 25
        // becomes 25 × 9 / 5 + 32 = 77. Any other unit leaves the view untouched.
        var unit = TempUnit.getTempUnit();
        switch (unit) {
            case CELSIUS:
                break;
            case FAHRENHEIT:
                temperature = Math.round(temperature * 9.0f / 5.0f + 32.0f);
                break;
            default:
                WhenErrors.noBranchMatched();
                return;
        }
        textView.setText(temperature + unit.unit());
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * If the wheel has a separate unit view, the number and the unit name go into their own views.
     * Without one, the pressure view gets both joined, so "??" with unit Psi reads "??Psi". If the
     * pressure view is null, the wheel is skipped entirely.
     */
    public final void setPressureText(final TirePresInfo.TirePosition tirePosition, final String s) {
        var text = s + TirePresHelper.getPresUnit().name();
        switch (tirePosition) {
            case LEFT_FRONT:
                if (leftFrontPresView == null) {
                    break;
                }
                if (leftFrontUnitView != null) {
                    leftFrontUnitView.setText(TirePresHelper.getPresUnit().name());
                    leftFrontPresView.setText(s);
                    break;
                }
                leftFrontPresView.setText(text);
                break;
            case RIGHT_FRONT:
                if (rightFrontPresView == null) {
                    break;
                }
                if (rightFrontUnitView != null) {
                    rightFrontUnitView.setText(TirePresHelper.getPresUnit().name());
                    rightFrontPresView.setText(s);
                    break;
                }
                rightFrontPresView.setText(text);
                break;
            case LEFT_REAR:
                if (leftRearPresView == null) {
                    break;
                }
                if (leftRearUnitView != null) {
                    leftRearUnitView.setText(TirePresHelper.getPresUnit().name());
                    leftRearPresView.setText(s);
                    break;
                }
                leftRearPresView.setText(text);
                break;
            case RIGHT_REAR:
                if (rightRearPresView == null) {
                    break;
                }
                if (rightRearUnitView != null) {
                    rightRearUnitView.setText(TirePresHelper.getPresUnit().name());
                    rightRearPresView.setText(s);
                    break;
                }
                rightRearPresView.setText(text);
                break;
        }
    }

    public final void releaseViews() {
        var leftFrontPresView = this.leftFrontPresView;
        var rightFrontPresView = this.rightFrontPresView;
        var rightRearPresView = this.rightRearPresView;
        var leftRearPresView = this.leftRearPresView;
        // Only the four pressure views are checked. Any ObjectAnimator kept under the
        // leco_tire_animation tag is cancelled and the tag cleared before the references are
        // dropped, so no animation is left attached to a released view.
        if (leftFrontPresView != null && leftFrontPresView.getTag(R.id.leco_tire_animation) != null) {
            ((ObjectAnimator) leftFrontPresView.getTag(R.id.leco_tire_animation)).cancel();
            leftFrontPresView.setTag(R.id.leco_tire_animation, null);
        }
        if (rightFrontPresView != null && rightFrontPresView.getTag(R.id.leco_tire_animation) != null) {
            ((ObjectAnimator) rightFrontPresView.getTag(R.id.leco_tire_animation)).cancel();
            rightFrontPresView.setTag(R.id.leco_tire_animation, null);
        }
        if (rightRearPresView != null && rightRearPresView.getTag(R.id.leco_tire_animation) != null) {
            ((ObjectAnimator) rightRearPresView.getTag(R.id.leco_tire_animation)).cancel();
            rightRearPresView.setTag(R.id.leco_tire_animation, null);
        }
        if (leftRearPresView != null && leftRearPresView.getTag(R.id.leco_tire_animation) != null) {
            ((ObjectAnimator) leftRearPresView.getTag(R.id.leco_tire_animation)).cancel();
            leftRearPresView.setTag(R.id.leco_tire_animation, null);
        }
        this.rightFrontPresView = null;
        this.rightRearPresView = null;
        this.leftFrontPresView = null;
        this.leftRearPresView = null;
        this.rightFrontUnitView = null;
        this.rightRearUnitView = null;
        this.leftFrontUnitView = null;
        this.leftRearUnitView = null;
        this.rightFrontTempView = null;
        this.rightRearTempView = null;
        this.leftFrontTempView = null;
        this.leftRearTempView = null;
    }

    @Override
    public final void unregister() {
        // The host view's hashCode is removed from the shared TpmsService collection. Once that
        // collection is empty, the refresh task is taken off the main thread.
        var tireView = (View) target;
        Collection<?> viewHashes = TpmsService.viewHashes;
        viewHashes.remove(tireView.hashCode());
        if (viewHashes.isEmpty()) {
            MainThreads.removeCallbacks(TpmsService.refreshTask);
        }
        // The check action is posted before this object leaves the bus.
        AppUtils.postEvent(TirePresCheckAction.CHECK_TIRE_PRES_SET);
        AppUtils.unregisterEventBus(this);
    }

    @Override
    public final void bindViews() {
        // Every lookup goes through the host view held in target, so the ids must exist in its
        // layout or the field stays null.
        var view = (View) target;
        rightFrontPresView = view.findViewById(R.id.tp_right_front);
        rightRearPresView = view.findViewById(R.id.tp_right_rear);
        leftFrontPresView = view.findViewById(R.id.tp_left_front);
        leftRearPresView = view.findViewById(R.id.tp_left_rear);
        rightFrontUnitView = view.findViewById(R.id.tp_right_front_unit);
        rightRearUnitView = view.findViewById(R.id.tp_right_rear_unit);
        leftFrontUnitView = view.findViewById(R.id.tp_left_front_unit);
        leftRearUnitView = view.findViewById(R.id.tp_left_rear_unit);
        rightFrontTempView = view.findViewById(R.id.tp_right_front_temp);
        rightRearTempView = view.findViewById(R.id.tp_right_rear_temp);
        leftFrontTempView = view.findViewById(R.id.tp_left_front_temp);
        leftRearTempView = view.findViewById(R.id.tp_left_rear_temp);
        // Each wheel starts with 25 degrees in the current unit and a "??" pressure until its
        // first reading arrives.
        setTemperatureText(rightFrontTempView, 25);
        setTemperatureText(rightRearTempView, 25);
        setTemperatureText(leftFrontTempView, 25);
        setTemperatureText(leftRearTempView, 25);
        setPressureText(TirePresInfo.TirePosition.LEFT_FRONT, "??");
        setPressureText(TirePresInfo.TirePosition.RIGHT_FRONT, "??");
        setPressureText(TirePresInfo.TirePosition.LEFT_REAR, "??");
        setPressureText(TirePresInfo.TirePosition.RIGHT_REAR, "??");
        ImageView tireIcon = view.findViewById(R.id.tp_icon);
        if (tireIcon != null) {
            // A missing tag counts as an empty string, which picks the default drawable. Only the
            // tag "ver" picks icon_tire_pressure_ver.
            String tag = "";
            if (tireIcon.getTag() != null) {
                tag = tireIcon.getTag().toString();
            }
            ThemeUtils.of(context).withAttrs((AttributeSet) attrs).setImage(tireIcon, tag.equals("ver") ? R.drawable.icon_tire_pressure_ver : R.drawable.icon_tire_pressure);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TirePresInfo msgEvent) {
        // A reading equal to the one already stored for its wheel returns early, so repeated
        // messages cause no redraw. The wheel-to-slot mapping matches tirePresInfos.
        switch (msgEvent.getTirePosition()) {
            case LEFT_FRONT:
                if (msgEvent.equals(tirePresInfos[1])) {
                    return;
                }
                tirePresInfos[1] = msgEvent;
                break;
            case RIGHT_FRONT:
                if (msgEvent.equals(tirePresInfos[3])) {
                    return;
                }
                tirePresInfos[3] = msgEvent;
                break;
            case LEFT_REAR:
                if (msgEvent.equals(tirePresInfos[0])) {
                    return;
                }
                tirePresInfos[0] = msgEvent;
                break;
            case RIGHT_REAR:
                if (msgEvent.equals(tirePresInfos[2])) {
                    return;
                }
                tirePresInfos[2] = msgEvent;
                break;
        }
        // Any exception from here on is swallowed, so the views keep whatever was written before
        // the failure.
        try {
            var presKpa = msgEvent.getPres();
            var s = "";
            // Psi and Bar round to one decimal, half up. For example, 230 kPa gives 230 ×
            // 0.145037738 ≈ 33.36, shown as 33.4 psi, or 2.3 bar. Zero or negative pressure shows
            // 0.0, and if BigDecimal throws, the 0.01 set just before remains. Kpa shows the raw
            // value, and an unmatched unit leaves the text empty.
            switch (TirePresHelper.getPresUnit()) {
                case Psi:
                    var kpa = 0.0;
                    if (presKpa > 0) {
                        kpa = 0.01;
                        try {
                            kpa = new BigDecimal(presKpa * 0.145037738).setScale(1, RoundingMode.HALF_UP).doubleValue();
                        } catch (Exception ignored) {
                        }
                    }
                    s = String.valueOf(kpa);
                    break;
                case Bar:
                    var bar = 0.0;
                    if (presKpa > 0) {
                        bar = 0.01;
                        try {
                            bar = new BigDecimal(presKpa * 0.01).setScale(1, RoundingMode.HALF_UP).doubleValue();
                        } catch (Exception ex) {
                        }
                    }
                    s = String.valueOf(bar);
                    break;
                case Kpa:
                    s = String.valueOf(presKpa);
                    break;
                default:
                    break;
            }
            setPressureText(msgEvent.getTirePosition(), s);
            TextView view = null;
            // view stays null for an unmatched position, and showTemperature then returns at once.
            switch (msgEvent.getTirePosition()) {
                case LEFT_FRONT:
                    view = leftFrontTempView;
                    break;
                case RIGHT_FRONT:
                    view = rightFrontTempView;
                    break;
                case LEFT_REAR:
                    view = leftRearTempView;
                    break;
                case RIGHT_REAR:
                    view = rightRearTempView;
                    break;
            }
            showTemperature(view, msgEvent);
            // All four pressure views are passed, whichever wheel changed.
            TirePresHelper.applyTireStatusToViews(msgEvent, leftFrontPresView, rightFrontPresView, rightRearPresView, leftRearPresView);
        } catch (Exception ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TempUnit tempUnit) {
        // Every slot is redrawn in the new unit. A null slot shows the 25-degree default, and a
        // reading without a temperature stays hidden.
        showTemperature(leftRearTempView, tirePresInfos[0]);
        showTemperature(leftFrontTempView, tirePresInfos[1]);
        showTemperature(rightRearTempView, tirePresInfos[2]);
        showTemperature(rightFrontTempView, tirePresInfos[3]);
    }

    /**
     * Sticky, so the latest DayNightEvent is also delivered on registration. Work is posted 300 ms
     * later on the view.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DayNightEvent pageEvent2) {
        ((View) target).postDelayed(new TaskRunnable(this, (byte) 12), 300L);
    }
}
