/*
 * A text view that follows the login state. It subscribes to LoginState while attached to a window
 * and shows the account string from each user-info change it receives.
 */
package com.ixveza.widget.user;

import android.content.Context;
import android.util.AttributeSet;

import com.ruffian.library.widget.RTextView;

import unnamed.UserInfoListener;
import unnamed.LoginState;

public class Nickname extends RTextView implements UserInfoListener {
    public Nickname(Context context) {
        this(context, null);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This is paired with the unregister in onDetachedFromWindow, so a detached view gets no
        // more callbacks.
        LoginState.getInstance().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LoginState.getInstance().unregister(this);
    }

    @Override
    public final void onUserInfoChanged(String token, int id, String account, String role, String nickname) {
        // Only the account argument is shown; the token, id, role and nickname are ignored.
        setText(account);
    }

    public Nickname(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
