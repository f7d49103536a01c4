/*
 * Handles list-choice and app-pick callbacks for several screens, using a kind byte, an int value
 * and a target object stored at construction. In onItemSelected, kind 2 handles key-extension
 * event actions, kind 3 saves a margin colour choice, and any other kind saves a card-list size.
 * In accept, kind 0 selects an app, kind 6 updates home apps, and any other kind changes a
 * navigation-bar app. The int value is the current setting or the slot index, depending on the
 * kind. Both callbacks always return false.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.ixveza.R;
import com.ixveza.service.LogcatService;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.KeyExtInfo;
import com.ixveza.widget.view.HomeApps;
import com.ixveza.widget.view.NavigationBar;
import com.ixveza.widget2.view.WidgetGroup;

public final class EventHandler3 implements PickedAppHandler, ClickListener3 {
    public final byte kind;
    public final int value;
    public final Object target;

    /**
     * Kind 3 is for the margin colour choice, and current is the setting already in effect.
     */
    public EventHandler3(Context context, int current) {
        this.kind = (byte) 3;
        this.value = current;
        this.target = context;
    }

    private final void onAddedIds(int[] ids) {
    }

    private final void onHiddenIds(int[] ids) {
    }

    private final void onShownIds(int[] ids) {
    }

    @Override
    public boolean onItemSelected(DialogView dialogView, CharSequence text, int which) {
        byte mode = this.kind;
        int current = this.value;
        Object owner = this.target;
        switch (mode) {
            case 2:
                KeyExtSettingsFragment keyExtSettingsFragment = (KeyExtSettingsFragment) owner;
                // which 0 opens the listen dialog. which 1 opens the log-filter dialog. Any other
                // which does nothing.
                if (which != 0) {
                    if (which == 1) {
                        // current must be a valid EventType ordinal, or the array lookup throws.
                        KeyExtInfo.EventType eventType = KeyExtInfo.EventType.values()[current];
                        Context context = keyExtSettingsFragment.context;
                        // The filter dialog is built only when a context exists and log permission
                        // is granted. Otherwise the tap does nothing.
                        if (context != null && LogcatService.checkLogPermission(context)) {
                            Context dialogContext = keyExtSettingsFragment.context;
                            RequestBuilderHelper dialog = new RequestBuilderHelper(dialogContext);
                            DialogParams builder = dialog.params;
                            builder.setTitle(keyExtSettingsFragment.context.getString(R.string.dialog_key_ex_log_filter_text));
                            builder.setMessage(keyExtSettingsFragment.context.getString(R.string.dialog_key_ex_log_filter_text_tips));
                            // The positive button runs an ActionRunner with the event type chosen
                            // here.
                            dialog.setLabel("keycode");
                            ((RequestBuilderHelper) ((RequestBuilderHelper) dialog.setNegativeButton(R.string.msg_cancel, null)).setPositiveButton(R.string.msg_sure, new ActionRunner(keyExtSettingsFragment, eventType, (byte) 1))).show();
                        }
                    }
                } else if (current == 6 || current == 7) {
                    // These events only work with the embedded home widget
                    if (HomeWidget.getHomeWidget() == HomeWidget.EMBED) {
                        keyExtSettingsFragment.showListenDialog(current);
                    } else {
                        ToastUtils.showToastRes(keyExtSettingsFragment.context, R.string.setup_other_pip_open_tips, 1);
                    }
                } else {
                    keyExtSettingsFragment.showListenDialog(current);
                }
                return false;
            case 3:
                Context toastContext = (Context) owner;
                // Saving, posting and the toast happen only when the choice differs from the
                // current value, so choosing the same entry again does nothing.
                if (current != which) {
                    SettingStore.setIntItem(SettingStore.rootMarginColor, which);
                    AppUtils.postEvent(new BackgroundModeEvent(which));
                    ToastUtils.showToastRes(toastContext, R.string.dialog_margin_color_succeed, 3);
                }
                return false;
            default:
                CardListDialog widgetGroupHolder = (CardListDialog) owner;
                // The item text must be a decimal number, or parseInt throws
                // NumberFormatException. For example, text "4" with current 3 stores 4 and posts
                // INIT_CARD, while text "3" does nothing.
                int parseInt = Integer.parseInt((String) text);
                if (current != parseInt) {
                    WidgetGroup widgetGroup = widgetGroupHolder.widgetGroup;
                    // The key joins a fixed prefix, the group's type key and its current size, so
                    // each type and size of widget group stores its own value.
                    SettingStore.writeInt(parseInt, "ixveza_setting", "widget_infos_size" + WidgetKeyUtils.typeKey(widgetGroup) + widgetGroup.getSize());
                    AppUtils.postEvent(CardEvent.INIT_CARD);
                }
                return false;
        }
    }

    @Override
    public void onItemsSelected(int[] ids) {
        byte mode = this.kind;
    }

    @Override
    public boolean accept(AppInfo appInfo) {
        byte mode = this.kind;
        int index = this.value;
        Object owner = this.target;
        switch (mode) {
            case 0:
                ((AppSelectHandler) owner).selectApp(appInfo, index, true);
                return false;
            case 6:
                HomeApps homeApps = (HomeApps) owner;
                int defaultPosition = HomeApps.sDefaultPosition;
                homeApps.onAppInfoChanged(index, appInfo);
                return false;
            default:
                NavigationBar navigationBar = (NavigationBar) owner;
                int none = NavigationBar.NONE;
                navigationBar.changeApp(index, appInfo);
                return false;
        }
    }

    public EventHandler3(Object obj, int value, byte kind) {
        this.kind = kind;
        this.target = obj;
        this.value = value;
    }
}
