/*
 * Computes a keyframe's value at a given progress, using one of three modes chosen by the
 * valueType fixed at construction: 0 interpolates Integers, 1 interpolates ints cached in the
 * keyframe, and any other value handles ShapeData. In each mode the inherited taggedHolder, when
 * it is set, is asked first through resolveValue. The integer modes use its answer only when it is
 * non-null, while the ShapeData mode always returns it. Otherwise the class falls back to its own
 * computation, and keyframes lacking values trigger Preconditions.warn and a default result.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class KeyframeEvaluator extends KeyframeAnimation2 {
   public final byte valueType;

   public KeyframeEvaluator(List keyframes, byte valueType) {
      super(keyframes);
      this.valueType = valueType;
   }

   /**
    * Both start and end values are required; without them the method warns and returns 0.
    */
   public int evaluateInt(Keyframe keyframe, float progress) {
      Object startValue = keyframe.startValue;
      if (startValue != null && keyframe.endValue != null) {
         TaggedHolder2 holder = this.taggedHolder;
         if (holder != null) {
            // A null endProgress skips the holder and goes straight to the clamped fallback.
            Float endProgress = keyframe.endProgress;
            if (endProgress != null) {
               Integer value = (Integer)holder.resolveValue(
                  keyframe.startProgress, endProgress, (Integer)startValue, (Integer)keyframe.endValue, progress, this.getInterpolationStart(), this.interpolationStart
               );
               if (value != null) {
                  return value;
               }
            }
         }

         // Clamping keeps the fallback inside the keyframe, so a progress of 1.5 is passed to
         // Checks.lerp as 1.0.
         progress = MiscUtils.clamp(progress, 0.0F, 1.0F);
         return Checks.lerp((Integer)startValue, progress, (Integer)keyframe.endValue);
      } else {
         Preconditions.warn("Missing values for keyframe.");
         return 0;
      }
   }

   @Override
   public final Object getValue(Keyframe keyframe, float progress) {
      byte type = this.valueType;
      switch (type) {
         case 0:
            return this.evaluateInt(keyframe, progress);
         case 1: {
            Object startValue = keyframe.startValue;
            if (startValue != null) {
               Object endValue = keyframe.endValue;
               int end;
               // With no end value, the start value also serves as the end, so the fallback result
               // stays at the start.
               if (endValue == null) {
                  end = keyframe.startIntValue;
                  // While the cached field still holds 784923401 it is filled from the boxed value
                  // and written back into the keyframe, so later calls on the same keyframe skip
                  // the unboxing.
                  if (end == 784923401) {
                     end = (Integer)startValue;
                     keyframe.startIntValue = end;
                  }
               } else {
                  end = keyframe.endIntValue;
                  if (end == 784923401) {
                     end = (Integer)endValue;
                     keyframe.endIntValue = end;
                  }
               }

               TaggedHolder2 holder = this.taggedHolder;
               if (holder != null) {
                  Integer value = (Integer)holder.resolveValue(keyframe.startProgress, keyframe.endProgress, (Integer)startValue, end, progress, this.getInterpolationStart(), this.interpolationStart);
                  if (value != null) {
                     return value;
                  }
               }

               // The start is cached the same way as the end, but only after the holder has been
               // consulted.
               int start = keyframe.startIntValue;
               if (start == 784923401) {
                  start = (Integer)startValue;
                  keyframe.startIntValue = start;
               }

               PointF emptyPoint = MiscUtils.EMPTY_POINT;
               // This blend is unclamped; for start 10, end 20 and progress 0.25 it gives
               // (int)(0.25 * 10 + 10) = 12, and a progress above 1 goes past the end.
               return (int)(progress * (float)(end - start) + (float)start);
            } else {
               Preconditions.warn("Missing values for keyframe.");
               return null;
            }
         }
         // In the ShapeData mode a null endProgress becomes Float.MAX_VALUE for the holder, a
         // missing end shape reuses the start, and getInterpolationEnd is passed where the integer
         // modes pass getInterpolationStart.
         default: {
            Object startValue = keyframe.startValue;
            TaggedHolder2 holder = this.taggedHolder;
            if (holder != null) {
               float startProgress = keyframe.startProgress;
               Float endProgressValue = keyframe.endProgress;
               float endProgress;
               if (endProgressValue == null) {
                  endProgress = Float.MAX_VALUE;
               } else {
                  endProgress = endProgressValue;
               }

               ShapeData start = (ShapeData)startValue;
               Object endValue = keyframe.endValue;
               startValue = (ShapeData)holder.resolveValue(startProgress, endProgress, start, endValue == null ? start : (ShapeData)endValue, progress, this.getInterpolationEnd(), this.interpolationStart);
            } else {
               // Without a holder there is no blending: the start shape is returned for every
               // progress except exactly 1, where the end shape is returned if there is one.
               if (progress == 1.0F) {
                  Object endValue = keyframe.endValue;
                  if (endValue != null) {
                     return (ShapeData)endValue;
                  }
               }

               startValue = (ShapeData)startValue;
            }

            return startValue;
         }
      }
   }
}
