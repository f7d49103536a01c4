/*
 * Decodes an animated GIF held in a ByteBuffer into a drawable resource built around a frame
 * loader. decode takes a GifDecodeState from a pool that every instance shares and resets it onto
 * a little-endian, read-only view of the buffer. It then runs decodeGif and hands the state back
 * in a finally block. decodeGif parses the header, picks a bitmap config and a power-of-two sample
 * size, reads the first frame and wraps it in the resource. It returns null when the header or the
 * first frame can't be used.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import com.bumptech.glide.Glide;

public final class ByteBufferGifDecoder implements ResourceDecoder {
   /**
    * Static, so one pool serves every decoder instance; decode therefore locks on it while taking
    * and resetting a state.
    */
   public static final ObjectHolder bufferPool = new ObjectHolder((byte)4);
   public final Context appContext;
   public final ObjectHolder pool;
   public final ArrayList parsers;
   public final TaggedHolder2 holder;

   public ByteBufferGifDecoder(Context context, ArrayList parsers, ConverterSpec spec, BlurProcessor processor) {
      this.appContext = context.getApplicationContext();
      this.parsers = parsers;
      this.holder = new TaggedHolder2(spec, processor, (byte)14);
      this.pool = bufferPool;
   }

   public final DecodeResult decodeGif(ByteBuffer buffer, int width, int height, GifDecodeState state, Options options) {
      int logTime = CacheHandler.ZERO;
      SystemClock.elapsedRealtimeNanos();

      try {
         GifHeader header = state.parseHeader();
         // A header with no frames or a parse failure yields null, which also guarantees
         // frameCount is positive for the modulo below.
         if (header.frameCount <= 0 || header.failed) {
            return null;
         }

         Bitmap.Config config;
         if (options.getOption(GifDecodeOptions.DECODE_FORMAT) == DecodeFormat.PREFER_RGB_565) {
            config = Bitmap.Config.RGB_565;
         } else {
            config = Bitmap.Config.ARGB_8888;
         }

         // Width and height must be nonzero or the integer division throws. Example: a 400x300 GIF
         // for a 100x100 target gives min(3, 4) = 3, rounded down to the power of two 2. A target
         // larger than the image gives 0, which highestOneBit keeps at 0 and max lifts to 1.
         int sampleSize = Math.min(header.height / height, header.width / width);
         sampleSize = Math.max(1, Integer.highestOneBit(sampleSize));
         Log.isLoggable("BufferGifDecoder", 2);
         BitmapProvider decoder = new BitmapProvider(this.holder, header, buffer, sampleSize);
         decoder.setConfig(config);
         // Move to the first frame before reading it.
         decoder.framePointer = (decoder.framePointer + 1) % decoder.header.frameCount;
         Bitmap firstFrame = decoder.nextFrame();
         if (firstFrame == null) {
            return null;
         }

         GifFrameLoader frameLoader = new GifFrameLoader(Glide.get(this.appContext), decoder, width, height, firstFrame);
         return new DecodeResult(new ResourceWrapper(new DrawableStateWrapper(frameLoader, (byte)2)), (byte)0);
      } finally {
         // Timing is only taken when verbose logging is enabled.
         if (Log.isLoggable("BufferGifDecoder", 2)) {
            SystemClock.elapsedRealtimeNanos();
         }
      }
   }

   @Override
   public final boolean handles(Object source, Options options) {
      ByteBuffer buffer = (ByteBuffer)source;
      return !(Boolean)options.getOption(GifDecodeOptions.DISABLE_ANIMATION) && CurveFit.getType(this.parsers, buffer) == ImageHeaderParser.ImageType.GIF;
   }

   @Override
   public final DecodeResult2 decode(Object source, int width, int height, Options options) {
      ByteBuffer buffer = (ByteBuffer)source;
      ObjectHolder statePool = this.pool;

      GifDecodeState state;
      synchronized(statePool) {
         // Reuses a queued state when there is one, otherwise allocates; the fields are cleared so
         // nothing from an earlier GIF carries over.
         state = (GifDecodeState)((ArrayDeque)statePool.delegate).poll();
         if (state == null) {
            state = new GifDecodeState();
         }

         state.data = null;
         Arrays.fill(state.block, (byte)0);
         state.header = new GifHeader();
         state.blockSize = 0;
         state.data = buffer.asReadOnlyBuffer();
         state.data.position(0);
         state.data.order(ByteOrder.LITTLE_ENDIAN);
      }

      DecodeResult2 result;
      try {
         result = this.decodeGif(buffer, width, height, state, options);
      } finally {
         this.pool.recycleEntry(state);
      }

      return result;
   }
}
