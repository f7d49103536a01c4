/*
 * Drives a floating-map card: it binds the card's icon and map views and answers clicks and long
 * clicks on the card and its app icon. After the first layout it shows the map when the helper is
 * active. Two card types are handled, the widget FloatMap and the widget3 FloatMap, each opening
 * its own picker or popup when no installed app is set. Show and hide requests travel as
 * BooleanPair events: postStateChange posts them, and onMessageEvent(BooleanPair) turns the newest
 * one into a single pending show or hide task on the card view.
 */
package unnamed;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.ixveza.R;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.MultiScreenFloat;
import com.ixveza.utils.enums.Platform;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.base.BaseBlurCard;
import com.ixveza.widget.base.swap.BaseSwap;
import com.ixveza.widget.lview.BackView;
import com.ixveza.widget.view.FloatMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FloatMapClickHandler extends NaviSdkInterfaceBase implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener, View.OnLongClickListener {
   public View mapView;
   public ImageView appIconView;
   public BackView layoutView;
   /**
    * Posted on the card view when a BooleanPair event asks to show; hideRunnable is posted when it
    * asks to hide.
    */
   public final BlurCardTask showRunnable;
   public final BlurCardTask hideRunnable;
   /** The card (either FloatMap) whose map this handles. */
   public final BlurCard host;

   public FloatMapClickHandler(BaseBlurCard card, AttributeSet set) {
      super(card, set);
      this.host = (BlurCard) card;
      this.hideRunnable = new BlurCardTask(card, (byte)0);
      this.showRunnable = new BlurCardTask(card, (byte)1);
   }

   public static void postStateChange(boolean show, boolean delayed) {
      AppUtils.postEvent(new BooleanPair(show, delayed));
   }

   public final void updateIcon() {
      AppInfo appInfo = ((BlurCard)((View)this.target)).getAppInfo();
      if (appInfo != null && appInfo.isInstalled()) {
         AppIconLoader.loadIcon2(appInfo, this.appIconView, false, -1.0F);
      } else {
         this.appIconView.setImageResource(R.drawable.icon_addk);
      }
   }

   /**
    * Only a widget FloatMap can be hidden by these rules; any other target falls back to the demo
    * check. When its screen float is inactive and the home widget is EMBED, it's hidden if the
    * multi count is below its widget index or the platform isn't QUALCOMM; otherwise only the
    * index test applies. Example: multi count 2 and widget index 3 hide it in both branches.
    */
   public final boolean isWidgetHidden() {
      View view = (View)this.target;
      if (view instanceof FloatMap) {
         FloatMap map = (FloatMap)view;
         if (!map.screenFloat.isActive() && HomeWidget.getHomeWidget() == HomeWidget.EMBED) {
            if (BaseSwap.getMultiCount() < map.getWidgetIndex() || Platform.getPlatform() != Platform.QUALCOMM) {
               return true;
            }
         } else if (BaseSwap.getMultiCount() < map.getWidgetIndex()) {
            return true;
         }
      }

      return this.isDemoFloatMap();
   }

   public final boolean isDemoFloatMap() {
      View view = (View)this.target;
      return view instanceof com.ixveza.widget3.view.FloatMap && ((com.ixveza.widget3.view.FloatMap)view).widgetInfo.isDemoMode();
   }

   public final void bindViews() {
      View view = (View)this.target;
      this.appIconView = (ImageView)view.findViewById(R.id.app_icon);
      this.mapView = view.findViewById(R.id.float_map);
      this.layoutView = (BackView)view.findViewById(R.id.float_layout);
      // A demo-mode widget3 card gets no click, long-click or layout listeners, so it stays inert,
      // though its icon is still updated below.
      if (!(view instanceof com.ixveza.widget3.view.FloatMap) || !((com.ixveza.widget3.view.FloatMap)view).widgetInfo.isDemoMode()) {
         view.setOnClickListener(this);
         view.getViewTreeObserver().addOnGlobalLayoutListener(this);
         this.appIconView.setOnClickListener(this);
         this.appIconView.setOnLongClickListener(this);
      }

      this.updateIcon();
   }

   @Override
   public final void onClick(View view) {
      View target = (View)this.target;
      if (target instanceof com.ixveza.widget3.view.FloatMap) {
         com.ixveza.widget3.view.FloatMap map = (com.ixveza.widget3.view.FloatMap)target;
         AppInfo appInfo = map.getAppInfo();
         // A card tap without an installed app opens the picker instead of the map; an icon tap
         // also falls back to the picker while the card is in edit mode.
         if (view == target) {
            if (appInfo == null || !appInfo.isInstalled()) {
               map.showAppPicker();
               return;
            }
            FloatMapHelper.showFloatMap(map);
         }

         if (view == this.appIconView) {
            if (map.editMode || appInfo == null || !appInfo.isInstalled()) {
               map.showAppPicker();
               return;
            }
            FloatMapHelper.openApp(this.context, appInfo);
         }
      }

      if (target instanceof FloatMap) {
         FloatMap map = (FloatMap)target;
         AppInfo appInfo = map.getAppInfo();
         // The screen handed to the popup is derived from the card's view id.
         MultiScreenFloat screen = MultiScreenFloat.idOf(map.getId());
         if (view == target) {
            if (appInfo == null || !appInfo.isInstalled()) {
               FloatMap.showPopup(this.context, screen, null);
               return;
            }
            FloatMapHelper.showFloatMap(map);
         }

         if (view == this.appIconView) {
            if (appInfo != null && appInfo.isInstalled()) {
               FloatMapHelper.openApp(this.context, appInfo);
               return;
            }
            FloatMap.showPopup(this.context, screen, null);
         }
      }

   }

   @Override
   public final void onGlobalLayout() {
      View view = (View)this.target;
      // Removed first so the map is shown at most once per registration, since global layout fires
      // on every layout pass.
      view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      if (!FloatMapHelper.active) {
         return;
      }

      FloatMapHelper.showFloatMap((BlurCard)view);
   }

   @Override
   public final boolean onLongClick(View view) {
      View target = (View)this.target;
      if (target instanceof com.ixveza.widget3.view.FloatMap) {
         ((com.ixveza.widget3.view.FloatMap)target).showAppPicker();
         return true;
      } else if (target instanceof FloatMap) {
         FloatMap.showPopup(this.context, MultiScreenFloat.idOf(((FloatMap)target).getId()), null);
         return true;
      } else {
         // Returning false leaves the long click unconsumed for any other card type.
         return false;
      }
   }

   /**
    * Sticky, so a newly registered handler at once receives the last posted IndexPage. Hidden
    * widgets ignore it. On HOME with the helper active, an immediate show and a delayed show are
    * posted; whenever the helper is inactive, the map is closed whatever the page.
    */
   @Subscribe(
      sticky = true,
      threadMode = ThreadMode.MAIN
   )
   public void onMessageEvent(IndexPage page) {
      if (!this.isWidgetHidden()) {
         if (page == IndexPage.HOME && FloatMapHelper.active) {
            postStateChange(true, false);
            postStateChange(true, true);
         } else {
            if (!FloatMapHelper.active) {
               FloatMapHelper.closeMapBroadcast((BlurCard)((View)this.target));
            }

         }
      }
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onMessageEvent(BooleanPair event) {
      View view = (View)this.target;
      // Both pending tasks are cancelled first so only the newest event's task can run. Example: a
      // queued show from (true, false) is dropped when (true, true) arrives, leaving one show
      // after 300 ms.
      view.removeCallbacks(this.showRunnable);
      view.removeCallbacks(this.hideRunnable);
      Runnable task;
      if (!event.flagA) {
         task = this.hideRunnable;
      } else {
         task = this.showRunnable;
      }

      long delay;
      if (event.flagB) {
         delay = 300L;
      } else {
         delay = 0L;
      }

      view.postDelayed(task, delay);
   }
}
