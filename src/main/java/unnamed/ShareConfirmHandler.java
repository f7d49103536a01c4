/*
 * Asks the user to confirm a share and then starts the share work in the background.
 */
package unnamed;

import android.content.Context;

import com.ixveza.R;

public final class ShareConfirmHandler implements Reloadable, DialogButtonListener {
    public final ShareHost owner;

    public ShareConfirmHandler(ShareHost owner) {
        this.owner = owner;
    }

    @Override
    public void reload() {
        ShareHost host = owner;
        Context ctx = host.context;
        // Without a context no dialog is built and nothing happens.
        if (ctx != null) {
            ItemFactory dialog = new ItemFactory(ctx);
            dialog.setTitle(R.string.msg_tips);
            dialog.setMessage(R.string.dialog_share_layout_tips);
            ((ItemFactory) ((ItemFactory) dialog.setOkButton(R.string.msg_cancel, null))
            .setOtherButton(R.string.msg_sure, new ShareConfirmHandler(host)))
            .show();
        }
    }

    @Override
    public boolean onClick(BaseDialogBuilder dialog) {
        // The task is built from the owner and runs off the UI thread.
        ThreadPools.executeIo(new TaggedRunnable2(owner, (byte) 3));
        return false;
    }
}
