package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.App;
import com.ixveza.R;
import com.kongzue.dialogx.dialogs.MessageDialog;

/**
 * Posted step whose job depends on `kind`.
 * Kind 3: the user agreement fetched at the first start (owner: TaggedHolder3, target: its text,
 * flag: the load failed and target says why). It is shown with agree / cancel; agreeing goes on to
 * the permission requests (MultiListener mode 6). Cancelling asks nothing, so it comes again at
 * the next start.
 * Kind 4: every wallpaper video has been probed (owner: WallpaperVideoProcessor, flag: some video
 * is outside the profile); unless the run was cancelled the sources are prepared one by one, each
 * compressed or copied by its probe result.
 * Kind 5: moves the nav bar to the side the right-layout setting asks for and records it in the
 * FragmentHolder.
 */
public final class NavBarRunnable implements Runnable {
    public final byte kind;
    public final Object owner;
    public final Object target;
    public final boolean flag;

    public NavBarRunnable(byte kind, Object owner, Object target, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3 -> {
                Context context = App.instance;
                String text = (String) target;
                if (flag) {
                    ToastUtils.showToast(context, text, 2);
                    return;
                }
                MessageDialog.show(context.getString(R.string.app_name), text,
                                context.getString(R.string.msg_sure), context.getString(R.string.msg_cancel))
                        .setOkButton((dialog, view) -> {
                            new MultiListener(owner, (byte) 6).onClick(null);
                            return false;
                        });
            }
            case 4 -> {
                WallpaperVideoProcessor processor = (WallpaperVideoProcessor) owner;
                if (!processor.cancelled && !processor.finished) {
                    processor.advance();
                }
            }
            default -> {
                // flag true puts the bar last in its parent (right), false first (left).
                View bar = (View) target;
                ViewGroup parent = (ViewGroup) bar.getParent();
                if (parent != null) {
                    parent.removeView(bar);
                    parent.addView(bar, flag ? parent.getChildCount() : 0);
                }
                ((FragmentHolder) owner).navBarVisible = flag;
            }
        }
    }
}
