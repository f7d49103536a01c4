/*
 * Status bar card that shows the user's nickname, a VIP badge and a six-column grid of recent
 * apps. It listens to LoginState for user info and to TaskManager for the recent apps list. Both
 * listeners are added on attach and removed in release. Whether the grid is shown follows the
 * showRecentasks setting, read at construction and on every visibility change.
 */
package com.ixveza.widget3.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.model.WidgetInfo;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.AppListAdapter;
import unnamed.RecentAppsListener;
import unnamed.LoginState;
import unnamed.SettingStore;
import unnamed.TaskManager;
import unnamed.ThemeUtils;
import unnamed.UserInfoListener;

public class StatusBar extends BaseWidgetChild implements UserInfoListener, RecentAppsListener {

    public RecyclerView appList;
    public AppListAdapter appAdapter;
    public TextView userNick, vipType;
    public CardView vipBackCard;

    public StatusBar(Context context, WidgetInfo info) {
        super(context, info);

        if (info.getLayoutInfo() != null) {
            if (ThemeUtils.getLayoutLoader(context).findLayout(info.getLayoutInfo())
                    .inflateLayout(this, info.getLayoutInfo()) == null) {
                View.inflate(mContext, R.layout.widget3_statusbar, this);
            }
        }else{
            View.inflate(mContext, R.layout.widget3_statusbar, this);
        }

        // These lookups expect the theme layout to contain the same view ids as widget3_statusbar.
        // appList is used right away without a null check.
        vipType = (TextView) findViewById(R.id.vip_type);
        vipBackCard = (CardView) findViewById(R.id.vip_back);
        userNick = (TextView) findViewById(R.id.user_nick);

        appList = (RecyclerView) findViewById(R.id.open_app_list);
        appList.setLayoutManager(new GridLayoutManager(mContext, 6));
        // The adapter starts with no items; onRecentAppsChanged fills it later.
        appAdapter = new AppListAdapter(null, (byte) 0);
        appList.setAdapter(appAdapter);


        // GONE instead of INVISIBLE, so a hidden grid takes no space.
        appList.setVisibility(SettingStore.getBooleanItem(SettingStore.showRecentasks) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void release() {
        // Fields are nulled before the listeners are removed. onRecentAppsChanged, onUserInfoChanged and
        // onVisibilityChanged therefore null-check before use.
        super.release();
        if (appAdapter != null) {
            appAdapter.setItems(null);
            appAdapter.itemSource = null;
            appAdapter.itemListener = null;
            appAdapter = null;
        }
        appList = null;
        userNick = null;
        vipType = null;
        vipBackCard = null;
        LoginState.getInstance().removeListener(this);
        // TaskManager's listener collection is changed directly, which is the same way
        // onAttachedToWindow adds to it.
        TaskManager.getInstance().listeners.remove(this);
    }

    @Override
    public final void onRecentAppsChanged(ArrayList items) {
        if (appAdapter != null) {
            appAdapter.setItems(items);
        }
    }

    @Override
    public final void onUserInfoChanged(String vipExpireTime, int vipLevel, String userName,
                               String Tel, String telVrifyCode) {
        if (userNick != null) {
            userNick.setText(userName);
        }
        if (vipType != null && vipBackCard != null) {
            // Styling is handed to the static applyVipStyle of the other StatusBar class, using
            // the VIP level. The expiry time and phone fields are not used.
            com.ixveza.widget.view.StatusBar.applyVipStyle(mContext, vipLevel, vipType, vipBackCard);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        LoginState.getInstance().addListener(this);
        Collection collection = TaskManager.getInstance().listeners;
        // The contains check keeps repeated attaches from adding this card to TaskManager's
        // listeners twice.
        if (!collection.contains(this)) {
            collection.add(this);
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (appList == null) {
            return;
        }
        // The setting is read again each time, so a change made while the card was hidden applies
        // when it is shown.
        boolean show = SettingStore.getBooleanItem(SettingStore.showRecentasks);
        appList.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
