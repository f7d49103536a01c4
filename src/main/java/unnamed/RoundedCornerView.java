/*
 * View that fills one corner of its bounds outside a quarter-ellipse arc, giving a concave
 * rounded-corner piece; cornerType picks which corner.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public final class RoundedCornerView extends View {
    /**
     * Flag 1 turns on anti-aliasing, which keeps the arc edge smooth.
     */
    public final Paint fillPaint = new Paint(1);
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final int cornerType;

    public RoundedCornerView(Context context, int cornerType) {
        super(context);
        this.cornerType = cornerType;
        this.fillPaint.setStyle(Paint.Style.FILL);
        // Accessibility services skip this view.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = (float) getWidth();
        float height = (float) getHeight();
        // Zero or negative sizes draw nothing, so no degenerate path is built.
        if (!(width <= 0.0f) && !(height <= 0.0f)) {
            this.path.reset();
            int i = this.cornerType;
            // Type 0 uses an ellipse centered at (width, height) and fills the top-left corner:
            // along the top edge, then along the arc from its top point to its left point.
            if (i == 0) {
                this.rect.set(0.0f, 0.0f, width * 2.0f, height * 2.0f);
                this.path.moveTo(0.0f, 0.0f);
                this.path.lineTo(width, 0.0f);
                this.path.arcTo(this.rect, -90.0f, -90.0f);
                this.path.close();
            } else if (i == 1) {
                this.rect.set(-width, 0.0f, width, height * 2.0f);
                this.path.moveTo(width, 0.0f);
                this.path.lineTo(0.0f, 0.0f);
                this.path.arcTo(this.rect, -90.0f, 90.0f);
                this.path.close();
            } else if (i != 2) {
                this.rect.set(-width, -height, width, height);
                this.path.moveTo(width, height);
                this.path.lineTo(0.0f, height);
                this.path.arcTo(this.rect, 90.0f, -90.0f);
                this.path.close();
            } else {
                this.rect.set(0.0f, -height, width * 2.0f, height);
                this.path.moveTo(0.0f, height);
                this.path.lineTo(0.0f, 0.0f);
                this.path.arcTo(this.rect, 180.0f, -90.0f);
                this.path.close();
            }
            canvas.drawPath(this.path, this.fillPaint);
        }
    }
}
