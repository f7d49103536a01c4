/*
 * Runnable that asks the user, in a message dialog on the activity, whether to accept a wallpaper
 * push from the named API caller, whose name is filled into a formatted tip. The OK slot is a
 * plain cancel. The other button runs a ConfigurableTask with the flags, context, wallpaper data
 * and callback, and a third button carries a don't-show action. A lifecycle callback gets the same
 * flags array and push callback.
 */
package unnamed;

import android.content.Context;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.lecoapi.IPushWallpaperCallback;
import com.ixveza.lecoapi.model.WallpaperData;

public final class WallpaperPushTask implements Runnable {
    public final MainActivity activity;
    public final String apiName;
    public final boolean[] selected;
    public final IPushWallpaperCallback callback;
    public final Context context;
    public final WallpaperData data;

    public WallpaperPushTask(MainActivity activity, String apiName, boolean[] selected, IPushWallpaperCallback callback, Context context, WallpaperData data) {
        this.activity = activity;
        this.apiName = apiName;
        this.selected = selected;
        this.callback = callback;
        this.context = context;
        this.data = data;
    }

    @Override
    public final void run() {
        Context activityContext = this.activity;
        BaseDialogBuilder builder = new ItemFactory(activityContext);
        builder.setTitle(R.string.msg_tips);
        String message = String.format(activityContext.getString(R.string.api_receiver_tips), this.apiName);
        ((com.kongzue.dialogx.dialogs.MessageDialog) builder.dialog).setMessage(message);
        BaseDialogBuilder cancelBuilder = (ItemFactory) builder.setOkButton(R.string.msg_cancel, null);
        // The array is shared, not copied, between the lifecycle callback and the confirm task, so
        // a write by one is seen by the other.
        boolean[] flags = this.selected;
        IPushWallpaperCallback pushCallback = this.callback;
        cancelBuilder.bindLifecycle(new WallpaperDialogCallback(flags, pushCallback));
        ((ItemFactory) ((ItemFactory) cancelBuilder.setOtherButton(R.string.msg_sure, new ConfigurableTask(flags, this.context, this.data, pushCallback, (byte) 0)))
                .setCancelButton(R.string.msg_dont_show, new DialogAction((byte) 18))).show();
    }
}
