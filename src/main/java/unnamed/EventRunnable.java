/*
 * Runs one of two deferred actions, chosen by a byte tag, with up to three arguments kept as plain
 * objects until run. Tag 0 forwards a video input format change to a listener. Any other tag
 * handles a failed wallpaper task by scheduling a delayed report of the error.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.ixveza.utils.helper.WallpaperHelper;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

public final class EventRunnable implements Runnable {
   public final byte tag;
   public final Object target;
   public final Object target1;
   public final Object target2;

   public EventRunnable(Object target, Object target1, Object target2, byte tag) {
      this.tag = tag;
      this.target = target;
      this.target1 = target1;
      this.target2 = target2;
   }

   @Override
   public final void run() {
      switch (this.tag) {
         case 0:
            ExtractorOutput2 extractorOutput2 = (ExtractorOutput2) this.target;
            Format format = (Format) this.target1;
            DecoderReuseEvaluation decoderReuseResult = (DecoderReuseEvaluation) this.target2;
            // The listener is read from the output holder when the runnable runs, not when it is
            // built, so it gets whatever value is set at that time.
            VideoRendererEventListener videoRendererEventListener = (VideoRendererEventListener) extractorOutput2.value;
            String description = BitConstants.DESCRIPTION;
            videoRendererEventListener.onVideoInputFormatChanged(format, decoderReuseResult);
            return;
         default:
            WallpaperVideoProcessor videoProcessor = (WallpaperVideoProcessor) this.target;
            VideoWallpaperTask task = (VideoWallpaperTask) this.target1;
            Throwable th = (Throwable) this.target2;
            // The failure is acted on only if the processor is neither cancelled nor finished and
            // this task still owns the shared helper instance; the slot is cleared before the
            // report is posted.
            if (!videoProcessor.cancelled && !videoProcessor.finished && task.owner == WallpaperHelper.instance) {
               WallpaperHelper.instance = null;
               Context context = task.context;
               // The task's context and the error go to a tag-6 runnable posted with a 250 ms
               // delay.
               MainThreads.postDelayed(new TaskRunnable2(context, th, (byte) 6), 250L);
            }
            return;
      }
   }
}
