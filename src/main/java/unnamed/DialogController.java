/*
 * Serves one of three roles, chosen by its constructor. The constructor decides what the generic
 * fields hold, so only the methods matching that role may be called. Built from a
 * ColorDialogBuilder and its view, it lays out the custom content box and serves prepareExit and
 * getDuration. Built from a Context and reached through getInstance, it broadcasts int state
 * changes to listener references on their executors. Built with no arguments, it holds three lists
 * for startTransitions.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.google.android.material.search.SearchBar;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.ixveza.R;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import com.kongzue.dialogx.interfaces.BaseDialog;

public final class DialogController {
   /**
    * Set only by getInstance on its first call, under the class lock.
    */
   public static DialogController instance;
   /**
    * Content box, listener references or transitionables, depending on the constructor.
    */
   public Object extra;
   /**
    * Last applied gravity, last broadcast state or count of pending transition parts.
    */
   public int state;
   public Object rootLayer;
   public boolean started;
   /**
    * The dialog, a private monitor or the transition items; getState and notifyState synchronize
    * on it.
    */
   public final Object lock;

   /**
    * With a null view only the dialog is stored. Otherwise the root layout's callbacks are wired,
    * the controller registers itself on the dialog and lays out at once.
    */
   public DialogController(ColorDialogBuilder dialog, View view) {
      this.lock = dialog;
      this.started = false;
      if (view != null) {
         dialog.attachView(view);
         this.rootLayer = (DialogXBaseRelativeLayout)view.findViewById(R.id.box_root);
         this.extra = (MaxRelativeLayout)view.findViewById(R.id.box_custom);
         // Measured once: window x and y from getLocationInWindow, then the anchor's width and
         // height in slots 2 and 3.
         if (dialog.anchorBounds == null && dialog.getAnchorView() != null) {
            dialog.anchorBounds = new int[4];
            dialog.getAnchorView().getLocationInWindow(dialog.anchorBounds);
            dialog.anchorBounds[2] = dialog.getAnchorView().getWidth();
            dialog.anchorBounds[3] = dialog.getAnchorView().getHeight();
         }

         dialog.getRootView().setTranslationZ(0.0F);
         ((DialogXBaseRelativeLayout)this.rootLayer).E(dialog.style);
         ClickCallback2 clickCallback = new ClickCallback2(this, (byte)1);
         ((DialogXBaseRelativeLayout)this.rootLayer).J = clickCallback;
         SharedWrapper wrapper = new SharedWrapper(this);
         ((DialogXBaseRelativeLayout)this.rootLayer).K = wrapper;
         ((View)this.rootLayer).post(new LayoutTask(this, (byte)0));
         dialog.controller = this;
         this.applyLayout();
      }
   }

   /**
    * The Context of the first call builds the instance; later calls ignore theirs.
    */
   public static synchronized DialogController getInstance(Context context) {
      DialogController controller = instance;
      if (controller == null) {
         controller = new DialogController(context);
         instance = controller;
      }

      return controller;
   }

   /**
    * The view is disabled so it cannot fire again. The dialog flag checked below is set before the
    * exit task is posted, so later calls post nothing.
    */
   public void prepareExit(View view) {
      BaseDialog dialog = (ColorDialogBuilder)this.lock;
      if (view != null) {
         view.setEnabled(false);
      }

      if (!dialog.M) {
         MaxRelativeLayout layout = (MaxRelativeLayout)this.extra;
         if (layout != null) {
            dialog.M = true;
            layout.post(new LayoutTask(this, (byte)2));
         }
      }
   }

   public int getState() {
      synchronized (this.lock) {
         return this.state;
      }
   }

   /**
    * Needs the root layout and a dialog content view, else it changes nothing. Repeated calls
    * reuse the params while gravity is unchanged.
    */
   public void applyLayout() {
      MaxRelativeLayout layout = (MaxRelativeLayout)this.extra;
      ColorDialogBuilder dialog = (ColorDialogBuilder)this.lock;
      DialogXBaseRelativeLayout root = (DialogXBaseRelativeLayout)this.rootLayer;
      if (root != null && dialog.getContentView() != null) {
         int size;
         // Zero means unset and takes the DialogDefaults value; the height below works the same
         // way.
         if (dialog.maxWidth == 0) {
            size = DialogDefaults.defaultMaxWidth;
         } else {
            size = dialog.maxWidth;
         }

         layout.E(size);
         RelativeLayout.LayoutParams params;
         if (dialog.maxHeight == 0) {
            size = DialogDefaults.defaultMaxHeight;
         } else {
            size = dialog.maxHeight;
         }

         layout.W(size);
         ConfigFlag flag = DialogDefaults.defaultFlag;
         layout.setMinimumWidth(0);
         layout.setMinimumHeight(0);
         root.F = dialog.outsideTouchable;
         int[] margins = dialog.margins;
         root.R(margins[0], margins[1], margins[2], margins[3]);
         // With an anchor, placement waits for a pre-draw pass. started keeps the listener from
         // being added twice, and both the observer and the listener are stored on the dialog.
         if (dialog.getAnchorView() != null) {
            if (!this.started) {
               layout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
               LayoutTask task = new LayoutTask(this, (byte)1);
               ViewTreeObserver observer = layout.getViewTreeObserver();
               dialog.treeObserver = observer;
               PreDrawListener preDrawListener = new PreDrawListener(this, task);
               dialog.preDrawListener = preDrawListener;
               observer.addOnPreDrawListener(preDrawListener);
               this.started = true;
            }
         } else {
            params = (RelativeLayout.LayoutParams)layout.getLayoutParams();
            // rebuild the params when the gravity changed since the last layout
            if (params == null || this.state != 0 && this.state != dialog.gravity) {
               params = new RelativeLayout.LayoutParams(-2, -2);
            }

            // Rule numbers are RelativeLayout verbs: 9 to 12 align to the parent's left, top,
            // right and bottom, 13 centres in the parent, and 14 and 15 centre horizontally and
            // vertically. So cases 5 and 6 sit bottom-centred, and unknown cases leave the rules
            // as they were.
            switch(Gravity2.toRule(dialog.gravity)) {
               case 0:
                  params.removeRule(10);
                  params.removeRule(12);
                  params.addRule(13);
                  break;
               case 1:
               case 2:
                  params.removeRule(13);
                  params.addRule(10);
                  params.addRule(14);
                  break;
               case 3:
               case 11:
                  params.removeRule(13);
                  params.addRule(10);
                  params.addRule(9);
                  break;
               case 4:
               case 15:
                  params.removeRule(13);
                  params.addRule(10);
                  params.addRule(11);
                  break;
               case 5:
               case 6:
                  params.removeRule(13);
                  params.addRule(12);
                  params.addRule(14);
                  break;
               case 7:
               case 12:
                  params.removeRule(13);
                  params.addRule(12);
                  break;
               case 8:
               case 16:
                  params.removeRule(13);
                  params.addRule(12);
                  params.addRule(11);
                  break;
               case 9:
               case 10:
                  params.removeRule(13);
                  params.addRule(5);
                  params.addRule(15);
                  break;
               case 13:
               case 14:
                  params.removeRule(13);
                  params.addRule(11);
                  params.addRule(15);
                  break;
               default:
                  break;
            }

            // Remembered so the next call can tell whether gravity changed and fresh params are
            // needed.
            this.state = dialog.gravity;
            layout.setLayoutParams(params);
         }

         // clickMode 1 always closes on a background click, 0 defers to dismissOnClick, and any
         // other value never closes. A non-clickable dialog makes the root unclickable instead.
         if (dialog.clickable) {
            boolean closeOnClick;
            decide: {
               size = dialog.clickMode;
               if (size != 0) {
                  if (size == 1) {
                     closeOnClick = true;
                     break decide;
                  }
               } else {
                  closeOnClick = dialog.dismissOnClick;
                  if (closeOnClick) {
                     break decide;
                  }
               }

               closeOnClick = false;
            }

            if (closeOnClick) {
               root.setOnClickListener(new ClickDispatcher(this, (byte)4));
            } else {
               root.setOnClickListener(null);
            }
         } else {
            root.setClickable(false);
         }

         DialogListener listener = dialog.listener;
         if (listener != null && listener.getView() != null) {
            ConfigStyle style = dialog.style;
            dialog.listener.apply(layout, style);
         }

         // -1 means unset. Otherwise the width replaces the maximum chosen above and becomes the
         // minimum too, so 600 gives both a 600 limit and a 600 minimum.
         size = dialog.width;
         if (size != -1) {
            layout.E(size);
            layout.setMinimumWidth(dialog.width);
         }

         size = dialog.height;
         if (size != -1) {
            layout.W(size);
            layout.setMinimumHeight(dialog.height);
         }

         root.setBackgroundColor(dialog.backgroundColor);
      }

   }

   public void notifyState(int newState) {
      CopyOnWriteArrayList refs = (CopyOnWriteArrayList)this.extra;
      // Removing while iterating works because this CopyOnWriteArrayList iterator walks a
      // snapshot.
      Iterator pruning = refs.iterator();

      // drop listeners whose target has been collected
      while(pruning.hasNext()) {
         ListenerRef ref = (ListenerRef)pruning.next();
         if (ref.reference.get() == null) {
            refs.remove(ref);
         }
      }

      Iterator targets;
      synchronized (this.lock) {
         // A repeated value is ignored only after the first broadcast, since started begins false.
         // The listener iterator is taken under the lock.
         if (this.started && this.state == newState) {
            return;
         }

         this.started = true;
         this.state = newState;
         targets = ((CopyOnWriteArrayList)this.extra).iterator();
      }

      // Each listener runs on its own executor outside the lock, so slow listeners block neither
      // the caller nor getState.
      while(targets.hasNext()) {
         ListenerRef ref = (ListenerRef)targets.next();
         ref.executor.execute(new DispatchRunnable(ref, (byte)11));
      }

   }

   /**
    * Takes the given animation, else the content box's current one. A missing or zero duration
    * gives 300 ms, and a customDuration other than -1 overrides both, so 150 gives 150.
    */
   public long getDuration(Animation animation) {
      View view = (MaxRelativeLayout)this.extra;
      if (animation == null && view.getAnimation() != null) {
         animation = view.getAnimation();
      }

      long duration;
      if (animation != null && animation.getDuration() != 0L) {
         duration = animation.getDuration();
      } else {
         duration = 300L;
      }

      long customDuration = ((ColorDialogBuilder)this.lock).customDuration;
      if (customDuration != -1L) {
         duration = customDuration;
      }

      return duration;
   }

   /**
    * Ignored while a run is in progress. With no transitionables and no animators, every item
    * finishes at once and started is cleared so it can run again.
    */
   public void startTransitions() {
      ArrayList items = (ArrayList)this.lock;
      ArrayList transitionables = (ArrayList)this.extra;
      ArrayList animators = (ArrayList)this.rootLayer;
      if (!this.started) {
         this.started = true;
         Iterator itemIterator = items.iterator();

         while(itemIterator.hasNext()) {
            TransitionItem item = (TransitionItem)itemIterator.next();
            // Kind 0 makes the navigation and content visible and sets the search bar's centre
            // view to zero alpha. Every other kind hides the navigation and marks the search view
            // HIDING.
            switch (item.kind) {
               case 0:
                  SearchTransitionHelper showing = item.helper;
                  showing.navigation.setVisible(true);
                  showing.contentView.setVisibility(0);
                  SearchBar bar = showing.searchBar;
                  bar.m0.getClass();
                  View centerView = bar.getCenterView();
                  if (centerView != null) {
                     centerView.setAlpha(0.0F);
                  }
                  break;
               default:
                  SearchTransitionHelper hiding = item.helper;
                  hiding.navigation.setVisible(false);
                  hiding.searchView.setTransitionState(TransitionState.HIDING);
                  break;
            }
         }

         // one pending part per transitionable, plus one for the animator set
         this.state = transitionables.size();
         if (!animators.isEmpty()) {
            ++this.state;
         }

         if (this.state == 0) {
            itemIterator = items.iterator();

            while(itemIterator.hasNext()) {
               ((TransitionItem)itemIterator.next()).finish();
            }

            this.started = false;
         } else {
            ChangeListener changeListener = new ChangeListener(this);
            Iterator transitionIterator = transitionables.iterator();

            while(transitionIterator.hasNext()) {
               Transitionable transitionable = (Transitionable)transitionIterator.next();
               AbstractCollection listeners = transitionable.listeners;
               if (!listeners.contains(changeListener)) {
                  listeners.add(changeListener);
               }

               transitionable.begin();
            }

            if (!animators.isEmpty()) {
               AnimatorSet set = new AnimatorSet();
               CompatHelpers.playTogetherWithDelay(set, new ArrayList(animators));
               set.addListener(new AnimatorEndListener(this, (byte)2));
               set.start();
            }
         }
      }

   }

   /**
    * started stays false, so the first notifyState always broadcasts; the Context goes to a task
    * on the new executor.
    */
   public DialogController(Context context) {
      this.rootLayer = MathUtils.createExecutor();
      this.extra = new CopyOnWriteArrayList<>();
      this.lock = new Object();
      this.state = 0;
      ((Executor)this.rootLayer).execute(new UiTaskRunnable(this, context, (byte)1));
   }

   /**
    * The three lists start empty; callers fill them through the public fields.
    */
   public DialogController() {
      this.rootLayer = new ArrayList<>();
      this.extra = new ArrayList<>();
      this.lock = new ArrayList<>();
      this.state = 0;
      this.started = false;
   }
}
