/*
 * Draws a custom status bar: a grid of recent apps plus the user's nickname and membership badge,
 * shown, hidden or resized according to SystemBarMode. Views are built only when the context is an
 * Activity; the attach and detach hooks check this too, and applyBarMode casts the context to
 * Activity. The bar's height is learned from the first layout through a global layout listener,
 * kept in savedHeight and reused by applyBarMode. While attached, the bar listens to login
 * changes, the event bus and TaskManager, which feed the nickname, badge, bar-mode and recent-app
 * updates.
 */
package com.ixveza.widget.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;
import com.ixveza.utils.enums.SystemBarMode;
import com.ixveza.utils.model.AppInfo;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.AppRepository;
import unnamed.CardView2;
import unnamed.DeviceUtils;
import unnamed.LoginState;
import unnamed.AppListAdapter;
import unnamed.RecentAppsListener;
import unnamed.TaskManager;
import unnamed.SettingStore;
import unnamed.SystemBarModeEvent;
import unnamed.ThemeUtils;
import unnamed.UserInfoListener;
import org.greenrobot.eventbus.Subscribe;

public class StatusBar extends LinearLayout implements RecentAppsListener, UserInfoListener, ViewTreeObserver.OnGlobalLayoutListener, CardView2 {
    public RecyclerView appList;
    public AppListAdapter appAdapter;
    public TextView nickView;
    public TextView vipTypeView;
    public CardView vipBackCard;
    /**
     * Height restored in the LECO status modes; it stays 0 until the layout params or the first
     * layout supply it.
     */
    public int savedHeight;

    public StatusBar(Context context) {
        this(context, null);
    }

    public StatusBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public StatusBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        // A non-Activity context gets an empty bar: no layout, null fields and no layout listener.
        if (!(context instanceof Activity)) {
        } else {
            ThemeUtils.from(
                    this.mContext
            ).getInflater().inflate(
                    this, R.layout.widget_statusbar, true
            );

            // Tries open_app_list first and falls back to app_list, so either layout id works.
            this.appList = (RecyclerView) this.findViewById(R.id.open_app_list);
            if (this.appList == null) {
                this.appList = (RecyclerView) this.findViewById(R.id.app_list);
            }

            this.nickView = (TextView) this.findViewById(R.id.user_nick);
            this.vipTypeView = (TextView) this.findViewById(R.id.vip_type);
            this.vipBackCard = (CardView) this.findViewById(R.id.vip_back);
            if (this.appList != null) {
                // Six columns, with an adapter created without a context.
                this.appList.setLayoutManager(new GridLayoutManager(mContext, 6));
                this.appAdapter = new AppListAdapter(null, (byte) 0);
                this.appList.setAdapter(this.appAdapter);
            }

            // Applied at once, though the layout params may still be null here, in which case only
            // the visibility changes.
            this.applyBarMode();
            // The recent-apps list follows the showRecentasks setting.
            boolean viewShow = SettingStore.getBooleanItem(SettingStore.showRecentasks);
            if (this.appList != null) {
                this.appList.setVisibility(viewShow ? View.VISIBLE : View.GONE);
            }

            // Removed in onGlobalLayout once a non-zero height is seen, or in release.
            this.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public final void applyBarMode() {
        int statusBarHeight = 0;
        // The height stays 0 unless a case sets it, and a 0 height leaves the layout params alone.
        // Modes not listed leave the visibility untouched.
        switch (SystemBarMode.getShowMode()) {
            case LECO_STATUS:
            case LECO_STATUS_SYSTEM_NAVIG:
                this.setVisibility(View.VISIBLE);
                // Example: after a first layout 72 pixels high, these modes make the bar visible
                // and 72 pixels high.
                statusBarHeight = savedHeight;
                break;
            case SYSTEM_STATUS:
            case SYSTEM_STATUS_NAVIG:
                int splitScreenState = AppRepository.getSplitScreenState(
                        (Activity) this.mContext
                );
                // Split-screen state 2 hides the bar. Otherwise INVISIBLE keeps its space in the
                // layout, sized to the system status bar height.
                if (splitScreenState == 2) {
                    this.setVisibility(View.GONE);
                } else {
                    this.setVisibility(View.INVISIBLE);
                    statusBarHeight = SystemBarMode.getStatusBarHeight(this.mContext);
                }
                break;
            case SYSTEM_NAVIG:
            case HIDE_ALL:
                this.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Also needs layout params, which may not exist yet before the bar is added to a parent.
        if (statusBarHeight != 0 && this.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            layoutParams.height = statusBarHeight;
            this.setLayoutParams(layoutParams);
        }

        // Applied for every mode, including the ones that change nothing above.
        SystemBarMode.setSystemBar((Activity) this.mContext);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContext instanceof Activity) {
            // Keeps a height already measured; otherwise it takes the declared layout height,
            // which onGlobalLayout later replaces with the measured one.
            if (this.savedHeight == 0) {
                this.savedHeight = this.getLayoutParams().height;
            }
            LoginState.getInstance().addListener(this);
            AppUtils.registerEventBus(this);
            Collection listeners = TaskManager.getInstance().listeners;
            // Guard that keeps the listener from being added twice across repeated attaches.
            if (!listeners.contains(this)) {
                listeners.add(this);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Same Activity check as on attach, so only what was registered there is undone.
        if (mContext instanceof Activity) {
            LoginState.getInstance().removeListener(this);
            AppUtils.unregisterEventBus(this);
            TaskManager.getInstance().listeners.remove(this);
        }
    }

    @Override
    public void release() {
        if (this.appAdapter != null) {
            // The adapter is emptied and cut from its source and listener before it is dropped;
            // with appList nulled below, later recent-app updates are skipped.
            this.appAdapter.setItems(null);
            this.appAdapter.itemSource = null;
            this.appAdapter.itemListener = null;
            this.appAdapter = null;
        }

        // Needed when no non-zero height was ever seen, since the listener is then still
        // registered.
        this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.nickView = null;
        this.vipTypeView = null;
        this.vipBackCard = null;
        this.appList = null;
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(SystemBarModeEvent event) {
        this.applyBarMode();
    }

    @Override
    public void onGlobalLayout() {
        // Waits for a real height. The first positive height is saved, the mode is applied again
        // with it, and the listener is removed so this runs only once.
        if (this.getHeight() > 0) {
            this.savedHeight = this.getHeight();
            this.applyBarMode();
            this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onRecentAppsChanged(ArrayList<AppInfo> arrayList) {
        if (this.appList != null && this.appAdapter != null) {
            this.appAdapter.setItems(arrayList);
        }
    }

    @Override
    public void onUserInfoChanged(String userId, int vipType, String nick, String expire, String photo) {
        if (this.nickView != null) {
            this.nickView.setText(nick);
        }

        // Badge styling needs both views, while the nickname is set on its own.
        if (this.vipTypeView != null && this.vipBackCard != null) {
            applyVipStyle(this.mContext, vipType, this.vipTypeView, this.vipBackCard);
        }

    }

    /**
     * Types 0 to 4 are handled. 0 clears the label and hides the card; 1 to 4 show the card with
     * their own label and colour, and in compact mode a fixed short label replaces the string
     * resource. Any other type leaves both views unchanged.
     */
    public static void applyVipStyle(Context context, int vipType, TextView vipTypeView, CardView vipBackCard) {
        switch (vipType) {
            case 0:
                vipTypeView.setText("");
                vipBackCard.setVisibility(View.GONE);
                break;
            case 1:
                vipTypeView.setText(!DeviceUtils.isCompactMode() ? context.getString(R.string.vip_not_enabled) : "YGX");
                vipTypeView.setTextColor(-1);
                vipBackCard.setVisibility(View.VISIBLE);
                vipBackCard.setCardBackgroundColor(context.getColor(R.color.user_back));
                break;
            case 2:
                vipTypeView.setText(!DeviceUtils.isCompactMode() ? context.getString(R.string.vip_chuanshi) : "YGX");
                vipTypeView.setTextColor(-1);
                vipBackCard.setVisibility(View.VISIBLE);
                vipBackCard.setCardBackgroundColor(context.getColor(R.color.vip_back));
                break;
            case 3:
                vipTypeView.setText(!DeviceUtils.isCompactMode() ? context.getString(R.string.vip_yaoshi) : "YGX");
                vipTypeView.setTextColor(-1);
                vipBackCard.setVisibility(View.VISIBLE);
                vipBackCard.setCardBackgroundColor(context.getColor(R.color.svip_back));
                break;
            case 4:
                vipTypeView.setText(!DeviceUtils.isCompactMode() ? context.getString(R.string.vip_chuangshi) : "YGX");
                vipTypeView.setTextColor(-1);
                vipBackCard.setVisibility(View.VISIBLE);
                vipBackCard.setCardBackgroundColor(context.getColor(R.color.csvip_back));
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (this.appList != null) {
            // Read again whenever this view or an ancestor changes visibility, so a changed
            // setting shows at the next change.
            boolean viewShow = SettingStore.getBooleanItem(SettingStore.showRecentasks);
            if (viewShow) {
                this.appList.setVisibility(View.VISIBLE);
            } else {
                this.appList.setVisibility(View.GONE);
            }
        }
    }
}
