package unnamed;

import com.ixveza.utils.model.ResourceInfo;

import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.Location;
import com.ixveza.widget.lview.EventView;
import com.ixveza.widget.lview.LottieView;
import com.ixveza.widget.view.LrcView;
import com.ixveza.widget3.model.LrcInfo;
import com.tencent.map.geolocation.TencentLocation;

/**
 * A message for an owner, delivered later or on the main thread, by kind: 0 toast the name of
 * the widget group an import starts downloading, 1 show a list page's loaded items, 6 show the new home
 * icon once the old one faded out, 9 open the app just chosen for a floating-map slot, 11 a
 * location fix for the location service, 12 run the action of the key
 * mapping a logcat line matched, 13 load a Lottie animation, 14 apply lyric style, 15 and
 * 23 tell the user a card layout is missing, 29 hand a navigation SDK request's result to its
 * callback. Other kinds carry no work of their own here.
 */
public final class DelayedMessageTask implements Runnable {

    public final Object owner;
    public final Object data;
    public final Object extra;
    public final byte kind;

    public DelayedMessageTask(Object owner, Object data, byte kind) {
        this(owner, data, null, kind);
    }

    public DelayedMessageTask(Object owner, Object data, Object extra, byte kind) {
        this.owner = owner;
        this.data = data;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ToastUtils.showToast((android.content.Context) owner, (String) data, 0);
                return;
            case 1: {
                ListDialog list = (ListDialog) owner;
                list.adapter.submitList((java.util.List) data);
                list.setRefreshing(false);
                return;
            }
            case 2:
            case 3:
                // A theme (2) or widget group (3) finished downloading: ResourceDownloader's
                // listeners are told; data is the item, extra the file path.
                for (Object listener : ((ResourceDownloader) owner).listeners) {
                    ((DownloadListener) listener).onDownloadComplete((ResourceInfo) data);
                }
                return;
            case 6:
                ((EventView) owner).loadHomeIcon((String) data);
                return;
            case 9:
                ((com.ixveza.widget3.view.FloatMap) owner).openApp((AppInfo) data);
                return;
            case 11:
                ((LocationService) owner).updateLocation(new Location((TencentLocation) data));
                return;
            case 12:
                // A logcat line matched a key mapping (LogcatService.dispatchLine): run its action.
                KeyMappings.run((android.content.Context) owner, (com.ixveza.utils.model.KeyExtInfo) data);
                return;
            case 13:
                ((LottieView) owner).setAnimation((String) data);
                return;
            case 14: {
                LrcView view = (LrcView) owner;
                view.currentInfo.set((LrcInfo) data);
                view.applyLrcInfo();
                return;
            }
            case 15:
                ((com.ixveza.widget2.view.MapCard) owner).showMessage((String) data);
                return;
            case 23:
                ((com.ixveza.widget2.view.MusicCard) owner).showMessage((String) data);
                return;
            case 29:
                ((com.tencent.wecarnavi.sdk.listener.IProtocolCallback) owner).onSuccess(data);
                return;
            default:
        }
    }
}
