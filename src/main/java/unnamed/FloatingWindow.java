package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.hjq.window.WindowRootLayout;

/**
 * A view shown in its own overlay window over every app (the white dots, the floating status
 * bar, the volume bar, the traffic-light float). The caller sets the content, the gravity and
 * offset, may swap {@link #windowManager} for the one of another display, then calls
 * {@link #show()}.
 */
public class FloatingWindow {
    public final Context context;
    public WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    public final WindowRootLayout decorView;
    public boolean showing;

    public FloatingWindow(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.decorView = new WindowRootLayout(context);
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.type = Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // The window never takes the key focus, so the app below keeps its keyboard and keys.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    }

    /** Puts the view in the window; a view with a fixed size gives the window that size. */
    public void setContentView(View view) {
        decorView.removeAllViews();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            layoutParams.width = params.width;
            layoutParams.height = params.height;
        }
        decorView.addView(view);
        update();
    }

    /** Gravity of the window and its x/y offset from that edge, in pixels. */
    public void setGravity(int gravity, int x, int y) {
        layoutParams.gravity = gravity;
        layoutParams.x = x;
        layoutParams.y = y;
        update();
    }

    public void setSize(int width, int height) {
        layoutParams.width = width;
        layoutParams.height = height;
        update();
    }

    /** Routes the window's touches to the listener, which drags the window or passes them on. */
    public void setTouchListener(DraggableFloatTouchListener listener) {
        listener.floatWindow = this;
        listener.rootLayout = decorView;
        decorView.setOnTouchListener(listener);
    }

    public void show() {
        if (showing) {
            update();
            return;
        }
        windowManager.addView(decorView, layoutParams);
        showing = true;
    }

    /** Applies changed layout params to a shown window. */
    public void update() {
        if (showing) {
            windowManager.updateViewLayout(decorView, layoutParams);
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        windowManager.removeViewImmediate(decorView);
    }
}
