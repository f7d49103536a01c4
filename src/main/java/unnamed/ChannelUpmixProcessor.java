package unnamed;


import com.ixveza.R;
import com.ixveza.widget.base.BaseTaskView;
import com.ixveza.widget3.chlid.TaskView;


/**
 * The byte mode picks the behaviour: progress style icons (MenuIconSource), the app picker's
 * show/dismiss flag, page-selection errors. (The first commit also merged in roles of library
 * internals: a blur no-op controller, an image-loader factory, an audio up-mixer and a pipeline
 * namer; only the libraries' own code reached them, and they are not kept.)
 */
public final class ChannelUpmixProcessor implements MenuIconSource, Toggleable, PageSelectionListener, EventHandler2 {
   public static ChannelUpmixProcessor instance;
   public final byte mode;

   public ChannelUpmixProcessor(byte mode) {
      this.mode = mode;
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
   public final boolean isActive() {
      return false;
   }



   /**
    * onShow sets the shared dialog flag and onDismiss clears it, and onDismiss returns false in
    * every case.
    */
   @Override
   public final void onShow() {
      int unused = TaskView.flag;
      BaseTaskView.uninstallNoticeSuppressed = true;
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
   public final boolean isReady() {
      return false;
   }



   @Override
   public final boolean onDismiss() {
      int unused = TaskView.flag;
      BaseTaskView.uninstallNoticeSuppressed = false;
      return false;
   }
}
