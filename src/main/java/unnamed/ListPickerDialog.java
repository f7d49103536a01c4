package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

/**
 * Base of the list picker dialogs: a titled list in a DialogX CustomDialog, with a loading view
 * that takes the list's place while the items load. Subclasses give the title, the adapter and the
 * layout manager, start loading when the dialog shows (onShow) and let go when it closes (onClose).
 */
public abstract class ListPickerDialog {
    /** The dialog's context. */
    public final Context context;
    /** The list's adapter; null once the dialog has closed. */
    public BaseListAdapter adapter;
    public final CustomDialog dialog;
    public final View contentView;
    public final View loadingView;

    public ListPickerDialog(Context context) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_list_picker, null, false);
        RecyclerView list = root.findViewById(R.id.picker_list);
        this.contentView = list;
        this.loadingView = root.findViewById(R.id.picker_loading);
        ((TextView) root.findViewById(R.id.picker_title)).setText(title());
        root.findViewById(R.id.picker_close).setOnClickListener(v -> close());
        list.setLayoutManager(createLayoutManager(context));
        this.adapter = createAdapter(context);
        list.setAdapter(adapter);
        CustomDialog dialog = CustomDialog.build();
        dialog.setCancelable(cancelable());
        dialog.setDialogLifecycleCallback(new DialogLifecycleCallback<CustomDialog>() {
            @Override
            public void onShow(CustomDialog d) {
                ListPickerDialog.this.onShow();
            }

            @Override
            public void onDismiss(CustomDialog d) {
                onClose();
            }
        });
        dialog.setCustomView(new CustomDialogContent(root, (byte) 0));
        this.dialog = dialog;
    }

    public abstract BaseListAdapter createAdapter(Context context);

    public abstract String title();

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /** Whether a tap outside or the back key closes the dialog. */
    public boolean cancelable() {
        return false;
    }

    /** Called when the dialog shows. */
    public void onShow() {
    }

    /** Called when the dialog has closed: the adapter is let go, so late results are dropped. */
    public boolean onClose() {
        adapter = null;
        return true;
    }

    /** True shows the loading view in the list's place, false the list. */
    public final void setLoading(boolean loading) {
        MainThreads.runOnMain(new StateUpdateTask(this, !loading, (byte) 1));
    }

    public final void show() {
        if (context instanceof Activity) {
            dialog.show((Activity) context);
        } else {
            dialog.show();
        }
    }

    /** Closes the dialog. */
    public final void close() {
        dialog.dismiss();
    }
}
