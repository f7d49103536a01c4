/*
 * Text view that shows the current speed from LocationService, which it asks for updates every
 * 1000 ms while attached, converted with the current SpeedUnit. Every displayed value reschedules
 * resetRunnable. A SpeedUnit event from the event bus changes the unit and shows 0, and a long
 * click opens the speed settings.
 */
package com.ixveza.widget.lview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixveza.utils.enums.SpeedUnit;
import com.ixveza.utils.model.Location;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.Checks;
import org.greenrobot.eventbus.Subscribe;
import unnamed.LocationListener;
import unnamed.LocationService;
import unnamed.StyleableAttrs2;
import unnamed.TaskRunnable;

public class SpeedView extends AppCompatTextView implements LocationListener, View.OnLongClickListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Only its emptiness matters: when it is empty only the number is shown, otherwise the number,
     * a space and speedUnit.unit() are shown.
     */
    public final String unitStyle;
    public SpeedUnit speedUnit;
    /**
     * The same instance is removed and posted again on every setSpeed, so at most one copy is
     * pending.
     */
    public final TaskRunnable resetRunnable;

    public SpeedView(Context context) throws Exception {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs2.SPEED_VIEW, defStyleAttr, 0);
        try {
            unitStyle = a.getString(0);
        } finally {
            a.recycle();
        }
        resetRunnable = new TaskRunnable(this, (byte) 2);
        setOnLongClickListener(this);
        // The unit is read before the first setSpeed because setSpeed uses it when unitStyle is
        // not empty.
        speedUnit = SpeedUnit.getSpeedUnit();
        setSpeed(0);
    }

    public final void resetSpeed() {
        setSpeed(0);
    }

    private void setSpeed(int speed) {
        // Fall back to 0 when no new location arrives within 5 seconds
        removeCallbacks(resetRunnable);
        postDelayed(resetRunnable, 5000L);
        if (TextUtils.isEmpty(unitStyle)) {
            setText(String.valueOf(speed));
        } else {
            setText(speed + " " + speedUnit.unit());
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            AppUtils.registerEventBus(this);
            LocationService.getInstance().requestUpdate(this, 1000L);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            AppUtils.unregisterEventBus(this);
            LocationService.getInstance().removeListener(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        // Returning true consumes the long press.
        Checks.openSpeedSettings(mContext);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpeedUnit unit) {
        // A repeated unit is ignored, so the shown speed is not reset to 0.
        if (unit == speedUnit) return;
        speedUnit = unit;
        setSpeed(0);
    }

    @Override
    public final void onLocation(Location location) {
        // With no unit set the speed falls back to 0.
        int speed = speedUnit != null ? speedUnit.getSpeed(location) : 0;
        setSpeed(speed);
    }
}
