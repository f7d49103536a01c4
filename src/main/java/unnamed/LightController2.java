/*
 * Drives a traffic-light card's views from TrafficLightListener calls. bindViews looks up the
 * card's views, then paints all three lamps in the off colour. setLightFlow records the
 * straight-ahead light and lets other directions through only while that light is NONE.
 * setLightCode shows the state text and, on any code except SUCCESS and NETWORK_ERROR, clears the
 * recorded light and blanks the lamps. All painting goes through showLight, which turns a
 * LightType into a colour slot.
 */
package unnamed;

import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.widget3.enums.LightCode;
import com.ixveza.widget3.enums.LightFlowDir;
import com.ixveza.widget3.enums.LightType;
import com.ixveza.widget3.model.LightInfo;

/**
 * Presenter of a traffic-light card: it receives LightController's updates while the card is
 * attached and shows one signal (straight ahead; another direction only while straight has no
 * light) in the card's colours (LightInfo slots: red, green, yellow, off), a countdown, and the
 * light service's state when it is not running.
 */
public final class LightController2 extends NaviSdkInterfaceBase implements TrafficLightListener {
    public final LightInfo lightInfo;
    public View clickView;
    public View backgroundView;
    public View redLightView;
    public View yellowLightView;
    public View greenLightView;
    public TextView countdownView;
    public ImageView directionView;
    public TextView stateView;
    public TextView infoView;
    /**
     * Last straight-ahead light; while it is not NONE, updates for other directions are dropped.
     */
    public LightType straightLight = LightType.NONE;

    public LightController2(View card, AttributeSet attrs, LightInfo lightInfo) {
        super(card, attrs);
        this.lightInfo = lightInfo;
    }

    @Override
    public void bindViews() {
        View card = (View) target;
        clickView = card.findViewById(R.id.light_card_click);
        backgroundView = card.findViewById(R.id.light_card_background);
        redLightView = card.findViewById(R.id.light_red);
        yellowLightView = card.findViewById(R.id.light_yellow);
        greenLightView = card.findViewById(R.id.light_green);
        countdownView = card.findViewById(R.id.light_countdown);
        directionView = card.findViewById(R.id.light_direction);
        stateView = card.findViewById(R.id.light_state);
        infoView = card.findViewById(R.id.light_info);
        // Starts with every lamp off and an empty countdown.
        showLight(LightType.NONE, 0);
    }

    @Override
    public void setLightFlow(LightFlowDir dir, LightType type, int seconds) {
        // Example: straight GREEN is stored and shown, a later LEFT RED then returns early, and
        // once straight reports NONE, LEFT updates show again.
        if (dir == LightFlowDir.STRAIGHT) {
            straightLight = type;
        } else if (straightLight != LightType.NONE) {
            return;
        }
        if (directionView != null) {
            // The arrow is hidden only for the UNKNOWN direction.
            directionView.setVisibility(dir == LightFlowDir.UNKNOWN ? View.GONE : View.VISIBLE);
        }
        showLight(type, seconds);
    }

    @Override
    public void setLightCode(LightCode code) {
        if (stateView != null) {
            // SUCCESS clears the text; other codes show their description.
            stateView.setText(code == LightCode.SUCCESS ? "" : code.getDescription());
        }
        // NETWORK_ERROR keeps the last light on screen; other failures reset it.
        if (code != LightCode.SUCCESS && code != LightCode.NETWORK_ERROR) {
            straightLight = LightType.NONE;
            showLight(LightType.NONE, 0);
        }
    }

    @Override
    public void setBrightness(int brightness) {
    }

    /** Colour slot of a light: 0 red, 1 green, 2 yellow, 3 off. */
    private static int slot(LightType type) {
        // The slot indexes both getLightColors and getTimeColors, so each array needs at least
        // four entries; YELLOW_TWINKLE shares the yellow slot.
        switch (type) {
            case RED:
                return 0;
            case GREEN:
                return 1;
            case YELLOW:
            case YELLOW_TWINKLE:
                return 2;
            default:
                return 3;
        }
    }

    private void showLight(LightType type, int seconds) {
        String[] colors = lightInfo.getLightColors();
        int active = slot(type);
        // colors[3] is used for every lamp that is not lit; parseColor throws
        // IllegalArgumentException on text it cannot parse.
        int off = Color.parseColor(colors[3]);
        paint(redLightView, active == 0 ? Color.parseColor(colors[0]) : off);
        paint(greenLightView, active == 1 ? Color.parseColor(colors[1]) : off);
        paint(yellowLightView, active == 2 ? Color.parseColor(colors[2]) : off);
        if (countdownView != null) {
            String text;
            // Example: RED with 12 seconds shows "12"; RED with 0 shows the wait text, GREEN with
            // 0 the pass text, and NONE with 0 an empty string.
            if (seconds > 0) {
                text = String.valueOf(seconds);
            } else if (active == 0 || active == 2) {
                text = countdownView.getContext().getString(R.string.traffic_light_wait);
            } else if (active == 1) {
                text = countdownView.getContext().getString(R.string.traffic_light_pass);
            } else {
                text = "";
            }
            countdownView.setText(text);
            // The countdown takes the time colour of the same slot, including slot 3 when no light
            // is lit.
            countdownView.setTextColor(Color.parseColor(lightInfo.getTimeColors()[active]));
        }
        if (active == 2 && yellowLightView != null) {
            // Runs after paint, so paint's reset of the yellow lamp's alpha to 1 comes before this
            // animation.
            LightController.fadeOutYellowView(yellowLightView, type, seconds);
        }
    }

    private static void paint(View light, int color) {
        // Views missing from the layout are skipped.
        if (light != null) {
            // Each repaint resets alpha to 1, undoing any earlier fade of this lamp.
            light.setAlpha(1.0f);
            light.setBackgroundColor(color);
        }
    }
}
