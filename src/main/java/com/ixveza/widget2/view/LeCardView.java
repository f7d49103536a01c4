/*
 * Card view whose blur, background colour and corner radius come from a CardInfo, read either from
 * XML attributes or passed in directly. Each constructor starts blurInfo as an empty CardInfo and
 * routes its values through applyCardInfo. applyCardInfo copies them in, posts a runnable and
 * applies the corner radius. getBlurTarget finds or creates the BlurTarget that the blur base
 * class draws from.
 */
package com.ixveza.widget2.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.utils.enums.WallpaperMode;
import com.ixveza.widget.base.BaseBlurCard;
import com.ixveza.widget2.model.CardInfo;
import com.stx.xhb.androidx.XBanner;

import eightbitlab.com.blurview.BlurTarget;

import java.util.Objects;

import unnamed.AppUtils;
import unnamed.CornerRadiusHelper;
import unnamed.StyleableAttrs2;
import unnamed.TaggedRunnable2;
import unnamed.WallpaperController;

public class LeCardView extends BaseBlurCard<CardInfo> {

    public static final int DEFAULT_VALUE = 0;

    public final CardInfo blurInfo;
    public final AttributeSet attributeSet;
    public final String layoutName;

    public final boolean isDarkTheme(){
        return AppUtils.isDark(mContext);
    }

    @Override
    public CardInfo getBlurInfo() {
        return blurInfo;
    }

    @Override
    public BlurTarget getBlurTarget() {
        // The context must be an Activity or this cast throws. The first lookup reuses any target
        // already added to the window.
        BlurTarget blurTarget = ((Activity) mContext).getWindow()
                .getDecorView()
                .findViewById(R.id.target);
        if (blurTarget != null) {
            return blurTarget;
        }
        // On MainActivity a new BlurTarget is added at index 0 of the wallpaper banner's parent,
        // and the banner moves inside it, so the wallpaper becomes the blurred source. Without a
        // parent, nothing moves, but the target still gets the id and is returned. Any other
        // context gets null.
        if (mContext instanceof MainActivity) {
            XBanner bgView = ((MainActivity) mContext)
                    .findViewById(R.id.wallpaper_banner);
            blurTarget = new BlurTarget(mContext);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // 增加一个层级，BlurTarget在bottom
            ViewGroup parent = (ViewGroup) bgView.getParent();
            if (parent != null) {
                parent.addView(blurTarget, 0, params);
                parent.removeView(bgView);
                blurTarget.addView(bgView, params);
            }
            blurTarget.setId(R.id.target);
            return blurTarget;
        }
        return null;
    }

    public void applyCardInfo(CardInfo cardInfo) {
        // Values are copied into the existing blurInfo only when they differ, so getBlurInfo keeps
        // returning the same object.
        if (!this.blurInfo.equals(cardInfo))
            this.blurInfo.set(cardInfo);
        Objects.requireNonNull(cardInfo);
        this.post(new TaggedRunnable2(this, cardInfo));
        CornerRadiusHelper.setCornerRadius(this, cardInfo.getCornerRadius());
    }

    public LeCardView(Context context) {
        this(context, (AttributeSet) null);
    }

    public LeCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attributeSet = attrs;
        blurInfo = CardInfo.build();
        TypedArray array = context.obtainStyledAttributes(attrs,
                StyleableAttrs2.LE_CARD_VIEW);
        try {
            // Styleable indices used here: 0 is the background colour, 1 the blur switch, 2 the
            // blur radius, 3 the corner radius and 4 the layout name.
            final float cornerRadius = array.getDimension(3, DEFAULT_VALUE);
            // Blur is off whenever the wallpaper mode is VIDEO, whatever the attribute says.
            final boolean blurEnabled = array.getBoolean(1, false) &&
                    WallpaperController.loadMode() != WallpaperMode.VIDEO;
            layoutName = array.getString(4);
            int backgroundColor = array.getColor(0, DEFAULT_VALUE);
            int blurRadius = array.getInteger(2, DEFAULT_VALUE);
            // Clamped to the range 1 to 24; for example, 0 becomes 1 and 40 becomes 24.
            blurRadius = Math.max(1, Math.min(blurRadius, 24));
            CardInfo cardInfo = CardInfo.build()
                    .setBackgroundColor(backgroundColor)
                    .setCornerRadius(cornerRadius)
                    .setBlurEnabled(blurEnabled)
                    .setBlurRadius(blurRadius);
            applyCardInfo(cardInfo);
        } finally {
            array.recycle();
        }
    }

    /**
     * 通过配置对象创建卡片
     * @param cardInfo 配置对象
     */
    public LeCardView(Context context, CardInfo cardInfo) {
        super(context);
        layoutName = null;
        attributeSet = null;
        blurInfo = CardInfo.build();
        applyCardInfo(cardInfo);
    }
}
