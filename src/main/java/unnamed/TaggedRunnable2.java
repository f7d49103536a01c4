package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.media3.common.util.HandlerWrapper;

import com.google.android.material.listitem.ListItemLayout;
import com.ixveza.R;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.BackupInfo;
import com.ixveza.utils.model.BackupWidgetInfo;
import com.ixveza.widget.lview.FadingTextView;
import com.ixveza.widget.lview.LImageView;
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

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;
import androidx.fragment.app.FragmentContainer;

/**
 * Runs one of many unrelated actions chosen by tag. The type of target must match the branch for
 * that tag, or run() throws ClassCastException. Any tag without its own case, including negative
 * values and values above 28, goes to the default branch, which expects a SettleTask.
 */
public final class TaggedRunnable2 implements Runnable {
    public final byte tag;
    public final Object target;

    /**
     * Only the message is kept; owner is not stored. Tag 12 makes run() deliver the message.
     */
    public TaggedRunnable2(androidx.media3.exoplayer.A owner, PendingMessage message) {
        this.tag = 12;
        this.target = message;
    }

    /**
     * Only the view is kept; info is not stored. Tag 26 makes run() refresh the card's blur state.
     */
    public TaggedRunnable2(LeCardView view, CardInfo info) {
        this.tag = 26;
        this.target = view;
    }

    /**
     * Callers must pair b with the target type that the matching case in run() casts to.
     */
    public TaggedRunnable2(Object obj, byte b) {
        this.tag = b;
        this.target = obj;
    }

    /**
     * Fetches the emoji font and reports exactly one of onLoaded or onFailed, then calls
     * release(). If the callback is already null on entry, it returns at once and skips both the
     * fetch and release().
     */
    private void loadEmojiFont() {
        FontLoader fontLoader = (FontLoader) this.target;
        synchronized (fontLoader.lock) {
            if (fontLoader.callback == null) {
                return;
            }
        }
        Throwable error;
        try {
            FontEntry fontEntry = fontLoader.fetchFont();
            int resultCode = fontEntry.resultCode;
            if (resultCode == 2) {
                Object lock = fontLoader.lock;
                synchronized (lock) {
                }
            }
            // Any result other than 0 throws here; the outer catch turns it into onFailed.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            MultiTypeHolder multiTypeHolder;
            try {
                Method method = TraceMethods.traceMethod;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = fontLoader.context;
                FontEntry[] fontEntries = {fontEntry};
                CompatImpl impl = TypefaceLoader.impl;
                // This nested section is closed by the finally just below, whether or not
                // createFromFontInfo throws.
                CompatHelpers.beginTrace("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = TypefaceLoader.impl.createFromFontInfo(context, fontEntries, 0);
                } finally {
                    Trace.endSection();
                }
                // A null mapped buffer or a null typeface counts as a failure.
                MappedByteBuffer buffer = NativeBridge.mapFile(fontLoader.context, fontEntry.uri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    multiTypeHolder = new MultiTypeHolder(typeface, DrawableUtils.readMetadata(buffer));
                } finally {
                    Trace.endSection();
                }
            } catch (Throwable th) {
                // closes the buildTypeface section before reporting the failure
                Trace.endSection();
                throw th;
            }
            // Closes the buildTypeface section on success. The catch above closes it on failure,
            // so each path ends it once.
            Trace.endSection();
            // The callback is read again under the lock, so a callback cleared during the fetch is
            // not called.
            synchronized (fontLoader.lock) {
                AppConfig2 appConfig2 = fontLoader.callback;
                if (appConfig2 != null) {
                    appConfig2.onLoaded(multiTypeHolder);
                }
            }
            fontLoader.release();
            return;
        } catch (Throwable th) {
            error = th;
        }
        synchronized (fontLoader.lock) {
            AppConfig2 appConfig2 = fontLoader.callback;
            if (appConfig2 != null) {
                appConfig2.onFailed(error);
            }
        }
        fontLoader.release();
    }

    @Override
    public final void run() {
        Collection collection = null;
        switch (this.tag) {
            case 0:
                AppUtils.postEvent(this.target);
                return;
            case 1:
                FocusHost focusHost = ((SearchPanel) ((SearchTextWatcher) this.target).target).focusHost;
                // 8 is View.GONE.
                if (focusHost != null) {
                    ((RFrameLayout) focusHost.overlay).setVisibility(8);
                }
                return;
            case 2:
                DialogViewBinder dialogViewBinder = (DialogViewBinder) this.target;
                LImageView lImageView = ((FileSelectDialog) dialogViewBinder.dialog).iconView;
                TaggedListener listener = new TaggedListener(dialogViewBinder, (byte) 20);
                lImageView.setIcon(R.drawable.baseline_storage_50, listener);
                return;
            case 3:
                LayoutShareHelper shareHelper = (LayoutShareHelper) this.target;
                try {
                    Context context = shareHelper.context;
                    // Does nothing without both a context and a remote. A failed load sends its
                    // message to the main thread. A missing widget info, a null JSON object or any
                    // Exception shows the parse-error toast.
                    if (context != null && shareHelper.remote != null) {
                        boolean landscape = AppUtils.isLandscape(context);
                        BackupInfo backupInfo = LayoutShareHelper.loadBackupInfo(shareHelper.context, landscape);
                        if (!backupInfo.success()) {
                            String message = backupInfo.message();
                            MainThreads.runOnMain(new DispatchRunnable2(shareHelper, message, (byte) 24));
                            return;
                        }
                        BackupWidgetInfo backupWidgetInfo = backupInfo.backupWidgetInfo();
                        if (backupWidgetInfo != null) {
                            JSONObject jsonObject = backupWidgetInfo.toJSONObject();
                            if (jsonObject != null) {
                                shareHelper.remote.invoke(RemoteMethods.METHOD_SHARE_LAYOUT, jsonObject, null, true);
                                return;
                            }
                        }
                        shareHelper.showToast(R.string.data_parse_error, 2);
                    }
                    return;
                } catch (Exception e) {
                    shareHelper.showToast(R.string.data_parse_error, 2);
                    return;
                }
            case 4:
                ListFragment listFragment = (LayoutListFragment) this.target;
                try {
                    // If loading throws, nothing is posted and setLoading(false) is not called.
                    ArrayList list = WidgetListDatabase.getInstance().loadSuccessfulGroups();
                    MainThreads.runOnMain(new DispatchRunnable2(listFragment, list, (byte) 25));
                    listFragment.setLoading(false);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 5:
                LrcEditDialog lrcEditDialog = (LrcEditDialog) this.target;
                ((LrcView) lrcEditDialog.views.lrcView).setLrcInfo(lrcEditDialog.info);
                return;
            case 6:
                ((VolumePopup) this.target).dismiss();
                return;
            case 7:
                WidgetGroupHolder holder = (WidgetGroupHolder) this.target;
                WidgetGroup widgetGroup = holder.widgetGroup;
                String readString = SettingStore.readString("ixveza_setting", WidgetDefaults.storageKey(widgetGroup), "");
                // Uses the saved list. An empty setting, or a parse that gives null or empty,
                // falls back to the defaults for the group's widget type.
                if (!TextUtils.isEmpty(readString)) {
                    collection = (List) JsonUtils.fromJsonType(readString, WidgetInfo.WIDGET_INFO_2_LIST_TYPE);
                }
                if (collection == null || collection.isEmpty()) {
                    collection = WidgetDefaults.defaultWidgets(widgetGroup.getWidgetType());
                }
                ArrayList arrayList = new ArrayList();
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
                // The traffic-light cards are offered only in a Chinese locale.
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
                // A nested group is not offered further group widgets.
                if (!widgetGroup.isNested) {
                    arrayList.add(new WidgetInfo(false, Type.WIDGET_GROUP, Size.SIZE_4x1));
                    arrayList.add(new WidgetInfo(false, Type.WIDGET_GROUP, Size.SIZE_4x2));
                    arrayList.add(new WidgetInfo(false, Type.WIDGET_GROUP, Size.SIZE_4x3));
                    arrayList.add(new WidgetInfo(false, Type.WIDGET_GROUP, Size.SIZE_4x4));
                }
                // Puts the saved or default entries first and drops their equals-matches from the
                // catalog. Example: 28 catalog entries and 2 saved entries that match give 2 + 26
                // = 28 items.
                arrayList.removeAll(collection);
                arrayList.addAll(0, collection);
                MainThreads.runOnMain(new DelayedMessageTask(holder, arrayList, (byte) 1));
                return;
            case 8:
                ((DeferredTask) this.target).execute();
                return;
            case 9:
                DiscView discView = (DiscView) this.target;
                int initialState = DiscView.INITIAL_STATE;
                ImageView imageView = discView.discImage;
                // The cover is set only while the view is attached; otherwise nothing changes.
                if (imageView.isAttachedToWindow()) {
                    imageView.setImageResource(R.drawable.icon_cover);
                    return;
                }
                return;
            case 10:
                TapDetector tapDetector = (TapDetector) this.target;
                boolean isPopupShowing = tapDetector.autoCompleteView.isPopupShowing();
                // The listener runs before the field is updated, so it can still read the previous
                // state from popupShowing.
                tapDetector.onPopupVisibilityChanged(isPopupShowing);
                tapDetector.popupShowing = isPopupShowing;
                return;
            case 11:
                androidx.media3.exoplayer.I player = (androidx.media3.exoplayer.I) this.target;
                ThreadConfinedValue sessionIdValue = player.f;
                Context playerContext = player.H;
                String description = BitConstants.DESCRIPTION;
                int generateAudioSessionId = AudioUtils.getAudioManager(playerContext).generateAudioSessionId();
                // -1 is AudioManager.ERROR and is stored as 0.
                if (generateAudioSessionId == -1) {
                    generateAudioSessionId = 0;
                }
                Looper myLooper = Looper.myLooper();
                Object currentValue;
                // Must run on the app looper or the internal looper; any other thread fails
                // checkState.
                if (myLooper == ((HandlerWrapper) sessionIdValue.appHandler).getLooper()) {
                    currentValue = sessionIdValue.appValue;
                } else {
                    CompatImpl.checkState(myLooper == ((HandlerWrapper) sessionIdValue.internalHandler).getLooper());
                    currentValue = sessionIdValue.internalValue;
                }
                // Only a changed id is stored, posted to a live app thread and sent to the front
                // of the internal handler's queue.
                if (((Integer) currentValue).intValue() != generateAudioSessionId) {
                    Integer sessionId = generateAudioSessionId;
                    sessionIdValue.internalValue = sessionId;
                    CountedTask updateTask = new CountedTask(sessionIdValue, sessionId, (byte) 0);
                    HandlerWrapper handlerWrapper = (HandlerWrapper) sessionIdValue.appHandler;
                    if (handlerWrapper.getLooper().getThread().isAlive()) {
                        handlerWrapper.A(updateTask);
                    }
                    HandlerWrapper internalHandler = player.V.J;
                    internalHandler.sendMessageAtFrontOfQueue(internalHandler.obtainMessage(40, generateAudioSessionId, 0));
                    return;
                }
                return;
            case 12:
                PendingMessage pendingMessage = (PendingMessage) this.target;
                try {
                    if (false) {
                        throw (DeliveryException) null;
                    }
                    synchronized (pendingMessage) {
                    }
                    try {
                        pendingMessage.target.handleMessage(pendingMessage.type, pendingMessage.payload);
                    } finally {
                        // markProcessed(true) runs even when handleMessage throws.
                        pendingMessage.markProcessed(true);
                    }
                } catch (DeliveryException e) {
                    LogUtil.error("Unexpected error delivering message on external thread.", e);
                    Preconditions.propagate(e);
                }
                return;
            case 13:
                FadingTextView fadingTextView = (FadingTextView) this.target;
                int fadeState = FadingTextView.DEFAULT_STATE;
                CharSequence text = fadingTextView.getText();
                if (TextUtils.isEmpty(text)) {
                    fadingTextView.clearFade();
                    return;
                }
                int compoundPaddingLeft = fadingTextView.getCompoundPaddingLeft();
                // Available width is the view width minus both compound paddings. Example: 300 -
                // 10 - 10 = 280.
                int compoundPaddingRight = (fadingTextView.getWidth() - compoundPaddingLeft) - fadingTextView.getCompoundPaddingRight();
                // With no room yet, for example a width of 0 before layout, the check is posted to
                // run again.
                if (compoundPaddingRight <= 0) {
                    fadingTextView.post(fadingTextView.updateRunnable);
                    return;
                }
                // Overflow is the text width minus the available width. Example: 330 - 280 = 50.
                float measureText = fadingTextView.getPaint().measureText(text.toString()) - compoundPaddingRight;
                // Above marqueeThreshold, the marquee starts once if it is enabled; otherwise the
                // text fades. Any smaller positive overflow fades, and text that fits clears the
                // fade.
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
                FloatMapHelper.showFloatMap((BlurCard) this.target);
                return;
            case 15:
                FloatMap floatMap = (FloatMap) this.target;
                boolean pickerShowing = FloatMap.pickerShowing;
                FloatMapHelper.showFloatMap(floatMap);
                return;
            case 16:
                loadEmojiFont();
                return;
            case 17:
                FragmentInstance fragmentInstance = (FragmentInstance) this.target;
                FragmentContainer container = fragmentInstance.container;
                Bundle bundle = fragmentInstance.savedState;
                container.stateController.restoreState(bundle);
                // Cleared after use, so a later run does not restore the same bundle again.
                fragmentInstance.savedState = null;
                return;
            case 18:
                BaseActivity baseActivity = (BaseActivity) this.target;
                Resources resources = baseActivity.getResources();
                boolean isLandscape = AppUtils.isLandscape(baseActivity);
                int widthPixels = resources.getDisplayMetrics().widthPixels;
                int heightPixels = resources.getDisplayMetrics().heightPixels;
                // Landscape gives 50% width by 80% height; portrait gives 90% by 50%. Example:
                // 1920x1080 landscape gives 960x864.
                int dialogHeight = (int) (isLandscape ? heightPixels * 0.8f : heightPixels * 0.5f);
                DialogDefaults.width = (int) (isLandscape ? widthPixels * 0.5f : widthPixels * 0.9f);
                DialogDefaults.height = dialogHeight;
                return;
            case 19:
                VolumeLevelEvent volumeLevelEvent = (VolumeLevelEvent) this.target;
                FloatingWindow floatingWindow = GT6VolumeBar.sVolumePopup;
                AppUtils.postEvent(volumeLevelEvent);
                return;
            case 20:
                VolumeStateEvent volumeStateEvent = (VolumeStateEvent) this.target;
                FloatingWindow floatingWindow2 = GT6VolumeBar.sVolumePopup;
                AppUtils.postEvent(volumeStateEvent);
                return;
            case 21:
                HomeSplitLayoutController controller = (HomeSplitLayoutController) this.target;
                // Needs all four views. A stored value of -1 means no saved split percent.
                if (controller.pageLayout != null && controller.widgetContent != null && controller.splitView != null && controller.sizeBar != null) {
                    int splitPercent = SettingStore.readInt(-1, "ixveza_setting", HomeSplitLayoutController.widgetStateKey());
                    if (splitPercent != -1) {
                        controller.setSplitPercent(splitPercent);
                    }
                    HomeRefresher refresher = controller.homeFragment.refresher;
                    if (refresher != null) {
                        refresher.refresh(0L, true, false);
                        return;
                    }
                    return;
                }
                return;
            case 22:
                AppLauncher.launch((AppInfo) this.target, true);
                return;
            case 23:
                LImageView lImageView2 = (LImageView) this.target;
                int imageDefaultState = LImageView.DEFAULT_STATE;
                lImageView2.refreshImage();
                return;
            case 24:
                LIndicator lIndicator = (LIndicator) this.target;
                int defaultPageIndex = LIndicator.DEFAULT_PAGE_INDEX;
                lIndicator.bindPageView();
                return;
            case 25:
                LTextView lTextView = (LTextView) this.target;
                int defaultFlag = LTextView.DEFAULT_FLAG;
                lTextView.applyStyle();
                return;
            case 26:
                LeCardView leCardView = (LeCardView) this.target;
                int defaultValue = LeCardView.DEFAULT_VALUE;
                if (!leCardView.shouldBlur()) {
                    leCardView.setBlurEnabled(false);
                    leCardView.blurHelper.updateColor(leCardView.getCurBackgroundColor());
                } else {
                    leCardView.refreshBlur();
                }
                return;
            case 27:
                RetryState retryState = (RetryState) this.target;
                // Retries only while the state is not stopped.
                if (!retryState.stopped) {
                    retryState.bound = retryState.binder.bindTpmsService();
                    return;
                }
                return;
            case 28:
                LightController lightController = (LightController) this.target;
                // A deviceId of -1 means it is unknown. The flag is set before the request, so
                // later runs do nothing while the request is pending.
                if (!lightController.waitingForDeviceId) {
                    long deviceId = lightController.deviceId;
                    if (deviceId != -1) {
                        lightController.registerDeviceId(deviceId);
                        return;
                    }
                    lightController.waitingForDeviceId = true;
                    lightController.session.invoke(RemoteMethods.METHOD_LIGHT_DEVICE_ID, new JSONObject(), null, false);
                    return;
                }
                return;
            default:
                SettleTask settleTask = (SettleTask) this.target;
                // Clears posted so the task can post itself again below.
                settleTask.posted = false;
                ListItemLayout listItemLayout = (ListItemLayout) settleTask.layout;
                SwipeHelper swipeHelper = listItemLayout.S;
                // While the swipe is still settling, this runnable is posted again instead of
                // being applied.
                if (swipeHelper != null && swipeHelper.isSettling()) {
                    int state = settleTask.state;
                    int offset = settleTask.offset;
                    settleTask.state = state;
                    settleTask.offset = offset;
                    if (!settleTask.posted) {
                        listItemLayout.post((TaggedRunnable2) settleTask.runnable);
                        settleTask.posted = true;
                        return;
                    }
                    return;
                }
                if (listItemLayout.B == 2) {
                    listItemLayout.U(settleTask.state, settleTask.offset);
                    return;
                }
                return;
        }
    }
}
