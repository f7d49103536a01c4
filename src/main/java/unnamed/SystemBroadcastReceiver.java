/*
 * Routes broadcasts from the head unit, navigation apps, music apps and tire-pressure senders into
 * the app's shared state and event bus. One receiver class does this, and the byte type fixed at
 * construction picks a single branch of onReceive. Each branch checks the intent action, and often
 * its extras, and returns quietly on any mismatch, so unrelated broadcasts have no effect.
 * Branches hand their results to shared singletons and statics such as EventBusManager,
 * SettingStore, NaviMapBridge, SdkGlobals and TpmsService. They use MainThreads or ThreadPools
 * when work must run on the main thread, after a delay, or on an IO thread. A type with no case of
 * its own falls through to a JSON tire-pressure parser after the switch.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ixveza.App;
import com.ixveza.activity.MainActivity;
import com.ixveza.service.MusicService;
import com.ixveza.service.TpmsService;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.enums.LPEventAction;
import com.ixveza.utils.enums.LPEventType;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.enums.MapUiMode;
import com.ixveza.utils.enums.Platform;
import com.ixveza.utils.model.TirePresInfo;
import com.ixveza.widget.view.GT6VolumeBar;
import com.tencent.wecarnavi.sdk.bean.NaviBroadcastBean;

import java.util.Objects;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class SystemBroadcastReceiver extends BroadcastReceiver {

    /**
     * Branch selector read on every onReceive; values 0 to 10 have their own case, and any other
     * value reaches only the JSON tire-pressure block after the switch.
     */
    public final byte type;
    /**
     * Static, so every receiver instance shares this one pending home-key task; the
     * remove-then-repost step in the home-key branch depends on it being a single object.
     */
    public static final DelayedTask homeKeyTask = new DelayedTask((byte) 17);

    /**
     * The page argument is not stored; only type affects what the receiver does.
     */
    public SystemBroadcastReceiver(Object page, byte type) {
        this.type = type;
    }

    public SystemBroadcastReceiver(byte type) {
        this.type = type;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Every numbered case returns before the trailing try block, so only the default path
        // reaches that block.
        switch (this.type) {
            case 0: {
                if (context == null || !Objects.equals(intent.getAction(), "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                    return;
                }
                String reason = intent.getStringExtra("reason");
                // Only the "homekey" reason is acted on; other reasons for closing system dialogs,
                // or a missing reason, end the branch.
                if (reason != null && reason.equals("homekey")) {
                    AppUtils.postEvent(EventType2.HOME_KEY_DOWN);
                    if (SettingStore.getBooleanItem(SettingStore.bindHomeKey)) {
                        // Cancelling before reposting collapses rapid presses: three presses 100
                        // ms apart leave one run of the task, 300 ms after the last press.
                        DelayedTask task = homeKeyTask;
                        MainThreads.removeCallbacks(task);
                        MainThreads.postDelayed(task, 300L);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                if (context == null || !Objects.equals(intent.getAction(), "AUTONAVI_STANDARD_BROADCAST_SEND")) {
                    return;
                }
                // Only this one KEY_TYPE value is handled; any other value, or a missing extra
                // (read as -1), ends the branch.
                if (intent.getIntExtra("KEY_TYPE", -1) != 10019) {
                    return;
                }
                int state = intent.getIntExtra("EXTRA_STATE", -1);
                if (state == 0) {
                    NaviMapBridge.getInstance().getClass();
                    // Day/night mode is pushed to the navigation app only when the user enabled
                    // theme sync and the detected navigation app type is 1; the mode mirrors this
                    // app's night state.
                    if (SettingStore.getBooleanItem(SettingStore.synchThemeAmap) && NaviMapBridge.detectNaviAppType() == 1) {
                        MapUiMode tag = ThemeUtils.isNightMode() ? MapUiMode.DARK : MapUiMode.LIGHT;
                        NaviMapBridge.getInstance().getClass();
                        NaviMapBridge.applyDayNightMode(context, tag);
                        return;
                    }
                    return;
                } else if (state == 37 || state == 38) {
                    NaviMapBridge.getInstance().getClass();
                    // The opposite direction from state 0: here this app's theme follows the
                    // navigation app, again only for navigation app type 1.
                    if (NaviMapBridge.isFollowAmapUi() && NaviMapBridge.detectNaviAppType() == 1) {
                        // State 38 selects theme 1 and state 37 selects theme 0.
                        int theme = state == 38 ? 1 : 0;
                        ThemeManager.setTheme(theme);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
            case 2: {
                // The null-action check must come first, because a Java switch on a null String
                // throws NullPointerException.
                if (context == null || intent == null || intent.getAction() == null) {
                    return;
                }
                String action = intent.getAction();
                switch (action) {
                    case "com.szchoiceway.eventcenter.EventUtils.VALID_MODE_INFOR_CHANGE": {
                        // When music sync is off, or MusicService already reports a playing
                        // package, this broadcast is ignored and does not overwrite that source's
                        // song state.
                        if (AppConfig2.isMusicSyncEnabled()) {
                            if (MusicService.sPlayingPackage != null && !MusicService.sPlayingPackage.isEmpty()) {
                                return;
                            }
                            if (Platform.getPlatform() == Platform.YIGAOXIN_GT6) {
                                AppConfig2.nextTimeForceMediaUpdateUI = true;
                            }
                            String songName = intent.getStringExtra("Title");
                            String album = intent.getStringExtra("Artist");
                            // Song info changes only when both Title and Artist are present; the
                            // Artist value is passed as the second argument.
                            if (songName != null && album != null) {
                                EventBusManager.getInstance().updateSongInfo(songName, album, null);
                            }
                            int playState = intent.getIntExtra("PlayStatus", -1);
                            // A value of -1 means the extra was missing, so play state is left
                            // alone; 1 means playing, and any other value is reported as not
                            // playing, applied on the main thread.
                            if (playState != -1) {
                                EventBusManager bus = EventBusManager.getInstance();
                                boolean isPlaying = playState == 1;
                                bus.getClass();
                                MainThreads.runOnMain(new StateUpdateTask(bus, isPlaying, (byte) 2));
                            }
                            // Missing times default to 0, and updateProgress takes the total
                            // first: CurTime 30000 with TotTime 180000 becomes
                            // updateProgress(180000, 30000).
                            int curTimeMs = intent.getIntExtra("CurTime", 0);
                            int totTimeMs = intent.getIntExtra("TotTime", 0);
                            EventBusManager.getInstance().updateProgress(totTimeMs, curTimeMs);
                            break;
                        } else {
                            return;
                        }
                    }
                    case "com.choiceway.eventcenter.EventUtils.MCU_MSG_MAIL_VOL": {
                        int value = intent.getIntExtra("com.choiceway.eventcenter.EventUtils.MCU_MSG_MAIL_VOL_VAL", -1);
                        // The volume window is handled only when the show flag is set and the
                        // value is present and at most 40; a value of 41 is ignored.
                        if (intent.getBooleanExtra("com.choiceway.eventcenter.EventUtils.MCU_MSG_SHOW_VOL_WND", false) && value != -1 && value <= 40) {
                            Object tag2 = MainActivity.getInstance();
                            if (tag2 == null) {
                                return;
                            }
                            VolumeChangedEvent volume = new VolumeChangedEvent(value);
                            FloatingWindow ff = GT6VolumeBar.sVolumePopup;
                            // If no popup exists yet, show() is called and the event is posted 100
                            // ms later instead of at once; an existing popup is reshown if hidden
                            // and gets the event immediately.
                            if (ff == null) {
                                GT6VolumeBar.show();
                                PostEventTask tp = new PostEventTask(volume, (byte) 20);
                                MainThreads.postDelayed(tp, 100L);
                                return;
                            }
                            if (!ff.showing) {
                                ff.show();
                            }
                            AppUtils.postEvent(volume);
                            break;
                        } else {
                            return;
                        }
                    }
                    case "android.intent.action.I_ACTION_CUSTOM_TYPE_CHANGED": {
                        String custom = intent.getStringExtra("CUSTOM_TYPE_CHANGED");
                        // TextUtils.isEmpty covers null, so the equals call cannot see a null
                        // string.
                        if (!TextUtils.isEmpty(custom) && custom.equals("VOLUME_SHOW")) {
                            Object tag3 = MainActivity.getInstance();
                            if (tag3 == null) {
                                return;
                            }
                            GT6VolumeBar.handleKey(VolumeKeyEvent.VOLUME_SHOW);
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            case 3: {
                String param = intent.getAction();
                if (TextUtils.isEmpty(param)) {
                    return;
                }
                Dispatcher b = Dispatcher.instance;
                if (b == null || !param.equals("cn.kuwo.kwmusicauto.action.EXIT")) {
                    return;
                }
                b.getClass();
                return;
            }
            case 4: {
                String param2 = intent.getAction();
                if (TextUtils.isEmpty(param2)) {
                    return;
                }
                Dispatcher b2 = Dispatcher.instance;
                if (b2 == null || !param2.equals("cn.kuwo.kwmusicauto.action.PLAY_END")) {
                    return;
                }
                b2.getClass();
                return;
            }
            case 5: {
                String param3 = intent.getAction();
                if (TextUtils.isEmpty(param3)) {
                    return;
                }
                Dispatcher b3 = Dispatcher.instance;
                if (b3 == null || !param3.equals("cn.kuwo.kwmusicauto.action.PLAYER_MODE")) {
                    return;
                }
                b3.getClass();
                return;
            }
            case 6: {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                Dispatcher d = Dispatcher.instance;
                if (d == null || !action.equals("cn.kuwo.kwmusicauto.action.PLAYER_STATUS")) {
                    return;
                }
                // The listener must be set; below it is used as a MediaButtonSender.
                Object listener = d.listener;
                if (listener == null) {
                    return;
                }
                int status = intent.getIntExtra("PLAYERSTATUS", 0);
                // Maps the player's status to an internal play state: 1→2, 2→3, 3→4, 4→5, and
                // anything else, including a missing extra read as 0, →1.
                int playState2 = status == 1 ? 2 : status == 2 ? 3 : status == 3 ? 4 : status == 4 ? 5 : 1;
                String title = intent.getStringExtra("play_music_name");
                String artist = intent.getStringExtra("play_music_artist");
                intent.getStringExtra("play_music_album");
                // metadata carries the title in label and the artist in value; it stays null when
                // no title arrives, and then song info is left unchanged.
                TreeNodeData metadata = null;
                if (title != null) {
                    metadata = new TreeNodeData();
                    metadata.label = "";
                    metadata.value = "";
                    metadata.label = title;
                    metadata.value = artist;
                }
                MediaButtonSender sender = (MediaButtonSender) listener;
                sender.getClass();
                String targetPackage = AppConfig2.getPackageNameOrDefault();
                // Acts only when the configured player package is a Kuwo package or the LecoApps
                // music app.
                if (targetPackage.contains("cn.kuwo") || targetPackage.equals(LecoApps.MUSIC.getPackageName())) {
                    Context ctx = App.instance;
                    boolean isListenerEnabled = MusicService.isListenerEnabled(ctx);
                    // If the notification listener is enabled and already tracks this same
                    // package, the broadcast is dropped and that listener's state is kept.
                    if (isListenerEnabled && targetPackage.equals(MusicService.sPlayingPackage)) {
                        return;
                    }
                    ProgressTicker hd = sender.eventHub;
                    // switchValue is playState2 - 1, so status 1 gives 1 (start ticker, playing).
                    // Status 2 gives 2 and an unknown status gives 0; both reset progress to 0/0
                    // when a title came. Status 3 or 4 gives 3 or 4 (stop ticker, not playing).
                    int switchValue = playState2 - 1;
                    if (switchValue == 0) {
                        if (metadata != null) {
                            EventBusManager bus2 = EventBusManager.getInstance();
                            bus2.updateProgress(0L, 0L);
                        }
                    } else if (switchValue != 1) {
                        if (switchValue != 2) {
                            if (switchValue == 3 || switchValue == 4) {
                                // The ticker is stopped only if running with a handler: running
                                // and elapsed are cleared and the pending tick is removed, so
                                // progress stops advancing.
                                if (hd.running && hd.handler != null) {
                                    hd.running = false;
                                    hd.elapsed = 0L;
                                    hd.handler.removeCallbacks(hd.tickTask);
                                }
                                sender.initialized = false;
                                EventBusManager bus3 = EventBusManager.getInstance();
                                bus3.getClass();
                                MainThreads.runOnMain(new StateUpdateTask(bus3, false, (byte) 2));
                            }
                        } else if (metadata != null) {
                            EventBusManager bus4 = EventBusManager.getInstance();
                            bus4.updateProgress(0L, 0L);
                        }
                    } else {
                        hd.start();
                        sender.initialized = true;
                        EventBusManager bus5 = EventBusManager.getInstance();
                        bus5.getClass();
                        MainThreads.runOnMain(new StateUpdateTask(bus5, true, (byte) 2));
                    }
                    if (metadata == null) {
                        return;
                    }
                    // Track-change check: if both title (token) and artist (macAddress) equal the
                    // stored values, the method returns, so a repeated status broadcast for the
                    // same song does not restart the ticker or reload lyrics.
                    String oldToken = sender.token;
                    String newToken = metadata.label;
                    if (Objects.equals(oldToken, newToken)) {
                        String oldMac = sender.macAddress;
                        String newMac = metadata.value;
                        if (Objects.equals(oldMac, newMac)) {
                            return;
                        }
                    }
                    // For a new song the ticker restarts from zero before the new title and artist
                    // are stored and published.
                    ProgressTicker hd2 = sender.eventHub;
                    hd2.startTime = 0L;
                    hd2.elapsed = 0L;
                    hd2.start();
                    sender.token = metadata.label;
                    sender.macAddress = metadata.value;
                    EventBusManager bus6 = EventBusManager.getInstance();
                    bus6.updateSongInfo(metadata.label, metadata.value, null);
                    LyricsManager dd = LyricsManager.getInstance();
                    dd.getClass();
                    // Lyrics load on the IO pool, given title, artist, the player package and 0L.
                    ThreadPools.executeIo(new LyricsLoadTask(dd, metadata.label, metadata.value, true, targetPackage, 0L));
                    // When the car build of Kuwo is installed, it is published as the current
                    // player on the main thread and saved as the last music player.
                    if (AppUtils.isPackageInstalled("cn.kuwo.kwmusiccar")) {
                        EventBusManager bus7 = EventBusManager.getInstance();
                        bus7.getClass();
                        MainThreads.runOnMain(new StringUpdateTask(bus7, "cn.kuwo.kwmusiccar", (byte) 1));
                        SettingStore.setStringItem(SettingStore.lastMusicPlayer, "cn.kuwo.kwmusiccar");
                        return;
                    }
                    return;
                }
                return;
            }
            case 7: {
                if (context == null || !Objects.equals(intent.getAction(), "com.leapmotor.carcontrol.uploadmsg")) {
                    return;
                }
                String pageId = intent.getStringExtra("page");
                String eventId = intent.getStringExtra("event");
                String value2 = intent.getStringExtra("value");
                int[] colors = ColorPalette.colors;
                // Handled only when an enabled app is configured or the float map widget is shown
                boolean hasEnabledApp = false;
                if (SettingStore.getBooleanItem(SettingStore.createMode)) {
                    for (TaskViewConfig appSettingItem : EmbedSlotStore.getSlots(App.instance)) {
                        if (appSettingItem.isEnable() && appSettingItem.getAppInfo() != null) {
                            hasEnabledApp = true;
                            break;
                        }
                    }
                }
                if (!hasEnabledApp && HomeWidget.getHomeWidget() != HomeWidget.FLOAT_MAP) {
                    return;
                }
                // An empty value ends the branch; a non-empty one is compared against the OPEN and
                // CLOSE action types below.
                if (TextUtils.isEmpty(value2)) {
                    return;
                }
                LPEventType airConditionEventType = LPEventType.DOCK_BAR_AIR_CONDITIONER;
                // Only the air-conditioner or seat-control dock-bar event passes, and both page id
                // and event id must match the same event type.
                if (!(airConditionEventType.getPageId().equals(pageId) && airConditionEventType.getEventId().equals(eventId))) {
                    LPEventType seatControlEventType = LPEventType.DOCK_BAR_SEAT_CONTROL;
                    if (!(seatControlEventType.getPageId().equals(pageId) && seatControlEventType.getEventId().equals(eventId))) {
                        return;
                    }
                }
                // OPEN posts postStateChange(false, false) and CLOSE posts postStateChange(true,
                // true); any other value does nothing.
                if (LPEventAction.OPEN.getType().equals(value2)) {
                    FloatMapClickHandler.postStateChange(false, false);
                    return;
                } else if (LPEventAction.CLOSE.getType().equals(value2)) {
                    FloatMapClickHandler.postStateChange(true, true);
                    return;
                } else {
                    return;
                }
            }
            case 8: {
                if (intent == null || !Objects.equals(intent.getAction(), "LECO_TIRE_PRES_ACTION")) {
                    return;
                }
                // findExtra is given several candidate extra names for each field, so senders that
                // name extras differently are accepted.
                Object pressure = LecoTpmsSource.findExtra(intent, "airPressure", "airpressure", "pressure");
                Object s = LecoTpmsSource.findExtra(intent, "tires", "tire", "position", "wheel");
                TirePresInfo.TirePosition size = null;
                // A numeric position maps 0 to left rear, 1 to left front, 2 to right front and 3
                // to right rear; any other number leaves size null and the broadcast is dropped.
                if (s instanceof Number) {
                    int s2 = ((Number) s).intValue();
                    if (s2 == 0) {
                        size = TirePresInfo.TirePosition.LEFT_REAR;
                    } else if (s2 == 1) {
                        size = TirePresInfo.TirePosition.LEFT_FRONT;
                    } else if (s2 == 2) {
                        size = TirePresInfo.TirePosition.RIGHT_FRONT;
                    } else if (s2 == 3) {
                        size = TirePresInfo.TirePosition.RIGHT_REAR;
                    }
                } else if (s != null) {
                    // Text is normalized before matching: " front-left " becomes "FRONT_LEFT" and
                    // so LEFT_FRONT, while "2" parses as a number and takes the same index mapping
                    // as above.
                    String key = s.toString().trim().toUpperCase(Locale.ROOT).replace('-', '_').replace(' ', '_');
                    try {
                        int index = Integer.parseInt(key);
                        if (index == 0) {
                            size = TirePresInfo.TirePosition.LEFT_REAR;
                        } else if (index == 1) {
                            size = TirePresInfo.TirePosition.LEFT_FRONT;
                        } else if (index == 2) {
                            size = TirePresInfo.TirePosition.RIGHT_FRONT;
                        } else if (index == 3) {
                            size = TirePresInfo.TirePosition.RIGHT_REAR;
                        }
                    } catch (NumberFormatException e) {
                        // Non-numeric text is matched against the alias lists; an unknown name
                        // leaves size null.
                        switch (key) {
                            case "RIGHT_FRONT":
                            case "FR":
                            case "RF":
                            case "FRONT_RIGHT":
                                size = TirePresInfo.TirePosition.RIGHT_FRONT;
                                break;
                            case "RIGHT_BACK":
                            case "RIGHT_REAR":
                            case "BACK_RIGHT":
                            case "RR":
                            case "REAR_RIGHT":
                                size = TirePresInfo.TirePosition.RIGHT_REAR;
                                break;
                            case "LEFT_FRONT":
                            case "FL":
                            case "LF":
                            case "FRONT_LEFT":
                                size = TirePresInfo.TirePosition.LEFT_FRONT;
                                break;
                            case "BACK_LEFT":
                            case "LR":
                            case "RL":
                            case "LEFT_BACK":
                            case "LEFT_REAR":
                            case "REAR_LEFT":
                                size = TirePresInfo.TirePosition.LEFT_REAR;
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Both a pressure value and a resolved tire position are required before anything
                // is updated.
                if (pressure == null || size == null) {
                    return;
                }
                // The throttle key includes the position, for example "LecoTpms
                // onReceiveLEFT_FRONT", so each tire is limited separately to one update per 1000
                // ms.
                if (ClickThrottle.isThrottled("LecoTpms onReceive" + size, 1000L)) {
                    return;
                }
                Object pressureUnit = LecoTpmsSource.findExtra(intent, "pressureUnit", "presunit", "unit");
                // Pressure becomes a double (0.0 if it can't be read) and is then turned into an
                // integer using the unit string, which is null when no unit extra is present.
                double pressureValue = ValueConverter.toDouble(pressure, 0.0);
                String unitStr = pressureUnit != null ? pressureUnit.toString() : null;
                int psi = ValueConverter.toPressureInt(unitStr, pressureValue);
                Object temp = LecoTpmsSource.findExtra(intent, "temperature", "temp");
                Object temp2 = LecoTpmsSource.findExtra(intent, "temperatureUnit", "tempunit");
                int temperature = ValueConverter.toTemperatureInt(temp, temp2);
                Object temp3 = LecoTpmsSource.findExtra(intent, "isLeakage", "leakage");
                // Leakage, low power and lost signal are each read from their alternative extra
                // names and turned into booleans before all values go to TpmsService in one call.
                boolean isLeakage = ValueConverter.toBoolean(temp3);
                boolean isLowPower = ValueConverter.toBoolean(LecoTpmsSource.findExtra(intent, "lowPower", "lowpower", "batteryLow"));
                boolean isNoSignal = ValueConverter.toBoolean(LecoTpmsSource.findExtra(intent, "noSignal", "nosignal", "signalLost"));
                TpmsService.updateInfo(size, psi, isLeakage, temperature, isLowPower, isNoSignal);
                return;
            }
            case 9: {
                String action2 = intent.getAction();
                SdkGlobals.log("onReceive, action:" + action2);
                // The constant goes on the left of equals, so a null action is rejected here
                // without an exception.
                if (!"WECARNAVIAUTO_STANDARD_BROADCAST_SEND".equals(action2)) {
                    SdkGlobals.log("onReceive, action is not legal:" + action2);
                    return;
                }
                NaviBroadcastBean bean = new NaviBroadcastBean(intent);
                int naviAction = bean.getAction();
                // Action 6001 sets running to true and 6002 sets it to false, on both the manager
                // and the global flag so they stay in step. Action 4001 takes the init-finished
                // path below, and any other action is ignored.
                if (naviAction != 4001) {
                    if (naviAction != 6001) {
                        if (naviAction != 6002) {
                            return;
                        }
                        SdkGlobals.sdkManager.naviRunning = false;
                        SdkGlobals.naviRunning = false;
                        return;
                    }
                    SdkGlobals.sdkManager.naviRunning = true;
                    SdkGlobals.naviRunning = true;
                    return;
                }
                SdkManager tg = SdkGlobals.sdkManager;
                tg.getClass();
                SdkGlobals.logTag("SdkManager", "onPanguInitFinished");
                // With a linker already present, the listener counts are logged and
                // ReconnectAction runs at once on this thread; without one, the service is bound
                // using the manager's callback.
                if (tg.linker != null) {
                    SdkGlobals.logTag("SdkManager", "onPanguInitFinished linker inited will check need reconnect or not");
                    NaviSdkImpl us = tg.naviSdk;
                    us.getClass();
                    SdkGlobals.logTag("NaviSdkImpl", "checkNeedReconnect");
                    SdkGlobals.logTag("NaviSdkImpl", "checkNeedReconnect mRoadConditionListener size=" + us.roadConditionListeners.size());
                    SdkGlobals.logTag("NaviSdkImpl", "checkNeedReconnect mViaPointCallbackListener size=" + us.viaPointListeners.size());
                    SdkGlobals.logTag("NaviSdkImpl", "checkNeedReconnect mClientLocationListenerList size=" + us.realLocationListeners.size());
                    SdkGlobals.logTag("NaviSdkImpl", "checkNeedReconnect mProtocolListener=" + us.protocolListener);
                    new ReconnectAction(tg).run();
                    return;
                }
                SdkGlobals.logTag("SdkManager", "onPanguInitFinished will init linker");
                SdkGlobals.log("initLinker");
                tg.bindService(tg.callback);
                return;
            }
            case 10: {
                // The action is checked only when context is non-null.
                if (context != null) {
                    String action3 = intent.getAction();
                    if (!Objects.equals(action3, "com.coagent.intent.action.KEY_CHANGED")) {
                        return;
                    }
                }
                String state2 = intent.getStringExtra("Key_state");
                String number = intent.getStringExtra("Key_code");
                // "audio" is the Context.AUDIO_SERVICE name, which returns the AudioManager used
                // to send media keys.
                AudioManager ctx5 = (AudioManager) App.instance.getSystemService("audio");
                // Both the key code and the key state are required; if either is missing, nothing
                // is sent.
                if (number == null || state2 == null) {
                    return;
                }
                switch (number) {
                    case "NEXT": {
                        // KeyEvent(action, code) uses action 0 for ACTION_DOWN and 1 for
                        // ACTION_UP, and 87 is KEYCODE_MEDIA_NEXT. DOWN sends the down event, UP
                        // and LONG_UP send the up event, and other states send nothing.
                        KeyEvent nextDownEvent = new KeyEvent(0, 87);
                        KeyEvent nextUpEvent = new KeyEvent(1, 87);
                        switch (state2) {
                            case "UP":
                            case "LONG_UP":
                                ctx5.dispatchMediaKeyEvent(nextUpEvent);
                                break;
                            case "DOWN":
                                ctx5.dispatchMediaKeyEvent(nextDownEvent);
                                break;
                        }
                        break;
                    }
                    case "PRE": {
                        // 88 is KEYCODE_MEDIA_PREVIOUS, with the same mapping from key state to
                        // down and up events.
                        KeyEvent prevDownEvent = new KeyEvent(0, 88);
                        KeyEvent prevUpEvent = new KeyEvent(1, 88);
                        switch (state2) {
                            case "UP":
                            case "LONG_UP":
                                ctx5.dispatchMediaKeyEvent(prevUpEvent);
                                break;
                            case "DOWN":
                                ctx5.dispatchMediaKeyEvent(prevDownEvent);
                                break;
                        }
                        break;
                    }
                    case "PLAYPAUSE":
                    case "PLAY":
                    case "PAUSE": {
                        // PLAY, PAUSE and PLAYPAUSE all send 85, KEYCODE_MEDIA_PLAY_PAUSE, which
                        // toggles playback rather than setting a state. disableEvent holds the
                        // down event and enableEvent the up event.
                        KeyEvent disableEvent = new KeyEvent(0, 85);
                        KeyEvent enableEvent = new KeyEvent(1, 85);
                        switch (state2) {
                            case "UP":
                            case "LONG_UP":
                                ctx5.dispatchMediaKeyEvent(enableEvent);
                                break;
                            case "DOWN":
                                ctx5.dispatchMediaKeyEvent(disableEvent);
                                break;
                        }
                        break;
                    }
                }
                return;
            }
            default: {
                break;
            }
        }
        // Reached only for type values with no case above; two TPMS broadcast actions are
        // accepted.
        try {
            String action = intent.getAction();
            if (Objects.equals(action, "com.zestech.tmps.CUSTOM_BROADCAST") || Objects.equals(action, "com.syt.tmps.CUSTOM_BROADCAST")) {
                // A single throttle key covers all four tires, so at most one broadcast per 1000
                // ms is parsed.
                if (ClickThrottle.isThrottled("YigaoxinTpms onReceive", 1000L)) {
                    return;
                }
                String jsonString = intent.getStringExtra("my_custom_extra_data");
                if (jsonString != null && !jsonString.isEmpty()) {
                    // The prefix is stripped by length: "TmpsBean{...}" becomes "{...}", since
                    // "TmpsBean" is 8 characters.
                    if (jsonString.startsWith("TmpsBean")) {
                        jsonString = jsonString.substring(8);
                    }
                    // A malformed string throws JSONException here; it is caught below, so no tire
                    // is updated.
                    JSONObject json = new JSONObject(jsonString);
                    String unit = TirePresParser.getPressureUnit(json);
                    Object temp2 = null;
                    // The first key present with a non-null value supplies the temperature unit;
                    // if neither key qualifies, temp2 stays null.
                    String[] tempUnitKeys = {"mTemperatureUnit", "temperatureUnit"};
                    String[] key = tempUnitKeys;
                    int length = key.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        String key2 = key[i];
                        if (json.has(key2) && !json.isNull(key2)) {
                            Object temp3 = json.opt(key2);
                            temp2 = temp3;
                            break;
                        }
                        i++;
                    }
                    // Each tire gets its key prefix and a pressure read from the prefix plus
                    // "Pressure"; org.json's optDouble returns NaN when that key is missing.
                    TirePresParser.updateTire(json, TirePresInfo.TirePosition.LEFT_FRONT, "mLeftFront", json.optDouble("mLeftFrontPressure"), unit, temp2);
                    TirePresParser.updateTire(json, TirePresInfo.TirePosition.LEFT_REAR, "mLeftBack", json.optDouble("mLeftBackPressure"), unit, temp2);
                    TirePresParser.updateTire(json, TirePresInfo.TirePosition.RIGHT_FRONT, "mRightFront", json.optDouble("mRightFrontPressure"), unit, temp2);
                    TirePresParser.updateTire(json, TirePresInfo.TirePosition.RIGHT_REAR, "mRightBack", json.optDouble("mRightBackPressure"), unit, temp2);
                    return;
                }
            }
        } catch (JSONException e) {
        }
    }
}
