/*
 * Handles each finished copy in a round of four pixel samples that set the colors of a
 * CornerState. Each successful copy stores the bitmap's top-left pixel in colors[step]. Until four
 * samples are taken, it asks FloatCornerManager for the next one with the same arrays and request
 * id. After the fourth it closes the round and applies the colors if they changed. Type 0 samples
 * through an Activity window, and any other type through a SurfaceView.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.PixelCopy;
import android.view.SurfaceView;

public final class PixelCopyCallback
        implements PixelCopy.OnPixelCopyFinishedListener
{

    /**
     * Compared with the session's generation; on a mismatch the copy is treated as stale and only
     * ends sampling.
     */
    public final int                    requestId;
    public final CornerState            session;
    /**
     * One array is shared by all four steps of a round, which fill one slot each.
     */
    public final int[]                  colors;
    public final int step;
    public final Bitmap bitmap;
    public final  KeyEvent.Callback       view;
    public final int[]           widths;
    public final int[]           heights;
    public final byte                         type;

    public PixelCopyCallback(int requestId, CornerState session, int[] colors, int step, Bitmap bitmap, KeyEvent.Callback callback, int[] widths, int[] heights, byte b) {
        this.type = b;
        this.requestId = requestId;
        this.session = session;
        this.colors = colors;
        this.step = step;
        this.bitmap = bitmap;
        this.view = callback;
        this.widths = widths;
        this.heights = heights;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        byte b = this.type;
        int requestId = this.requestId;
        CornerState state = this.session;
        int[] colors = this.colors;
        switch (b) {
            case 0:
                int step = this.step;
                Bitmap bitmap = this.bitmap;
                Activity activity = (Activity) this.view;
                int[] widths = this.widths;
                int[] heights = this.heights;
                try {
                    // Ends the round without touching colors when a newer round has started, the
                    // session is inactive, or float video mode is on.
                    if (requestId != state.generation || !state.active || FloatCornerManager.isFloatVideoMode()) {
                        state.sampling = false;
                    } else if (result != 0) {
                        FloatCornerManager.onSampleFailed(state);
                    } else {
                        colors[step] = bitmap.getPixel(0, 0);
                        int nextStep = step + 1;
                        // Steps run from 0 to 3: after step 1 the next request is step 2, and
                        // after step 3 the round ends.
                        if (nextStep < 4) {
                            FloatCornerManager.requestWindowSample(state, activity, widths, heights, colors, nextStep, requestId);
                        } else {
                            state.sampling = false;
                            // A full round adds one to the sample count and resets the failure
                            // count; the stored colors are replaced only when colorsChanged
                            // reports a difference.
                            state.sampleCount++;
                            state.failures = 0;
                            if (FloatCornerManager.colorsChanged(state.colors, colors)) {
                                state.colors = colors;
                                FloatCornerManager.applyColors(state, colors);
                            }
                        }
                    }
                } finally {
                    // The bitmap is recycled on every path, so each request needs its own bitmap.
                    bitmap.recycle();
                }
                return;
            default:
                int surfaceStep = this.step;
                Bitmap surfaceBitmap = this.bitmap;
                SurfaceView surfaceView = (SurfaceView) this.view;
                int[] surfaceWidths = this.widths;
                int[] surfaceHeights = this.heights;
                try {
                    // The same checks as the window branch, applied to SurfaceView copies.
                    if (requestId != state.generation || !state.active || FloatCornerManager.isFloatVideoMode()) {
                        state.sampling = false;
                    } else if (result != 0) {
                        FloatCornerManager.onSampleFailed(state);
                    } else {
                        colors[surfaceStep] = surfaceBitmap.getPixel(0, 0);
                        int nextSurfaceStep = surfaceStep + 1;
                        if (nextSurfaceStep < 4) {
                            FloatCornerManager.requestSurfaceSample(state, surfaceView, surfaceWidths, surfaceHeights, colors, nextSurfaceStep, requestId);
                        } else {
                            state.sampling = false;
                            state.sampleCount++;
                            state.failures = 0;
                            if (FloatCornerManager.colorsChanged(state.colors, colors)) {
                                state.colors = colors;
                                FloatCornerManager.applyColors(state, colors);
                            }
                        }
                    }
                } finally {
                    surfaceBitmap.recycle();
                }
        }
    }
}
