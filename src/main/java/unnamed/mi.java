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
 * that takes the list's place while the items load. Subclasses give the title (P), the adapter and
 * the layout manager, start loading when the dialog shows (L) and let go when it closes (J).
 */
public abstract class mi {
    /** The dialog's context. */
    public final Context S;
    /** The list's adapter; null once the dialog has closed. */
    public BaseListAdapter G;
    public final CustomDialog K;
    public final View contentView;
    public final View loadingView;

    public mi(Context context) {
        this.S = context;
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_list_picker, null, false);
        RecyclerView list = root.findViewById(R.id.picker_list);
        this.contentView = list;
        this.loadingView = root.findViewById(R.id.picker_loading);
        ((TextView) root.findViewById(R.id.picker_title)).setText(P());
        root.findViewById(R.id.picker_close).setOnClickListener(v -> U());
        list.setLayoutManager(createLayoutManager(context));
        this.G = createAdapter(context);
        list.setAdapter(G);
        CustomDialog dialog = CustomDialog.build();
        dialog.setCancelable(G());
        dialog.setDialogLifecycleCallback(new DialogLifecycleCallback<CustomDialog>() {
            @Override
            public void onShow(CustomDialog d) {
                L();
            }

            @Override
            public void onDismiss(CustomDialog d) {
                J();
            }
        });
        dialog.setCustomView(new DismissListener2(root, (byte) 0));
        this.K = dialog;
    }

    public abstract BaseListAdapter createAdapter(Context context);

    public abstract String P();

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /** Whether a tap outside or the back key closes the dialog. */
    public boolean G() {
        return false;
    }

    /** Called when the dialog shows. */
    public void L() {
    }

    /** Called when the dialog has closed: the adapter is let go, so late results are dropped. */
    public boolean J() {
        G = null;
        return true;
    }

    /** True shows the loading view in the list's place, false the list. */
    public final void C(boolean loading) {
        MainThreads.runOnMain(new StateUpdateTask(this, !loading, (byte) 1));
    }

    public final void show() {
        if (S instanceof Activity) {
            K.show((Activity) S);
        } else {
            K.show();
        }
    }

    /** Closes the dialog. */
    public final void U() {
        K.dismiss();
    }
}
