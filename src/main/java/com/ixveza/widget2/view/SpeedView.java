/*
 * Displays the current speed in a chosen unit, fed by location updates while the view is attached
 * to a window. The constructor inflates the layout, finds the three views, reads the current unit
 * and shows 0. Each location is converted by the unit and shown; a unit event from the event bus
 * replaces the unit and resets the display; a long press opens settings.
 */
package com.ixveza.widget2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.utils.enums.SpeedUnit;
import com.ixveza.utils.model.Location;
import com.ruffian.library.widget.RFrameLayout;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.Checks;
import unnamed.LocationListener;
import unnamed.LocationService;
import unnamed.TaskRunnable;
import unnamed.ThemeUtils;
import org.greenrobot.eventbus.Subscribe;

public class SpeedView extends FrameLayout implements View.OnLongClickListener, LocationListener {



    public SpeedView(Context context) {
        this(context, (AttributeSet)null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        ThemeUtils.from(context).withAttrs(attrs).inflateLayout(this, R.layout.widget2_speedview, true);
        speedText = findViewById(R.id.speed);
        unitText = findViewById(R.id.unit);
        borderView = findViewById(R.id.border);
        speedUnit = SpeedUnit.getSpeedUnit();
        setOnLongClickListener(this);
        // refreshTask already exists here, because field initializers run right after super() and
        // before the rest of the constructor body.
        setSpeed(0);
    }

    public final RFrameLayout borderView;
    public final TextView speedText;
    public final TextView unitText;
    public SpeedUnit speedUnit;

    private void setSpeed(int speed) {
        if (speedText==null || unitText==null || borderView==null)
            return;
        // Removing and then re-posting keeps a single pending refreshTask and pushes it 5000 ms
        // past the latest call, so it runs only after 5 s with no new speed.
        removeCallbacks(refreshTask);
        postDelayed(refreshTask, 5000);
        speedText.setText(String.valueOf(speed));
        unitText.setText(speedUnit.unit());
    }
    public final TaskRunnable refreshTask  = new TaskRunnable(this, (byte) 1);

    public final void resetSpeed() {
        setSpeed(0);
    }

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onLocation(Location location) {
        setSpeed(speedUnit==null ? 0 : speedUnit.getSpeed(location));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Registration passes 1000 as the update interval; any exception from either call is
            // swallowed, so attaching still completes.
            LocationService.getInstance().requestUpdate(this, 1000);
            AppUtils.registerEventBus(this);
        }catch (Exception e) {}
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            LocationService.getInstance().removeListener(this);
            AppUtils.unregisterEventBus(this);
        }catch (Exception e) {}
    }

    @Override
    public final boolean onLongClick(View v) {
        Checks.openSettings(mContext);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpeedUnit event) {
        // An event carrying the unit already in use is ignored; a different unit is stored and the
        // display reset to 0 so a number in the old unit is not left showing.
        if (event==speedUnit)
            return;
        speedUnit = event;
        setSpeed(0);
    }

}
