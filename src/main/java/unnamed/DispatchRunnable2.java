/*
 * Runs one of twenty-nine small tasks, picked by a kind byte and applied to a target object and an
 * extra argument. The tasks include dialog and adapter updates, building a built-in widget group,
 * applying imported layouts, player and audio routing calls, bitmap swaps, and run-once or serial
 * execution helpers. Each instance is immutable after construction, so it can be posted to a
 * handler or executor and run later. The meaning and runtime type of target and extra depend
 * entirely on kind, and run() casts them to the types that branch expects.
 */
package unnamed;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.ixveza.R;
import com.ixveza.utils.model.AppConfig;
import com.ixveza.utils.model.LayoutImportInfo;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.widget.lview.AnimView;
import com.ixveza.widget.view.DevDotsView;
import com.ixveza.widget2.view.AppsCard;
import com.ixveza.widget3.enums.LrcViewType;
import com.ixveza.widget3.enums.VisualizeType;
import com.ixveza.widget3.enums.WidgetType;
import com.ixveza.widget3.model.CardInfo;
import com.ixveza.widget3.model.LightInfo;
import com.ixveza.widget3.model.LrcInfo;
import com.ixveza.widget3.model.VisualizeInfo;
import com.ixveza.widget3.model.WidgetGroupInfo;
import com.ixveza.widget3.model.WidgetInfo;
import com.ixveza.widget3.view.WidgetContainer;
import com.ruffian.library.widget.RTextView;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.ruffian.library.widget.RView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that performs one of several small actions on target and extra, chosen by kind.
 */
public final class DispatchRunnable2
implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 map to explicit cases. Any other value falls to
     * the default branch, which treats target as a theme detail dialog.
     */
    public final byte kind;
    /**
     * First operand. Its runtime type must match what the case for kind casts it to, or run()
     * throws ClassCastException.
     */
    public final Object target;
    /**
     * Second operand; some branches accept null here (cases 15, 26 and the default), others
     * dereference it directly.
     */
    public final Object extra;

    /**
     * General constructor; note the kind comes last, after target and extra.
     */
    public DispatchRunnable2(Object object, Object object2, byte by) {
        this.kind = by;
        this.target = object;
        this.extra = object2;
    }

    /**
     * The unused Void parameter only separates this overload from the general one; it fixes kind
     * to 17, which removes the record from the list and restores its view's visibility.
     */
    public DispatchRunnable2(ArrayList arrayList, ViewRecord viewRecord, Void dummyToken) {
        this.kind = (byte)17;
        this.target = arrayList;
        this.extra = viewRecord;
    }

    /**
     * Casts target and extra according to kind and performs that branch's work synchronously on
     * the calling thread. Each case returns, except case 0, which drops out of the switch to the
     * code after it.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            // Reached for any kind outside 0 to 28. A non-null extra means a theme is available.
            // In that case the popup is closed and the dialog's own themeInfo field is applied,
            // not extra. A null extra only relabels the fourth child as a re-download prompt.
            default: {
                ThemeDetailDialog themeDetailDialog = (ThemeDetailDialog)this.target;
                ThemeInfo themeInfo = (ThemeInfo)this.extra;
                if (themeInfo != null) {
                    themeDetailDialog.popup.dismiss();
                    NativeBridge.applyThemeInfo(themeDetailDialog.context, themeDetailDialog.themeInfo);
                    return;
                }
                ((RTextView)themeDetailDialog.binding.fourthChild).setText(R.string.msg_re_download);
                return;
            }
            case 28: {
                RepairModeDialog repairModeDialog = (RepairModeDialog)this.target;
                AnimationRunner2 animationRunner = (AnimationRunner2)this.extra;
                // Every dot view is shrunk to zero over 150 ms. The follow-up runner is posted
                // after 200 ms, so it starts once those animations have had time to finish.
                Iterator iterator = repairModeDialog.dotViews.iterator();
                while (iterator.hasNext()) {
                    ((RView)iterator.next()).animate().scaleX(0.0f).scaleY(0.0f).setDuration(150L).start();
                }
                MainThreads.postDelayed(animationRunner, 200L);
                return;
            }
            case 27: {
                VipDialog vipDialog = (VipDialog)this.target;
                Context context = (Context)this.extra;
                try {
                    // The VIP list request carries an empty JSON body. Any exception thrown while
                    // building or sending it becomes a parse-error toast instead of propagating.
                    JSONObject jSONObject = new JSONObject();
                    vipDialog.payPresenter.request(ApiMethod.METHOD_VIP_LIST, jSONObject, null, false);
                    return;
                }
                catch (Exception exception) {
                    ToastUtils.showResource(context, R.string.data_parse_error, 2);
                    return;
                }
            }
            case 26: {
                ListDialog fragment = (LogFilterDialog)this.target;
                LogcatLine measureKey = (LogcatLine)this.extra;
                // Nothing happens when the log line is null or the list has no adapter yet.
                // Otherwise the adapter is assumed to be an InfoTextAdapter, and the cast throws
                // if it is not.
                if (measureKey != null) {
                    BaseListAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        ((InfoTextAdapter)adapter).setMeasureKey(measureKey);
                    }
                }
                return;
            }
            case 25: {
                AbstractThemeFragment fragment = (AbstractThemeFragment)this.target;
                List groups = (ArrayList)this.extra;
                // Without an adapter the group is neither built nor inserted, so the caller's list
                // stays as it was.
                if (fragment.adapter == null) return;
                String name = AppUtils.getStringSafe(R.string.dialog_local_widget_name);
                // The display name is used as both the first and second build arguments. The third
                // argument picks one of two app-name strings by region, and the group is stamped
                // with version 1.8.
                WidgetGroupInfo groupInfo = WidgetGroupInfo.build(name, name,
                        AppUtils.getStringSafe(DeviceUtils.isChineseRegion() ? R.string.app_name_ygx : R.string.app_name)).setVersion(1.8f);
                int[] palette = ColorPalette.COLORS;
                ArrayList<WidgetInfo> arrayList = new ArrayList<>();
                WidgetType statusBar = WidgetType.STATUS_BAR;
                CardInfo cardInfo = CardInfo.build();
                // The first entry sits at the origin with no corner radius. It spans the
                // container's full width and is 5 units tall.
                arrayList.add(WidgetInfo.build(statusBar, cardInfo.copy().setCornerRadius(0), 0).setLocationX(0)
                        .setLocationY(0).setDemoMode(true).setWidthWeight(WidgetContainer.getMaxWidth())
                        .setHeightWeight(5));
                WidgetType navigBar = WidgetType.NAVIG_BAR;
                // The two navigation-bar entries mirror each other's weights. One is 10 wide and
                // getMaxHeight()-7 tall; the other is getMaxWidth()-7 wide and 10 tall. With a
                // maximum of 100, the long side is 93.
                arrayList.add(WidgetInfo.build(navigBar, cardInfo.copy().setLayout(R.layout.widget2_navig_bar), 0)
                        .setLocationX(1).setLocationY(6).setDemoMode(true).setWidthWeight(10)
                        .setHeightWeight(WidgetContainer.getMaxHeight() - 7));
                arrayList.add(WidgetInfo.build(navigBar, cardInfo.copy().setLayout(R.layout.widget2_navig_bar_ver), 0)
                        .setLocationX(1).setLocationY(6).setDemoMode(true)
                        .setWidthWeight(WidgetContainer.getMaxWidth() - 7).setHeightWeight(10));
                // Some entries set demo mode and weights directly on the builder. Others, like
                // this one, pass the unfinished builder to Gravity2.addWithWeights with a true
                // flag and the width and height (here 60 by 40), which receives the target list.
                Gravity2.addWithWeights(WidgetInfo.build(WidgetType.EMBED_VIEW, cardInfo.copy(), 0).setLocationX(12).setLocationY(6),
                        true, 60, 40, arrayList);
                arrayList.add(WidgetInfo.build(WidgetType.WIDGET_VIEW, cardInfo.copy(), 0).setLocationX(12)
                        .setLocationY(6).setDemoMode(true).setWidthWeight(60).setHeightWeight(40));
                // This locale check is separate from the region check used for the group's name.
                // It gates the float view entry here and the traffic light entries further down.
                if (AppUtils.isChineseLocale()) {
                    arrayList.add(WidgetInfo.build(WidgetType.FLOAT_VIEW,
                            cardInfo.copy().setBgColor("#EFF3F7").setBgDarkColor("#182839"), 0).setLocationX(12)
                            .setLocationY(6).setDemoMode(true).setWidthWeight(60).setHeightWeight(40));
                }
                WidgetType musicCard = WidgetType.MUSIC_CARD;
                // Music, weather, map and tire cards each come in four layouts, all 30 wide.
                // Heights grow by 16 per size step: 4x1 is 16, 4x2 is 32, 4x3 is 48 and 4x4 is 64.
                arrayList.add(WidgetInfo.build(musicCard, cardInfo.copy().setLayout(R.layout.widget2_music_card_4x1), 0)
                        .setLocationX(97).setLocationY(23).setDemoMode(true).setWidthWeight(30)
                        .setHeightWeight(16));
                Gravity2.addWithWeights(WidgetInfo.build(musicCard, cardInfo.copy().setLayout(R.layout.widget2_music_card_4x2), 0)
                        .setLocationX(97).setLocationY(23), true, 30, 32, arrayList);
                arrayList.add(WidgetInfo.build(musicCard, cardInfo.copy().setLayout(R.layout.widget2_music_card_4x3), 0)
                        .setLocationX(97).setLocationY(23).setDemoMode(true).setWidthWeight(30)
                        .setHeightWeight(48));
                Gravity2.addWithWeights(WidgetInfo.build(musicCard, cardInfo.copy().setLayout(R.layout.widget2_music_card_4x4), 0)
                        .setLocationX(97).setLocationY(23), true, 30, 64, arrayList);
                WidgetType lrcCard = WidgetType.LRC_CARD;
                // Both lyric cards are 40 wide. The multi-line view gets height 20 and the
                // single-line view gets height 10.
                arrayList.add(WidgetInfo.build(lrcCard, cardInfo.copy(), 0)
                        .setLrcInfo(new LrcInfo("widget3", LrcViewType.LRC_VIEW)).setLocationX(97)
                        .setLocationY(23).setDemoMode(true).setWidthWeight(40).setHeightWeight(20));
                arrayList.add(WidgetInfo.build(lrcCard, cardInfo.copy(), 0)
                        .setLrcInfo(new LrcInfo("widget3", LrcViewType.SINGLE_LRC_VIEW)).setLocationX(97)
                        .setLocationY(23).setDemoMode(true).setWidthWeight(40).setHeightWeight(10));
                WidgetType visualizeView = WidgetType.VISUALIZE_VIEW;
                // Eleven visualizer entries follow, each with blur off and square corners, and
                // each 40 wide. BESSEL, COLUMNAR and WAVEFORM are 20 tall, CENTER_LINE is 2 tall,
                // and the rest are 40 tall.
                Gravity2.addWithWeights(WidgetInfo.build(visualizeView,
                        cardInfo.copy().setBlurEnabled(false).setBgColor("#00fefefe").setBgDarkColor("#00101010")
                        .setCornerRadius(0), 0)
                        .setVisualizeInfo(new VisualizeInfo("widget3").setVisualizeType(VisualizeType.BESSEL))
                        .setLocationX(97).setLocationY(23), true, 40, 20, arrayList);
                Gravity2.addWithWeights(WidgetInfo.build(visualizeView,
                        cardInfo.copy().setBlurEnabled(false).setBgColor("#00fefefe").setBgDarkColor("#00101010")
                        .setCornerRadius(0), 0)
                        .setVisualizeInfo(new VisualizeInfo("widget3").setVisualizeType(VisualizeType.COLUMNAR))
                        .setLocationX(97).setLocationY(23), true, 40, 20, arrayList);
                Gravity2.addWithWeights(WidgetInfo.build(visualizeView,
                        cardInfo.copy().setBlurEnabled(false).setBgColor("#00fefefe").setBgDarkColor("#00101010")
                        .setCornerRadius(0), 0)
                        .setVisualizeInfo(new VisualizeInfo("widget3").setVisualizeType(VisualizeType.DIFFUSION_RING))
                        .setLocationX(97).setLocationY(23), true, 40, 40, arrayList);
                Gravity2.addWithWeights(WidgetInfo.build(visualizeView,
                        cardInfo.copy().setBlurEnabled(false).setBgColor("#00fefefe").setBgDarkColor("#00101010")
                        .setCornerRadius(0), 0)
                        .setVisualizeInfo(new VisualizeInfo("widget3").setVisualizeType(VisualizeType.GRID_POINT))
                        .setLocationX(97).setLocationY(23), true, 40, 40, arrayList);
                Gravity2.addWithWeights(WidgetInfo.build(visualizeView,
                        cardInfo.copy().setBlurEnabled(false).setBgColor("#00fefefe").setBgDarkColor("#00101010")
                        .setCornerRadius(0), 0)
                        .setVisualizeInfo(new VisualizeInfo("widget3").setVisualizeType(VisualizeType.HEXAGRAM))
                        .setLocationX(97).setLocationY(23), true, 40, 40, arrayList);
                Gravity2.addWithWeights(WidgetInfo.build(visualizeView,
                        cardInfo.copy().setBlurEnabled(false).setBgColor("#00fefefe").setBgDarkColor("#00101010")
                        .setCornerRadius(0), 0)
                        .setVisualizeInfo(new VisualizeInfo("widget3").setVisualizeType(VisualizeType.WAVEFORM))
                        .setLocationX(97).setLocationY(23), true, 40, 20, arrayList);
                Gravity2.addWithWeights(WidgetInfo.build(visualizeView,
                        cardInfo.copy().setBlurEnabled(false).setBgColor("#00fefefe").setBgDarkColor("#00101010")
                        .setCornerRadius(0), 0)
                        .setVisualizeInfo(new VisualizeInfo("widget3").setVisualizeType(VisualizeType.WAVE_RING))
                        .setLocationX(97).setLocationY(23), true, 40, 40, arrayList);
                Gravity2.addWithWeights(WidgetInfo.build(visualizeView,
                        cardInfo.copy().setBlurEnabled(false).setBgColor("#00fefefe").setBgDarkColor("#00101010")
                        .setCornerRadius(0), 0)
                        .setVisualizeInfo(new VisualizeInfo("widget3").setVisualizeType(VisualizeType.CIRCULAR_WAVE))
                        .setLocationX(97).setLocationY(23), true, 40, 40, arrayList);
                Gravity2.addWithWeights(WidgetInfo.build(visualizeView,
                        cardInfo.copy().setBlurEnabled(false).setBgColor("#00fefefe").setBgDarkColor("#00101010")
                        .setCornerRadius(0), 0)
                        .setVisualizeInfo(new VisualizeInfo("widget3").setVisualizeType(VisualizeType.SPECTRUM_BAR))
                        .setLocationX(97).setLocationY(23), true, 40, 40, arrayList);
                Gravity2.addWithWeights(WidgetInfo.build(visualizeView,
                        cardInfo.copy().setBlurEnabled(false).setBgColor("#00fefefe").setBgDarkColor("#00101010")
                        .setCornerRadius(0), 0)
                        .setVisualizeInfo(new VisualizeInfo("widget3").setVisualizeType(VisualizeType.CENTER_LINE))
                        .setLocationX(97).setLocationY(23), true, 40, 2, arrayList);
                Gravity2.addWithWeights(WidgetInfo.build(visualizeView,
                        cardInfo.copy().setBlurEnabled(false).setBgColor("#00fefefe").setBgDarkColor("#00101010")
                        .setCornerRadius(0), 0)
                        .setVisualizeInfo(new VisualizeInfo("widget3").setVisualizeType(VisualizeType.PULSE_RING))
                        .setLocationX(97).setLocationY(23), true, 40, 40, arrayList);
                WidgetType weatherCard = WidgetType.WEATHER_CARD;
                arrayList.add(WidgetInfo.build(weatherCard, cardInfo.copy().setLayout(R.layout.widget2_weather_card_4x1), 0)
                        .setLocationX(97).setLocationY(23).setDemoMode(true).setWidthWeight(30)
                        .setHeightWeight(16));
                Gravity2.addWithWeights(WidgetInfo.build(weatherCard, cardInfo.copy().setLayout(R.layout.widget2_weather_card_4x2), 0)
                        .setLocationX(97).setLocationY(23), true, 30, 32, arrayList);
                arrayList.add(WidgetInfo.build(weatherCard, cardInfo.copy().setLayout(R.layout.widget2_weather_card_4x3), 0)
                        .setLocationX(97).setLocationY(23).setDemoMode(true).setWidthWeight(30)
                        .setHeightWeight(48));
                Gravity2.addWithWeights(WidgetInfo.build(weatherCard, cardInfo.copy().setLayout(R.layout.widget2_weather_card_4x4), 0)
                        .setLocationX(97).setLocationY(23), true, 30, 64, arrayList);
                WidgetType mapCard = WidgetType.MAP_CARD;
                arrayList.add(WidgetInfo.build(mapCard, cardInfo.copy().setLayout(R.layout.widget2_map_card_4x1), 0)
                        .setLocationX(97).setLocationY(23).setDemoMode(true).setWidthWeight(30)
                        .setHeightWeight(16));
                Gravity2.addWithWeights(WidgetInfo.build(mapCard, cardInfo.copy().setLayout(R.layout.widget2_map_card_4x2), 0)
                        .setLocationX(97).setLocationY(23), true, 30, 32, arrayList);
                arrayList.add(WidgetInfo.build(mapCard, cardInfo.copy().setLayout(R.layout.widget2_map_card_4x3), 0)
                        .setLocationX(97).setLocationY(23).setDemoMode(true).setWidthWeight(30)
                        .setHeightWeight(48));
                Gravity2.addWithWeights(WidgetInfo.build(mapCard, cardInfo.copy().setLayout(R.layout.widget2_map_card_4x4), 0)
                        .setLocationX(97).setLocationY(23), true, 30, 64, arrayList);
                WidgetType tirePresCard = WidgetType.TIRE_PRES_CARD;
                arrayList.add(WidgetInfo.build(tirePresCard, cardInfo.copy().setLayout(R.layout.widget2_tire_pressure_4x1), 0)
                        .setLocationX(97).setLocationY(23).setDemoMode(true).setWidthWeight(30)
                        .setHeightWeight(16));
                Gravity2.addWithWeights(WidgetInfo.build(tirePresCard, cardInfo.copy().setLayout(R.layout.widget2_tire_pressure_4x2), 0)
                        .setLocationX(97).setLocationY(23), true, 30, 32, arrayList);
                arrayList.add(WidgetInfo.build(tirePresCard, cardInfo.copy().setLayout(R.layout.widget2_tire_pressure_4x3), 0)
                        .setLocationX(97).setLocationY(23).setDemoMode(true).setWidthWeight(30)
                        .setHeightWeight(48));
                Gravity2.addWithWeights(WidgetInfo.build(tirePresCard, cardInfo.copy().setLayout(R.layout.widget2_tire_pressure_4x4), 0)
                        .setLocationX(97).setLocationY(23), true, 30, 64, arrayList);
                WidgetType appsCard = WidgetType.APPS_CARD;
                // Each app-grid card is built first so its widget key can go into its AppConfig
                // tag, giving each card a tag of its own.
                WidgetInfo appsInfo1 = WidgetInfo.build(appsCard, cardInfo.copy(), 0).setLocationX(97).setLocationY(23)
                        .setDemoMode(true).setWidthWeight(30).setHeightWeight(16);
                // The count always equals columns times rows: 3x1 = 3 here, then 3x3 = 9, 3x4 = 12
                // and 3x7 = 21. The heights of 16, 32, 48 and 64 follow the same ladder as the
                // other cards.
                AppConfig appConfig1 = AppConfig.build("apps_card_tag_" + appsInfo1.getWidgetKey()).setCounts(3)
                        .setColumns(3).setRows(1);
                appsInfo1.getCardInfo().setAppConfig(appConfig1);
                arrayList.add(appsInfo1);
                WidgetInfo appsInfo2 = WidgetInfo.build(appsCard, cardInfo.copy(), 0).setLocationX(97).setLocationY(23)
                        .setDemoMode(true).setWidthWeight(30).setHeightWeight(32);
                AppConfig appConfig2 = AppConfig.build("apps_card_tag_" + appsInfo2.getWidgetKey()).setCounts(9)
                        .setColumns(3).setRows(3);
                appsInfo2.getCardInfo().setAppConfig(appConfig2);
                arrayList.add(appsInfo2);
                WidgetInfo appsInfo3 = WidgetInfo.build(appsCard, cardInfo.copy(), 0).setLocationX(97).setLocationY(23)
                        .setDemoMode(true).setWidthWeight(30).setHeightWeight(48);
                AppConfig appConfig3 = AppConfig.build("apps_card_tag_" + appsInfo3.getWidgetKey()).setCounts(12)
                        .setColumns(3).setRows(4);
                appsInfo3.getCardInfo().setAppConfig(appConfig3);
                arrayList.add(appsInfo3);
                WidgetInfo appsInfo4 = WidgetInfo.build(appsCard, cardInfo.copy(), 0).setLocationX(97).setLocationY(23)
                        .setDemoMode(true).setWidthWeight(30).setHeightWeight(64);
                AppConfig appConfig4 = AppConfig.build("apps_card_tag_" + appsInfo4.getWidgetKey()).setCounts(21)
                        .setColumns(3).setRows(7);
                appsInfo4.getCardInfo().setAppConfig(appConfig4);
                arrayList.add(appsInfo4);
                if (AppUtils.isChineseLocale()) {
                    WidgetType trafficLight = WidgetType.TRAFFIC_LIGHT_CARD;
                    // All four traffic light layouts are 30 wide and 6 tall. The second sets a
                    // time color, and the fourth sets four icon colors plus four identical light
                    // colors.
                    arrayList.add(WidgetInfo.build(trafficLight, cardInfo.copy().setLayout(R.layout.widget3_traffic_light), 0)
                            .setLocationX(97).setLocationY(23).setDemoMode(true).setWidthWeight(30)
                            .setHeightWeight(6));
                    arrayList.add(WidgetInfo.build(trafficLight, cardInfo.copy().setLayout(R.layout.widget3_traffic_light2),
                            0).setLocationX(97).setLocationY(23).setDemoMode(true)
                            .setLightInfo(LightInfo.build().setTimeColor("#FEFEFE")).setWidthWeight(30)
                            .setHeightWeight(6));
                    arrayList.add(WidgetInfo.build(trafficLight, cardInfo.copy().setLayout(R.layout.widget3_traffic_light3),
                            0).setLocationX(97).setLocationY(23).setDemoMode(true).setWidthWeight(30)
                            .setHeightWeight(6));
                    String string = "#00000000";
                    arrayList.add(WidgetInfo.build(trafficLight, cardInfo.copy().setLayout(R.layout.widget3_traffic_light4),
                            0).setLocationX(97).setLocationY(23).setDemoMode(true)
                            .setLightInfo(LightInfo.build()
                            .setIconColor("#F44336", "#4CAF50", "#FFD740", "#9E9E9E")
                            .setLightColor(string, string, string, string))
                            .setWidthWeight(30).setHeightWeight(6));
                }
                // The finished group goes to the front of the caller's list at index 0, and that
                // same list is then submitted to the adapter.
                groupInfo.addAllWidget(arrayList);
                groups.add(0, groupInfo);
                fragment.adapter.submitList(groups);
                return;
            }
            case 24: {
                ShareHost fragment = (ShareHost)this.target;
                String message = (String)this.extra;
                // Shows the message as a toast using the host's context, with the duration
                // argument set to 2.
                ToastUtils.showText(fragment.context, message, 2);
                return;
            }
            case 23: {
                LayoutImportInfo layoutImportInfo = (LayoutImportInfo)this.target;
                WidgetContainer widgetContainer = (WidgetContainer)this.extra;
                List<WidgetInfo> widgetInfoList = layoutImportInfo.getWidgetInfoList();
                // Widgets are handed to the container on the main thread, and only when the import
                // contains at least one. The minimum-width handling below runs either way.
                if (widgetInfoList != null && !widgetInfoList.isEmpty()) {
                    MainThreads.runOnMain(new WidgetListTask(widgetContainer, widgetInfoList, (byte)0));
                }
                PreferenceKey settingKey = SettingStore.minimumWidth;
                // The stored minimum width defaults to 550 when no value has been saved.
                int savedWidth = SettingStore.getIntItemIn(settingKey.summary, settingKey, 550);
                int minWidth = layoutImportInfo.getMinWidth();
                // An imported width replaces the stored one only if it differs and lies strictly
                // between 400 and 1000. With 550 stored, an import of 720 is saved and a delayed
                // task is posted after 300 ms. An import of 550, 400 or 1200 leaves the setting
                // alone and resets DrawableUtils instead.
                if (minWidth != savedWidth && minWidth > 400 && minWidth < 1000) {
                    SettingStore.setIntItem(settingKey, minWidth);
                    MainThreads.postDelayed(new DelayedTask((byte)7), 300L);
                } else {
                    DrawableUtils.reset();
                }
                return;
            }
            case 22: {
                LayoutImporter layoutImporter = (LayoutImporter)this.target;
                String message = (String)this.extra;
                // The failure dialog is shown only while the importer's reference still yields a
                // context; when it yields null the message is dropped silently.
                Context context = layoutImporter.contextRef.get();
                if (context != null) {
                    BaseDialogBuilder builder = new ItemFactory(context);
                    builder.setTitle(R.string.dialog_import_fail);
                    ((MessageDialog)builder.dialog).setMessage(message);
                    ((ItemFactory)builder.setOkButton(R.string.msg_cancel, null)).show();
                }
                return;
            }
            case 21: {
                LayoutImporter layoutImporter = (LayoutImporter)this.target;
                JSONArray jSONArray = (JSONArray)this.extra;
                CopyOnWriteArrayList pendingImports = layoutImporter.pendingImports;
                // Each array element must hold an int "index" and a string "include_widgets".
                // Indexes outside the pending list are skipped without error.
                int n = 0;
                try {
                    for (; n < jSONArray.length(); n++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(n);
                        int index = jSONObject.getInt("index");
                        String includeWidgets = jSONObject.getString("include_widgets");
                        if (index >= 0 && index < pendingImports.size()) {
                            ((LayoutImportInfo)pendingImports.get(index)).setWidgetGroupInfos(includeWidgets);
                        }
                    }
                    // Flag 0 reports success and flag 1 reports failure. An empty array succeeds
                    // at once. If element 1 of 3 lacks "index", element 0 stays applied and the
                    // failure task is posted.
                    MainThreads.runOnMain(new ImportResultTask(layoutImporter, (byte)0));
                }
                catch (Exception exception) {
                    MainThreads.runOnMain(new ImportResultTask(layoutImporter, (byte)1));
                }
                return;
            }
            case 20: {
                ListDialog fragment = (ListDialog)this.target;
                ArrayList items = (ArrayList)this.extra;
                BaseListAdapter baseListAdapter = fragment.adapter;
                if (baseListAdapter != null) {
                    // The item list replaces the adapter's contents only when an adapter exists.
                    baseListAdapter.setItems(items);
                }
                // The refresh indicator is cleared whether or not an adapter was present.
                fragment.setRefreshing(false);
                return;
            }
            case 19: {
                DevDotsView devDotsView = (DevDotsView)this.target;
                View view = (View)this.extra;
                FloatingWindow floatingWindow = DevDotsView.floatingWindow;
                // Forwards a click on the given view to the dots view, as if the user had tapped
                // it.
                devDotsView.onClick(view);
                return;
            }
            case 18: {
                VideoRendererEventListener listener = (VideoRendererEventListener)this.target;
                VideoSize videoSize = (VideoSize)this.extra;
                // Relays the new video size to the listener on whatever thread runs this task.
                listener.onVideoSizeChanged(videoSize);
                return;
            }
            case 17: {
                Collection collection = (ArrayList)this.target;
                ViewRecord viewRecord = (ViewRecord)this.extra;
                // The record is acted on only while it is still in the list. Running this twice,
                // or after the record was removed elsewhere, does nothing.
                if (collection.contains(viewRecord)) {
                    collection.remove(viewRecord);
                    View view = viewRecord.view;
                    int visibility = viewRecord.visibility;
                    // This call makes a null view throw NullPointerException before the saved
                    // visibility is applied.
                    view.getClass();
                    UiUtils.applyVisibility(view, visibility);
                }
                return;
            }
            case 16: {
                ImageView imageView = (ImageView)this.target;
                Bitmap bitmap = (Bitmap)this.extra;
                try {
                    // Nothing changes unless the view is attached and the source bitmap is usable.
                    // Any exception in this block leaves the view in whatever state it had
                    // reached.
                    if (imageView.isAttachedToWindow() && !bitmap.isRecycled()) {
                        // The view is cleared before the previously tagged bitmap is recycled, so
                        // the view never holds a recycled bitmap.
                        imageView.setImageBitmap(null);
                        Object object = imageView.getTag(R.id.leco_cover_bitmap);
                        if (object instanceof Bitmap) {
                            Bitmap oldBitmap = (Bitmap)object;
                            if (!oldBitmap.isRecycled()) {
                                oldBitmap.recycle();
                                imageView.setTag(R.id.leco_cover_bitmap, null);
                            }
                        }
                        // Each side of the scaled copy is clamped to the range 100 to 600. A view
                        // not yet laid out (width 0) gets 100, and a 1080 px side gets 600.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                                Math.min(600, Math.max(100, imageView.getWidth())),
                                Math.min(600, Math.max(100, imageView.getHeight())), true);
                        // Keeping the scaled copy in the tag lets the next swap find and recycle
                        // it.
                        imageView.setTag(R.id.leco_cover_bitmap, scaledBitmap);
                        imageView.setImageBitmap(scaledBitmap);
                    }
                }
                catch (Exception exception) {
                }
                return;
            }
            case 15: {
                Runnable runnable = (Runnable)this.target;
                Runnable next = (Runnable)this.extra;
                // The second runnable is optional and runs after the first. If the first throws,
                // the second is skipped.
                runnable.run();
                if (next != null) {
                    next.run();
                }
                return;
            }
            case 14: {
                RecoveryHelper recoveryHelper = (RecoveryHelper)this.target;
                Context context = (Context)this.extra;
                try {
                    JSONObject jSONObject = new JSONObject();
                    // The theme-file request sends the current theme's saved name and developer.
                    // Failure to build the JSON shows the recovery-failure text with the exception
                    // appended.
                    jSONObject.put("name", SettingStore.getStringItem(SettingStore.nowThemeName));
                    jSONObject.put("developer", SettingStore.getStringItem(SettingStore.nowThemeDeveloper));
                    ((ApiClient)recoveryHelper.primary).request(ApiMethod.METHOD_THEME_FILE, jSONObject, context, true);
                }
                catch (JSONException jSONException) {
                    recoveryHelper.showErrorDialog(context.getString(R.string.setup_user_recover_theme_fail) + jSONException);
                }
                return;
            }
            case 13: {
                CountdownTarget valueHolder = (CountdownTarget)this.target;
                // The transformed value is written back to the holder before the follow-up task is
                // created. The holder keeps the new value even when that task is never posted.
                Object object = valueHolder.value = ((Transformer)this.extra).apply(valueHolder.value);
                CountedTask countedTask = new CountedTask(valueHolder, object, (byte)1);
                HandlerWrapper handlerWrapper = (HandlerWrapper)valueHolder.handler;
                // Posting happens only while the handler's looper thread is alive, so nothing is
                // queued to a thread that has ended.
                if (handlerWrapper.getLooper().getThread().isAlive()) {
                    handlerWrapper.post(countedTask);
                }
                return;
            }
            case 12: {
                AudioCapabilitiesReceiver routeHolder = (AudioCapabilitiesReceiver)this.target;
                AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo)this.extra;
                // Passes the device straight through, including null, unlike case 11.
                routeHolder.setRoutedDevice(audioDeviceInfo);
                return;
            }
            case 11: {
                AudioDeviceInfo routedDevice = ((AudioRouting)this.extra).getRoutedDevice();
                // A null routed device is ignored, so the previously recorded device remains in
                // effect.
                if (routedDevice != null) {
                    ((AudioCapabilitiesReceiver)this.target).setRoutedDevice(routedDevice);
                }
                return;
            }
            case 10: {
                TaggedHolder3 taggedHolder = (TaggedHolder3)this.target;
                Player.Listener playerListener = (Player.Listener)this.extra;
                ExoPlayer player = (ExoPlayer)taggedHolder.secondary;
                String tag = BitConstants.TAG;
                // Registers the listener on the ExoPlayer stored in the holder's secondary field.
                player.addListener(playerListener);
                return;
            }
            case 9: {
                TaggedHolder3 taggedHolder = (TaggedHolder3)this.target;
                String string = (String)this.extra;
                ExoPlayer player = (ExoPlayer)taggedHolder.secondary;
                String tag = BitConstants.TAG;
                // Reports to the player's analytics collector that the video decoder named by
                // extra was released.
                player.getAnalyticsCollector().onVideoDecoderReleased(string);
                return;
            }
            case 8: {
                Context context = (Context)this.target;
                ConditionVariable signal = (ConditionVariable)this.extra;
                // The audio manager is stored before the condition is opened. This way any thread
                // blocked on the condition finds the static field set when it wakes.
                ReceiverCompatApi33.audioManager = (AudioManager)context.getSystemService("audio");
                signal.open();
                return;
            }
            case 7: {
                AppsCard card = (AppsCard)this.target;
                String message = (String)this.extra;
                int value = AppsCard.DEFAULT_VALUE3;
                // Displays the given message on the apps card.
                card.showMessage(message);
                return;
            }
            case 6: {
                VariantHolder variantHolder = (VariantHolder)this.target;
                AppWidgetProviderInfo appWidgetProviderInfo = (AppWidgetProviderInfo)this.extra;
                // Without a host, no widget is created or bound, but the visibility callback below
                // is still called.
                if ((AppWidgetHost)variantHolder.host != null) {
                    // A widget id saved under the handle-specific key means a view can be
                    // recreated. The -1 default means none was saved, so the provider is bound
                    // anew.
                    int widgetId = SettingStore.readInt(-1, "ixveza_setting", "app_widget_id_" + variantHolder.handle);
                    if (widgetId != -1) {
                        variantHolder.createWidgetView(widgetId, appWidgetProviderInfo);
                    } else {
                        variantHolder.bindWidget(appWidgetProviderInfo);
                    }
                }
                ((AppWidgetCallback)variantHolder.secondary).onVisibilityChanged(false);
                return;
            }
            case 5: {
                ItemSource itemSource = (ItemSource)this.target;
                ((Callback2)this.extra).accept(itemSource.item);
                return;
            }
            case 4: {
                AppListCache appListCache = (AppListCache)this.target;
                Context context = (Context)this.extra;
                // The cache is marked unloaded before reloading. Then every registered listener
                // gets the refreshed list, saved and notified with the caller's context.
                appListCache.loaded = false;
                appListCache.reloadAppList();
                ArrayList repositories = appListCache.getListeners();
                // The listener count is captured once, so the loop visits only the listeners
                // present when it starts.
                int size = repositories.size();
                int n = 0;
                while (n < size) {
                    Object object = repositories.get(n);
                    n++;
                    appListCache.saveAndNotifyFastList(context, (FastAppListRepository)object, null);
                }
                return;
            }
            case 3: {
                AtomicBoolean atomicBoolean = (AtomicBoolean)this.target;
                StartupTask startupTask = (StartupTask)this.extra;
                // The shared flag lets only the first runnable that flips it run the startup task;
                // later ones sharing the flag skip it. The flag is set before running, so a task
                // that throws is not retried, and its exception is swallowed.
                if (atomicBoolean.compareAndSet(false, true)) {
                    try {
                        startupTask.run();
                    }
                    catch (Exception exception) {
                    }
                }
                return;
            }
            case 2: {
                SerialExecutor serialExecutor = (SerialExecutor)this.target;
                Runnable runnable = (Runnable)this.extra;
                try {
                    runnable.run();
                }
                finally {
                    serialExecutor.scheduleNext();
                }
                return;
            }
            case 1: {
                AppGridAdapter appGridAdapter = (AppGridAdapter)this.target;
                AppItemHolder cardHolder = (AppItemHolder)this.extra;
                AppConfig config = appGridAdapter.config;
                // The icon size is computed only while unset (zero or below), taking the holder's
                // layout width through applyDimension with unit argument 1. Adding 0.5 before the
                // int cast rounds to nearest, so 47.6 becomes 48.
                if (config.getIconSize() <= 0) {
                    Context context = appGridAdapter.getContext();
                    config.setIconSize((int)(ArgumentChecks.applyDimension(1, cardHolder.rootView.getLayoutParams().width,
                            context.getResources().getDisplayMetrics()) + 0.5f));
                }
                return;
            }
            // Kind 0 has no body of its own and exits the switch into the code below.
            case 0: 
        }
        AnimView animView = (AnimView)this.target;
        AttributeSet attributeSet = (AttributeSet)this.extra;
        int index = AnimView.DEFAULT_INDEX;
        // Only kind 0 reaches here: it applies the attribute set to the animated view.
        animView.applyAttributes(attributeSet);
    }
}
