/*
 * Draws a blurred copy of the BlurTarget region behind a BaseBlurCard. On a hardware canvas it
 * records the target into its own RenderNode, shifted so the card's area lines up, and blurs it
 * with a RenderEffect. Otherwise it draws the target into a downscaled bitmap, blurs that with a
 * BlurProcessor and scales it back up. Both paths end with the optional overlayColor tint. The
 * constructor registers the pre-draw listener, and destroy undoes that and frees the render and
 * blur resources.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.ViewTreeObserver;

import com.ixveza.widget.base.BaseBlurCard;

import eightbitlab.com.blurview.BlurTarget;

public final class BlurViewDecorator implements BlurView2 {
    public final BaseBlurCard card;
    /**
     * Screen positions from getLocationOnScreen, refreshed at the start of every enabled drawBlur.
     */
    public final int[] targetLocation;
    public final int[] cardLocation;
    public final RenderNode renderNode;
    /**
     * Software-path buffer. It is reused across frames and replaced only when the computed size
     * changes.
     */
    public Bitmap blurredBitmap;
    /**
     * Created on the first software draw and set back to null by destroy.
     */
    public BlurProcessor blurProcessor;
    /**
     * Base radius in pixels. The effective radius is blurRadius × blurScale, so a scale of 0.5
     * gives 10.
     */
    public final float blurRadius;
    public float blurScale;
    public boolean blurEnabled;
    /**
     * A value of 0 means no tint is drawn.
     */
    public int overlayColor;
    public final BlurTarget blurTarget;
    public Drawable overlay;
    public final LocationPreDrawListener preDrawListener;

    public BlurViewDecorator(BaseBlurCard card, BlurTarget blurTarget, int overlayColor) {
        this.targetLocation = new int[2];
        this.cardLocation = new int[2];
        this.renderNode = BlurApi.createBlurNode();
        this.blurScale = 1f;
        this.blurEnabled = true;
        this.preDrawListener = new LocationPreDrawListener(this);
        this.card = card;
        this.overlayColor = overlayColor;
        this.blurTarget = blurTarget;
        this.blurRadius = 20f;

        // A ViewGroup skips its own drawing by default; this lets the card draw so the blur can be
        // painted.
        card.setWillNotDraw(false);
        card.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public final BlurView2 setListening(boolean listening) {
        BaseBlurCard card = this.card;
        ViewTreeObserver observer = card.getViewTreeObserver();
        // Removing before the optional re-add means repeated calls with true do not stack extra
        // registrations.
        observer.removeOnPreDrawListener(preDrawListener);
        if(listening) {
            card.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }

        return this;
    }

    @Override
    public final BlurView2 setScale(float scale) {
        this.blurScale = scale;
        updateBlurEffect();
        return this;
    }

    public final void updateRenderNodePosition() {
        // dx is targetX − cardX. Example: target at x=0 and card at x=100 give dx=−100, so the
        // node moves 100 px left and the area behind the card starts at the card's origin. With a
        // card 200 wide the pivot is 200, the card's centre in target coordinates, so rotation
        // turns around the card.
        int dx = -(cardLocation[0] - targetLocation[0]);
        int dy = -(cardLocation[1] - targetLocation[1]);
        renderNode.setPivotX(card.getWidth() / 2f - dx);
        renderNode.setPivotY(card.getHeight() / 2f - dy);
        renderNode.setTranslationX(dx);
        renderNode.setTranslationY(dy);
        if (Build.VERSION.SDK_INT == 31) {
            updateBlurEffect();
        }
    }

    public final void setRotation(float angle) {
        // Turns the recorded content by the opposite of the given angle.
        renderNode.setRotationZ(-angle);
    }

    @Override
    public final BlurView2 setOverlayColor(int color) {
        if(overlayColor != color) {
            // Only invalidates when the colour actually changes.
            overlayColor = color;
            card.invalidate();
        }

        return this;
    }

    @Override
    public final BlurView2 setOverlay(Drawable overlay) {
        // Does not invalidate; the new drawable shows from the next draw.
        this.overlay = overlay;
        return this;
    }

    @Override
    public final void onCleared(){
    }

    public final void updateBlurEffect() {
        float resolutionScale = blurScale;
        float radius = resolutionScale * blurRadius;
        // CLAMP repeats the edge pixels, so the blur does not fade to transparent at the node's
        // borders.
        RenderEffect blurEffect = RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP);
        renderNode.setRenderEffect(blurEffect);
    }

    @Override
    public final BlurView2 setBlurEnabled(boolean enabled) {
        this.blurEnabled = enabled;
        card.invalidate();
        return this;
    }

    @Override
    public final boolean drawBlur(Canvas canvas) {
        // Returns true even when disabled, with nothing drawn.
        if(!blurEnabled) {
            return true;
        }


        final BaseBlurCard card = this.card;
        int[] targetLocation = this.targetLocation;
        BlurTarget blurTarget = this.blurTarget;
        blurTarget.getLocationOnScreen(targetLocation);
        card.getLocationOnScreen(cardLocation);
        if(canvas.isHardwareAccelerated()) {
            RenderNode blurRenderNode = renderNode;
            // The node is sized to the whole target, and its translation does the alignment.
            blurRenderNode.setPosition(0, 0, blurTarget.getWidth(), blurTarget.getHeight());
            updateRenderNodePosition();

            // Records the overlay (when set) under blurTarget.S. The blur effect is then reapplied
            // before the recording closes.
            RecordingCanvas renderCanvas = blurRenderNode.beginRecording();
            if (overlay != null) {
                overlay.draw(renderCanvas);
            }
            renderCanvas.drawRenderNode(blurTarget.S);
            updateBlurEffect();

            blurRenderNode.endRecording();
            canvas.save();
            // The node covers the whole target, so clipping to the card's bounds keeps only the
            // part behind the card.
            canvas.clipRect(0f, 0f, card.getWidth(), card.getHeight());
            canvas.drawRenderNode(blurRenderNode);
            if (overlayColor != 0) {
                canvas.drawColor(overlayColor);
            }

            canvas.restore();
            return true;
        }

        float actualDecodeScale;
        int targetBlurRadius = card.getWidth();
        int targetBlurHeight = card.getHeight();
        float radiusScale = blurRadius;
        // Example: a card 1080 wide gives ceil(1080 / 20) = 54, which the next step rounds to 64.
        // The scale is then 1080 / 64 = 16.875. A height of 600 gives ceil(600 / 16.875) = 36
        // rows, so the vertical factor is 600 / 36 ≈ 16.67.
        int blurWidth = (int) Math.ceil(targetBlurRadius / radiusScale);
        // round the downscaled width up to a multiple of 64
        int alignedWidth = blurWidth % 64;
        if(alignedWidth != 0) {
            blurWidth = blurWidth - alignedWidth + 64;
        }
        actualDecodeScale = (float) targetBlurRadius / (float) blurWidth;
        int blurHeight = (int) Math.ceil(targetBlurHeight / actualDecodeScale);
        Bitmap targetBlurBitmap = blurredBitmap;
        // A new bitmap is allocated only when none exists or its size differs from the computed
        // one.
        if(targetBlurBitmap == null ||
                targetBlurBitmap.getWidth() != blurWidth ||
                targetBlurBitmap.getHeight() != blurHeight) {
            targetBlurBitmap = Bitmap.createBitmap(blurWidth, blurHeight, Bitmap.Config.ARGB_8888);
            blurredBitmap = targetBlurBitmap;
        }

        Canvas blurCanvas = new Canvas(targetBlurBitmap);
        blurCanvas.save();
        int dx = cardLocation[0] - targetLocation[0];
        int dy = cardLocation[1] - targetLocation[1];
        float blurScaleY = targetBlurHeight / (float) blurHeight;
        // Shifts by the card's offset in bitmap pixels, then shrinks. Target content under the
        // card fills the small bitmap.
        blurCanvas.translate(-dx / actualDecodeScale, -dy / blurScaleY);
        float blurScaleX = 1.0f / actualDecodeScale;
        blurCanvas.scale(blurScaleX, 1.0f / blurScaleY);

        if (overlay != null) {
            overlay.draw(blurCanvas);
        }

        try {
            // Any exception thrown while drawing the target is ignored, and the bitmap is blurred
            // with whatever was drawn so far.
            blurTarget.draw(blurCanvas);
        } catch (Exception exception) {
        }

        blurCanvas.restore();
        BlurProcessor processor = blurProcessor;
        if(processor == null) {
            processor = new BlurProcessor(card.getContext());
            blurProcessor = processor;
        }

        processor.blur(blurredBitmap, blurScale);
        canvas.save();
        // Reverses the downscale so the blurred bitmap covers the card again.
        canvas.scale(actualDecodeScale, blurScaleY);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, (Paint) blurProcessor.paint);
        canvas.restore();
        if(overlayColor != 0) {
            canvas.drawColor(overlayColor);
        }

        return true;
    }

    @Override
    public final void destroy() {
        // Frees the node's recorded content and stops pre-draw callbacks. Without this the card
        // keeps calling into this object.
        renderNode.discardDisplayList();
        card.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        BlurProcessor processor = blurProcessor;
        if(processor != null) {
            ScriptIntrinsicBlur blurScript = (ScriptIntrinsicBlur) processor.blurScript;
            blurScript.destroy();
            RenderScript renderScript = (RenderScript) processor.renderScript;
            renderScript.destroy();
            Allocation allocation = (Allocation) processor.allocation;
            if(allocation != null) {
                allocation.destroy();
            }

            // Cleared so a later software draw builds a fresh processor instead of using destroyed
            // RenderScript objects.
            blurProcessor = null;
        }
    }
}
