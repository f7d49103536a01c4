/*
 * Places a menu dialog relative to an anchor view that is held only weakly. create() sets the
 * defaults, where -1 in anchorWidth, anchorHeight or alignFlags marks the value as unset. show()
 * sets up or reuses the dialog view and keeps exactly one draw listener on the anchor's view tree
 * observer. calculatePosition works out the menu's left, top and size from anchorRect, the
 * alignment flags and the margins, clamped to the usable area, and updatePosition applies the
 * result. u() removes the listener, clears the container and calls show() again.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.ixveza.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import com.kongzue.dialogx.interfaces.BaseDialog;

/**
 * 锚定在视图上的弹出菜单。
 */
public final class PopMenu extends BaseDialog {
    public boolean isAnimating, isDismissable;
    /**
     * Set to this instance in create(), and stored by show() as the new view's tag.
     */
    public PopMenu self;
    public boolean isFocusable;
    public boolean lockPosition;
    public boolean isAboveAnchor;
    public ArrayList entries;
    public MenuAdapter adapter;
    public PopMenuCallback callbacks;
    public ArrayList menuItems;
    public TouchHelper touchHelper;
    public int dialogStyle;
    public HashMap extras;
    /**
     * Used only in the unaligned placement, where no alignment flags are set.
     */
    public int offsetY;
    /**
     * At -1 the anchor's own width or height is used as the menu size. In the aligned branches a
     * positive anchorWidth also shifts x by half the difference between the anchor's width and
     * anchorWidth.
     */
    public int anchorWidth, anchorHeight;
    /**
     * Gravity bit flags. At -1, calculatePosition uses the unaligned placement instead.
     */
    public int alignFlags;
    public float dimAmount;
    public int lastAnchorId;
    /**
     * calculatePosition reads only left and top from this as the anchor's origin.
     */
    public MarginRect anchorRect;
    /**
     * Being weak, it does not keep the anchor alive, so getAnchorView can return null once the
     * anchor is collected.
     */
    public WeakReference anchorRef;
    /**
     * Index 0 and 1 push the menu right and down, while 2 and 3 push it left and up.
     */
    public int[] margins;
    public ViewRefs views;
    /**
     * Saved so the listener is removed from the same observer it was added to, even if the
     * anchor's observer has since changed.
     */
    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnDrawListener drawListener;
    public PopMenuHelper helper;

    /**
     * Use create() rather than the constructor, since it allocates margins and sets the -1 markers
     * that calculatePosition reads.
     */
    public static PopMenu create() {
        PopMenu dialog = new PopMenu();
        dialog.self = dialog;
        dialog.isDismissable = true;
        dialog.isFocusable = true;
        dialog.margins = new int[4];
        dialog.isAboveAnchor = true;
        dialog.anchorWidth = -1;
        dialog.anchorHeight = -1;
        dialog.dimAmount = DialogDefaults.defaultDimAmount;
        dialog.dialogStyle = -1;
        dialog.extras = new HashMap<>();
        dialog.alignFlags = -1;
        dialog.anchorRect = new MarginRect();
        dialog.lastAnchorId = -1;
        return dialog;
    }

    /**
     * The hex identity hash is appended, for example PopMenu(1a2b3c).
     */
    @Override
    public String T() {
        return PopMenu.class.getSimpleName() + "(" +
                Integer.toHexString(hashCode())
                + ")";
    }

    /**
     * 初始化并显示PopMenu的方法。
     */
    public void show() {
        Q();

        // When F() is null, a view is made from a layout id: the material layout when r() is true,
        // the dark one otherwise, and a nonzero S(r()) takes precedence over both. That view is
        // wrapped in ViewRefs and tagged before going to d(); otherwise F() goes to d().
        if (F() == null) {
            r();
            L.getClass();
            r();

            int layoutId;
            if (r()) layoutId = R.layout.layout_dialogx_popmenu_material;
            else layoutId = R.layout.layout_dialogx_popmenu_material_dark;

            View v = R(S(r()) != 0 ? S(r()) : layoutId);

            views = new ViewRefs(this, v);

            if (v != null) {
                v.setTag(self);
            }

            BaseDialog.d(v);
        } else BaseDialog.d(F());

        if (getAnchorView() != null) {
            // The old listener is removed first, from the saved observer if it is still alive,
            // else from the anchor's current one, so repeated calls leave a single listener.
            if (drawListener != null) {
                removeDrawListener(treeObserver != null && treeObserver.isAlive() ? treeObserver : getAnchorView().getViewTreeObserver(), drawListener);
            }
            treeObserver = getAnchorView().getViewTreeObserver();
            treeObserver.addOnDrawListener(drawListener = new PopMenuDrawListener(this, (byte) 0));
        }
    }

    public void refreshPosition() {
        // Does nothing until show() has built views.
        if (views == null) {
            return;
        }
        BaseDialog.i(new PopMenuTask(this, (byte) 1));
    }

    public View getAnchorView() {
        if (anchorRef == null) return null;
        return (View) anchorRef.get();
    }

    /**
     * A MarginRect tag on the content view is a cached result and is returned as it is. The result
     * holds the position in left and top and the menu size in right and bottom.
     */
    public MarginRect calculatePosition() {
        MarginRect rawP = anchorRect;

        int[] margins = this.margins;

        MarginRect result;

        if (((MaxRelativeLayout) views.contentView).getTag() instanceof MarginRect) {
            result = (MarginRect) ((MaxRelativeLayout) views.contentView).getTag();
            return result;
        } else {
            result = new MarginRect();
        }

        MaxRelativeLayout view = (MaxRelativeLayout) views.contentView;
        DialogXBaseRelativeLayout layout = (DialogXBaseRelativeLayout) views.primaryView;

        int rawX = (int) rawP.left;
        int rawY = (int) rawP.top;
        // 对齐方式未设置的方向保持为 0
        int posX = 0;
        int posY = 0;
        // Gravity.LEFT and RIGHT include the CENTER_HORIZONTAL bit, and TOP and BOTTOM include
        // CENTER_VERTICAL, so the centring steps also run for side flags. The side steps then
        // override their own axis and fill the other only if it is still 0, which means a real
        // position of 0 counts as unset.
        if (alignFlags != -1) {
            if (hasAlign(Gravity.CENTER_VERTICAL)) {
                posY = Math.max(0, rawY + getAnchorView().getMeasuredHeight() / 2 - view.getHeight() / 2);
            }

            if (hasAlign(Gravity.CENTER_HORIZONTAL)) {
                posX = Math.max(0, rawX + (anchorWidth > 0 ?
                        (getAnchorView().getMeasuredWidth() / 2 - anchorWidth / 2) : 0));
            }

            if (hasAlign(Gravity.CENTER)) {
                posX = Math.max(0, rawX + (anchorWidth > 0 ?
                        (getAnchorView().getMeasuredWidth() / 2 - anchorWidth / 2) : 0));
                posY = Math.max(0, rawY + getAnchorView().getMeasuredHeight() / 2 - view.getHeight() / 2);
            }

            // Here the menu sits inside the anchor's edges: TOP lines up the two bottoms, LEFT the
            // right edges, RIGHT the left edges and BOTTOM the tops. For example, an anchor with
            // top 300 and height 40 and a menu 200 high give TOP a y of 340 - 200 = 140.
            if (isAboveAnchor) {
                if (hasAlign(Gravity.TOP)) {
                    posY = (rawY + getAnchorView().getMeasuredHeight()) - view.getHeight() - margins[3];
                    if (posX == 0) {
                        posX = Math.max(0, rawX + (anchorWidth > 0 ?
                                (getAnchorView().getMeasuredWidth() / 2 - anchorWidth / 2) : 0));
                    }
                }

                if (hasAlign(Gravity.LEFT)) {
                    posX = Math.max(0, rawX + getAnchorView().getMeasuredWidth() -
                            view.getWidth() - margins[2]);
                    if (posY == 0) {
                        posY = Math.max(0, rawY + getAnchorView().getMeasuredHeight() / 2 -
                                view.getHeight() / 2);
                    }
                }

                if (hasAlign(Gravity.RIGHT)) {
                    posX = rawX + margins[0];
                    if (posY == 0) {
                        posY = Math.max(0, rawY + getAnchorView().getMeasuredHeight() / 2 -
                                view.getHeight() / 2);
                    }
                }

                if (hasAlign(Gravity.BOTTOM)) {
                    posY = rawY + margins[1];
                    if (posX == 0) {
                        posX = Math.max(0, rawX + (anchorWidth > 0 ?
                                (getAnchorView().getMeasuredWidth() / 2 - anchorWidth / 2) : 0));
                    }
                }
            } else {
                // Here the menu sits outside the anchor, on the named side. For example, an anchor
                // with top 300 and height 40 plus BOTTOM with margins[1] 8 gives a y of 348.
                if (hasAlign(Gravity.TOP)) {
                    posY = Math.max(0, rawY - view.getHeight() - margins[3]);
                    if (posX == 0) {
                        posX = Math.max(0, rawX + (anchorWidth > 0 ?
                                (getAnchorView().getMeasuredWidth() / 2 - anchorWidth / 2) : 0));
                    }
                }

                if (hasAlign(Gravity.LEFT)) {
                    posX = Math.max(0, rawX - view.getWidth() - margins[2]);
                    if (posY == 0) {
                        posY = Math.max(0, rawY + getAnchorView().getMeasuredHeight() / 2 -
                                view.getHeight() / 2);
                    }
                }

                if (hasAlign(Gravity.RIGHT)) {
                    posX = Math.max(0, rawX + getAnchorView().getWidth() + margins[0]);
                    if (posY == 0) {
                        posY = Math.max(0, rawY + getAnchorView().getMeasuredHeight() / 2 -
                                view.getHeight() / 2);
                    }
                }

                if (hasAlign(Gravity.BOTTOM)) {
                    posY = Math.max(0, rawY + getAnchorView().getHeight() + margins[1]);
                    if (posX == 0) {
                        posX = Math.max(0, rawX + (anchorWidth > 0 ?
                                (getAnchorView().getMeasuredWidth() / 2 - anchorWidth / 2) : 0));
                    }
                }
            }

            if (posX < 0) posX = 0;

            // The far-edge clamp runs after the zero clamp, so a menu larger than the usable area
            // ends up with a negative position.
            if (posX + view.getWidth() > layout.getUseAreaWidth()) {
                posX = layout.getUseAreaWidth() - view.getWidth();
            }

            if (posY < 0) posY = 0;

            if (posY + view.getHeight() > layout.getUseAreaHeight()) {
                posY = layout.getUseAreaHeight() - view.getHeight();
            }

            result.left = posX;
            result.top = posY;
        } else {
            // Without flags, y lies below the anchor, or at its top when isAboveAnchor is set,
            // plus offsetY and the margins. For example, top 300, height 40, offsetY 10 and zero
            // margins give 350.
            int height;
            if (anchorHeight == -1) {
                height = getAnchorView().getHeight();
            } else {
                height = anchorHeight;
            }

            posX = rawX + margins[0] - margins[2];
            posY = (int) (rawP.top + (isAboveAnchor ? 0 : height) + offsetY + margins[1] - margins[3]);

            if (posX < 0) posX = 0;

            if (posX + view.getWidth() > layout.getUseAreaWidth()) {
                posX = layout.getUseAreaWidth() - view.getWidth();
            }

            if (posY < 0) posY = 0;

            if (posY + view.getHeight() > layout.getUseAreaHeight()) {
                posY = layout.getUseAreaHeight() - view.getHeight();
            }

            result.left = posX;
            result.top = posY;
        }

        // updatePosition applies right as the content view's width.
        result.right = anchorWidth == -1 ? getAnchorView().getWidth() : anchorWidth;
        result.bottom = anchorHeight == -1 ? getAnchorView().getHeight() : anchorHeight;
        return result;
    }

    @Override
    public void u() {
        // The listener is removed from the observer it was registered on when known and alive, else from the
        // anchor's current one. It is then cleared so show() registers a single new one.
        if (F() != null) {
            if (drawListener != null) {
                if (treeObserver != null && treeObserver.isAlive()) {
                    removeDrawListener(treeObserver, drawListener);
                } else if (getAnchorView() != null) {
                    removeDrawListener(getAnchorView().getViewTreeObserver(), drawListener);
                }
                drawListener = null;
            }
            BaseDialog.I(F());
            K = false;
        }

        // views must already exist, because this runs even when F() is null.
        RelativeLayout rootView = (RelativeLayout) views.containerView;
        if (rootView != null) {
            rootView.removeAllViews();
        }
        show();
    }

    /**
     * True only when every bit of the given flag is set. With alignFlags at -1 every check passes,
     * which is why calculatePosition tests for -1 first.
     */
    public boolean hasAlign(int graft) {
        return (alignFlags & graft) == graft;
    }

    public void updatePosition() {
        if (views != null && (DialogXBaseRelativeLayout) views.primaryView != null && getAnchorView() != null) {
            ((MaxRelativeLayout) views.contentView).setTag(null);
            MarginRect marginRect = calculatePosition();
            ((MaxRelativeLayout) views.contentView).setTag(marginRect);
            // With lockPosition set, only the width is updated, and each axis is set only when its
            // value differs.
            if (!lockPosition) {
                if (marginRect.left != ((MaxRelativeLayout) views.contentView).getX()) {
                    ((MaxRelativeLayout) views.contentView).setX(marginRect.left);
                }

                if (marginRect.top != ((MaxRelativeLayout) views.contentView).getY()) {
                    ((MaxRelativeLayout) views.contentView).setY(marginRect.top);
                }
            }

            if (((MaxRelativeLayout) views.contentView).getWidth() != marginRect.right) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) marginRect.right, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((MaxRelativeLayout) views.contentView).setLayoutParams(params);
            }
        }
    }

    public static void removeDrawListener(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnDrawListener drawListener) {
        if (viewTreeObserver != null && drawListener != null) {
            // Removing a listener from an observer that is no longer alive throws, so that case
            // returns early, and any other failure during removal is ignored.
            if (!viewTreeObserver.isAlive()) return;
            try {
                viewTreeObserver.removeOnDrawListener(drawListener);
            } catch (Exception e) {

            }
        }
    }
}
