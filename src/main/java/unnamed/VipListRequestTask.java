/*
 * Asks for the VIP dialog's plan list. It marks the dialog as refreshing, then sends
 * METHOD_VIP_LIST with an empty JSON body through the dialog's payment client.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Kind 27: shortly after the VIP dialog opens, its plan list is asked for (METHOD_VIP_LIST). */
public final class VipListRequestTask implements Runnable {
    public final VipDialog dialog;
    public final Context context;
    public final byte kind;

    public VipListRequestTask(VipDialog dialog, Context context, byte kind) {
        this.dialog = dialog;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ApiClient presenter = dialog.payPresenter;
        // Without a client, the dialog's refreshing state is left as it was and no request is
        // sent.
        if (presenter == null) {
            return;
        }
        dialog.setRefreshing(true);
        presenter.request(ApiMethod.METHOD_VIP_LIST, new JSONObject(), null, false);
    }
}
