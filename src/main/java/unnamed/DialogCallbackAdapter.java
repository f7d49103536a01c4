/*
 * Adapts a MenuIconSource to bottom-menu dialog callbacks: getIcon forwards the index and text to
 * loadPage, and isReady decides whether icons are tinted automatically.
 */
package unnamed;

import com.kongzue.dialogx.interfaces.BaseDialog;

public final class DialogCallbackAdapter extends LayoutDialogContent {
    public final MenuIconSource delegate;

    @Override
    public final int getIcon(BaseDialog dialog, int index, String text) {
        BottomMenuDialog bottomMenuDialog = (BottomMenuDialog) dialog;
        return delegate.loadPage(index, text);
    }

    @Override
    public final Boolean isAutoTintIcon() {
        return delegate.isReady();
    }

    public DialogCallbackAdapter(MenuIconSource pageSource) {
        super(false);
        this.delegate = pageSource;
    }
}
