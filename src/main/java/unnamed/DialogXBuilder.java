/*
 * Builds and refreshes a dialog view on top of BaseDialog. buildView and u() both pick a layout
 * id, pass it to R(), wrap the resulting view in a DialogViewBinder and hand it to super.d; u()
 * first clears the old containers. Each public setter stores a value and calls refreshView.
 * refreshView does nothing until the binder exists, so values set before building are only stored;
 * after that it hands i() a DelayedAction.
 */
package unnamed;

import android.view.View;

import com.ixveza.R;
import com.kongzue.dialogx.interfaces.BaseDialog;

public class DialogXBuilder extends BaseDialog {
    public CharSequence negativeText;
    public CharSequence title;
    public final boolean isAlwaysVisible = true;
    public String customTag;
    public LifecycleHolderDialog dialogListener;
    public InputFilterHolder positiveButton;
    public DialogViewBinder dialogView;
    public CharSequence positiveText;

    /**
     * Reference to this instance, used both as the root view's tag and as the argument to onShow.
     */
    public final DialogXBuilder self = this;
    public ButtonStyle buttonStyle;
    public ImageSource imageSource;
    public CharSequence neutralText;
    public ButtonStyle cancelButton;
    public ButtonStyle okButton;
    public CharSequence message;
    public AnimationOwner inputHandler;
    public int menuStyle;
    public DialogListener menuListener;
    /**
     * Copied from DialogDefaults.radius once, when the builder is constructed.
     */
    public final float cornerRadius = DialogDefaults.radius;

    @Override
    public String T() {
        // Gives the runtime class's simple name followed by the hex hashCode in parentheses, e.g.
        // DialogXBuilder(1b6d3586).
        return new StringBuilder(DialogXBuilder.this.getClass().getSimpleName())
                .append("(")
                .append(Integer.toHexString(DialogXBuilder.this.hashCode()))
                .append(")")
                .toString();
    }

    public void setTitle(String title) {
        this.title = title;
        refreshView();
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        refreshView();
    }


    public final void buildView() {
        Q();
        // When F() returns null a layout is chosen: a nonzero S(r()) wins; otherwise r() picks
        // layout_dialogx_material when true and the dark variant when false. The zero check below
        // repeats the same r() choice.
        if (F() == null) {
            int style = S(r());
            final int resourceId;
            if (style != 0) {
                resourceId = S(r());
            } else {
                boolean r = r();

                if (r) {
                    resourceId = R.layout.layout_dialogx_material;
                } else {
                    resourceId = R.layout.layout_dialogx_material_dark;
                }
            }

            View view;
            final int finalResourceId;
            if (resourceId != 0) {
                finalResourceId = resourceId;
            } else if (r()) {
                finalResourceId = R.layout.layout_dialogx_material;
            } else {
                finalResourceId = R.layout.layout_dialogx_material_dark;
            }
            view = R(finalResourceId);

            // The binder is recreated on every build, and its existence is what lets refreshView
            // start posting updates.
            dialogView = new DialogViewBinder(this, view);

            if (view != null) {
                // Links the root view back to this builder through its tag.
                view.setTag(self);
            }

            super.d(view);
        } else {
            super.d(F());
        }
    }

    public void setButtonIndex(int index) {
        B = index;
        refreshView();
    }

    @Override
    public final void g() {
        // Hands i() a DelayedAction with mode 1, where refreshView uses mode 0.
        i(new DelayedAction(this, (byte) 1));
    }

    /**
     * menuStyle 0 defers to J and 1 is always visible. Any other value, such as the 2 that
     * setLoading sets, returns false.
     */
    public boolean isCustomVisible() {
        switch (menuStyle) {
            case 0:
                return J;
            case 1:
                return true;
        }

        return false;
    }



    /**
     * Returning early before buildView keeps setters usable on an unbuilt dialog.
     */
    public final void refreshView() {
        if (dialogView == null) {
            return;
        }
        i(new DelayedAction(this, (byte) 0));
    }

    public void setLoading() {
        menuStyle = 2;

        refreshView();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        N = new int[]{left, top, right, bottom};
        refreshView();
    }

    public void setImageSource(ImageSource imageSource) {
        this.imageSource = imageSource;
        refreshView();
    }

    public void setOkButton(int text) {
        V = text;
        refreshView();
    }

    @Override
    public void u() {
        // dialogView is dereferenced without a null check, so buildView must have run before this
        // rebuild path. K is cleared only when F() is non-null.
        if (F() != null) {
            I(F());
            K = false;
        }
        if (dialogView.contentContainer != null) {
            dialogView.contentContainer.removeAllViews();
        }
        if (dialogView.extraContainer != null) {
            dialogView.extraContainer.removeAllViews();
        }
        int style = S(r());
        final int resourceId;
        final int customResourceId;
        if (style != 0) {
            resourceId = S(r());
        } else {
            boolean r = r();

            if (r) {
                resourceId = R.layout.layout_dialogx_material;
            } else {
                resourceId = R.layout.layout_dialogx_material_dark;
            }
        }

        if (resourceId != 0) {
            customResourceId = resourceId;
        } else if (r()) {
            customResourceId = R.layout.layout_dialogx_material;
        } else {
            customResourceId = R.layout.layout_dialogx_material_dark;
        }
        X = 0L;
        View view = R(customResourceId);

        dialogView = new DialogViewBinder(this, view);

        if (view != null) {
            view.setTag(self);
        }
        super.d(view);
    }

    public void setDialogListener(DialogCallback2 listener) {
        this.dialogListener = listener;
        // A listener set after K is already true gets onShow once, immediately, with this builder;
        // otherwise this method does not call it.
        if (DialogXBuilder.this.K) {
            listener.onShow(self);
        }
    }

    public void setMenuListener(DialogListener listener) {
        this.menuListener = listener;
        refreshView();
    }

}
