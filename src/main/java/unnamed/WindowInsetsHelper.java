/*
 * Chooses the insets controller implementation for the running API level, with separate classes
 * for 35 and up, 30 and up, 26 and up, and older releases. Each one wraps either the decor view or
 * an existing WindowInsetsController in an ArrowHolder.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsHelper {
    public final NativeBridge controller;

    public WindowInsetsHelper(Window window, View decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            controller = new Api35InsetsController(window, new ArrowHolder(decorView));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller = new Api30InsetsController(window, new ArrowHolder(decorView));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            controller =
                new WindowTaskHolder(window, new ArrowHolder(decorView));
        } else {
            controller =
                new LegacyInsetsController(window, new ArrowHolder(decorView));
        }
    }

    /**
     * WindowInsetsController exists from API 30, so below 35 this constructor always uses the API
     * 30 implementation.
     */
    public WindowInsetsHelper(WindowInsetsController insetsController) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            controller = new Api35InsetsController(insetsController, new ArrowHolder(insetsController));
        } else {
            controller = new Api30InsetsController(insetsController, new ArrowHolder(insetsController));
        }
    }
}
