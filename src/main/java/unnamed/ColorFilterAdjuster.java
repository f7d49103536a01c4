/*
 * Builds a color matrix from four adjustments and applies it to an ImageView as a color filter.
 * apply rebuilds the matrix on every call in a fixed order: saturation, brightness, temperature,
 * contrast. It skips any adjustment left at its neutral 1.0 and chains the rest with postConcat.
 * matrixValues and tempMatrix are scratch storage reused by each step, and when all four values
 * are 1.0 the view's filter is cleared.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public final class ColorFilterAdjuster {
    public final void apply(final ImageView view) {
        final ColorMatrix matrix = this.matrix;
        matrix.reset();
        boolean changed = false;
        final float sat = this.saturation;
        // Saturation must stay the first step because it replaces the matrix with set, which would
        // discard any earlier step. Each color row mixes in luminance weighted by 1 − saturation.
        // At 0 every row equals the weights and the image turns gray. At 0.5, m[0] is 0.14995 +
        // 0.5.
        if (sat != 1.0f) {
            final float inv = 1.0f - sat;
            final float lumR = 0.2999f * inv;
            final float lumG = 0.587f * inv;
            final float lumB = 0.114f * inv;
            final float[] m = this.matrixValues;
            m[0] = lumR + sat;
            m[1] = lumG;
            m[2] = lumB;
            m[3] = 0.0f;
            m[4] = 0.0f;
            m[5] = lumR;
            m[6] = lumG + sat;
            m[7] = lumB;
            m[8] = 0.0f;
            m[9] = 0.0f;
            m[10] = lumR;
            m[11] = lumG;
            m[12] = lumB + sat;
            m[13] = 0.0f;
            m[14] = 0.0f;
            m[15] = 0.0f;
            m[16] = 0.0f;
            m[17] = 0.0f;
            m[18] = 1.0f;
            m[19] = 0.0f;
            matrix.set(m);
            changed = true;
        }
        final float bright = this.brightness;
        if (bright != 1.0f) {
            // Scales R, G and B by brightness and leaves alpha at 1.
            this.tempMatrix.setScale(bright, bright, bright, 1.0f);
            matrix.postConcat(this.tempMatrix);
            changed = true;
        }
        final float temp = this.temperature;
        if (temp != 1.0f) {
            float temp200;
            // A non-positive temperature is treated as 0.01, which makes t 5000.
            if (temp <= 0.0f) {
                temp200 = 5000.0f / 0.01f;
            }
            else {
                // This makes t = 50 / temperature: 50 at the neutral 1.0, 25 at 2.0.
                temp200 = 5000.0f / temp;
            }
            final float t = temp200 / 100.0f;
            float r, g;
            final float c5 = 255.0f;
            // Red and green follow a log curve up to t = 66 and a power curve above it. Blue is
            // 255 from 66 up, 0 at 19 or below, and a log curve in between.
            if (t <= 66.0f) {
                r = 255.0f;
                g = (float)Math.log(t) * 99.4708f - 161.11957f;
            }
            else {
                final float f3 = t - 60.0f;
                r = (float)Math.pow(f3, -0.13320476f) * 329.69873f;
                g = (float)Math.pow(f3, 0.075514856f) * 288.12216f;
            }
            float b;
            if (t >= 66.0f) {
                b = c5;
            }
            else if (t <= 19.0f) {
                b = 0.0f;
            }
            else {
                b = (float)Math.log(t - 10.0f) * 138.51773f - 305.0448f;
            }
            final float r2 = Math.min(c5, Math.max(r, 0.0f));
            final float g2 = Math.min(c5, Math.max(g, 0.0f));
            final float b2 = Math.min(c5, Math.max(b, 0.0f));
            // These are the clamped channel values at t = 50: 255 for red, about 228 for green in
            // r4 and about 206 for blue in g4. Dividing by them makes temperature 1.0 the
            // identity.
            final float r3 = (float)Math.log(50.0) * 99.4708f - 161.11957f;
            final float g3 = (float)Math.log(40.0) * 138.51773f - 305.0448f;
            final float b3 = Math.min(c5, Math.max(c5, 0.0f));
            final float r4 = Math.min(c5, Math.max(r3, 0.0f));
            final float g4 = Math.min(c5, Math.max(g3, 0.0f));
            final float[] m2 = this.matrixValues;
            // Example at temperature 2.0 (t = 25): red 255/255 = 1, green about 159/228 ≈ 0.70,
            // blue about 70/206 ≈ 0.34.
            m2[0] = r2 / b3;
            m2[1] = 0.0f;
            m2[2] = 0.0f;
            m2[3] = 0.0f;
            m2[4] = 0.0f;
            m2[5] = 0.0f;
            m2[6] = g2 / r4;
            m2[7] = 0.0f;
            m2[8] = 0.0f;
            m2[9] = 0.0f;
            m2[10] = 0.0f;
            m2[11] = 0.0f;
            m2[12] = b2 / g4;
            m2[13] = 0.0f;
            m2[14] = 0.0f;
            m2[15] = 0.0f;
            m2[16] = 0.0f;
            m2[17] = 0.0f;
            m2[18] = 1.0f;
            m2[19] = 0.0f;
            this.tempMatrix.set(m2);
            matrix.postConcat(this.tempMatrix);
            changed = true;
        }
        final float con = this.contrast;
        if (con != 1.0f) {
            final float[] m3 = this.matrixValues;
            // Multiplies R, G and B by contrast, with the offset entries 4, 9 and 14 left at 0.
            m3[0] = con;
            m3[1] = 0.0f;
            m3[2] = 0.0f;
            m3[3] = 0.0f;
            m3[4] = 0.0f;
            m3[5] = 0.0f;
            m3[6] = con;
            m3[7] = 0.0f;
            m3[8] = 0.0f;
            m3[9] = 0.0f;
            m3[10] = 0.0f;
            m3[11] = 0.0f;
            m3[12] = con;
            m3[13] = 0.0f;
            m3[14] = 0.0f;
            m3[15] = 0.0f;
            m3[16] = 0.0f;
            m3[17] = 0.0f;
            m3[18] = 1.0f;
            m3[19] = 0.0f;
            this.tempMatrix.set(m3);
            matrix.postConcat(this.tempMatrix);
            changed = true;
        }
        if (changed) {
            final ColorFilter filter = new ColorMatrixColorFilter(matrix);
            view.setColorFilter(filter);
        }
        else {
            view.clearColorFilter();
        }
    }

    /**
     * Row-major 4×5 ColorMatrix entries: five per row for R, G, B and A, the fifth being an
     * additive offset.
     */
    public final float[] matrixValues;
    public final ColorMatrix matrix;
    public final ColorMatrix tempMatrix;
    public float contrast;
    public float saturation;
    public float brightness;
    public float temperature;

    public ColorFilterAdjuster() {
        this.matrixValues = new float[20];
        this.matrix = new ColorMatrix();
        this.tempMatrix = new ColorMatrix();
        // 1.0 is neutral for every adjustment, so a new instance leaves the view unfiltered.
        this.contrast = 1.0f;
        this.saturation = 1.0f;
        this.brightness = 1.0f;
        this.temperature = 1.0f;
    }
}
