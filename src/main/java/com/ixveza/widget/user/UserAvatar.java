/*
 * An image view for the user's avatar that listens to LoginState while attached to a window. Each
 * user-info change hands its nickname argument to a runnable posted on the view's queue.
 * loadAvatar fetches an image URL through Glide and uses the current edition's launcher icon while
 * loading or on error.
 */
package com.ixveza.widget.user;

import android.app.BaseImageView;
import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixveza.R;

import unnamed.AppUtils;
import unnamed.UiTaskRunnable;
import unnamed.UserInfoListener;
import unnamed.LoginState;
import unnamed.DeviceUtils;

public class UserAvatar extends BaseImageView implements UserInfoListener {
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        LoginState.getInstance().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LoginState.getInstance().unregister(this);
    }

    @Override
    public final void onUserInfoChanged(String token, int id, String account, String role, String nickname) {
        // post runs the task later through this view's message queue, not inside the listener
        // call.
        post(new UiTaskRunnable(this, nickname, (byte) 25));
    }

    public UserAvatar(Context context) {
        super(context);
    }

    public final void loadAvatar(String avatarUrl) {
        try {
            // No request starts once the hosting activity is destroyed. Any exception from that
            // check or from the Glide chain is swallowed, and the current image stays in place.
            if (!AppUtils.isActivityDestroyed(mContext)) {
                int defaultDrawableRes;
                if (DeviceUtils.isYgxEdition()) {
                    defaultDrawableRes = R.mipmap.ic_launcher_ygx;
                } else {
                    defaultDrawableRes = R.mipmap.ic_launcher;
                }
                // The same default icon serves as both placeholder and error image. override takes
                // the view's width at call time, so the size follows whatever layout has assigned
                // by then.
                RequestBuilder request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                        .asDrawable()
                        .load(avatarUrl)
                        .placeholder(defaultDrawableRes))
                        .override(getWidth()))
                        .error(defaultDrawableRes);
                request.into(this);
            }
        } catch (Exception ignored) {
        }
    }

    public UserAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
