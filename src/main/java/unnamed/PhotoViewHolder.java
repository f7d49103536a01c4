/*
 * Base preview holder that loads an item's image into a PhotoView and wires its tap and long-click
 * listeners. The factory inflates the caller's layout and picks a subclass by view type; bind
 * chooses the crop or original size, shrinks it by powers of two until the bitmap fits a memory
 * cap, loads it through the configured engine, adjusts layout and scale type, then attaches
 * listeners. The image engine and layout flag come from a config read once per holder. The empty
 * lifecycle hooks are left for subclasses.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixveza.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.adapter.holder.ImageViewHolder;

public abstract class PhotoViewHolder extends ItemHolder {
   public final int screenWidth;
   public final int screenHeight;
   /**
    * Holds getRealScreenHeight's value; adjustLayout uses it as the image height.
    */
   public final int statusBarHeight;
   public final PhotoView photoView;
   /**
    * Config read when the holder is created; its primaryHandler supplies image loading and isReady
    * gates adjustLayout.
    */
   public final SessionState settings = ArrowHolder.getInstance().getConfig();
   public LauncherItem item;
   public BufferPool listener;

   public PhotoViewHolder(View view) {
      super(view);
      this.screenWidth = CarPlateValidator.getScreenWidth(view.getContext());
      this.screenHeight = CarPlateValidator.getScreenHeight(view.getContext());
      this.statusBarHeight = CarPlateValidator.getRealScreenHeight(view.getContext());
      this.photoView = (PhotoView)view.findViewById(R.id.preview_image);
   }

   /**
    * viewType 2 yields VideoPlayer, 3 ImageViewHolder, anything else TapViewHolder; inflating
    * against the parent without attaching lets the layout's params apply.
    */
   public static PhotoViewHolder create(ViewGroup parent, int viewType, int layoutId) {
      View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
      return viewType == 2 ? new VideoPlayer(view) : (viewType == 3 ? new ImageViewHolder(view) : new TapViewHolder(view));
   }

   public void bindLongClick(LauncherItem item) {
      PhotoLongClickListener longClickListener = new PhotoLongClickListener(this, item, (byte)0);
      this.photoView.setOnLongClickListener(longClickListener);
   }

   /**
    * Does nothing without an image engine. A -1, -1 size means unknown dimensions: Glide then
    * loads the path with the engine's options at its own size, skipping invalid contexts; any
    * other size goes to the engine's own loadImage.
    */
   public void loadImage(LauncherItem item, int width, int height) {
      if(this.settings.primaryHandler != null) {
         String path = item.getAvailablePath();
         View view = this.itemView;
         if(width == -1 && height == -1) {
            ObjectHolder engine = this.settings.primaryHandler;
            Context context = view.getContext();
            PhotoView target = this.photoView;
            try {
               if(!AppUtils.isContextInvalid(context)) {
                  Glide.with(context).load(path).apply((ImageRequestOptions)engine.delegate).into(target);
                  return;
               }
            } catch (Exception e) {
               // A failed load leaves the preview empty
            }
         } else {
            this.settings.primaryHandler.loadImage(view.getContext(), this.photoView, path, width, height);
         }
      }

   }

   public void bind(LauncherItem item, int position) {
      this.item = item;
      int[] size;
      // A cut item uses its crop size only when both crop dimensions are positive.
      if(item.isCut() && item.cropWidth > 0 && item.cropHeight > 0) {
         size = new int[]{item.cropWidth, item.cropHeight};
      } else {
         size = new int[]{item.width, item.height};
      }

      int width = size[0];
      int height = size[1];
      int[] targetSize;
      // Both zero means the size is unknown, which loadImage receives as -1, -1.
      if(width == 0 && height == 0) {
         targetSize = new int[]{-1, -1};
      } else {
         int sampleSize = ImageSizeUtils.computeSampleSize(width, height);
         // The heap the runtime currently holds serves as the memory budget.
         long memoryLimit = Runtime.getRuntime().totalMemory();
         // Never plan for more than 100 MB of bitmap memory
         if(memoryLimit > 104857600L) {
            memoryLimit = 104857600L;
         }

         int targetWidth;
         int targetHeight;
         // Double the sample size until an ARGB_8888 bitmap fits the limit
         while(true) {
            targetWidth = width / sampleSize;
            targetHeight = height / sampleSize;
            // 4 bytes per pixel. Starting from a sample size of 1, a 12000×9000 image needs
            // 432,000,000 bytes; size 2 still needs 108,000,000, over the 104,857,600 cap; size 4
            // gives 3000×2250 at 27,000,000 and stops.
            if((long)targetWidth * targetHeight * 4 <= memoryLimit) {
               break;
            }

            sampleSize *= 2;
         }

         targetSize = new int[]{targetWidth, targetHeight};
      }

      this.loadImage(item, targetSize[0], targetSize[1]);
      this.adjustLayout(item);
      // The long-image check uses the original width and height, not the crop size; long images
      // fill and crop, others fit inside the view.
      if(ReceiverCompatApi33.isLongImage(item.width, item.height)) {
         this.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      } else {
         this.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      }

      this.setupTapListener();
      this.bindLongClick(item);
   }

   public void onShow() {
   }

   public void onHide() {
   }

   public void setupTapListener() {
      ObjectHolder tapListener = new ObjectHolder(this);
      this.photoView.setOnViewTapListener(tapListener);
   }

   /**
    * Always false here; subclasses can override it.
    */
   public boolean isLongImage() {
      return false;
   }

   /**
    * Acts only when the config is not ready, the screen is narrower than tall and the item has
    * positive dimensions: the image view is sized to screen width by statusBarHeight and centered
    * (gravity 17 is Gravity.CENTER).
    */
   public void adjustLayout(LauncherItem item) {
      if(!this.settings.isReady) {
         if(this.screenWidth < this.screenHeight) {
            if(item.width > 0 && item.height > 0) {
               FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.photoView.getLayoutParams();
               layoutParams.width = this.screenWidth;
               layoutParams.height = this.statusBarHeight;
               layoutParams.gravity = 17;
            }
         }
      }
   }

   public void onRecycle() {
   }

   public void onDetach() {
   }
}
