/*
 * Holds a shared value, post3, wrapped by AppConfig2.lazy around a TaggedProvider of kind 4, in a
 * class that implements the video frame processor factory interface.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.VideoFrameProcessor;

import java.util.concurrent.Executor;

public final class VideoProcessorFactory implements VideoFrameProcessor.Factory {
  public static final LazyValue post3 = AppConfig2.lazy(new TaggedProvider((byte) 4));

  public VideoFrameProcessor create(
      Context context,
      DebugViewProvider debugViewProvider,
      ColorInfo colorInfo,
      boolean renderAutomatically,
      Executor executor,
      VideoFrameProcessor.Listener listener) {
    throw null;
  }
}
