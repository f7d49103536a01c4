package unnamed;

import android.content.Context;
import android.widget.PopupWindow;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's list dialog: a DialogX BottomMenu with a title, a message, the items and an optional
 * preselected item. A tap on an item goes to the ClickListener3 with this dialog, the item's text
 * and index; the dialog closes unless the listener returns true. handled tells the dismiss
 * listener whether an item was chosen.
 */
public final class DialogView {
    public final Context context;
    public final BottomMenu menu;
    public boolean handled;
    public boolean cancelable = true;
    private ClickListener3 itemListener;
    private PopupWindow.OnDismissListener dismissListener;
    private DialogLifecycleCallback<BaseDialog> lifecycleCallback;

    public DialogView(Context context) {
        this.context = context;
        this.menu = BottomMenu.build();
        menu.setOnMenuItemClickListener((dialog, text, index) -> {
            handled = true;
            return itemListener != null && itemListener.onItemSelected(this, text, index);
        });
        menu.setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
            @Override
            public void onShow(BottomDialog dialog) {
                if (lifecycleCallback != null) {
                    lifecycleCallback.onShow(dialog);
                }
            }

            @Override
            public void onDismiss(BottomDialog dialog) {
                if (lifecycleCallback != null) {
                    lifecycleCallback.onDismiss(dialog);
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public DialogView setTitle(int resId) {
        return setTitle(context.getString(resId));
    }

    public DialogView setTitle(CharSequence title) {
        menu.setTitle(title);
        return this;
    }

    public DialogView setMessage(int resId) {
        return setMessage(context.getString(resId));
    }

    public DialogView setMessage(CharSequence message) {
        menu.setMessage(message);
        return this;
    }

    public DialogView setItems(CharSequence... items) {
        return setItems(Arrays.asList(items));
    }

    public DialogView setItems(List<? extends CharSequence> items) {
        menu.setMenuList(new ArrayList<CharSequence>(items));
        return this;
    }

    /** Marks the item at index as the current choice. */
    public DialogView setSelection(int index) {
        menu.setSelection(index);
        return this;
    }

    public DialogView setItemClickListener(ClickListener3 listener) {
        this.itemListener = listener;
        return this;
    }

    public DialogView setDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /** Told when the dialog shows and when it is dismissed. */
    public DialogView setLifecycleCallback(DialogLifecycleCallback<BaseDialog> callback) {
        this.lifecycleCallback = callback;
        return this;
    }

    public void show() {
        menu.setCancelable(cancelable);
        menu.show();
    }

    public void dismiss() {
        menu.dismiss();
    }

    /** The same as setItemCallback. */
    public DialogView setFilter(MenuIconSource icons) {
        return setItemCallback(icons);
    }

    /**
     * Each item shows the icon the source gives for its index (loadPage(index, text)); isReady
     * tells whether the icons follow the light or dark mode's tint.
     */
    public DialogView setItemCallback(MenuIconSource icons) {
        menu.setOnIconChangeCallBack(new OnIconChangeCallBack<BottomMenu>(icons.isReady()) {
            @Override
            public int getIcon(BottomMenu dialog, int index, String text) {
                return icons.loadPage(index, text);
            }
        });
        return this;
    }

    /** Title, message, buttons and choice mode beyond the items; see DialogConfig.update(). */
    public final DialogConfig config = new DialogConfig(this);

    public ClickListener3 itemListener() {
        return itemListener;
    }
}
