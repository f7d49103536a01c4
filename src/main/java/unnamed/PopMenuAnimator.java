/*
 * Runs one of two pop-menu animations chosen by kind: 0 plays the opening animation and any other
 * value plays the closing one. Both branches take the AnimationController cached in the menu's v
 * field, creating and storing it on first use, and read the dialog views from the object in that
 * controller's C field. Opening either grows the body from a height of 1 when popMenu1.j() is
 * non-null, or else fades in a centred body. Closing moves the body, the background and a 1-to-0
 * animator together on one duration.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.kongzue.dialogx.util.views.PopMenuListView;
import com.ixveza.R;

import java.util.ArrayList;
import java.util.Iterator;
import com.kongzue.dialogx.interfaces.BaseDialog;

public final class PopMenuAnimator implements Runnable {

  public final ConditionPair host;
  public final byte kind;

  public PopMenuAnimator(final ConditionPair host, final byte kind) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final void run() {
    final ConditionPair dialogManager;
    switch (kind) {
      default: {
        final o42 popMenu = ((o42) host.J);
        // The controller is stored back into v, so later runs of either kind reuse the same
        // instance.
        AnimationController callbacks = popMenu.v;
        if (callbacks == null) {
          callbacks = new AnimationController(host);
          popMenu.v = callbacks;
        }
        final ConditionPair dialogImpl = callbacks.C;
        final BaseDialog owner = (o42) dialogImpl.J;
        final View bkg = (DialogXBaseRelativeLayout) dialogImpl.D;
        Animation exitAnim = AnimationUtils.loadAnimation(owner.H() == null ? bkg.getContext() : owner.H(),
                R.anim.anim_dialogx_default_exit);
        // This one duration drives the body exit animation, the background fade and the 1-to-0
        // animator below, and they all start here, so they end together.
        long exitDuration = dialogImpl.U(exitAnim);
        exitAnim.setDuration(exitDuration);
        ((MaxRelativeLayout) dialogImpl.F).startAnimation(exitAnim);
        bkg.animate().alpha(0).setInterpolator(new AccelerateInterpolator()).setDuration(exitDuration);
        ValueAnimator widthAnim = ValueAnimator.ofFloat(1f, 0f);
        widthAnim.setDuration(exitDuration);
        // Kind 1 of DialogAnimatorListener receives values falling from 1 to 0; the opening branch
        // uses kind 0 with values rising from 0 to 1.
        widthAnim.addUpdateListener(new DialogAnimatorListener(callbacks, (byte) 1));
        widthAnim.start();
        // This runs last, after all three exit animations have been started.
        BaseDialog.o(new TaskRunnable3(this, (byte) 1), host.U(null));
        break;
      }
      case 0: {
        dialogManager = host;
        final o42 popMenuView = ((o42) host.J);
        AnimationController callbacks = popMenuView.v;
        if (callbacks == null) {
          callbacks = new AnimationController(host);
          popMenuView.v = callbacks;
        }
        final ConditionPair dialogImpl = callbacks.C;
        View boxBody = (MaxRelativeLayout) dialogImpl.F;
        final PopMenuListView listMenu = (PopMenuListView) dialogImpl.H;
        final o42 popMenu1 = (o42) dialogImpl.J;
        Animation inAnimation = null;
        if (boxBody.getAnimation() != null) {
          inAnimation = boxBody.getAnimation();
        }
        long animationTime;
        // Example: with no current animation and X at -1 the time is 150 ms; a 200 ms animation
        // gives 200; any X of 0 or more replaces both.
        if (inAnimation != null && inAnimation.getDuration() != 0) {
          animationTime = inAnimation.getDuration();
        } else {
          animationTime = 150;
        }
        if (popMenu1.X >= 0) {
          animationTime = popMenu1.X;
        }

        if (popMenu1.j() != null) {
          int contentHeight = 0;
          if (popMenu1.f != null) {
            // Content is measured at the parent's exact width, with its height capped at the
            // parent's height; contentHeight goes to AlphaUpdateListener2 and stays 0 when
            // popMenu1.f is null.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) ((MaxRelativeLayout) popMenu1.f.F).getParent()).getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(((View) ((MaxRelativeLayout) popMenu1.f.F).getParent()).getHeight(), View.MeasureSpec.AT_MOST);
            ((MaxRelativeLayout) popMenu1.f.F).measure(widthSpec, heightSpec);
            contentHeight = ((MaxRelativeLayout) popMenu1.f.F).getMeasuredHeight();
          }
          boxBody.getLayoutParams().height = 1;

          //检测选中项目，并将其显示在点击项目上
          if (popMenu1.j) {
            int totalItemCount = listMenu.getCount();
            int startPosition = listMenu.getFirstVisiblePosition();
            int endPosition = listMenu.getLastVisiblePosition();
            // A match is searched only when every item is visible, with the first visible position
            // at 0 and the last at count minus 1, because only then do getChildAt indexes equal
            // list positions.
            if (startPosition == 0 && totalItemCount == endPosition + 1) {
              //当前 ListView 没被遮挡
              if (popMenu1.j() instanceof TextView) {
                String menuStr = ((TextView) (popMenu1.j())).getText().toString();
                // Items in popMenu1.a are compared with the view's text through their string form,
                // and the first equal one wins. When none matches, callbacks.X keeps its earlier
                // value.
                for (Object item : popMenu1.a) {
                  CharSequence menuItem = (CharSequence) item;
                  if (TextUtils.equals(menuItem.toString(), menuStr)) {
                    callbacks.X = popMenu1.a.indexOf(menuItem);
                    break;
                  }
                }
              }
              if (callbacks.X != -1) {
                int[] menuLocation = {0, 0};
                int itemHeight = 0;
                if (listMenu.getChildAt(callbacks.X) != null) {
                  itemHeight = listMenu.getChildAt(callbacks.X).getMeasuredHeight();
                  listMenu.getChildAt(callbacks.X).getLocationInWindow(menuLocation);
                  // Example: j() is 100 tall, the item top is at 260 in the window, the body Y is
                  // 200 and the item is 40 tall, which gives 50 - 60 - 20 = -30.
                  popMenu1.f0 = (int) ((popMenu1.j().getMeasuredHeight() / 2f) - ((menuLocation[1] - boxBody.getY())) - itemHeight / 2f);
                }
              }
            }
          }

          popMenu1.x();
          float widthPlus = popMenu1.l().W - popMenu1.a0.W;
          ValueAnimator heightAnim = ValueAnimator.ofFloat(0f, 1f);
          heightAnim.setInterpolator(new DecelerateInterpolator());
          heightAnim.addUpdateListener(new AlphaUpdateListener2(callbacks, contentHeight, widthPlus));
          // This second setInterpolator replaces the first, so DecelerateInterpolator(2.0f) is the
          // one used.
          heightAnim.setInterpolator(new DecelerateInterpolator(2.0f));
          heightAnim.setDuration(animationTime);
          heightAnim.start();

        } else {
          RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) boxBody.getLayoutParams();
          params.addRule(RelativeLayout.CENTER_IN_PARENT);
          // A z of -1 gives match-parent width; any other value is used as the width in pixels.
          if (popMenu1.z != -1) {
            params.width = popMenu1.z;
          } else {
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
          }
          params.leftMargin = popMenu1.Y(50);
          params.rightMargin = popMenu1.Y(50);
          boxBody.setLayoutParams(params);
          // The body starts fully transparent. The ViewPropertyAnimator fades it to 1 over
          // animationTime, while alphaAnimator sends values from 0 to 1 to DialogAnimatorListener
          // kind 0 over the same duration.
          boxBody.setAlpha(0);
          popMenu1.L.getClass();
          boxBody.setElevation(popMenu1.Y(20));
          boxBody.setVisibility(View.VISIBLE);

          android.view.ViewPropertyAnimator alphaAnim = boxBody.animate().alpha(1f);
          alphaAnim.setDuration(animationTime);

          final ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
          alphaAnimator.setDuration(animationTime);
          AnimationController finalBoxController = callbacks;
          alphaAnimator.addUpdateListener(new DialogAnimatorListener(finalBoxController, (byte) 0));
          alphaAnimator.start();
        }

        // RESUMED is passed only after both opening paths have started their animations.
        popMenuView.a(LifecycleState.RESUMED);
        popMenuView.L.getClass();
        popMenuView.L.getClass();
        // Only the first element of host.S is checked. A non-empty list leads to one
        // PlayerAdapter.R() call, and a null or empty list skips it.
        ArrayList arrayList = (ArrayList) dialogManager.S;
        if (arrayList != null) {
          Iterator it = arrayList.iterator();
          if (it.hasNext()) {
            ((View) it.next()).getClass();
            PlayerAdapter.R();
          }
        }
        break;
      }
    }
  }

}
