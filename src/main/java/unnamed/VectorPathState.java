/*
 * Holds the paint attributes of one vector path: fill and stroke color states, alphas, stroke
 * geometry and trim values. The fill and stroke state objects supply the current color and an
 * optional ColorStateList, and onStateChange resolves those lists against a drawable state and
 * reports whether a color changed. Both state objects must be non-null before isStateful,
 * onStateChange or the color accessors are used.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;

public final class VectorPathState extends VectorPath {
   public VideoWallpaperTask fillState;
   public float fillAlpha;
   public VideoWallpaperTask strokeState;
   public float strokeWidth;
   public Paint.Cap strokeCap;
   public Paint.Join strokeJoin;
   public float strokeMiter;
   public float strokeAlpha;
   public float trimPathStart;
   public float trimPathEnd;
   public float trimPathOffset;

   public VectorPathState() {
   }

   /**
    * Copies these fields only when the source is also a VectorPathState; otherwise only the base
    * part is copied. fillState and strokeState are copied as references, so the copy and the
    * source share them, and a color set on one is seen by the other.
    */
   public VectorPathState(VectorPath other) {
      super(other);
      if (other instanceof VectorPathState) {
         VectorPathState copy = (VectorPathState) other;
         this.fillState = copy.fillState;
         this.fillAlpha = copy.fillAlpha;
         this.strokeState = copy.strokeState;
         this.strokeWidth = copy.strokeWidth;
         this.strokeCap = copy.strokeCap;
         this.strokeJoin = copy.strokeJoin;
         this.strokeMiter = copy.strokeMiter;
         this.strokeAlpha = copy.strokeAlpha;
         this.trimPathStart = copy.trimPathStart;
         this.trimPathEnd = copy.trimPathEnd;
         this.trimPathOffset = copy.trimPathOffset;
      }
   }

   @Override
   public final boolean isStateful() {
      return this.fillState.hasColorStateList() || this.strokeState.hasColorStateList();
   }

   @Override
   public final boolean onStateChange(int[] iArr) {
      VideoWallpaperTask fill = this.fillState;
      boolean fillChanged = false;
      if (fill.hasColorStateList()) {
         ColorStateList list = (ColorStateList) fill.colorStateList;
         // States not covered by the list resolve to its default color, and the stored color is
         // updated only when the resolved value differs.
         int colorForState = list.getColorForState(iArr, list.getDefaultColor());
         if (colorForState != fill.color) {
            fill.color = colorForState;
            fillChanged = true;
         }
      }
      VideoWallpaperTask stroke = this.strokeState;
      boolean strokeChanged = false;
      if (stroke.hasColorStateList()) {
         ColorStateList list = (ColorStateList) stroke.colorStateList;
         int colorForState = list.getColorForState(iArr, list.getDefaultColor());
         if (colorForState != stroke.color) {
            stroke.color = colorForState;
            strokeChanged = true;
         }
      }
      // Returns true when either color changed, so a pressed state that changes only the stroke
      // color still returns true.
      return fillChanged | strokeChanged;
   }

   public float getTrimPathStart() {
      return this.trimPathStart;
   }

   public void setTrimPathStart(float value) {
      this.trimPathStart = value;
   }

   public float getTrimPathEnd() {
      return this.trimPathEnd;
   }

   public void setTrimPathEnd(float value) {
      this.trimPathEnd = value;
   }

   public float getTrimPathOffset() {
      return this.trimPathOffset;
   }

   public void setTrimPathOffset(float value) {
      this.trimPathOffset = value;
   }

   public int getStrokeColor() {
      return this.strokeState.color;
   }

   /**
    * Writes the stroke color directly. If the stroke has a ColorStateList, the next onStateChange
    * replaces this value whenever the resolved color differs.
    */
   public void setStrokeColor(int value) {
      this.strokeState.color = value;
   }

   public float getStrokeWidth() {
      return this.strokeWidth;
   }

   public void setStrokeWidth(float value) {
      this.strokeWidth = value;
   }

   public float getStrokeAlpha() {
      return this.strokeAlpha;
   }

   public void setStrokeAlpha(float value) {
      this.strokeAlpha = value;
   }

   public int getFillColor() {
      return this.fillState.color;
   }

   public void setFillColor(int value) {
      this.fillState.color = value;
   }

   public float getFillAlpha() {
      return this.fillAlpha;
   }

   public void setFillAlpha(float value) {
      this.fillAlpha = value;
   }
}
