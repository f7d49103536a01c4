/*
 * Runs the home activity's startup in stages chosen by mode, reading MainActivity from
 * owner.target. Mode 0 runs first and posts modes 1 through 4 to the main thread at one-second
 * intervals. Mode 4 hands mode 5, the default branch, to an I/O pool. The stages start services,
 * register broadcast receivers and observers, create singletons on first use and refresh views.
 * Registration in modes 1 and 2 is guarded by flags or null checks, so running a stage again does
 * not register its receivers a second time.
 */
package unnamed;

import android.content.IntentFilter;
import android.provider.Settings;

import com.ixveza.App;
import com.ixveza.activity.MainActivity;
import com.ixveza.service.AutoService;
import com.ixveza.service.LogcatService;
import com.ixveza.utils.enums.Platform;
import com.ixveza.utils.enums.UIMode;
import com.ixveza.widget.view.DevDotsView;

import org.json.JSONObject;

public final class StartupTask implements Runnable {
    public final byte mode;
    public final MultiModeHandler owner;

    public StartupTask(MultiModeHandler owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MainActivity activity = (MainActivity) owner.target;
                MultiModeHandler model = owner;
                // The repair dialog's state is reset only when a password is required.
                if (RepairModeDialog.isPasswordRequired()) {
                    new RepairModeDialog(activity).resetState();
                }
                if (Platform.getPlatform() == Platform.YIGAOXIN_GT6) {
                    ActivityLaunchHelper.launchOnHdmi(activity);
                }
                TaggedHolder3 api = TaggedHolder3.getInstance();
                // The protocol request is sent only when an API client exists and a permission
                // prompt is needed.
                if (((ApiClient) api.primary) != null && TaggedHolder3.needsPermissionPrompt()) {
                    ((ApiClient) api.primary).request(ApiMethod.METHOD_PROTOCOL, new JSONObject(), null, true);
                }
                // Remaining startup steps are staggered one second apart
                MainThreads.postDelayed(new StartupTask(model, (byte)1), 1000L);
                MainThreads.postDelayed(new StartupTask(model, (byte)2), 2000L);
                MainThreads.postDelayed(new StartupTask(model, (byte)3), 3000L);
                MainThreads.postDelayed(new StartupTask(model, (byte) 4), 4000L);
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) owner.target;
                NaviMapBridge.sendFollowAmapBroadcast(activity);
                AutoService.startAutoService(activity);
                LogcatService.startIfNeeded(activity);
                // The check is repeated inside the class lock, so two threads arriving together
                // still build only one holder.
                if (FragmentHolder.instance == null) {
                    synchronized (FragmentHolder.class) {
                        if (FragmentHolder.instance == null) {
                            FragmentHolder.instance = new FragmentHolder(App.instance);
                        }
                    }
                }
                FragmentHolder receiver = FragmentHolder.instance;
                App context = (App) receiver.context;
                // navBarVisible is set true at the end of this block, so a later run of mode 1
                // skips every registration.
                if (!receiver.navBarVisible) {
                    SystemBroadcastReceiver r = (SystemBroadcastReceiver) receiver.pager;
                    IntentFilter i = new IntentFilter();
                    i.addAction("com.choiceway.eventcenter.EventUtils.MCU_MSG_MAIL_VOL");
                    i.addAction("android.intent.action.I_ACTION_CUSTOM_TYPE_CHANGED");
                    i.addAction("com.szchoiceway.eventcenter.EventUtils.VALID_MODE_INFOR_CHANGE");
                    AppUtils.registerReceiverCompat(context, r, i);
                    SystemBroadcastReceiver r2 = (SystemBroadcastReceiver) receiver.homeFragment;
                    IntentFilter i2 = new IntentFilter();
                    i2.addAction("AUTONAVI_STANDARD_BROADCAST_SEND");
                    AppUtils.registerReceiverCompat(context, r2, i2);
                    SystemBroadcastReceiver r3 = (SystemBroadcastReceiver) receiver.appsFragment;
                    IntentFilter i3 = new IntentFilter();
                    i3.addAction("com.coagent.intent.action.KEY_CHANGED");
                    AppUtils.registerReceiverCompat(context, r3, i3);
                    ((ScreenStateReceiver) receiver.musicFragment).register(context);
                    PackageNotifier packNotifier = (PackageNotifier) receiver.pageTask;
                    IntentFilter intent = new IntentFilter();
                    intent.addAction("android.intent.action.PACKAGE_ADDED");
                    intent.addAction("android.intent.action.PACKAGE_REPLACED");
                    intent.addAction("android.intent.action.PACKAGE_REMOVED");
                    // Package broadcasts carry a package: URI, so without this data scheme the
                    // filter would not match them.
                    intent.addDataScheme("package");
                    AppUtils.registerReceiverCompat(context, packNotifier, intent);
                    SystemBroadcastReceiver r4 = (SystemBroadcastReceiver) receiver.cache;
                    IntentFilter i4 = new IntentFilter();
                    i4.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
                    AppUtils.registerReceiverCompat(context, r4, i4);
                    SystemBroadcastReceiver r5 = (SystemBroadcastReceiver) receiver.pageListener;
                    // A failure to register this last receiver is ignored, so navBarVisible is
                    // still set afterward.
                    try {
                        IntentFilter i5 = new IntentFilter();
                        i5.addAction("com.leapmotor.carcontrol.uploadmsg");
                        AppUtils.registerReceiverCompat(context, r5, i5);
                    } catch (Exception e) {
                    }
                    receiver.navBarVisible = true;
                }
                return;
            }
            case 2:
                initBrightnessAndBroadcasts();
                return;
            case 3: {
                MainActivity activity = (MainActivity) owner.target;
                // Sends the follow broadcast again, refreshes the dots and shows the floating
                // window, then touches several singletons so they exist before use.
                NaviMapBridge.sendFollowAmapBroadcast(activity);
                DotsManager.getInstance().refresh(true);
                DevDotsView.showFloatingWindow();
                TrafficLightManager.attach(activity);
                AudioVisualizer.getInstance();
                NaviMapBridge.getInstance();
                return;
            }
            case 4: {
                MultiModeHandler model = owner;
                model.getClass();
                // Mode 5 is moved off the main thread and run through the I/O pool.
                ThreadPools.executeIo(new StartupTask(model, (byte) 5));
                return;
            }
            default: {
                MultiModeHandler model = owner;
                model.getClass();
                // Active is set to false only when no permission prompt is needed.
                if (!TaggedHolder3.needsPermissionPrompt()) {
                    DeviceUtils.getInstance().setActive(false);
                }
                DeferredInit.run();
                TaggedHolder3.getInstance().getClass();
                TaggedHolder3.syncState();
                PackageWhitelist.Q((MainActivity) model.target);
                return;
            }
        }
    }

    /**
     * Registers the activity's event handler, registers the media player-status receiver once per
     * Dispatcher, creates and registers a single brightness observer, and finally registers the
     * UI-mode observer.
     */
    private void initBrightnessAndBroadcasts() {
        // The home's own handler: registering is idempotent, and MainActivity drops it when destroyed
        // (a second handler would run every event twice and outlive a recreated home).
        AppUtils.registerEventBus(((MainActivity) owner.target).eventHandler);
        MediaButtonSender sender = MediaButtonSender.getInstance();
        Dispatcher monitor = sender.session;
        App app = App.instance;
        // registered stops the receiver from being registered twice, but the listener below is
        // reassigned on every run.
        if (!monitor.registered) {
            IntentFilter filter = new IntentFilter();
            // The maximum priority places this receiver first among receivers of ordered
            // broadcasts for this action.
            filter.setPriority(Integer.MAX_VALUE);
            filter.addAction("cn.kuwo.kwmusicauto.action.PLAYER_STATUS");
            AppUtils.registerReceiverCompat(app, (SystemBroadcastReceiver) monitor.receiver, filter);
            monitor.registered = true;
        }
        monitor.listener = sender;
        try {
            if (BrightnessObserver.instance == null) {
                synchronized (BrightnessObserver.class) {
                    if (BrightnessObserver.instance == null) {
                        BrightnessObserver observer = new BrightnessObserver(null, (byte) 0);
                        // onChange is called once before the observer is published and registered,
                        // so it runs at least once even if the setting never changes.
                        observer.onChange(false);
                        BrightnessObserver.instance = observer;
                        App.instance.getContentResolver()
                                .registerContentObserver(Settings.System.getUriFor("screen_brightness"), true, BrightnessObserver.instance);
                    }
                }
            }
        } catch (Exception e) {
        }
        UIMode.registerQualcommUiObserver();
    }
}
