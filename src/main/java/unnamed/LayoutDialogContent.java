package unnamed;

import android.view.View;

import com.kongzue.dialogx.interfaces.OnBindView;

/**
 * Custom view of a DialogX dialog: the dialog inflates the layout, then bindView fills it.
 */
public abstract class LayoutDialogContent extends OnBindView {

    public LayoutDialogContent(int layoutResId) {
        super(layoutResId);
    }

    public abstract void bindView(View view);

    @Override
    public void onBind(Object dialog, View view) {
        bindView(view);
    }
}
