/*
 * Carries out one of many small actions on a single target, chosen by a byte tag, so view updates,
 * settings reads and service calls can all be posted as the same Runnable. Each run reads the tag
 * once and casts the target to the type its branch needs. Most branches end after one call or a
 * guarded update. Tags 3 and 7 do their work and then pass results or errors on through runnables
 * run on the main thread. Tag 28 keeps a flag on its controller, so repeated runs send only one
 * request while the flag stays set.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixveza.R;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.BackupInfo;
import com.ixveza.utils.model.BackupWidgetInfo;
import com.ixveza.widget.lview.FadingTextView;
import com.ixveza.widget.lview.LIndicator;
import com.ixveza.widget.lview.LTextView;
import com.ixveza.widget.view.DiscView;
import com.ixveza.widget.view.GT6VolumeBar;
import com.ixveza.widget.view.LrcView;
import com.ixveza.widget2.model.CardInfo;
import com.ixveza.widget2.model.WidgetInfo;
import com.ixveza.widget2.model.WidgetInfo.Size;
import com.ixveza.widget2.model.WidgetInfo.Type;
import com.ixveza.widget2.view.LeCardView;
import com.ixveza.widget2.view.WidgetGroup;
import com.ixveza.widget3.view.FloatMap;
import com.ruffian.library.widget.RFrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

import com.kongzue.dialogx.DialogX;

/**
 * Runs one of many unrelated actions chosen by tag. The type of target must match the branch for
 * that tag, or run() throws ClassCastException. Tags without a case do nothing. (The tags that
 * served renamed library copies, which stay out of the build, are not kept: emoji font loading,
 * ExoPlayer messages and audio session, the dropdown end icon, fragment state restore and the
 * list-item swipe settle; nor tag 4, the stored-layout list of a fragment that is not in the
 * first commit.)
 */
public final class TaggedRunnable2 implements Runnable {
    public final byte tag;
    public final Object target;

    /**
     * Builds a tag-26 task that refreshes the card's blur or background.
     */
    public TaggedRunnable2(LeCardView view, CardInfo info) {
        this.tag = 26;
        this.target = view;
    }

    public TaggedRunnable2(Object obj, byte b) {
        this.tag = b;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Stays null unless tag 7 reads a stored list.
        Collection collection = null;
        switch (this.tag) {
            case 0:
                // Tag 0 posts the target itself as an event.
                AppUtils.postEvent(this.target);
                return;
            case 1: {
                // End of the clear button's fade-out: it leaves the layout.
                FocusHost focusHost = (FocusHost) ((SearchTextWatcher) this.target).target;
                if (focusHost.binding != null) {
                    focusHost.binding.themeClear.setVisibility(View.GONE);
                }
                return;
            }
            case 2: {
                // The file dialog's title bar gets the storage button (all-files access) on its second slot, beside the confirm.
                DialogViewBinder dialogViewBinder = (DialogViewBinder) this.target;
                FileSelectDialog fileDialog = (FileSelectDialog) dialogViewBinder.data;
                TaggedListener listener = new TaggedListener(dialogViewBinder, (byte) 20);
                fileDialog.titleBar.setRight2Action(R.drawable.baseline_storage_50, listener);
                return;
            }
            case 3:
                // Tag 3 backs up the layout for the current orientation and sends it as a
                // share-layout request; it does nothing when there is no context or no remote.
                ShareHost shareHelper = (ShareHost) this.target;
                try {
                    Context context = shareHelper.context;
                    if (context != null && shareHelper.remote != null) {
                        boolean landscape = AppUtils.isLandscape(context);
                        BackupInfo backupInfo = LayoutBackups.createBackup(shareHelper.context, landscape);
                        // A failed backup reports its message through tag 24 of that runnable on
                        // the main thread, instead of the toast.
                        if (!backupInfo.success()) {
                            String message = backupInfo.message();
                            MainThreads.runOnMain(new DispatchRunnable2(shareHelper, message, (byte) 24));
                            return;
                        }
                        BackupWidgetInfo backupWidgetInfo = backupInfo.backupWidgetInfo();
                        if (backupWidgetInfo != null) {
                            JSONObject jsonObject = backupWidgetInfo.toJSONObject();
                            if (jsonObject != null) {
                                shareHelper.remote.request(ApiMethod.METHOD_SHARE_LAYOUT, jsonObject, null, true);
                                return;
                            }
                        }
                        // Reached when the backup holds no widget info or that info yields no
                        // JSON.
                        shareHelper.showToast(R.string.data_parse_error, 2);
                    }
                    return;
                } catch (Exception e) {
                    // Any exception while backing up or sending shows the same parse-error toast.
                    shareHelper.showToast(R.string.data_parse_error, 2);
                    return;
                }
            case 5:
                LrcEditDialog lrcEditDialog = (LrcEditDialog) this.target;
                ((LrcView) lrcEditDialog.views.lrcView).setLrcInfo(lrcEditDialog.info);
                return;
            case 6:
                // The volume popup's idle timeout closes it.
                ((VolumePopup) this.target).dismiss();
                return;
            case 7:
                CardListDialog holder = (CardListDialog) this.target;
                WidgetGroup widgetGroup = holder.widgetGroup;
                // Tag 7 builds the card choice list. Saved cards come first, read as JSON under
                // the group's storage key, or the defaults for the group type when nothing is
                // stored or the list is empty.
                String readString = SettingStore.readString("ixveza_setting", WidgetDefaults.storageKey(widgetGroup), "");
                if (!TextUtils.isEmpty(readString)) {
                    collection = (List) JsonUtils.fromJsonType(readString, WidgetInfo.WIDGET_INFO_2_LIST_TYPE);
                }
                if (collection == null || collection.isEmpty()) {
                    collection = WidgetDefaults.defaultWidgets(widgetGroup.getWidgetType());
                }
                ArrayList arrayList = new ArrayList();
                // The catalogue lists each card type in four sizes, 4x1 to 4x4.
                arrayList.add(new WidgetInfo(false, Type.MUSIC_CARD, Size.SIZE_4x1));
                arrayList.add(new WidgetInfo(false, Type.MUSIC_CARD, Size.SIZE_4x2));
                arrayList.add(new WidgetInfo(false, Type.MUSIC_CARD, Size.SIZE_4x3));
                arrayList.add(new WidgetInfo(false, Type.MUSIC_CARD, Size.SIZE_4x4));
                arrayList.add(new WidgetInfo(false, Type.WEATHER_CARD, Size.SIZE_4x1));
                arrayList.add(new WidgetInfo(false, Type.WEATHER_CARD, Size.SIZE_4x2));
                arrayList.add(new WidgetInfo(false, Type.WEATHER_CARD, Size.SIZE_4x3));
                arrayList.add(new WidgetInfo(false, Type.WEATHER_CARD, Size.SIZE_4x4));
                arrayList.add(new WidgetInfo(false, Type.MAP_CARD, Size.SIZE_4x1));
                arrayList.add(new WidgetInfo(false, Type.MAP_CARD, Size.SIZE_4x2));
                arrayList.add(new WidgetInfo(false, Type.MAP_CARD, Size.SIZE_4x3));
                arrayList.add(new WidgetInfo(false, Type.MAP_CARD, Size.SIZE_4x4));
                arrayList.add(new WidgetInfo(false, Type.APPS_CARD, Size.SIZE_4x1));
                arrayList.add(new WidgetInfo(false, Type.APPS_CARD, Size.SIZE_4x2));
                arrayList.add(new WidgetInfo(false, Type.APPS_CARD, Size.SIZE_4x3));
                arrayList.add(new WidgetInfo(false, Type.APPS_CARD, Size.SIZE_4x4));
                // Traffic-light cards are offered only under a Chinese locale.
                if (AppUtils.isChineseLocale()) {
                    arrayList.add(new WidgetInfo(false, Type.TRAFFIC_LIGHT_CARD, Size.SIZE_4x1));
                    arrayList.add(new WidgetInfo(false, Type.TRAFFIC_LIGHT_CARD, Size.SIZE_4x2));
                    arrayList.add(new WidgetInfo(false, Type.TRAFFIC_LIGHT_CARD, Size.SIZE_4x3));
                    arrayList.add(new WidgetInfo(false, Type.TRAFFIC_LIGHT_CARD, Size.SIZE_4x4));
                }
                arrayList.add(new WidgetInfo(false, Type.TIRE_PRES_CARD, Size.SIZE_4x1));
                arrayList.add(new WidgetInfo(false, Type.TIRE_PRES_CARD, Size.SIZE_4x2));
                arrayList.add(new WidgetInfo(false, Type.TIRE_PRES_CARD, Size.SIZE_4x3));
                arrayList.add(new WidgetInfo(false, Type.TIRE_PRES_CARD, Size.SIZE_4x4));
                // Nested widget-group entries are added only when the group is not compact.
                if (!widgetGroup.compact) {
                    arrayList.add(new WidgetInfo(false, Type.WIDGET_GROUP, Size.SIZE_4x1));
                    arrayList.add(new WidgetInfo(false, Type.WIDGET_GROUP, Size.SIZE_4x2));
                    arrayList.add(new WidgetInfo(false, Type.WIDGET_GROUP, Size.SIZE_4x3));
                    arrayList.add(new WidgetInfo(false, Type.WIDGET_GROUP, Size.SIZE_4x4));
                }
                // Removing and then prepending keeps each saved card once, at the front, in saved
                // order; removeAll relies on WidgetInfo.equals. For example, a saved music 4x2
                // card drops out of the catalogue, so the list starts with it and music 4x2 is not
                // shown twice.
                arrayList.removeAll(collection);
                arrayList.addAll(0, collection);
                // The finished list goes to the main thread through tag 1 of that task.
                MainThreads.runOnMain(new DelayedMessageTask(holder, arrayList, (byte) 1));
                return;
            case 8:
                ((DeferredTask) this.target).run();
                return;
            case 9:
                DiscView discView = (DiscView) this.target;
                int initialState = DiscView.INITIAL_STATE;
                ImageView imageView = discView.discImage;
                // Tag 9 resets the disc cover to the default icon, but only while the image view
                // is still attached.
                if (imageView.isAttachedToWindow()) {
                    imageView.setImageResource(R.drawable.icon_cover);
                    return;
                }
                return;
            case 13:
                FadingTextView fadingTextView = (FadingTextView) this.target;
                int fadeState = FadingTextView.DEFAULT_STATE;
                CharSequence text = fadingTextView.getText();
                // Tag 13 decides how a fading text view shows text that may not fit; empty text
                // just clears the fade.
                if (TextUtils.isEmpty(text)) {
                    fadingTextView.clearFade();
                    return;
                }
                int compoundPaddingLeft = fadingTextView.getCompoundPaddingLeft();
                // Despite its name this is the width of the text area: the view width minus the
                // left and right compound padding.
                int compoundPaddingRight = (fadingTextView.getWidth() - compoundPaddingLeft) - fadingTextView.getCompoundPaddingRight();
                // Before layout the width is zero or negative, so the update runnable is posted
                // again to retry later.
                if (compoundPaddingRight <= 0) {
                    fadingTextView.post(fadingTextView.updateRunnable);
                    return;
                }
                // The number of pixels by which the text overflows its area; for example, text 300
                // wide in an area 250 wide gives 50.
                float measureText = fadingTextView.getPaint().measureText(text.toString()) - compoundPaddingRight;
                // Beyond the threshold the text scrolls as a marquee when enabled, and the running
                // flag stops it being restarted; selection is needed for a marquee to move.
                // Without marquee it fades. A smaller positive overflow also only fades, and text
                // that fits clears the fade.
                if (measureText > fadingTextView.marqueeThreshold) {
                    if (fadingTextView.marqueeEnabled) {
                        if (!fadingTextView.marqueeRunning) {
                            fadingTextView.marqueeRunning = true;
                            fadingTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            fadingTextView.setSelected(true);
                            return;
                        }
                        return;
                    }
                    fadingTextView.applyFade();
                    return;
                }
                if (measureText > 0.0f) {
                    fadingTextView.applyFade();
                    return;
                } else {
                    fadingTextView.clearFade();
                    return;
                }
            case 14:
                // Tags 14 and 15 both open the floating map, from a blur card or from a floating
                // map target.
                FloatMapHelper.showFloatMap((BlurCard) this.target);
                return;
            case 15:
                FloatMap floatMap = (FloatMap) this.target;
                boolean pickerShowing = FloatMap.pickerShowing;
                FloatMapHelper.showFloatMap(floatMap);
                return;
            case 18:
                BaseActivity baseActivity = (BaseActivity) this.target;
                Resources resources = baseActivity.getResources();
                boolean isLandscape = AppUtils.isLandscape(baseActivity);
                int widthPixels = resources.getDisplayMetrics().widthPixels;
                int heightPixels = resources.getDisplayMetrics().heightPixels;
                // Tag 18 sets the global DialogX size limits from the screen: landscape allows 50%
                // of the width and 80% of the height, portrait 90% and 50%. For example, 1920x1080
                // in landscape gives at most 960 by 864.
                int dialogHeight = (int) (isLandscape ? heightPixels * 0.8f : heightPixels * 0.5f);
                DialogX.dialogMaxWidth = (int) (isLandscape ? widthPixels * 0.5f : widthPixels * 0.9f);
                DialogX.dialogMaxHeight = dialogHeight;
                return;
            case 19:
            case 20: {
                // A volume event held back until a new volume bar is attached.
                FloatingWindow floatingWindow = GT6VolumeBar.sVolumePopup;
                AppUtils.postEvent(this.target);
                return;
            }
            case 21:
                HomeSplitLayoutController controller = (HomeSplitLayoutController) this.target;
                // Tag 21 acts only when all four views exist. It restores the saved split
                // percentage, where -1 means no saved value, and then updates the size bar through
                // the home controller when one is set.
                if (controller.pageLayout != null && controller.widgetContent != null && controller.compoBar != null && controller.sizeBar != null) {
                    int splitPercent = SettingStore.readInt(-1, "ixveza_setting", HomeSplitLayoutController.widgetStateKey());
                    if (splitPercent != -1) {
                        controller.setSplitPercent(splitPercent);
                    }
                    IndexHomeController homeController = controller.homeFragment.controller;
                    if (homeController != null) {
                        homeController.animateSizeBar(0L, true, false);
                        return;
                    }
                    return;
                }
                return;
            case 22:
                // Tag 22 starts the target app.
                AppLauncher.startApp((AppInfo) this.target, true);
                return;
            case 23:
                com.ixveza.widget.lview.LImageView lImageView2 = (com.ixveza.widget.lview.LImageView) this.target;
                // Tag 23 reloads the image; the scale-type listener posts it after saving a new
                // setting.
                lImageView2.refreshImage();
                return;
            case 24:
                LIndicator lIndicator = (LIndicator) this.target;
                int defaultPageIndex = LIndicator.DEFAULT_PAGE_INDEX;
                // Tag 24 binds the indicator to its page view.
                lIndicator.bindPageView();
                return;
            case 25:
                LTextView lTextView = (LTextView) this.target;
                // Tag 25 reapplies the text view's style.
                lTextView.applyStyle();
                return;
            case 26:
                LeCardView leCardView = (LeCardView) this.target;
                int defaultValue = LeCardView.DEFAULT_VALUE;
                // Tag 26: a card that should not blur has blur turned off and its current
                // background color set on the blur helper; otherwise the blur is redrawn.
                if (!leCardView.shouldBlur()) {
                    leCardView.setBlurEnabled(false);
                    leCardView.blurHelper.setBackgroundColor(leCardView.getCurBackgroundColor());
                } else {
                    leCardView.updateBlur();
                }
                return;
            case 27:
                LecoTpmsSource retryState = (LecoTpmsSource) this.target;
                // Tag 27 binds the tire-pressure service unless the source has stopped, and stores
                // the result in bound.
                if (!retryState.stopped) {
                    retryState.bound = retryState.binder.bindTpmsService();
                    return;
                }
                return;
            case 28:
                LightController lightController = (LightController) this.target;
                // Tag 28 registers a known device id, where -1 means unknown. Otherwise it sets
                // the waiting flag and requests the id; while that flag is set, further runs do
                // nothing.
                if (!lightController.waitingForDeviceId) {
                    long deviceId = lightController.deviceId;
                    if (deviceId != -1) {
                        lightController.registerDeviceId(deviceId);
                        return;
                    }
                    lightController.waitingForDeviceId = true;
                    lightController.session.request(ApiMethod.METHOD_LIGHT_DEVICE_ID, new JSONObject(), null, false);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
