package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.ixveza.R;
import com.ixveza.widget.base.BaseTaskView;
import com.ixveza.widget3.chlid.TaskView;

import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import com.bumptech.glide.Glide;

/**
 * The byte mode picks the behaviour. Mode 2 copies samples unchanged and every other mode
 * duplicates each sample, so getOutputSize must stay in step with queueInput.
 */
public final class ChannelUpmixProcessor implements PageSource, BlurView2, DismissListener, Toggleable, PageSelectionListener, ImageLoaderFactory, EventHandler2, ChannelMixer {
   public static ChannelUpmixProcessor instance;
   public final byte mode;

   public ChannelUpmixProcessor(byte mode) {
      this.mode = mode;
   }

   // Labels every link of the pipeline as "position/total 'name'".
   public static UseMap createChainLink(String name, String suffix, ValueProvider3 provider) {
      // Positions count from 1 and the total is the list size, so the second of three links reads
      // 2/3 'name'.
      Collection links = ((ListWrapper)provider.getValue()).list;
      Iterable iterable = (Iterable)links;
      ArrayList entries = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
      int index = 0;

      for(Object item : iterable) {
         int position = index + 1;
         // The index only goes negative once the count has wrapped past Integer.MAX_VALUE, so this
         // stops numbering instead of printing negative positions.
         if (index < 0) {
            IndexChecks.throwIndexOverflow();
            throw null;
         }

         ChainLink link = (ChainLink)item;
         entries.add(new ChainLinkEntry(Objects.requireNonNull(link), position + "/" + links.size() + " '" + link.name + "'"));
         index = position;
      }

      // A null suffix becomes an empty string before the label is built.
      return new UseMap(Gravity2.buildLabel(name, "Pipeline", suffix == null ? "" : suffix), entries);
   }

   /**
    * Styles 1 to 11 each map to their own icon. Zero, negative and larger values fall back to the
    * default icon.
    */
   @Override
   public final int loadPage(int style, String label) {
      int iconRes;
      switch (style) {
         case 1:
            iconRes = R.drawable.icon_progress_style_1;
            break;
         case 2:
            iconRes = R.drawable.icon_progress_style_2;
            break;
         case 3:
            iconRes = R.drawable.icon_progress_style_3;
            break;
         case 4:
            iconRes = R.drawable.icon_progress_style_4;
            break;
         case 5:
            iconRes = R.drawable.icon_progress_style_5;
            break;
         case 6:
            iconRes = R.drawable.icon_progress_style_6;
            break;
         case 7:
            iconRes = R.drawable.icon_progress_style_7;
            break;
         case 8:
            iconRes = R.drawable.icon_progress_style_8;
            break;
         case 9:
            iconRes = R.drawable.icon_progress_style_9;
            break;
         case 10:
            iconRes = R.drawable.icon_progress_style_10;
            break;
         case 11:
            iconRes = R.drawable.icon_progress_style_11;
            break;
         default:
            iconRes = R.drawable.icon_progress_style_default;
      }

      return iconRes;
   }

   @Override
   public final ImageLoader createImageLoader(Glide glide, ListenerRegistry2 registry, ItemSetProvider provider, Context context) {
      return new ImageLoader(glide, registry, provider, context);
   }

   /**
    * These setters return this so calls can be chained, and the argument has no effect.
    */
   @Override
   public final BlurView2 setDither(boolean enabled) {
      return (BlurView2)this;
   }

   @Override
   public final boolean isActive() {
      return false;
   }

   @Override
   public final BlurView2 setBlurRadius(float radius) {
      return (BlurView2)this;
   }

   @Override
   public final void queueInput(ShortBuffer input, ShortBuffer output) {
      // In mode 2 the whole input must fit, since ShortBuffer.put throws BufferOverflowException
      // when output has less room than input has remaining.
      switch (this.mode) {
         case 2:
            output.put(input);
            break;
         default:
            // Writes every sample twice, turning mono into stereo.
            int count = Math.min(input.remaining(), output.remaining() / 2);
            // The count is capped so two writes per sample never overflow output, and surplus
            // input stays unread. For example, 5 samples into 8 free slots consume 4 and write 8.
            int i = 0;

            while (i < count) {
               short sample = input.get();
               output.put(sample);
               output.put(sample);
               ++i;
            }
      }

   }

   /**
    * onShow sets the shared dialog flag and onDismiss clears it, and onDismiss returns false in
    * every case.
    */
   @Override
   public final void onShow() {
      int unused = TaskView.state;
      BaseTaskView.installDialogShown = true;
   }

   /**
    * This mirrors queueInput: mode 2 keeps the size and other modes double it, so 1024 samples
    * need 2048 slots.
    */
   @Override
   public final int getOutputSize(int inputSize) {
      int outputSize;
      switch (this.mode) {
         case 2:
            outputSize = inputSize;
            break;
         default:
            outputSize = inputSize * 2;
      }

      return outputSize;
   }

   @Override
   public final BlurView2 setChannelCount(int count) {
      return (BlurView2)this;
   }

   @Override
   public final BlurView2 setOverlay(Drawable drawable) {
      return (BlurView2)this;
   }

   @Override
   public final void flush() {
   }

   @Override
   public final void onPageSelected(int event, Object payload) {
      switch (event) {
         case 6:
         case 7:
         case 8:
            Throwable error = (Throwable)payload;
         default:
      }
   }

   @Override
   public final BlurView2 setEnabled(boolean enabled) {
      return (BlurView2)this;
   }

   @Override
   public final boolean isReady() {
      return false;
   }

   @Override
   public final boolean draw(Canvas canvas) {
      return true;
   }

   @Override
   public final void destroy() {
   }

   @Override
   public final boolean onDismiss() {
      int unused = TaskView.state;
      BaseTaskView.installDialogShown = false;
      return false;
   }
}
