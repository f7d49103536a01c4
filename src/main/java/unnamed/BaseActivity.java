/*
 * Base activity that scales its screens with AutoSize against a design width chosen by activity
 * kind and orientation, wraps each content view in a padded, colored frame, and keeps theme and
 * system bars in step. onCreate installs the theme helper and inflater factory and fixes the
 * orientation before the platform's own setup, then registers for event bus messages; onDestroy
 * undoes the theme listener and bus registration. Every getResources call cancels and reapplies
 * the density, so any code reading resources sees adapted values. Configuration changes recompute
 * orientation, design width and screen size, and rebuild the default layout when orientation or
 * size moved. Margin and background events from the bus restyle the wrapping frame in place.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.ixveza.R;
import com.ixveza.activity.SecondActivity;
import com.ixveza.activity.SetupActivity;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.ScreenOrientation;
import com.ixveza.utils.enums.SystemBarMode;
import com.ixveza.utils.enums.UIMode;
import com.ixveza.utils.model.MarginSize;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatBaseActivity {
   /**
    * Configuration last seen, compared with incoming ones to detect a width or smallest-width
    * change; set in onCreate and on every configuration change.
    */
   public final Configuration lastConfig = new Configuration();
   /**
    * View with the page_radius id, looked up lazily and cached by applyRadius.
    */
   public View pageView;
   /**
    * Width AutoSize scales against; replaced by updateDesignWidth and reset to 550 by getResources
    * if it ever reads 0.
    */
   public int designWidth = 550;
   /**
    * Created in onCreate and cleared in onDestroy.
    */
   public ThemeHelper themeHelper;
   /**
    * Frame that setContentView wraps around the page; null until the first setContentView, so the
    * event handlers do nothing before then.
    */
   public FrameLayout rootLayout;
   /**
    * Theme id last recorded by setTheme; starts at -1 so the first differing id runs
    * onThemeChanged.
    */
   public int themeId = -1;
   /**
    * True between onStop and the next onResume; read by isInBackground.
    */
   public boolean stopped = false;
   /**
    * Orientation last acted on; null until updateOrientation first runs in onCreate, in which case
    * getResources reads the configuration directly.
    */
   public ScreenOrientation orientation;

   /**
    * Reads the four page margins from settings, the bottom one with -1 as the fallback. When the
    * bottom margin is unset and the device needs one, 430 is used and also saved, so later calls
    * read 430 from settings instead of recomputing it.
    */
   public static MarginSize getPageMargins() {
      int left = SettingStore.getInt(SettingStore.MARGIN_LEFT);
      int top = SettingStore.getInt(SettingStore.MARGIN_TOP);
      int right = SettingStore.getInt(SettingStore.MARGIN_RIGHT);
      PreferenceKey bottomKey = SettingStore.MARGIN_BOTTOM;
      int bottom = SettingStore.getIntOrDefault(bottomKey.summary, bottomKey, -1);
      if(bottom == -1 && DeviceUtils.needsBottomMargin()) {
         bottom = 430;
         SettingStore.putInt(bottomKey, 430);
      }

      return new MarginSize(left, top, right, bottom);
   }

   /**
    * Acts only when the UI mode setting follows the system and the second UIMode check returns
    * false; otherwise the current theme is kept.
    */
   public static void applyUiMode(Configuration configuration) {
      if(UIMode.getUIMode() != UIMode.FOLLOW_SYSTEM || UIMode.updateQualcommUi()) {
         return;
      }

      // Masks the night bits (UI_MODE_NIGHT_MASK is 0x30, 32 is UI_MODE_NIGHT_YES): uiMode 0x21
      // gives theme 1, uiMode 0x11 gives theme 0.
      if((configuration.uiMode & 0x30) == 32) {
         ThemeManager.setTheme(1);
      } else {
         ThemeManager.setTheme(0);
      }

   }

   /**
    * Applies the saved page radius: a CardView takes it through setRadius, any other view through
    * CornerRadiusHelper. Without a page_radius view nothing happens, and since a miss leaves
    * pageView null the lookup is retried on the next call.
    */
   public final void applyRadius() {
      View page = this.pageView;
      if(page == null) {
         page = this.findViewById(R.id.page_radius);
         this.pageView = page;
      }

      if(page == null) {
         return;
      }

      float radius = (float)SettingStore.getInt(SettingStore.PAGE_RADIUS);
      page = this.pageView;
      if(page instanceof CardView) {
         ((CardView)page).setRadius(radius);
      } else {
         CornerRadiusHelper.setCornerRadius(page, radius);
      }

   }

   /**
    * True only when AppUtils.isSystemUid holds, onStop has not run since the last onResume, and
    * the activity is not resumed.
    */
   public final boolean isInBackground() {
      return AppUtils.isSystemUid() && !this.stopped && !this.isResumed();
   }

   /**
    * Picks the design width: the saved value (550 if unset) raised to at least 400; setup screens
    * clamp values up to 1000 into 550–700 and keep larger ones; SecondActivity always gets 700.
    * Example: saved 300 becomes 400, then 550 on a setup screen; saved 1200 stays 1200 there.
    */
   public final void updateDesignWidth() {
      PreferenceKey key = SettingStore.DESIGN_WIDTH;
      int width = Math.max(SettingStore.getIntOrDefault(key.summary, key, 550), 400);
      if(this instanceof SetupActivity) {
         if(width <= 1000) {
            width = Math.min(Math.max(width, 550), 700);
         }
      } else if(this instanceof SecondActivity) {
         width = 700;
      }

      this.designWidth = width;
   }

   /**
    * Default posts the orientation to the event bus; subclasses can replace this reaction.
    */
   public void notifyOrientation(ScreenOrientation orientation) {
      AppUtils.postEvent(orientation);
   }

   /**
    * Orientation 2 is ORIENTATION_LANDSCAPE and anything else counts as portrait. Only when it
    * differs from the stored one does AutoSize switch axis (width in portrait, height in
    * landscape) and the design width get recomputed.
    */
   public final void updateOrientation() {
      ScreenOrientation current;
      if(super.getResources().getConfiguration().orientation == 2) {
         current = ScreenOrientation.LANDSCAPE;
      } else {
         current = ScreenOrientation.PORTRAIT;
      }

      if(current != this.orientation) {
         this.orientation = current;
         boolean baseOnWidth;
         if(this.orientation == ScreenOrientation.PORTRAIT) {
            baseOnWidth = true;
         } else {
            baseOnWidth = false;
         }

         AutoSizeConfig.getInstance().setBaseOnWidth(baseOnWidth);
         this.updateDesignWidth();
      }
   }

   /**
    * Hook run by setTheme when the theme id changes; the default reapplies the system bar mode.
    */
   public void onThemeChanged(int themeId) {
      SystemBarMode.setSystemBar(this);
   }

   /**
    * Hook called when screen width or smallest width changes without a rotation.
    */
   public void onScreenSizeChanged() {
   }

   // Re-applies the AutoSize density every time resources are requested
   @Override
   public final Resources getResources() {
      try {
         // A zero design width falls back to the 550 default before conversion.
         if(this.designWidth == 0) {
            this.designWidth = 550;
         }

         // Clears the previous adaptation so the conversion starts from the system metrics rather
         // than stacking on an earlier one.
         AutoSizeCompat.cancelAdapt(super.getResources());
         Resources resources = super.getResources();
         float width = (float)this.designWidth;
         boolean baseOnWidth;
         // Before updateOrientation has run, the configuration decides: anything but landscape
         // scales by width.
         if(this.orientation != null) {
            baseOnWidth = this.orientation == ScreenOrientation.PORTRAIT;
         } else {
            baseOnWidth = super.getResources().getConfiguration().orientation != 2;
         }

         AutoSizeCompat.autoConvertDensity(resources, width, baseOnWidth);
      } catch (Exception e) {
         // Fall back to the unadapted resources
      }

      return super.getResources();
   }

   /**
    * Compares the new configuration with the stored orientation and lastConfig, hands AutoSize the
    * new screen size and axis, then handles a rotation (new design width and orientation event) or
    * a pure size change (onScreenSizeChanged). Either change also queues an IO task, resets the
    * default layout and posts a task 600 ms later; the UI mode is re-evaluated on every call.
    */
   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      SystemBarMode.onConfigurationChanged(this, newConfig);
      ScreenOrientation newOrientation;
      if(newConfig.orientation == 2) {
         newOrientation = ScreenOrientation.LANDSCAPE;
      } else {
         newOrientation = ScreenOrientation.PORTRAIT;
      }

      boolean orientationChanged;
      if(newOrientation != this.orientation) {
         orientationChanged = true;
      } else {
         orientationChanged = false;
      }

      boolean sizeChanged;
      // Only width and smallest width count as a size change; a height change alone does not.
      if(newConfig.screenWidthDp != this.lastConfig.screenWidthDp || newConfig.smallestScreenWidthDp != this.lastConfig.smallestScreenWidthDp) {
         sizeChanged = true;
      } else {
         sizeChanged = false;
      }

      // Recorded now so the next call compares against this configuration.
      this.lastConfig.setTo(newConfig);
      // Clears the current adaptation before AutoSize gets the new screen size, so the next
      // getResources converts from fresh metrics.
      AutoSizeCompat.cancelAdapt(super.getResources());
      int[] screenSize = ScreenUtils.getScreenSize(this);
      AutoSizeConfig config = AutoSizeConfig.getInstance();
      config.setScreenWidth(screenSize[0]);
      config.setScreenHeight(screenSize[1]);
      boolean baseOnWidth;
      // Once an orientation is stored, the incoming one picks the scaling axis; otherwise the
      // current resources configuration does.
      if(this.orientation != null) {
         baseOnWidth = newOrientation == ScreenOrientation.PORTRAIT;
      } else {
         baseOnWidth = super.getResources().getConfiguration().orientation != 2;
      }

      config.setBaseOnWidth(baseOnWidth);
      // A rotation takes precedence: when orientation and size both changed, onScreenSizeChanged
      // is not called.
      if(orientationChanged) {
         this.orientation = newOrientation;
         this.updateDesignWidth();
         this.notifyOrientation(newOrientation);
      } else if(sizeChanged) {
         this.onScreenSizeChanged();
      }

      // setDefaultLayout replaces the content view, so a layout set earlier is rebuilt as
      // activity_second unless a subclass overrides setDefaultLayout.
      if(orientationChanged || sizeChanged) {
         ThreadPools.executeIo(new TaggedRunnable2(this, (byte)18));
         this.setDefaultLayout();
         MainThreads.postDelayed(new DelayedTask((byte)5), 600L);
      }

      applyUiMode(newConfig);
   }

   /**
    * The theme and the inflater factory are applied before super.onCreate, since a LayoutInflater
    * accepts a factory only once and the theme should be in place before views inflate;
    * updateOrientation also runs first so later getResources calls scale on the right axis.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      // This getResources call already applies AutoSize, with orientation still null so the
      // configuration picks the axis.
      Configuration configuration = this.getResources().getConfiguration();
      this.lastConfig.setTo(configuration);
      SystemBarMode.setSystemBar(this);
      ThemeHelper helper = new ThemeHelper();
      helper.activity = this;
      this.themeHelper = helper;
      // Candidate styles, light then dark, that resolveTheme chooses among; a result of 0 or less
      // leaves the activity's theme unchanged.
      helper.themes = new int[]{R.style.Theme_Light, R.style.Theme_Dark};
      // Removed again in onDestroy.
      ThemeManager.registerThemeListener(this, helper);
      int themeRes = helper.resolveTheme(ThemeManager.currentThemeId());
      if(themeRes > 0) {
         helper.activity.setTheme(themeRes);
      }

      BaseActivity activity = helper.activity;
      ThemeManager.checkInitialized();
      unnamed.ThemeManager engine = ThemeManager.instance;
      ThemeInflaterFactory factory = new ThemeInflaterFactory(engine, activity);
      activity.getLayoutInflater().setFactory2(factory);
      this.updateOrientation();
      super.onCreate(savedInstanceState);
      // Enables the @Subscribe handlers below, which run on the main thread.
      AppUtils.registerEventBus(this);
      AppRepository.enableFullscreenSplit(this);
   }

   /**
    * Unregisters the theme listener and clears both references so the helper no longer holds the
    * destroyed activity; the null check makes a repeated call do nothing.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
      ThemeHelper helper = this.themeHelper;
      if(helper != null) {
         ThemeManager.unregisterThemeListener(helper.activity, helper);
         helper.activity = null;
         this.themeHelper = null;
      }

      AppUtils.unregisterEventBus(this);
      SystemBarMode.onDestroy(this);
   }

   /**
    * Mode 1 forces white, mode 2 forces black, and any other value follows the dark mode check;
    * for example mode 0 in dark mode gives black.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onMessageEvent(BackgroundModeEvent event) {
      int mode = event.mode;
      View root = this.rootLayout;
      if(root == null) {
         return;
      }

      root.setBackgroundColor(mode != 1 && (mode == 2 || ThemeUtils.isDarkMode()) ? -16777216 : -1);
   }

   /**
    * Applies the margins as padding of the root frame; ignored until setContentView has built the
    * frame.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onMessageEvent(MarginSize margins) {
      View root = this.rootLayout;
      if(root == null) {
         return;
      }

      root.setPadding(margins.left(), margins.top(), margins.right(), margins.bottom());
   }

   @Override
   public void onResume() {
      super.onResume();
      SystemBarMode.onResume(this);
      this.stopped = false;
   }

   @Override
   public void onStop() {
      super.onStop();
      this.stopped = true;
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      if(hasFocus) {
         SystemBarMode.setSystemBar(this);
      }
   }

   /**
    * Wraps the view in a new full-size FrameLayout carrying the page margins as padding, the
    * background color from the background mode setting and a long-click listener, then installs
    * that frame. Each call builds a fresh frame, replacing the one the event handlers update.
    */
   @Override
   public void setContentView(View view) {
      // -1 is Color.WHITE; the -16777216 below is Color.BLACK.
      int lightColor = -1;
      // -1 is MATCH_PARENT for both dimensions.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
      this.rootLayout = new FrameLayout(this);
      this.rootLayout.setLayoutParams(params);
      this.rootLayout.addView(view);
      this.rootLayout.setOnLongClickListener(new LongClickHandler(this, (byte)2));
      MarginSize margins = getPageMargins();
      View root = this.rootLayout;
      if(root != null) {
         root.setPadding(margins.left(), margins.top(), margins.right(), margins.bottom());
      }

      int mode = SettingStore.getInt(SettingStore.BACKGROUND_MODE);
      root = this.rootLayout;
      if(root != null) {
         root.setBackgroundColor(mode != 1 && (mode == 2 || ThemeUtils.isDarkMode()) ? -16777216 : lightColor);
      }

      super.setContentView(this.rootLayout);
   }

   /**
    * Reacts only when the theme manager's current id differs from the last one recorded, so
    * repeated calls with the same theme skip the hook and recolor; the id compared is the
    * manager's, not resId.
    */
   @Override
   public final void setTheme(int resId) {
      super.setTheme(resId);
      int currentId = ThemeManager.currentThemeId();
      if(currentId != this.themeId) {
         this.themeId = currentId;
         this.onThemeChanged(currentId);
         int mode = SettingStore.getInt(SettingStore.BACKGROUND_MODE);
         View root = this.rootLayout;
         if(root != null) {
            root.setBackgroundColor(mode != 1 && (mode == 2 || ThemeUtils.isDarkMode()) ? -16777216 : -1);
         }
      }
   }

   /**
    * Reapplies the fullscreen split setting, as onCreate does once at start.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onMessageEvent(FullscreenEvent event) {
      AppRepository.enableFullscreenSplit(this);
   }

   /**
    * Inflated without a parent, so the layout root's own layout attributes are not applied;
    * passing it on gives it the wrapping frame.
    */
   @Override
   public final void setContentView(int layoutResId) {
      LayoutInflater inflater = this.getLayoutInflater();
      View view = inflater.inflate(layoutResId, (ViewGroup)null);
      this.setContentView(view);
   }

   /**
    * Called on rotation or size change to rebuild the page.
    */
   public void setDefaultLayout() {
      this.setContentView(R.layout.activity_second);
   }
}
