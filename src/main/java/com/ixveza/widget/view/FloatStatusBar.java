/*
 * A floating status-bar strip with back and home buttons that restarts a 2888 ms hideRunnable
 * timer on every touch passing through it. The constructor inflates the layout, wires the strip's
 * touch listener and the two buttons, and posts the first timer. handleSwipe turns a downward drag
 * on the visible strip into one launcher broadcast per gesture. injectKey sends a key event to the
 * display of the view's context and silently ignores any failure.
 */
package com.ixveza.widget.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixveza.R;
import com.ruffian.library.widget.RLinearLayout;

import unnamed.AppUtils;
import unnamed.ClickListener2;
import unnamed.DelayedTask;
import unnamed.FloatingWindow;
import unnamed.IndexClickListener;
import unnamed.TouchHandler;

public class FloatStatusBar extends RLinearLayout {

    public final DelayedTask hideRunnable;
    public final View statusBarView;
    public static FloatingWindow sStatusPopup;
    /**
     * Makes sure one drag sends at most one broadcast; it is reset on ACTION_UP or ACTION_CANCEL.
     */
    public boolean mSwipeSent;
    /**
     * The Y position recorded at ACTION_DOWN, against which each move is measured.
     */
    public float mTouchStartY;

    public FloatStatusBar(Context context) {
        this(context, null);
    }

    public FloatStatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatStatusBar(Context context, AttributeSet attrs,
			  int defStyleAttr) {
	super(context, attrs, defStyleAttr);
	this.hideRunnable = new DelayedTask(this);
	this.mSwipeSent = false;

	inflate(mContext, R.layout.widget_float_status_bar, this);

	this.statusBarView = findViewById(R.id.status_bar);
	View backBtn = findViewById(R.id.display_back);
	View homeBtn = findViewById(R.id.display_home);

	statusBarView.setOnTouchListener(
		new TouchHandler(this, (byte) 3));

	backBtn.setOnClickListener(new ClickListener2(this, (byte) 9));

	homeBtn.setOnClickListener(new IndexClickListener((byte) 1));

	// First countdown, started as soon as the view is built, before any touch.
	postDelayed(this.hideRunnable, 2888);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // The timer is reset before dispatching to children, so a touch consumed by a button still
        // keeps the bar up.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 2888);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Targets the display of this view's context; any Throwable is swallowed, so a failed
     * injection gives no error.
     */
    public final void injectKey(KeyEvent keyEvent) {
        try {
            AppUtils.injectKeyEvent(mContext.getDisplayId(), keyEvent);
        } catch (Throwable ignored) {}
    }

    // A downward drag of more than 20px asks the launcher to open the status bar.
    public final void handleSwipe(MotionEvent event) {
    	// While the strip is hidden no touch state changes, not even the reset of mSwipeSent.
    	if (statusBarView.getVisibility() != View.VISIBLE) return;

    	switch (event.getAction()) {
    	// Actions 1 and 3 are ACTION_UP and ACTION_CANCEL; they end the gesture and allow the next
    	// one to broadcast.
    	case 1:
    	case 3:
    		mSwipeSent = false;
    		break;
    			    	       
    	// Action 0 is ACTION_DOWN.
    	case 0:
    		mTouchStartY = event.getY();
    		break;
				                
    	// Action 2 is ACTION_MOVE. Example: down at y=100 and a move to y=125 gives 25 > 20, so
    	// one broadcast is sent; later moves send nothing until the gesture ends, and an upward
    	// drag gives a negative difference.
    	case 2:
    		if (event.getY() - mTouchStartY > 20.0f && !mSwipeSent) {
    			Intent intent = new Intent("com.szchoiceway.ACTION_LAUNCHER_KEY_CTRL");
    			intent.putExtra("LauncherKeyWord", "StatusBar");
    			intent.putExtra("CUSTOM_TYPE", "LAUNCHER_SECONDARY");
    			mContext.sendBroadcast(intent);
    	        mSwipeSent = true;
    		}
    		break;
    	}
    }
}
