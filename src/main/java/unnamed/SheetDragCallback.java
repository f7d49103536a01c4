/*
 * Drag-helper callback shared by three kinds of target, chosen by type. Type 0 treats target as a
 * BottomSheetBehavior, 1 as a ListItemLayout and 2 as a SideSheetBehavior. Each override clamps,
 * captures, tracks or settles the dragged view by reading the target's fields and calling its
 * methods. At release, onViewReleased picks a target state and hands it back to the target. Some
 * branches fall back to the superclass, and unlisted type values reach either the superclass or
 * the side-sheet logic depending on the method.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.listitem.ListItemCardView;
import com.google.android.material.listitem.ListItemLayout;
import com.google.android.material.listitem.ListItemRevealLayout;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class SheetDragCallback extends AppConfig2 {
   /**
    * Values other than 0, 1 and 2 take the default branches. In four methods those branches cast
    * target to SideSheetBehavior; elsewhere they defer to the superclass or do nothing.
    */
   public final byte type;
   /**
    * Cast according to type on every call, so an object of the wrong class makes the cast throw
    * ClassCastException.
    */
   public final Object target;

   public SheetDragCallback(Object target, byte type) {
      super();
      this.type = type;
      this.target = target;
   }

   @Override
   public int clampViewPositionVertical(View child, int top) {
      // Bottom sheets pass top, behavior.y() and getViewVerticalDragRange() to MathUtils.clamp.
      // Side sheets return the current top, so their vertical position never changes here.
      switch (this.type) {
         case 0:
            BottomSheetBehavior behavior = (BottomSheetBehavior)this.target;
            return MathUtils.clamp(top, behavior.y(), this.getViewVerticalDragRange());
         case 1:
         default:
            return super.clampViewPositionVertical(child, top);
         case 2:
            return child.getTop();
      }
   }

   @Override
   public int getViewHorizontalDragRange(View child) {
      int range;
      switch (this.type) {
         case 1: {
            // For list items the range adds, for each reveal layout present, its intrinsic width
            // plus the card's swipe overshoot. Widths 100 and 80 with overshoot 20 give 220. The
            // result is 0 when there is no card.
            ListItemLayout layout = (ListItemLayout)this.target;
            ListItemCardView card = layout.H;
            range = 0;
            if (UiUtils.isNotNull(card)) {
               ListItemRevealLayout reveal = layout.J;
               if (UiUtils.isNotNull(reveal)) {
                  int width = reveal.getIntrinsicWidth();
                  range = card.getSwipeMaxOvershoot() + width;
               }

               reveal = layout.K;
               if (UiUtils.isNotNull(reveal)) {
                  int width = reveal.getIntrinsicWidth();
                  range += card.getSwipeMaxOvershoot() + width;
               }
            }

            return range;
         }
         case 2: {
            // Side sheets use behavior.C plus behavior.N.
            SideSheetBehavior behavior = (SideSheetBehavior)this.target;
            range = behavior.C + behavior.N;
            return range;
         }
         default:
            range = super.getViewHorizontalDragRange(child);
            return range;
      }
   }

   @Override
   public final int clampViewPositionHorizontal(View child, int left) {
      int clamped;
      switch (this.type) {
         case 0:
            // Bottom sheets keep their current left, so horizontal drags have no effect.
            clamped = child.getLeft();
            return clamped;
         case 1: {
            ListItemLayout layout = (ListItemLayout)this.target;
            // The card may move from layout.G minus the end reveal's span to layout.G plus the
            // start reveal's span. Each span is the overshoot plus measureRevealWidth, and a side
            // with no reveal collapses its bound to layout.G. With G at 0, an end span of 156 and
            // no start reveal, left 50 gives 0 and left -200 gives -156.
            if (layout.H != null && layout.O()) {
               ListItemCardView card = layout.H;
               int maxLeft = layout.G;
               ListItemRevealLayout endReveal = layout.K;
               int minLeft;
               if (UiUtils.isNotNull(endReveal)) {
                  int width = this.measureRevealWidth(endReveal);
                  minLeft = layout.G - (card.getSwipeMaxOvershoot() + width);
               } else {
                  minLeft = maxLeft;
               }

               ListItemRevealLayout startReveal = layout.J;
               if (UiUtils.isNotNull(startReveal)) {
                  int width = this.measureRevealWidth(startReveal);
                  maxLeft = layout.G + (card.getSwipeMaxOvershoot() + width);
               }

               clamped = Math.max(minLeft, Math.min(left, maxLeft));
            } else {
               // Without a card, or when layout.O() is false, the position is forced to 0.
               clamped = 0;
            }

            return clamped;
         }
         default: {
            SideSheetBehavior behavior = (SideSheetBehavior)this.target;
            // Side sheets and unlisted types pass left, behavior.Y.q() and behavior.Y.N() to
            // MathUtils.clamp.
            clamped = MathUtils.clamp(left, behavior.Y.q(), behavior.Y.N());
            return clamped;
         }
      }
   }

   @Override
   public int getViewVerticalDragRange() {
      int range;
      switch (this.type) {
         case 0:
            BottomSheetBehavior behavior = (BottomSheetBehavior)this.target;
            // The range is behavior.h0 when behavior.z is set and behavior.k otherwise.
            // clampViewPositionVertical uses this value as its third argument.
            if (behavior.z) {
               range = behavior.h0;
            } else {
               range = behavior.k;
            }

            return range;
         case 1:
         default:
            range = super.getViewVerticalDragRange();
            return range;
      }
   }

   @Override
   public final boolean tryCaptureView(View child, int pointerId) {
      switch (this.type) {
         case 0: {
            BottomSheetBehavior behavior = (BottomSheetBehavior)this.target;
            int state = behavior.m;
            // Capture is refused while behavior.m is 1 or behavior.s0 is set.
            if (state != 1 && !behavior.s0) {
               // When behavior.m is 3 and the pointer matches behavior.p0, a child view is read
               // from behavior.r0 if behavior.G is set, or else from the first weak reference in
               // behavior.l0. If that child can still scroll upward, capture is refused.
               if (state == 3 && behavior.p0 == pointerId) {
                  View scrollingChild = null;
                  if (behavior.G) {
                     Reference childRef = behavior.r0;
                     if (childRef != null) {
                        scrollingChild = (View)childRef.get();
                     }
                  } else {
                     ArrayList childRefs = behavior.l0;
                     if (!childRefs.isEmpty()) {
                        scrollingChild = (View)((WeakReference)childRefs.get(0)).get();
                     }
                  }

                  if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                     return false;
                  }
               }

               SystemClock.uptimeMillis();
               Reference viewRef = behavior.i0;
               // Only the view held in behavior.i0 can be captured.
               if (viewRef != null && viewRef.get() == child) {
                  return true;
               }
            }

            return false;
         }
         case 1: {
            ListItemLayout layout = (ListItemLayout)this.target;
            ListItemCardView card = layout.H;
            // List items never capture here and always return false. If the card is absent or
            // card.r is set, and layout.O() holds, an existing card is passed with this pointer to
            // layout.S.W instead.
            if ((card == null || card.r) && layout.O()) {
               ListItemCardView current = layout.H;
               if (current != null) {
                  layout.S.W(current, pointerId);
               }
            }

            return false;
         }
         default: {
            SideSheetBehavior behavior = (SideSheetBehavior)this.target;
            // Side sheets capture only the view held in behavior.M, and not while behavior.K is 1.
            if (behavior.K != 1) {
               Reference viewRef = behavior.M;
               if (viewRef != null && viewRef.get() == child) {
                  return true;
               }
            }

            return false;
         }
      }
   }

   @Override
   public void onViewDragStateChanged(int state) {
      switch (this.type) {
         case 0:
            // On drag state 1, bottom sheets call behavior.f(1) when behavior.c is set, and side
            // sheets call behavior.B(1) when behavior.J is set. List items ignore state changes.
            if (state == 1) {
               BottomSheetBehavior behavior = (BottomSheetBehavior)this.target;
               if (behavior.c) {
                  behavior.f(1);
               }
            }
            break;
         case 1:
         default:
            break;
         case 2:
            if (state == 1) {
               SideSheetBehavior sideBehavior = (SideSheetBehavior)this.target;
               if (sideBehavior.J) {
                  sideBehavior.B(1);
               }
            }
      }

   }

   @Override
   public final void onViewPositionChanged(View changedView, int left, int top) {
      switch (this.type) {
         // Bottom sheets only pass the new top to behavior.e.
         case 0:
            ((BottomSheetBehavior)this.target).e(top);
            break;
         case 1: {
            ListItemLayout layout = (ListItemLayout)this.target;
            if (layout.S != null && layout.H != null && layout.O()) {
               ListItemCardView card = layout.H;
               if (card != null && layout.O()) {
                  // layout.F stores the card's offset from layout.G. A positive offset sets
                  // towardsRight, a negative one sets towardsLeft, and zero sets neither.
                  int offset = left - layout.G;
                  layout.F = offset;
                  boolean towardsRight;
                  if (offset > 0) {
                     towardsRight = true;
                  } else {
                     towardsRight = false;
                  }

                  boolean towardsLeft;
                  if (offset < 0) {
                     towardsLeft = true;
                  } else {
                     towardsLeft = false;
                  }

                  ListItemRevealLayout activeReveal;
                  // layout.L becomes the reveal on the side being opened. At offset 0, or when
                  // that side has no reveal, it keeps its previous value.
                  if (towardsRight && UiUtils.isNotNull(activeReveal = layout.J)) {
                     layout.L = activeReveal;
                  } else if (towardsLeft) {
                     activeReveal = layout.K;
                     if (UiUtils.isNotNull(activeReveal)) {
                        layout.L = activeReveal;
                     }
                  }

                  FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams)layout.H.getLayoutParams();
                  View startView = layout.J;
                  if (UiUtils.isNotNull(startView)) {
                     ViewGroup.MarginLayoutParams revealParams = (FrameLayout.LayoutParams)startView.getLayoutParams();
                     // Each reveal's width is the card's distance from layout.G, minus the card
                     // margin on that side and the reveal's own start and end margins, never below
                     // 0. A reveal gets 0 when the card moves the other way. With the card left at
                     // -100, G at 0, a right margin of 4 and reveal margins of 8 and 8, the end
                     // reveal shows 80 and the start reveal 0.
                     int revealedWidth = Math.max(0, Math.abs(layout.G - layout.H.getLeft()) - cardParams.leftMargin
                           - revealParams.getMarginStart() - revealParams.getMarginEnd());
                     if (!towardsRight) {
                        revealedWidth = 0;
                     }

                     layout.J.setRevealedWidth(revealedWidth);
                  }

                  View endView = layout.K;
                  if (UiUtils.isNotNull(endView)) {
                     ViewGroup.MarginLayoutParams revealParams = (FrameLayout.LayoutParams)endView.getLayoutParams();
                     int revealedWidth = Math.max(0, Math.abs(layout.G - layout.H.getLeft()) - cardParams.rightMargin
                           - revealParams.getMarginStart() - revealParams.getMarginEnd());
                     if (!towardsLeft) {
                        revealedWidth = 0;
                     }

                     layout.K.setRevealedWidth(revealedWidth);
                  }

                  Iterator iterator = layout.H.t.iterator();
                  if (iterator.hasNext()) {
                     throw UiUtils.nextOrClassCast(iterator);
                  } else {
                     // Moving left with an end reveal calls layout.A with R(5) and E(5), and
                     // moving right with a start reveal uses 3 instead. Otherwise the card is set
                     // to full opacity.
                     if (towardsLeft && UiUtils.isNotNull(layout.K)) {
                        layout.A(layout.R(5), layout.E(5));
                     } else if (towardsRight && UiUtils.isNotNull(layout.J)) {
                        layout.A(layout.R(3), layout.E(3));
                     } else {
                        layout.H.setAlpha(1.0F);
                     }
                  }
               }

               // When layout.S.Q is 1 and a reveal is active, layout.U receives 1 and a side: 3
               // for a reveal not on the end side, 5 for one on the end side.
               if (layout.S.Q == 1 && layout.L != null) {
                  ListItemRevealLayout reveal = layout.L;
                  int gravity;
                  if (!CurveFit.isOnEndSide(reveal)) {
                     gravity = 3;
                  } else {
                     gravity = 5;
                  }

                  layout.U(1, gravity);
               }
            }
            break;
         }
         default: {
            SideSheetBehavior behavior = (SideSheetBehavior)this.target;
            // If behavior.q still holds a sibling view, behavior.Y.j0 recomputes its margin params
            // from the moved view's left and right. Setting the params back makes the sibling lay
            // out again.
            Reference siblingRef = behavior.q;
            View sibling;
            if (siblingRef != null) {
               sibling = (View)siblingRef.get();
            } else {
               sibling = null;
            }

            if (sibling != null) {
               ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)sibling.getLayoutParams();
               if (params != null) {
                  behavior.Y.j0(params, changedView.getLeft(), changedView.getRight());
                  sibling.setLayoutParams(params);
               }
            }

            Collection callbacks = behavior.y;
            // behavior.Y.T receives the new left only when behavior.y has entries.
            if (!callbacks.isEmpty()) {
               behavior.Y.T(left);
               Iterator iterator = callbacks.iterator();
               if (iterator.hasNext()) {
                  throw UiUtils.nextOrClassCast(iterator);
               }
            }
         }
      }

   }

   @Override
   public final void onViewReleased(View releasedChild, float xvel, float yvel) {
      switch (this.type) {
         case 0: {
            BottomSheetBehavior behavior = (BottomSheetBehavior)this.target;
            // Bottom sheets start from state 4 and may switch to 3, 5 or 6 based on release
            // velocity and position. The chosen value is passed to behavior.h together with true.
            int targetState = 4;
            // A negative yvel is an upward fling. With behavior.S set it picks 3; otherwise it
            // picks 6 while the top is still below behavior.h, and 3 if not.
            if (yvel < 0.0F) {
               if (!behavior.S) {
                  int currentTop = releasedChild.getTop();
                  SystemClock.uptimeMillis();
                  if (currentTop > behavior.h) {
                     targetState = 6;
                  } else {
                     targetState = 3;
                  }
               } else {
                  targetState = 3;
               }
            } else if (behavior.z && behavior.g(releasedChild, yvel)) {
               // This branch runs when behavior.z is set and behavior.g accepts the release. A
               // mostly vertical fling faster than behavior.F picks 5. Otherwise a top at or above
               // the midpoint of behavior.y() and behavior.h0 picks 3 or 6, and a lower top picks
               // 5. With y() at 100 and h0 at 1000 the midpoint is 550, so top 500 picks 3 or 6
               // and top 600 picks 5.
               if (Math.abs(xvel) < Math.abs(yvel) && yvel > behavior.F) {
                  targetState = 5;
               } else {
                  int currentTop = releasedChild.getTop();
                  int hiddenOffset = behavior.h0;
                  if (currentTop <= (behavior.y() + hiddenOffset) / 2) {
                     // 3 is chosen when behavior.S is set, or when the top is nearer behavior.y()
                     // than behavior.h.
                     if (behavior.S
                           || Math.abs(releasedChild.getTop() - behavior.y()) < Math.abs(releasedChild.getTop() - behavior.h)) {
                        targetState = 3;
                     } else {
                        targetState = 6;
                     }
                  } else {
                     targetState = 5;
                  }
               }
            } else if (yvel != 0.0F && !(Math.abs(xvel) > Math.abs(yvel))) {
               // A downward, mostly vertical fling picks 6 only when behavior.S is unset and the
               // top is nearer behavior.h than behavior.k. Otherwise 4 stays.
               if (!behavior.S) {
                  int currentTop = releasedChild.getTop();
                  if (Math.abs(currentTop - behavior.h) < Math.abs(currentTop - behavior.k)) {
                     targetState = 6;
                  }
               }
            } else {
               // With no vertical velocity, or a mostly horizontal one, the nearest position wins.
               // With behavior.S set, the top picks 3 if nearer behavior.g than behavior.k.
               // Without it, a top at or below behavior.h picks 6 if nearer behavior.h than
               // behavior.k.
               int currentTop = releasedChild.getTop();
               if (behavior.S) {
                  if (Math.abs(currentTop - behavior.g) < Math.abs(currentTop - behavior.k)) {
                     targetState = 3;
                  }
               } else {
                  int halfOffset = behavior.h;
                  if (currentTop >= halfOffset) {
                     if (Math.abs(currentTop - halfOffset) < Math.abs(currentTop - behavior.k)) {
                        targetState = 6;
                     }
                  } else if (currentTop >= Math.abs(currentTop - behavior.k)) {
                     targetState = 6;
                  } else {
                     targetState = 3;
                  }
               }
            }

            behavior.h(releasedChild, targetState, true);
            break;
         }
         case 1: {
            ListItemLayout layout = (ListItemLayout)this.target;
            if (layout.H != null && layout.O()) {
               // List items settle only when the card has left layout.G. The side is 3 if the card
               // moved right and 5 if it moved left, and the reveal on that side must exist.
               int currentLeft = releasedChild.getLeft();
               int restLeft = layout.G;
               if (currentLeft != restLeft) {
                  int side;
                  if (currentLeft > restLeft) {
                     side = 3;
                  } else {
                     side = 5;
                  }

                  ListItemRevealLayout reveal;
                  if (side == 3) {
                     reveal = layout.J;
                  } else {
                     reveal = layout.K;
                  }

                  if (reveal != null) {
                     PathInterpolator interpolator = ListItemLayout.q;
                     int targetState = 4;
                     // If layout.P(side) is false the card goes to state 3. Otherwise xvel is
                     // negated on side 5, so a positive value always means opening further.
                     if (layout.P(side)) {
                        if (side != 3) {
                           xvel = -xvel;
                        }

                        int openLeft = layout.E(side);
                        int primaryLeft = layout.R(side);
                        boolean hasPrimaryAction;
                        if (reveal.getPrimaryActionSwipeMode() != 0) {
                           hasPrimaryAction = true;
                        } else {
                           hasPrimaryAction = false;
                        }

                        boolean swipeTriggersPrimary;
                        if (reveal.getPrimaryActionSwipeMode() == 2) {
                           swipeTriggersPrimary = true;
                        } else {
                           swipeTriggersPrimary = false;
                        }

                        // A release past 500 in the opening direction picks 5 only with a primary
                        // action and either layout.N other than 3 or swipe mode 2. A release past
                        // 500 in the closing direction picks 3 with swipe mode 2 or layout.N other
                        // than 5. In all other cases of these two branches, 4 stays.
                        if (xvel > 500.0F) {
                           if (hasPrimaryAction && (layout.N != 3 || swipeTriggersPrimary)) {
                              targetState = 5;
                           }
                        } else if (xvel < -500.0F) {
                           if (swipeTriggersPrimary || layout.N != 5) {
                              targetState = 3;
                           }
                        } else if (!hasPrimaryAction || Math.abs(currentLeft - primaryLeft) >= Math.abs(currentLeft - openLeft)) {
                           // A slower release with a primary action, nearer the primary position
                           // than the open one, picks 5. Otherwise the card goes to 3 when it is
                           // at least as far from its target as from ListItemLayout.Q(layout). The
                           // target is the primary position in swipe mode 2 and the open position
                           // otherwise. Failing that, it picks 5 in swipe mode 2 and keeps 4
                           // otherwise. For example, with no primary action, open at -120, Q at 0
                           // and left at -40, the distances 80 and 40 give 3.
                           if (Math.abs(currentLeft - (hasPrimaryAction && swipeTriggersPrimary ? primaryLeft : openLeft))
                                 >= Math.abs(currentLeft - ListItemLayout.Q(layout))) {
                              targetState = 3;
                           } else if (hasPrimaryAction && swipeTriggersPrimary) {
                              targetState = 5;
                           }
                        } else {
                           targetState = 5;
                        }
                     } else {
                        targetState = 3;
                     }

                     // layout.I receives the card, the chosen state and the side.
                     layout.I(layout.H, targetState, side);
                  }
               }
            }
            break;
         }
         default: {
            SideSheetBehavior behavior = (SideSheetBehavior)this.target;
            // Side sheets default to 3, and 5 is considered only when behavior.Y.u(xvel) is false.
            // Then 5 is chosen when behavior.Y.a0 accepts the release and Y.p or Y.o also hold. It
            // is also chosen when a still or mostly vertical release is at least as close to Y.V()
            // as to Y.C(), or on any other horizontal fling. The result is passed to behavior.M
            // together with true.
            int targetState = 3;
            if (!behavior.Y.u(xvel)) {
               if (behavior.Y.a0(releasedChild, xvel)) {
                  if (behavior.Y.p(xvel, yvel) || behavior.Y.o(releasedChild)) {
                     targetState = 5;
                  }
               } else if (xvel == 0.0F || !(Math.abs(xvel) > Math.abs(yvel))) {
                  int currentLeft = releasedChild.getLeft();
                  if (Math.abs(currentLeft - behavior.Y.C()) >= Math.abs(currentLeft - behavior.Y.V())) {
                     targetState = 5;
                  }
               } else {
                  targetState = 5;
               }
            }

            behavior.M(releasedChild, targetState, true);
         }
      }

   }

   /**
    * Span a reveal layout opens to. With a nonzero primary swipe mode, it is the card's measured
    * width plus its left margin for an end-side reveal, or its right margin otherwise. Without
    * one, it is the intrinsic width plus both reveal margins, so 120 with margins 8 and 8 gives
    * 136. Requires target to be a ListItemLayout with a card.
    */
   public int measureRevealWidth(ListItemRevealLayout reveal) {
      ListItemLayout layout = (ListItemLayout)this.target;
      ViewGroup.MarginLayoutParams revealParams = (ViewGroup.MarginLayoutParams)reveal.getLayoutParams();
      int width;
      int extra;
      if (reveal.getPrimaryActionSwipeMode() != 0) {
         ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams)layout.H.getLayoutParams();
         if (CurveFit.isOnEndSide(reveal)) {
            width = cardParams.leftMargin;
         } else {
            width = cardParams.rightMargin;
         }

         extra = layout.H.getMeasuredWidth();
      } else {
         width = reveal.getIntrinsicWidth();
         extra = revealParams.getMarginStart();
         width += extra;
         extra = revealParams.getMarginEnd();
      }

      return extra + width;
   }
}
