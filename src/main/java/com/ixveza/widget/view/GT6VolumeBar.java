/*
 * A floating volume bar shown in an overlay window on the main activity's display, which reads and
 * sets the system volume through broadcasts. show builds the bar and its window; handleKey reuses
 * an existing window or builds one and forwards the key event 100 ms later. On attach the bar asks
 * for the current volume. VolumeChangedEvent moves the slider, volume keys step it by 4, and user
 * drags send a value clamped to 0–40. Every touch or event reposts hideRunnable 2888 ms out.
 */
package com.ixveza.widget.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ruffian.library.widget.RLinearLayout;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.DelayedTask;
import unnamed.FloatingWindow;
import unnamed.MainThreads;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TaggedRunnable2;
import unnamed.VolumeChangedEvent;
import unnamed.VolumeKeyEvent;

public class GT6VolumeBar extends RLinearLayout implements SeekBar.OnSeekBarChangeListener {
    public final DelayedTask hideRunnable;
    public final SeekBar volumeBar;
    public final TextView volumeValue;
    /**
     * Set by show() and read by handleKey to decide whether to reuse a window or build a new one.
     */
    public static FloatingWindow sVolumePopup;

    public GT6VolumeBar(Context context) {
        this(context, null);
    }

    public GT6VolumeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GT6VolumeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hideRunnable = new DelayedTask((byte) 15);
        View.inflate(mContext,  R.layout.widget2_volume_bar, this);
        this.volumeBar = (SeekBar) findViewById(R.id.volume_bar);
        this.volumeValue = (TextView) findViewById(R.id.volume_value);
        postDelayed(this.hideRunnable, 2888);
        this.volumeBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Returns silently without a MainActivity instance or without overlay permission, and any
     * exception is swallowed.
     */
    public static void show() {
        try {
            Activity themedContext = MainActivity.getInstance();
            if (themedContext == null) return;

		if (Settings.canDrawOverlays(themedContext)) {
			GT6VolumeBar volume = new GT6VolumeBar(themedContext);
			// -2 is WRAP_CONTENT for both width and height.
			volume.setLayoutParams(new LayoutParams(-2, -2));

			Application context = themedContext.getApplication();
			FloatingWindow popup = new FloatingWindow(context);
			popup.setContentView(volume);
			
			// The overlay window settings for this activity's display.
			popup.layoutParams.copyFrom(AppUtils.getWindowSetting(themedContext,
						AppUtils.getDisplayIndex(themedContext)));

			// 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL; the other two arguments are 0 and 40
			// dp converted to pixels.
			popup.setGravity(49, 0, AppUtils.dpToPx
					(themedContext, 40.0F));
					
			// Assigned before show(), so if show() throws, handleKey still finds this window next
			// time.
			sVolumePopup = popup;
			popup.show();
		}
	} catch (Exception ignored) {
	    
        }
    }

    /**
     * A window that exists but is not showing is shown again, and the event is posted at once.
     * With no window, the event is handed on after 100 ms, since the bar's handlers ignore events
     * until it is attached.
     */
    public static void handleKey(VolumeKeyEvent event) {
        FloatingWindow popup = sVolumePopup;
        if (popup != null) {
            if (!popup.showing) popup.show();
            AppUtils.postEvent(event);
        } else {
            GT6VolumeBar.show();
            MainThreads.postDelayed(new TaggedRunnable2(event, (byte) 19), 100);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 2888);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppUtils.registerEventBus(this);
        // Asks for the current volume by broadcast, so the slider can start from the real level.
        getVolume();
    }

    // Ordinal 1 raises and ordinal 2 lowers the volume by four steps.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VolumeKeyEvent event) {
        // Events that arrive before attachment or after detachment are dropped.
        if (volumeBar == null || !isAttachedToWindow()) return;

	    removeCallbacks(this.hideRunnable);
	    postDelayed(this.hideRunnable, 2888);
	    
		int ordinal = event.ordinal();
		int progress;
			    
		// Example: at progress 20, ordinal 1 gives 24 and ordinal 2 gives 16. At 2, lowering gives
		// -2; the SeekBar shows its minimum and setVolume clamps the value to 0.
		if (ordinal == 1) {
			progress = volumeBar.getProgress() + 4;
	    } else if (ordinal != 2) {
	    	 	return;
	    } else {
			 progress = volumeBar.getProgress() - 4;
	    }
	    	
		// The animated setProgress overload exists only from API 24.
		if (Build.VERSION.SDK_INT >= 24) {
			volumeBar.setProgress(progress, true);
		} else {
			volumeBar.setProgress(progress);
		}
			    	
		// A programmatic setProgress reaches onProgressChanged with fromUser false, so the volume
		// is sent only here, once.
		setVolume(progress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VolumeChangedEvent event) {
        if (volumeBar == null || !isAttachedToWindow()) return;

        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 2888);

        // Only the slider moves; fromUser is false, so no volume broadcast is sent back.
        volumeBar.setProgress(event.volume);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (volumeBar == null || volumeValue == null) return;
	    	
        // The label follows every progress change, whether it comes from the user, a key or an
        // external update.
        volumeValue.setText(String.valueOf(progress));
	    	
        if (fromUser) setVolume(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtils.unregisterEventBus(this);
    }

    private void getVolume() {
        Intent intent = new Intent("Sidebar_function_action");
        intent.putExtra("Sidebar_function_extra", "volume");
        mContext.sendBroadcast(intent);
    }

    private void setVolume(int volume) {
        // Example: 45 is sent as 40 and -3 as 0.
        int clamped = Math.min(Math.max(volume, 0), 40);
        Intent intent = new Intent("com.szchoiceway.eventcenter.ZXW_ACTION_CUR_MAIN_VOL_EVT_DATA");
        intent.putExtra("zxw_volume_value", clamped);
        mContext.sendBroadcast(intent);
    }
}
