package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;
import com.ixveza.utils.model.MarginSize;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

/**
 * The app's message dialog, a DialogX MessageDialog with the page margins as padding. Its buttons
 * (ok, other, negative/cancel) report to a DialogButtonListener with this builder; a listener that
 * returns true keeps the dialog open.
 * <p>Fields are typed Object because their roles depend on the constructor: a Context and the
 * MessageDialog here, or the outline state of the no-arg constructor.
 */
public abstract class BaseDialogBuilder {
    public boolean built;
    public Object context;
    public Object dialog;
    public final Object callback;
    public boolean clipToOutline = false;

    public BaseDialogBuilder(Context context) {
        this.callback = null;
        this.context = context;
        // createImpl can be overridden and runs inside this constructor, so an override sees
        // subclass fields not yet initialized.
        this.dialog = createImpl();
        // The page margins become the dialog padding.
        MarginSize pageMargins = BaseActivity.getPageMargins();
        ((MessageDialog) this.dialog).setRootPadding(pageMargins.left(), pageMargins.top(), pageMargins.right(), pageMargins.bottom());
    }

    public MessageDialog createImpl() {
        return MessageDialog.build();
    }

    /** Sets the dialog's lifecycle callback (onShow/onDismiss). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void bindLifecycle(DialogLifecycleCallback lifecycleCallback) {
        ((MessageDialog) this.dialog).setDialogLifecycleCallback(lifecycleCallback);
        this.built = true;
    }

    public void setLifecycleCallback(DialogLifecycleCallback lifecycleCallback) {
        bindLifecycle(lifecycleCallback);
    }

    /** Shows on the given activity when the context is one, else on DialogX's top activity. */
    public void show() {
        Context context = (Context) this.context;
        MessageDialog messageDialog = (MessageDialog) this.dialog;
        if (context instanceof Activity) {
            messageDialog.show((Activity) context);
        } else {
            messageDialog.show();
        }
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

    public BaseDialogBuilder setCancelButton(int i, DialogButtonListener dialogButtonListener) {
        return setNegativeButton(i, dialogButtonListener);
    }

    public BaseDialogBuilder setOkButton(String str, DialogButtonListener dialogButtonListener) {
        ((MessageDialog) this.dialog).setOkButton(str, (d, v) -> dialogButtonListener != null && dialogButtonListener.onClick(this));
        return this;
    }

    public BaseDialogBuilder setOtherButton(String str, DialogButtonListener dialogButtonListener) {
        ((MessageDialog) this.dialog).setOtherButton(str, (d, v) -> dialogButtonListener != null && dialogButtonListener.onClick(this));
        return this;
    }

    public BaseDialogBuilder setNegativeButton(String str, DialogButtonListener dialogButtonListener) {
        ((MessageDialog) this.dialog).setCancelButton(str, (d, v) -> dialogButtonListener != null && dialogButtonListener.onClick(this));
        return this;
    }

    public void setTitle(int i) {
        ((MessageDialog) this.dialog).setTitle(((Context) this.context).getString(i));
    }

    public void setMessage(int i) {
        setMessage(((Context) this.context).getString(i));
    }

    public void setMessage(CharSequence message) {
        ((MessageDialog) this.dialog).setMessage(message);
    }

    /**
     * Computes the path only for bounds that are not inverted; zero-size bounds still pass. The
     * result goes into the Path held in callback. Without a shape nothing happens.
     */
    public void applyOutline() {
        RectF rectF = (RectF) this.dialog;
        if (rectF.left <= rectF.right && rectF.top <= rectF.bottom) {
            ShapeAppearanceModel shape = (ShapeAppearanceModel) this.context;
            if (shape != null) {
                ShapeAppearancePathProvider.getInstance().calculatePath(shape, 1.0F, rectF, (Path) this.callback);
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

    /** Texts and custom content of the message dialog. */
    public final DialogImpl params = new DialogImpl(this);

    /** The confirming button. */
    public BaseDialogBuilder setPositiveButton(int textRes, DialogButtonListener listener) {
        return setOkButton(textRes, listener);
    }
}
