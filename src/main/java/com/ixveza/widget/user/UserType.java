/*
 * A frame layout holding one icon that shows the user's membership tier. The constructor inflates
 * a fixed layout into itself and wraps the icon in a binding object. While attached, it listens to
 * LoginState. Each change either maps the numeric id to a tier drawable or hides the whole view.
 */
package com.ixveza.widget.user;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixveza.R;
import com.ruffian.library.widget.RFrameLayout;

import unnamed.ExtractorOutput2;
import unnamed.ThrowUtils;
import unnamed.UserInfoListener;
import unnamed.CarPlateValidator;
import unnamed.LoginState;

public class UserType extends RFrameLayout implements UserInfoListener {
    public UserType(Context context) {
        this(context, null);
    }

    public UserType(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final ExtractorOutput2 binding;

    public UserType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated straight into this view, so the icon becomes a child and can be
        // looked up next.
        LayoutInflater.from(mContext).inflate(R.layout.widget_vip_icon, this);
        Resources resources = getResources();
        int res = R.id.icon;
        ImageView icon = (ImageView) CarPlateValidator.findChildViewById(this, res);
        if (icon == null) {
            // If the helper returns instead of throwing, throw null still raises a
            // NullPointerException. Construction therefore never finishes without an icon.
            ThrowUtils.throwNullPointer("Missing required view with ID: ".concat(resources.getResourceName(res)));
            throw null;
        }
        binding = new ExtractorOutput2((byte) 26, this, icon, false);
    }

    @Override
    public final void onUserInfoChanged(String token, int id, String account, String role, String nickname) {
        // Outside an Activity context, the id is ignored and the view is shown with the VIP
        // drawable.
        boolean show = mContext instanceof Activity;
        final ExtractorOutput2 binding = this.binding;
        if (!show) {
            setVisibility(View.VISIBLE);
            ((ImageView) binding.second).setImageResource(R.drawable.user_type_vip);
            return;
        }
        // Ids 1 to 4 each pick a drawable and show the view, and 0 hides it. For example, id 3
        // shows the svip icon, while an id such as 7 leaves both the visibility and the icon as
        // they were.
        switch (id) {
            case 1:
                setVisibility(View.VISIBLE);
                ((ImageView) binding.second).setImageResource(R.drawable.user_type_regular);
                break;
            case 2:
                setVisibility(View.VISIBLE);
                ((ImageView) binding.second).setImageResource(R.drawable.user_type_vip);
                break;
            case 3:
                setVisibility(View.VISIBLE);
                ((ImageView) binding.second).setImageResource(R.drawable.user_type_svip);
                break;
            case 4:
                setVisibility(View.VISIBLE);
                ((ImageView) binding.second).setImageResource(R.drawable.user_type_cvip);
                break;
            case 0:
                setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Registration lasts only while attached; the matching unregister is in onDetachedFromWindow.
     */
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
}
