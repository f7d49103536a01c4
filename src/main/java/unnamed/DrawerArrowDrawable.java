/*
 * Draws the three-bar menu icon and bends it into an arrow as progress moves from 0 to 1. The
 * constructor reads colour, stroke, spin, gap and size values from the theme's drawer-arrow style.
 * draw rebuilds a single path on each call from those values and the current progress. It then
 * centres and rotates the canvas before stroking the path.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ixveza.R;

public final class DrawerArrowDrawable extends Drawable {
    /**
     * The 45-degree angle in radians that the head lines reach at full progress.
     */
    public static final float ARROW_ANGLE = (float) Math.toRadians(45.0d);
    public final Paint paint = new Paint();
    public final Path path = new Path();
    /**
     * Fixed at 2 in the constructor, so draw always takes its last branch and flips only when the
     * layout is right-to-left.
     */
    public final byte direction;
    /**
     * cos(45°) times half the stroke width. It trims the middle bar and moves the head lines so
     * the stroke ends meet; a 4 px stroke gives about 1.414.
     */
    public float halfStrokeCos;
    public boolean spin;
    public float gap;
    public final int size;
    public final float barSpacing;
    public final float arrowHeadLength;
    public final float barLength;
    public float progress;

    public DrawerArrowDrawable(Context context) {
        this.direction = (byte) 2;

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.MITER);
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setAntiAlias(true);

        // Style indices read below: 3 colour, 7 stroke width, 6 spin, 5 gap, 4 size, 2 bar
        // spacing, 0 arrow-head length, 1 bar length. Each mutable setting invalidates only when
        // it differs from the current value.
        TypedArray drawerArrowArray = context.getTheme().obtainStyledAttributes(null, StyleableIds2.attrsDrawerArrow, R.attr.drawerArrowStyle, R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        int startColor = drawerArrowArray.getColor(3, 0);
        if (startColor != this.paint.getColor()) {
            this.paint.setColor(startColor);
            invalidateSelf();
        }
        float startWidth = drawerArrowArray.getDimension(7, 0.0f);
        if (this.paint.getStrokeWidth() != startWidth) {
            this.paint.setStrokeWidth(startWidth);
            this.halfStrokeCos = (float) (Math.cos(ARROW_ANGLE) * (startWidth / 2.0f));
            invalidateSelf();
        }
        boolean s = drawerArrowArray.getBoolean(6, true);
        if (this.spin != s) {
            this.spin = s;
            invalidateSelf();
        }
        // The gap is rounded to whole pixels, just like bar spacing and arrow-head length.
        float startGap = (float) Math.round(drawerArrowArray.getDimension(5, 0.0f));
        if (startGap != this.gap) {
            this.gap = startGap;
            invalidateSelf();
        }
        this.size = drawerArrowArray.getDimensionPixelSize(4, 0);
        this.barSpacing = (float) Math.round(drawerArrowArray.getDimension(2, 0.0f));
        this.arrowHeadLength = (float) Math.round(drawerArrowArray.getDimension(0, 0.0f));
        this.barLength = drawerArrowArray.getDimension(1, 0.0f);

        // Recycle is called only after the last attribute read, because the TypedArray must not be
        // used after it is recycled.
        drawerArrowArray.recycle();
    }


    /**
     * Passes the arguments to Gravity2.mix in the order end, start, progress, start.
     */
    public static float lerp(float startValue, float endValue, float progress) {
        return Gravity2.mix(endValue, startValue, progress, startValue);
    }

    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();

        byte b = this.direction;

        boolean flipped;

        // 0 never flips and 1 always flips. 3 flips in left-to-right layout (direction 0), and any
        // other value flips in right-to-left layout (direction 1).
        if (b == 0) {
            flipped = false;
        } else if (b == 1) {
            flipped = true;
        } else if (b == 3) {
            flipped = getLayoutDirection() == 0;
        } else {
            flipped = getLayoutDirection() == 1;
        }

        float f2 = this.arrowHeadLength;
        // The arrow-head length times √2, which is the diagonal length of a head line; a length of
        // 6 gives about 8.49.
        float sqrt = (float) Math.sqrt(f2 * f2 * 2.0f);
        float lerp$1 = lerp(this.barSpacing, sqrt, this.progress);
        float lerp$2 = lerp(this.barSpacing, this.barLength, this.progress);
        float round = Math.round(lerp(0.0f, this.halfStrokeCos, this.progress));
        float radians = lerp(0.0f, ARROW_ANGLE, this.progress);
        // The spin angle runs from -180 to 0 when not flipped and from 0 to 180 when flipped.
        float lerp$3 = lerp(!flipped ? -180 : 0, !flipped ? 0 : 180, this.progress);
        // round2 and round3 are the rounded x and y parts of each outer line after it turns by the
        // current radians.
        float round2 = (float) Math.round(Math.cos(radians) * lerp$1);
        float round3 = (float) Math.round(lerp$1 * Math.sin(radians));
        Path path = this.path;
        path.rewind();
        float strokeWidth = this.paint.getStrokeWidth();
        float f4 = this.gap;
        // Vertical offset of the two outer bars. It starts at stroke width plus gap and moves
        // toward -halfStrokeCos as progress grows.
        float lerp$4 = lerp((strokeWidth + f4), -this.halfStrokeCos, this.progress);
        float f6 = -lerp$2 / 2.0f;
        // Draws the middle bar, shortened by round at each end, and then the two outer lines from
        // its left end, mirrored about y = 0.
        path.moveTo(f6 + round, 0.0f);
        path.rLineTo(lerp$2 - (2.0f * round), 0.0f);
        path.moveTo(f6, lerp$4);
        path.rLineTo(round2, round3);
        path.moveTo(f6, -lerp$4);
        path.rLineTo(round2, -round3);
        path.close();
        canvas.save();
        float strokeWidth2 = this.paint.getStrokeWidth();
        float height = bounds.height();
        float f = this.gap;
        // Vertical centre of the icon. For height 48, stroke 2 and gap 3: 3 + 3 + (int)(48 - 6 -
        // 6) / 4 * 2 = 6 + 9 * 2 = 24.
        float f8 = (strokeWidth2 * 1.5f) + f
                + ((int) (((float) height) - 3.0f * strokeWidth2 - f * 2.0f) / 4 * 2);
        canvas.translate(bounds.centerX(), f8);

        // With spin on, the icon rotates by the interpolated angle, with the sign reversed when
        // flipped. With spin off, a flipped icon is just turned 180 degrees.
        if (this.spin) {
            canvas.rotate(lerp$3 * ((flipped ? -1 : 1)));
        } else if (flipped) {
            canvas.rotate(180.0f);
        }

        canvas.drawPath(path, this.paint);
        canvas.restore();
    }

    public final int getIntrinsicHeight() {
        return this.size;
    }

    public final int getIntrinsicWidth() {
        return this.size;
    }

    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, because the stroke is anti-aliased over transparent
        // space.
        return -3;
    }

    public final void setAlpha(int i) {
        if (i != this.paint.getAlpha()) {
            this.paint.setAlpha(i);
            invalidateSelf();
        }
    }

    /**
     * Unlike setAlpha, this invalidates even when the filter is unchanged.
     */
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

}
