package unnamed;

import androidx.renderscript.RenderScript;

import com.kongzue.dialogx.util.views.BlurView;

/** Checks on a background thread whether RenderScript is available for blurring. */
public final class RenderScriptProbe extends Thread {

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        try {
            // Loading the class is the whole check. Any Throwable, including linkage errors,
            // counts as unavailable and clears the flag.
            BlurView.class.getClassLoader().loadClass(RenderScript.class.getCanonicalName());
            BlurView.s = true;
        } catch (Throwable th) {
            BlurView.s = false;
        }
    }
}
