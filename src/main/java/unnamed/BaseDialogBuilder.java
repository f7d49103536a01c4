package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import com.ixveza.R;
import com.ixveza.utils.model.MarginSize;
import com.kongzue.dialogx.interfaces.BaseDialog;

/**
 * Fields are typed Object because their roles depend on the constructor: a Context and a
 * DialogXBuilder here, or the outline state of the no-arg constructor.
 */
public abstract class BaseDialogBuilder {
    public boolean built;
    public Object context;
    public Object dialog;
    public final Object callback;
    public boolean clipToOutline = false;

    public BaseDialogBuilder(Context context) {
        this.callback = new DialogLifecycleHandler(this, (byte) 0);
        this.context = context;
        // createImpl can be overridden and runs inside this constructor, so an override sees
        // subclass fields not yet initialized.
        this.dialog = createImpl();
        // The page margins become the dialog padding.
        MarginSize pageMargins = BaseActivity.getPageMargins();
        ((DialogXBuilder) this.dialog).setPadding(pageMargins.left(), pageMargins.top(), pageMargins.right(), pageMargins.bottom());
    }

    public DialogXBuilder createImpl() {
        return new DialogXBuilder();
    }

    /**
     * Marks that a lifecycle callback is set, so show() does not replace it with the default
     * handler.
     */
    public void bindLifecycle(LifecycleCallback lifecycleCallback) {
        ((DialogXBuilder) this.dialog).setLifecycleCallback(lifecycleCallback);
        this.built = true;
    }

    public void show() {
        if (!this.built) {
            bindLifecycle((DialogLifecycleHandler) this.callback);
        }
        // With an Activity the dialog view is attached through Q.s. Any other context falls back
        // to dialogXBuilder.show().
        Context context = (Context) this.context;
        boolean isActivity = context instanceof Activity;
        DialogXBuilder dialogXBuilder = (DialogXBuilder) this.dialog;
        if (isActivity) {
            Activity activity = (Activity) context;
            dialogXBuilder.prepareShow();
            // The view is built only once; later calls reuse the existing dialog view.
            if (dialogXBuilder.getDialogView() == null) {
                // Use the custom layout when there is one, else the material layout for the theme.
                int customLayoutId = dialogXBuilder.getLayoutRes(dialogXBuilder.isLightTheme());
                int layoutId = R.layout.layout_dialogx_material_dark;
                int resolvedLayoutId;
                if (customLayoutId != 0) {
                    resolvedLayoutId = dialogXBuilder.getLayoutRes(dialogXBuilder.isLightTheme());
                } else if (dialogXBuilder.isLightTheme()) {
                    resolvedLayoutId = R.layout.layout_dialogx_material;
                } else {
                    resolvedLayoutId = R.layout.layout_dialogx_material_dark;
                }
                // Only reached if getLayoutRes returns 0 on its second call. layoutId keeps the
                // dark layout unless the theme is light.
                if (resolvedLayoutId == 0) {
                    if (dialogXBuilder.isLightTheme()) {
                        layoutId = R.layout.layout_dialogx_material;
                    }
                } else {
                    layoutId = resolvedLayoutId;
                }
                View view = dialogXBuilder.createView(layoutId);
                // The binding is created even for a null view; the tag is set only on a real view.
                dialogXBuilder.viewBinding = new DialogViewBinding(dialogXBuilder, view);
                if (view != null) {
                    view.setTag(dialogXBuilder.viewTag);
                }
                BaseDialog.s(activity, view);
                return;
            }
            BaseDialog.s(activity, dialogXBuilder.getDialogView());
            return;
        }
        dialogXBuilder.show();
    }

    public BaseDialogBuilder setOkButton(int i, DialogButtonListener dialogButtonListener) {
        return setOkButton(((Context) this.context).getString(i), dialogButtonListener);
    }

    public BaseDialogBuilder setOtherButton(int i, DialogButtonListener dialogButtonListener) {
        return setOtherButton(((Context) this.context).getString(i), dialogButtonListener);
    }

    public BaseDialogBuilder setNegativeButton(int i, DialogButtonListener dialogButtonListener) {
        return setNegativeButton(((Context) this.context).getString(i), dialogButtonListener);
    }

    public BaseDialogBuilder setOkButton(String str, DialogButtonListener dialogButtonListener) {
        DialogXBuilder dialogXBuilder = (DialogXBuilder) this.dialog;
        // Tags 1, 0 and 2 tell ButtonClickListener which button fired: ok, other or negative. Each
        // setter refreshes the view so the change shows at once.
        ButtonClickListener buttonClickListener = new ButtonClickListener(this, dialogButtonListener, (byte) 1);
        dialogXBuilder.okText = str;
        dialogXBuilder.okClickListener = buttonClickListener;
        dialogXBuilder.refreshView();
        return this;
    }

    public BaseDialogBuilder setOtherButton(String str, DialogButtonListener dialogButtonListener) {
        DialogXBuilder dialogXBuilder = (DialogXBuilder) this.dialog;
        ButtonClickListener buttonClickListener = new ButtonClickListener(this, dialogButtonListener, (byte) 0);
        dialogXBuilder.otherText = str;
        dialogXBuilder.otherClickListener = buttonClickListener;
        dialogXBuilder.refreshView();
        return this;
    }

    public BaseDialogBuilder setNegativeButton(String str, DialogButtonListener dialogButtonListener) {
        DialogXBuilder dialogXBuilder = (DialogXBuilder) this.dialog;
        ButtonClickListener buttonClickListener = new ButtonClickListener(this, dialogButtonListener, (byte) 2);
        dialogXBuilder.negativeText = str;
        dialogXBuilder.negativeClickListener = buttonClickListener;
        dialogXBuilder.refreshView();
        return this;
    }

    public void setTitle(int i) {
        String string = ((Context) this.context).getString(i);
        ((DialogXBuilder) this.dialog).setTitle(string);
    }

    public void setMessage(int i) {
        String string = ((Context) this.context).getString(i);
        ((DialogXBuilder) this.dialog).setMessage(string);
    }

    /**
     * Computes the path only for bounds that are not inverted; zero-size bounds still pass. The
     * result goes into the Path held in callback. Without a shape nothing happens.
     */
    public void applyOutline() {
        RectF rectF = (RectF) this.dialog;
        if (rectF.left <= rectF.right && rectF.top <= rectF.bottom) {
            CornerShape shape = (CornerShape) this.context;
            if (shape != null) {
                ShapePathCalculator.INSTANCE.calculatePath(shape, null, 1.0F, rectF, null, (Path) this.callback);
            }
        }
    }

    public boolean getClipToOutline() {
        return this.clipToOutline;
    }

    public void applyClipToOutline(FrameLayout frameLayout) {
        frameLayout.setClipToOutline(!this.clipToOutline);
        if (this.clipToOutline) {
            frameLayout.invalidate();
            return;
        }
        frameLayout.invalidateOutline();
    }

    // Outline state: dialog holds the bounds, callback the shape path, context the shape.
    public BaseDialogBuilder() {
        this.clipToOutline = false;
        this.built = false;
        this.dialog = new RectF();
        this.callback = new Path();
    }
}
