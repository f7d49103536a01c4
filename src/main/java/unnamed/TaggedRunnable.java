/*
 * Bundles a target, an int and a payload into one Runnable. On run, it casts them according to the
 * tag to do one of several jobs: download progress and start, corner updates, app replacement,
 * listener event dispatch, text styling, icon loading, surface updates, delete results and list
 * item text. The int is a position, a resource id or a status, depending on the tag. Cases 6 and 7
 * queue further runnables on the IO pool or the main thread.
 */
package unnamed;

import android.text.TextUtils;
import android.view.SurfaceControl;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.util.ListenerSet;

import com.ixveza.R;
import com.ixveza.utils.enums.FileType;
import com.ixveza.utils.enums.UIMode;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.ResourceInfo;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.widget.view.HomeApps;
import com.ixveza.widget.view.MapCard;
import com.ixveza.widget3.model.WidgetGroupInfo;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/** Runnable whose work is selected by the tag byte passed at construction. */
public final class TaggedRunnable implements Runnable {

    /**
     * Chooses the branch in run; tags without a case of their own, 9 among them, fall to the
     * widget-delete default.
     */
    public final byte tag;
    public final Object target;
    public final int index;
    public final Object payload;

    /**
     * Both constructors fill the same fields and differ only in argument order: target, index,
     * payload here and target, payload, index in the other.
     */
    public TaggedRunnable(Object target, int index, Object payload, byte tag) {
        this.tag = tag;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (tag) {
            case 0: {
                ResourceDownloader downloader = (ResourceDownloader) target;
                ThemeInfo themeInfo = (ThemeInfo) payload;
                int position = index;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners may unregister
                // during the callback without breaking the loop.
                Iterator<DownloadListener> it = ((CopyOnWriteArrayList<DownloadListener>) downloader.listeners).iterator();
                while (it.hasNext()) {
                    it.next().onDownloadProgress(themeInfo, position);
                }
                break;
            }
            case 1: {
                ResourceDownloader downloader2 = (ResourceDownloader) target;
                WidgetGroupInfo widgetGroupInfo = (WidgetGroupInfo) payload;
                int position2 = index;
                Iterator<DownloadListener> it2 = ((CopyOnWriteArrayList<DownloadListener>) downloader2.listeners).iterator();
                while (it2.hasNext()) {
                    it2.next().onDownloadProgress(widgetGroupInfo, position2);
                }
                break;
            }
            case 2:
                ((ResourceDownloader) target).startDownload((ResourceInfo) payload, index);
                break;
            case 3: {
                BlurCard view = (BlurCard) target;
                CornerState current = (CornerState) payload;
                int originalIndex = index;
                // Runs only if the view still maps to this exact state and no newer show request
                // came since queuing; older queued updates are dropped.
                if (FloatCornerManager.statesByView.get(view) == current && originalIndex == current.pendingCount) {
                    FloatCornerManager.updateCorner(view);
                }
                break;
            }
            case 4: {
                HomeApps homeApps = (HomeApps) target;
                AppInfo appInfo = (AppInfo) payload;
                int position3 = index;
                homeApps.replaceApp(position3, appInfo);
                break;
            }
            case 5: {
                CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) target;
                int position = index;
                // Released entries are skipped. An index of -1 means the event carries no flag, so
                // only the dirty mark is set before the listener is invoked.
                ListenerSet.Event event = (ListenerSet.Event) payload;
                Iterator it = copyOnWriteArraySet.iterator();
                while (it.hasNext()) {
                    ListenerEntry listenerEntry = (ListenerEntry) it.next();
                    if (!listenerEntry.released) {
                        if (position != -1) {
                            listenerEntry.flags.add(position);
                        }
                        listenerEntry.dirty = true;
                        event.invoke(listenerEntry.listener);
                    }
                }
                break;
            }
            case 6: {
                MapCard mapCard = (MapCard) target;
                View view2 = (View) payload;
                int position4 = index;
                // Walks one level of children. Nested groups are queued again on the IO pool under
                // tag 6, which recurses down the tree, and plain TextViews get styling posted to
                // the card's UI thread. Buttons are excluded even though they extend TextView.
                if (view2 instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) view2).getChildCount(); i++) {
                        View view3 = ((ViewGroup) view2).getChildAt(i);
                        if (view3 instanceof ViewGroup) {
                            View view4 = ((ViewGroup) view2).getChildAt(i);
                            if (view4 != null) {
                                ThreadPools.executeIo(new TaggedRunnable(mapCard, view4, position4, (byte) 6));
                            }
                        } else if (view3 instanceof TextView) {
                            TextView textView = (TextView) view3;
                            if (!(view3 instanceof Button)) {
                                mapCard.post(new TextStyleRunnable(textView, position4, (byte) 7));
                            }
                        }
                    }
                }
                break;
            }
            case 7: {
                ImageResolver imageResolver = (ImageResolver) target;
                ImageView imageView = (ImageView) payload;
                int originalIndex2 = index;
                // Here index is a resource id. The view's leco_image_id tag must still equal it,
                // so a view recycled for another image is left alone.
                if (imageView != null) {
                    try {
                        if (imageView.getContext() != null && !AppUtils.isActivityDestroyed(imageView.getContext())) {
                            Object tag = imageView.getTag(R.id.leco_image_id);
                            if ((tag instanceof Integer) && ((Integer) tag).intValue() == originalIndex2) {
                                // With no icon source the view is reset through mode 0; an icon
                                // file that is missing resets it through mode 1.
                                String str = imageResolver.useCustom ? imageResolver.customPath : ThemeUtils.defaultIcon;
                                if (TextUtils.isEmpty(str)) {
                                    MainThreads.runOnMain(new ImageResetRunnable(imageView, originalIndex2, (byte) 0));
                                } else {
                                    // The resource's entry name, the part after its type such as
                                    // ic_home, is resolved to a LECO_ICON file path.
                                    String entryName = imageView.getContext().getResources().getResourceEntryName(originalIndex2);
                                    String str2 = imageResolver.resolvePath(FileType.LECO_ICON, entryName);
                                    if (!TextUtils.isEmpty(str2) && FileNames.exists(str2)) {
                                        String strippedPath = FileNames.stripExtension(str2);
                                        // The view may have been recycled meanwhile, so check it again
                                        if (imageView.getContext() != null && !AppUtils.isActivityDestroyed(imageView.getContext())) {
                                            Object currentTag = imageView.getTag(R.id.leco_image_id);
                                            if ((currentTag instanceof Integer) && ((Integer) currentTag).intValue() == originalIndex2) {
                                                MainThreads.runOnMain(new TripleTaggedRunnable(imageResolver, imageView, strippedPath, (byte) 24));
                                            }
                                        }
                                    } else {
                                        MainThreads.runOnMain(new ImageResetRunnable(imageView, originalIndex2, (byte) 1));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, such as an unknown resource id, is logged and the view
                        // keeps its current image.
                        ExceptionLogger.logException(e);
                    }
                }
                break;
            }
            case 8: {
                SurfaceUpdater updater = (SurfaceUpdater) target;
                SurfaceControl surfaceControl = (SurfaceControl) payload;
                int originalIndex3 = index;
                try {
                    // On failure, the same surface and index are retried after the host task
                    // view's delay, with the exception passed along.
                    updater.applyToSurface(surfaceControl, originalIndex3);
                } catch (Exception e2) {
                    MainThreads.postDelayed(new SurfaceRetryRunnable(updater, surfaceControl, originalIndex3, e2), updater.host.getTaskView().getDelayMillis());
                }
                break;
            }
            case 10: {
                ThemeDeleteHolder themeDeleteHolder = (ThemeDeleteHolder) target;
                // index is the delete status: 0 shows the failure toast, and any other value
                // removes the theme from the adapter and shows the success toast. Nothing happens
                // when the adapter or the context is null.
                int statusCode = index;
                ThemeInfo themeInfo2 = (ThemeInfo) payload;
                BaseListAdapter baseListAdapter = themeDeleteHolder.adapter;
                if (baseListAdapter != null && themeDeleteHolder.context != null) {
                    if (statusCode == 0) {
                        ToastUtils.show(themeDeleteHolder.context, R.string.down_local_delete_theme_error, 2);
                        break;
                    } else {
                        baseListAdapter.removeItem(themeInfo2);
                        ToastUtils.show(themeDeleteHolder.context, R.string.down_local_delete_theme_succeed, 3);
                        break;
                    }
                }
                break;
            }
            case 11:
                ((ItemList) target).setItemText(index, AppUtils.getStringSafe(((UIMode) payload).getTitleRes()));
                break;
            case 12:
                ((WallpaperVideoProcessor) target).onCompressionDone(index, (File) payload);
                break;
            case 13: {
                ItemList itemList2 = (ItemList) target;
                int position6 = index;
                CharSequence charSequence2 = (CharSequence) payload;
                // A null list is skipped; the return and the break end run alike.
                if (itemList2 != null) {
                    itemList2.setItemText(position6, charSequence2.toString());
                    return;
                }
                break;
            }
            // Uses the same status rule as tag 10, for widget groups, and also posts a
            // WidgetGroupKey event after the removal.
            default: {
                WidgetDeleteHolder widgetDeleteHolder = (WidgetDeleteHolder) target;
                int originalIndex4 = index;
                WidgetGroupInfo widgetGroupInfo2 = (WidgetGroupInfo) payload;
                BaseListAdapter baseListAdapter2 = widgetDeleteHolder.adapter;
                if (baseListAdapter2 != null && widgetDeleteHolder.context != null) {
                    if (originalIndex4 == 0) {
                        ToastUtils.show(widgetDeleteHolder.context, R.string.down_widget_delete_fail, 2);
                        break;
                    } else {
                        baseListAdapter2.removeItem(widgetGroupInfo2);
                        AppUtils.postEvent(new WidgetGroupKey(widgetGroupInfo2));
                        ToastUtils.show(widgetDeleteHolder.context, R.string.down_widget_delete_succeed, 3);
                        break;
                    }
                }
            }
        }
    }

    public TaggedRunnable(Object target, Object payload, int index, byte tag) {
        this.tag = tag;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }
}
