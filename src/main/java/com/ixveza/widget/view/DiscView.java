/*
 * A music card with a spinning disc and a clickable back image. setActive drives playback: playing
 * starts or resumes a rotation animator and slides the disc in, and stopping pauses it and slides
 * the disc out. Window visibility changes pause or resume the rotation, onBind loads an image into
 * the back image, and release tears the animator down. When the layout has no disc, or MemoryLevel
 * rates the device LOW, no animators are built.
 */
package com.ixveza.widget.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixveza.R;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.MemoryLevel;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.lview.music.MusicCover;

import unnamed.CardView2;
import unnamed.Checks;
import unnamed.AppUtils;
import unnamed.TaggedRunnable2;
import unnamed.AppConfig2;
import unnamed.ThemeUtils;
import unnamed.Interpolators;
import unnamed.EventBusManager;
import unnamed.ToastUtils;
import unnamed.LrcViewInterface;
import unnamed.AppUtils2;

public class DiscView extends RelativeLayout implements View.OnClickListener,
        LrcViewInterface, CardView2 {

    public static final int INITIAL_STATE = 0;

    public final ImageView discImage;
    public final ImageView backImage;
    public ObjectAnimator rotateAnimator;
    public boolean playing;
    public final TranslateAnimation slideInAnimation;
    public final TranslateAnimation slideOutAnimation;

    public DiscView(Context context) {
        this(context, null);
    }

    public DiscView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ThemeUtils.from(mContext).withAttrs(attrs).inflate(this,
                R.layout.widget_discview, true);

        discImage = findViewById(R.id.music_cd);
        backImage = findViewById(R.id.music_back);
        backImage.setOnClickListener(this);

        if (discImage != null) {
            postDelayed(new TaggedRunnable2(this, (byte) 9), 300);

            // 根据设备等级决定是否创建动画（低端机跳过）
            if (MemoryLevel.getDeviceLevel() != MemoryLevel.LOW) {
                rotateAnimator = ObjectAnimator.ofFloat(discImage, "rotation", 0, 360);
                // One full turn from 0 to 360 degrees takes 11111 ms and repeats until paused or
                // cancelled.
                rotateAnimator.setDuration(11111);
                rotateAnimator.setRepeatCount(Animation.INFINITE);
                rotateAnimator.setInterpolator(Interpolators.ROTATE);

                // The slide moves the disc by half its own width toward the start edge: -0.5
                // shifts it left in left-to-right layouts, and 0.5 shifts it right in
                // right-to-left ones. Slide-in runs from that offset to 0, and slide-out runs
                // back.
                float translateOffset = AppUtils.isLayoutRtl() ? 0.5f : -0.5f;

                // 初始化动画
                slideInAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, translateOffset, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0
                );
                slideInAnimation.setDuration(500);
                // fillAfter keeps the disc at the end position, so after a slide-out it stays
                // offset until the next slide-in.
                slideInAnimation.setFillAfter(true);
                slideInAnimation.setInterpolator(Interpolators.SLIDE_IN);

                slideOutAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, translateOffset,
                        Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0
                );
                slideOutAnimation.setDuration(500);
                slideOutAnimation.setFillAfter(true);
                slideOutAnimation.setInterpolator(Interpolators.SLIDE_OUT);
            } else {
                // The final animation fields must be assigned on every path, so each branch sets
                // them to null explicitly.
                rotateAnimator = null;
                slideInAnimation = null;
                slideOutAnimation = null;
            }
        } else {
            rotateAnimator = null;
            slideInAnimation = null;
            slideOutAnimation = null;
        }
    }

    private void setPlayStatus(boolean status) {
        // Without a disc or an animator, including after release, nothing happens and playing is
        // not updated.
        if (discImage != null && rotateAnimator != null) {
            playing = status;
            if (status) {
                // An animator that was never started is started, a paused one is resumed, and a
                // running one is left alone. The slide-in then runs on every play call.
                if (!rotateAnimator.isStarted()) {
                    rotateAnimator.start();
                } else {

                    if (rotateAnimator.isPaused()) {
                        rotateAnimator.resume();
                    }
                }

                animateVisibility(true);
            }

            // Stopping acts only on a running animator, pausing it and sliding the disc out; if
            // the animator never started, neither happens.
            if (!status && rotateAnimator.isRunning()) {
                rotateAnimator.pause();
                animateVisibility(false);
            }
        }
    }

    @Override
    public final void release() {
        // Clearing the target and listeners drops the animator's hold on the disc. With the field
        // null, later play and visibility calls return early.
        backImage.setOnClickListener(null);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator.removeAllListeners();
            rotateAnimator.removeAllUpdateListeners();
            rotateAnimator.setTarget(null);
            rotateAnimator = null;
        }
    }

    @Override
    public final void setActive(boolean status) {
        setPlayStatus(status);
    }

    @Override
    public final void onTrackChanged(String title, String album) {
    }

    @Override
    public final void onSourceChanged(String track) {
    }

    @Override
    public final void onProgressUpdate(long currentTime, long totalTime) {
    }

    @Override
    public final void onTagChanged(String message) {
    }

    public final void animateVisibility(boolean show) {
        if (discImage == null) {
            return;
        }
        // Without slide animations, the disc is simply shown or set to GONE.
        if (slideInAnimation == null || slideOutAnimation == null) {
            discImage.setVisibility(show ? View.VISIBLE : View.GONE);
            return;
        }
        // Both shared animations are cancelled first, so only the chosen one is in progress on the
        // disc.
        slideInAnimation.cancel();
        slideOutAnimation.cancel();
        discImage.startAnimation(show ? slideInAnimation : slideOutAnimation);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        if (rotateAnimator == null) {
            return;
        }
        // Any non-visible state pauses the rotation. Becoming visible resumes or starts it only
        // while playing is set.
        if (visibility != View.VISIBLE) {
            rotateAnimator.pause();
        } else if (playing) {

            if (rotateAnimator.isPaused()) {
                rotateAnimator.resume();
            } else if (!rotateAnimator.isStarted()) {
                rotateAnimator.start();
            }
        }
    }

    @Override
    public final void onBind(Object e) {
        // A MusicCover back image is skipped, as is a missing one; any other back image gets the
        // bound object through Checks.loadImage.
        if (backImage instanceof MusicCover || backImage == null) {
            return;
        }

        Checks.loadImage(backImage, e);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any Throwable from registering is swallowed, while onDetachedFromWindow unregisters with
        // no such guard.
        try {
            EventBusManager.getInstance().register(this);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public final void onClick(View v) {
        // Opens the BT suite only on a Choiceway unit, where it is installed. Otherwise the music
        // page opens, as a music card's click does.
        String pkgname = "com.szchoiceway.btsuite";
        try {
            if (AppConfig2.useChoicewayKeys) {
                AppInfo appInfo = AppUtils2.resolveAppInfo(pkgname);
                // If the package is unresolved or not installed, the click does nothing, and there
                // is no fallback to the music page.
                if (appInfo != null && appInfo.isInstalled()) {
                    mContext.startActivity(appInfo.toIntent(mContext));
                }
            } else {
                IndexPage.skipPage(IndexPage.MUSIC);
            }
        } catch (Exception e) {
            // The toast shows the localized error text followed directly by the exception message.
            String message = mContext.getString(R.string.widget_content_open_error);
            message = message + e.getMessage();
            ToastUtils.showText(mContext, message, 2);
        }
    }

}
