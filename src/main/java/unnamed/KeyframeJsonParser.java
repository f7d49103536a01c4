/*
 * Parses one animation keyframe from a streaming JSON reader and builds the easing curves between
 * its values. parseKeyframe reads the time, the start and end values, the hold flag, the out and
 * in control points and the tangents, then turns the control points into Interpolator objects
 * through createInterpolator. createInterpolator clamps the points, derives an int key from them,
 * and reuses an interpolator from a shared static cache of weak references, creating and caching a
 * new one on a miss. Cache reads and writes are synchronized on the class because the cache is
 * static state.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class KeyframeJsonParser {
   /**
    * Created lazily by createInterpolator on first use. Entries hold interpolators weakly, so they
    * may be collected and later rebuilt.
    */
   public static InterpolatorCache interpolatorCache;
   public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
   /**
    * The position of each name is the index that selectName returns, and the switch cases in
    * parseKeyframe rely on it: 0 time, 1 start value, 2 end value, 3 out control, 4 in control, 5
    * hold, 6 out tangent, 7 in tangent.
    */
   public static final JsonNameOptions NAMES = JsonNameOptions.quoteStrings("t", "s", "e", "o", "i", "h", "to", "ti");
   /**
    * Index 0 selects the x entry and index 1 the y entry of a split control point.
    */
   public static final JsonNameOptions INTERPOLATOR_NAMES = JsonNameOptions.quoteStrings("x", "y");

   /**
    * Assumes the cache already exists, which createInterpolator ensures before calling it. It
    * takes the same class lock used for lookups.
    */
   public static void putCache(int key, WeakReference reference) {
      synchronized (KeyframeJsonParser.class) {
         interpolatorCache.put(key, reference);
      }
   }

   /**
    * Clamps the x values to [-1, 1] and the y values to [-100, 100] and writes them back into the
    * caller's PointF objects, so the arguments are changed in place.
    */
   public static Interpolator createInterpolator(PointF outControl, PointF inControl) {
      outControl.x = ClampUtils.clamp(outControl.x, -1.0F, 1.0F);
      outControl.y = ClampUtils.clamp(outControl.y, -100.0F, 100.0F);
      inControl.x = ClampUtils.clamp(inControl.x, -1.0F, 1.0F);
      float inY = ClampUtils.clamp(inControl.y, -100.0F, 100.0F);
      inControl.y = inY;
      float outX = outControl.x;
      float outY = outControl.y;
      float inX = inControl.x;
      Matrix matrix = TransformUtils.sharedMatrix;
      // cache key derived from the four control values
      int hash;
      // Zero components leave the key unchanged, so all-zero controls give 17. For example, out
      // (0.5, 0) and in (0, 0) give (int) (527 × 0.5) = 263.
      if (outX != 0.0F) {
         hash = (int) (527.0F * outX);
      } else {
         hash = 17;
      }

      if (outY != 0.0F) {
         // Each factor is multiplied in float math and truncated back to int after every step.
         hash = (int) (hash * 31 * outY);
      }

      if (inX != 0.0F) {
         hash = (int) (hash * 31 * inX);
      }

      if (inY != 0.0F) {
         hash = (int) (hash * 31 * inY);
      }

      Reference reference;
      synchronized (KeyframeJsonParser.class) {
         InterpolatorCache cache = interpolatorCache;
         if (cache == null) {
            cache = new InterpolatorCache();
            interpolatorCache = cache;
         }
         reference = (WeakReference) CacheLookup.get(cache, hash);
      }

      Interpolator cached;
      if (reference != null) {
         cached = (Interpolator) reference.get();
      } else {
         cached = null;
      }

      // A key whose referent has been collected counts as a miss, and a new interpolator is built
      // and stored again under the same key.
      if (reference != null && cached != null) {
         return cached;
      }

      BaseInterpolator interpolator;
      try {
         interpolator = new PathInterpolator(outControl.x, outControl.y, inControl.x, inControl.y);
      } catch (IllegalArgumentException e) {
         if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
            interpolator = new PathInterpolator(Math.min(outControl.x, 1.0F), outControl.y, Math.max(inControl.x, 0.0F), inControl.y);
         } else {
            interpolator = new LinearInterpolator();
         }
      }

      try {
         putCache(hash, new WeakReference<>(interpolator));
      } catch (ArrayIndexOutOfBoundsException ignored) {
         // a failed cache insert is ignored
      }

      return interpolator;
   }

   /**
    * Reads one keyframe in one of three shapes. With animated and multiDimensional both set, it
    * reads an object whose out and in controls may be split per axis. With only animated set, it
    * reads an object with single control points. Otherwise it reads a bare value that becomes a
    * static keyframe. Values go through valueParser with scale, and unknown names are skipped.
    */
   public static AnimationKeyframe parseKeyframe(JsonStreamReader reader, AnimationComposition composition, float scale, ImageTransformer valueParser, boolean animated, boolean multiDimensional) {
      // peek() token 3 opens an object, token 7 is a number
      if (animated && multiDimensional) {
         reader.beginObject();
         PointF yInControl = null;
         PointF tangentOut = null;
         PointF tangentIn = null;
         int hold = 0;
         PointF outControl = null;
         PointF inControl = null;
         PointF xOutControl = null;
         Object startValue = null;
         PointF yOutControl = null;
         PointF xInControl = null;
         float time = 0.0F;
         Object endValue = null;

         while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
            case 0:
               time = (float) reader.nextDouble();
               break;
            case 1:
               startValue = valueParser.parseValue(reader, scale);
               break;
            case 2:
               endValue = valueParser.parseValue(reader, scale);
               break;
            case 3:
               // An object here carries separate x and y entries. Each entry is either one number
               // used for both curves, or an array whose first element feeds the x curve and whose
               // second element, if present, feeds the y curve.
               if (reader.peek() == 3) {
                  reader.beginObject();
                  float xFirst = 0.0F;
                  float yFirst = 0.0F;
                  float xSecond = 0.0F;
                  float ySecond = 0.0F;
                  while (reader.hasNext()) {
                     switch (reader.selectName(INTERPOLATOR_NAMES)) {
                     case 0:
                        if (reader.peek() == 7) {
                           xSecond = (float) reader.nextDouble();
                           xFirst = xSecond;
                        } else {
                           reader.beginArray();
                           xFirst = (float) reader.nextDouble();
                           if (reader.peek() == 7) {
                              xSecond = (float) reader.nextDouble();
                           } else {
                              xSecond = xFirst;
                           }
                           reader.endArray();
                        }
                        break;
                     case 1:
                        if (reader.peek() == 7) {
                           ySecond = (float) reader.nextDouble();
                           yFirst = ySecond;
                        } else {
                           reader.beginArray();
                           yFirst = (float) reader.nextDouble();
                           if (reader.peek() == 7) {
                              ySecond = (float) reader.nextDouble();
                           } else {
                              ySecond = yFirst;
                           }
                           reader.endArray();
                        }
                        break;
                     default:
                        reader.skipValue();
                     }
                  }
                  // The x curve's out point takes the first x and first y, and the y curve's out
                  // point takes the second ones. For example, x [0.1, 0.2] with y 0.3 gives (0.1,
                  // 0.3) and (0.2, 0.3).
                  xOutControl = new PointF(xFirst, yFirst);
                  yOutControl = new PointF(xSecond, ySecond);
                  reader.endObject();
               } else {
                  // When both the plain and the split form are present, the plain pair is checked
                  // first when the curves are built.
                  outControl = PointJsonParser.parsePoint(reader, scale);
               }
               break;
            case 4:
               if (reader.peek() == 3) {
                  reader.beginObject();
                  float xFirst = 0.0F;
                  float yFirst = 0.0F;
                  float xSecond = 0.0F;
                  float ySecond = 0.0F;
                  while (reader.hasNext()) {
                     switch (reader.selectName(INTERPOLATOR_NAMES)) {
                     case 0:
                        if (reader.peek() == 7) {
                           xSecond = (float) reader.nextDouble();
                           xFirst = xSecond;
                        } else {
                           reader.beginArray();
                           xFirst = (float) reader.nextDouble();
                           if (reader.peek() == 7) {
                              xSecond = (float) reader.nextDouble();
                           } else {
                              xSecond = xFirst;
                           }
                           reader.endArray();
                        }
                        break;
                     case 1:
                        if (reader.peek() == 7) {
                           ySecond = (float) reader.nextDouble();
                           yFirst = ySecond;
                        } else {
                           reader.beginArray();
                           yFirst = (float) reader.nextDouble();
                           if (reader.peek() == 7) {
                              ySecond = (float) reader.nextDouble();
                           } else {
                              ySecond = yFirst;
                           }
                           reader.endArray();
                        }
                        break;
                     default:
                        reader.skipValue();
                     }
                  }
                  xInControl = new PointF(xFirst, yFirst);
                  yInControl = new PointF(xSecond, ySecond);
                  reader.endObject();
               } else {
                  inControl = PointJsonParser.parsePoint(reader, scale);
               }
               break;
            case 5:
               // Only the integer 1 turns hold on; any other number leaves it off.
               if (reader.nextInt() == 1) {
                  hold = 1;
               } else {
                  hold = 0;
               }
               break;
            case 6:
               tangentOut = PointJsonParser.parsePoint(reader, scale);
               break;
            case 7:
               tangentIn = PointJsonParser.parsePoint(reader, scale);
               break;
            default:
               reader.skipValue();
            }
         }

         reader.endObject();
         Interpolator interpolator = LINEAR_INTERPOLATOR;
         Interpolator xInterpolator;
         Interpolator yInterpolator;
         // A hold keyframe copies the start value into the end value and keeps the linear
         // interpolator, so the value stays the same across the span.
         if (hold != 0) {
            endValue = startValue;
            xInterpolator = null;
            yInterpolator = null;
         } else if (outControl != null && inControl != null) {
            interpolator = createInterpolator(outControl, inControl);
            xInterpolator = null;
            yInterpolator = null;
         } else if (xOutControl != null && yOutControl != null && xInControl != null && yInControl != null) {
            xInterpolator = createInterpolator(xOutControl, xInControl);
            yInterpolator = createInterpolator(yOutControl, yInControl);
            interpolator = null;
         } else {
            xInterpolator = null;
            yInterpolator = null;
         }

         AnimationKeyframe keyframe;
         // Having both axis interpolators selects the per-axis constructor; every other case uses
         // the single-interpolator constructor with a null Float.
         if (xInterpolator != null && yInterpolator != null) {
            keyframe = new AnimationKeyframe(composition, startValue, endValue, xInterpolator, yInterpolator, time);
         } else {
            keyframe = new AnimationKeyframe(composition, startValue, endValue, interpolator, time, (Float) null);
         }

         // Tangents are attached as parsed, including null when absent, whichever branch built the
         // curves.
         keyframe.tangentOut = tangentOut;
         keyframe.tangentIn = tangentIn;
         return keyframe;
      } else if (animated) {
         reader.beginObject();
         PointF inControl = null;
         PointF tangentOut = null;
         PointF tangentIn = null;
         PointF outControl = null;
         int hold = 0;
         Object startValue = null;
         float time = 0.0F;
         Object endValue = null;

         while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
            case 0:
               time = (float) reader.nextDouble();
               break;
            case 1:
               startValue = valueParser.parseValue(reader, scale);
               break;
            case 2:
               endValue = valueParser.parseValue(reader, scale);
               break;
            case 3:
               // Control points in this branch are read with a scale of 1.0, while the tangents
               // below use the given scale.
               outControl = PointJsonParser.parsePoint(reader, 1.0F);
               break;
            case 4:
               inControl = PointJsonParser.parsePoint(reader, 1.0F);
               break;
            case 5:
               hold = reader.nextInt() == 1 ? 1 : 0;
               break;
            case 6:
               tangentOut = PointJsonParser.parsePoint(reader, scale);
               break;
            case 7:
               tangentIn = PointJsonParser.parsePoint(reader, scale);
               break;
            default:
               reader.skipValue();
            }
         }

         reader.endObject();
         Interpolator interpolator;
         // Hold takes priority over any control points, and a missing out or in point gives a
         // linear curve.
         if (hold != 0) {
            endValue = startValue;
            interpolator = LINEAR_INTERPOLATOR;
         } else if (outControl != null && inControl != null) {
            interpolator = createInterpolator(outControl, inControl);
         } else {
            interpolator = LINEAR_INTERPOLATOR;
         }

         AnimationKeyframe keyframe = new AnimationKeyframe(composition, startValue, endValue, interpolator, time, (Float) null);
         keyframe.tangentOut = tangentOut;
         keyframe.tangentIn = tangentIn;
         return keyframe;
      } else {
         // The value is parsed directly, with no enclosing keyframe object, and becomes a keyframe
         // holding that single value.
         Object value = valueParser.parseValue(reader, scale);
         return new AnimationKeyframe(value);
      }
   }

}
