/*
 * Floating traffic-light panel with a left-turn signal and a straight signal, each a tinted layout
 * plus a countdown text. As a TrafficLightListener registered with the LightController singleton
 * while attached, it receives per-direction updates in setLightFlow and status codes in
 * setLightCode. applyLight turns a light type and a seconds value into background, border, text
 * and a fade step. Only the straight signal's last type and seconds are kept in fields.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.view.View;

import com.ixveza.R;
import com.ixveza.widget3.enums.LightCode;
import com.ixveza.widget3.enums.LightFlowDir;
import com.ixveza.widget3.enums.LightType;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import unnamed.DoubleReducer;
import unnamed.IndexClickListener;
import unnamed.LightController;
import unnamed.TrafficLightListener;
import unnamed.LightTypeMap;

public final class TrafficLightFloatView extends RFrameLayout implements TrafficLightListener {

    public final RLinearLayout leftLayout;
    public final RLinearLayout straightLayout;

    public final RTextView leftCountdown;
    public final RTextView straightCountdown;

    /**
     * Last straight-signal state. setLightCode resets it to NONE and 0 and redraws both signals
     * from it.
     */
    public LightType straightLight = LightType.NONE;
    public int straightSeconds;

    public TrafficLightFloatView(Context context) {
        super(context);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        View.inflate(mContext, R.layout.widget_float_traffic_light, this);
        leftLayout = (RLinearLayout) findViewById(R.id.left_signal);
        straightLayout = (RLinearLayout) findViewById(R.id.straight_signal);
        leftCountdown = (RTextView) findViewById(R.id.left_countdown);
        straightCountdown = (RTextView) findViewById(R.id.straight_countdown);
        setOnClickListener(new IndexClickListener((byte) 5));
    }

    @Override
    public final void setLightFlow(LightFlowDir button, LightType type,
                                   int countdown) {
        // Directions other than left turn and straight are ignored.
        switch (button) {
            case LEFT_TURN:
                applyLight(leftLayout, leftCountdown, type, countdown);
                break;
            case STRAIGHT:
                straightLight = type;
                straightSeconds = countdown;
                applyLight(straightLayout, straightCountdown, type, countdown);
                break;
        }
    }

    @Override
    public final void setLightCode(LightCode type) {
        //停止直行指示,左转指示
        if (type == LightCode.SUCCESS || type == LightCode.NETWORK_ERROR) {
            // Success and network-error codes leave both signals as they are; any other code
            // clears them.
            return;
        }
        straightLight = LightType.NONE;
        straightSeconds = 0;
        applyLight(leftLayout, leftCountdown, straightLight, 0);
        applyLight(straightLayout, straightCountdown, straightLight, straightSeconds);
    }

    @Override
    public final void setBrightness(int brightness) {
    }


    public final void applyLight(RLinearLayout layout, RTextView textView, LightType light,
                                 int seconds) {
        // Ordinal lookup table mapping each LightType to a case number. The same table picks the
        // background here and the text below.
        int[] lightTypes = LightTypeMap.$SwitchMap$com$ixveza$widget3$enums$LightType;
        String text;
        switch (lightTypes[light.ordinal()]) {
            case 1:
                layout.getHelper().setBackgroundColorNormal(0xFFFF4D5A);
                break;
            case 2:
                layout.getHelper().setBackgroundColorNormal(0xFF35E07B);
                break;
            case 3:
            case 4:
                layout.getHelper().setBackgroundColorNormal(0xFFFFC247);
                break;
            case 5:
                layout.getHelper().setBackgroundColorNormal(0xFF57606F);
                break;
            default:
                // A type with no case number skips the border, the text and the fade entirely.
                DoubleReducer.fail();
                return;
        }
        // NONE gets a fainter border than any active light.
        layout.getHelper().setBorderColorNormal(
                light == LightType.NONE ? 0x22FFFFFF : 0xAAFFFFFF);
        // A positive countdown is shown as its number, for example 12 shows "12". At 0 or below,
        // the text comes from the type: cases 1, 3 and 4 show the wait string, case 2 shows the
        // pass string, and any other type shows nothing.
        if (seconds > 0) {
            text = String.valueOf(seconds);
        } else {
            switch (lightTypes[light.ordinal()]) {
                case 1:
                case 3:
                case 4:
                    text = getContext().getString(R.string.traffic_light_wait);
                    break;
                case 2:
                    text = getContext().getString(R.string.traffic_light_pass);
                    break;
                default:
                    text = "";
                    break;
            }
        }
        textView.setText(text);
        // Runs on every update, with the seconds value, after the text and colours are set.
        LightController.fadeOutYellowView(layout, light, seconds);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listener registration follows the window lifetime, so a detached panel receives no
        // updates.
        LightController.getInstance().addListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LightController.getInstance().removeListener(this);
    }
}
