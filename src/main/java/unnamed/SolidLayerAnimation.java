/*
 * Keyframe animation with no keyframes that yields one fixed value passed through the value
 * callback. Progress is stored as given and the end progress is fixed at 1. Every value request,
 * keyframe-based or not, asks the callback with the same value as start and end and the current
 * progress in all three progress slots.
 */
package unnamed;

import java.util.Collections;

public final class SolidLayerAnimation extends KeyframeAnimation {
   public final Object value;

   public SolidLayerAnimation(TaggedHolder2 callback, Object value) {
      super(Collections.EMPTY_LIST);
      this.setValueCallback(callback);
      this.value = value;
   }

   @Override
   public final void notifyListeners() {
      // Listeners are notified only while a value callback is set.
      if (this.valueCallback != null) {
         super.notifyListeners();
      }
   }

   @Override
   public final void setProgress(float progress) {
      this.progress = progress;
   }

   @Override
   public final Object getValue() {
      TaggedHolder2 callback = this.valueCallback;
      Object current = this.value;
      float currentProgress = this.progress;
      return callback.updateKeyframeState(0.0F, 0.0F, current, current, currentProgress, currentProgress, currentProgress);
   }

   @Override
   public final float getEndProgress() {
      return 1.0F;
   }

   @Override
   public final Object getValueInternal(Keyframe keyframe, float keyframeProgress) {
      return this.getValue();
   }
}
