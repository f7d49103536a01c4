package com.ixveza.widget.lview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixveza.R;
import com.ixveza.utils.model.ImageConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppUtils;
import unnamed.DialogView;
import unnamed.FileSelectDialog;
import unnamed.ImageLoadTask;
import unnamed.LImageViewListener;
import unnamed.MultiModeHandler;
import unnamed.StyleableAttrs2;
import unnamed.ThemeUtils;
import unnamed.ThreadPools;
import unnamed.ToastUtils;

/**
 * Themed image: shows the image the user chose for its tag (a dark-mode one apart), or the layout's
 * own drawable when none is chosen. Editable ones offer on long press: image, dark image, scale type,
 * back to default. Views with the same tag share the choice and follow each other's changes.
 */
public class LImageView extends AppCompatImageView implements View.OnLongClickListener {
    public static final int VIEW_FLAG = 0;
    public static final int DEFAULT_STATE = 0;
    /** Scale types offered in the menu, by their enum names. */
    public static final String[] SCALE_TYPES = {"CENTER", "CENTER_CROP", "CENTER_INSIDE", "FIT_CENTER", "FIT_XY"};
    public final boolean editable;
    public ImageConfig imageConfig;
    /** Id of the newest load; an older load finishing late is dropped. */
    public final AtomicInteger currentRequest = new AtomicInteger();
    /** The layout's own drawable, shown again after "back to default". */
    public final Drawable defaultDrawable;

    public LImageView(Context context) {
        this(context, null);
    }

    public LImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String tag;
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs2.L_IMAGE_VIEW, defStyleAttr, 0);
        try {
            editable = ta.getBoolean(0, false);
            tag = ta.getString(1);
        } finally {
            ta.recycle();
        }
        defaultDrawable = getDrawable();
        String objTag = TextUtils.isEmpty(tag) ? "LImageView" : tag;
        imageConfig = new ImageConfig(objTag, ImageConfig.getImageConfig(objTag));
        setOnLongClickListener(this);
        refreshImage();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppUtils.registerEventBus(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtils.unregisterEventBus(this);
    }

    /** The chosen image for the current mode: the dark one in dark mode when set, else the light one. */
    public String currentPath() {
        ImageConfig config = imageConfig;
        if (ThemeUtils.isDarkMode() && !TextUtils.isEmpty(config.getImagePathDark())) {
            return config.getImagePathDark();
        }
        return config.getImagePath();
    }

    /** Applies the scale type and starts loading the chosen image (checked off the main thread). */
    public void refreshImage() {
        String scale = imageConfig.getScaleType();
        if (!TextUtils.isEmpty(scale)) {
            try {
                setScaleType(ImageView.ScaleType.valueOf(scale));
            } catch (IllegalArgumentException ignored) {
            }
        }
        String path = currentPath();
        int requestId = currentRequest.incrementAndGet();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        int[] sizes = {getWidth(), getHeight()};
        ThreadPools.executeIo(new ImageLoadTask(this, path, requestId, new RequestOptions(), sizes));
    }

    /** On the main thread: shows the loaded image unless a newer load was started meanwhile. */
    public void applyImage(int requestId, RequestOptions options, String path, int[] sizes) {
        if (requestId != currentRequest.get() || AppUtils.isActivityDestroyed(getContext())) {
            return;
        }
        RequestOptions request = sizes[0] > 0 && sizes[1] > 0 ? options.override(sizes[0], sizes[1]) : options;
        Glide.with(this).load(path).apply(request).into(this);
    }

    @Override
    public boolean onLongClick(View v) {
        // Consumed even when not editable, so no other handler sees it.
        if (!editable) {
            return true;
        }
        Context context = getContext();
        DialogView dialogView = new DialogView(context);
        dialogView.setTitle(R.string.limage_view_title);
        dialogView.setItems(context.getString(R.string.limage_view_image), context.getString(R.string.limage_view_image_dark),
                context.getString(R.string.limage_view_scale_type), context.getString(R.string.limage_view_default));
        dialogView.setItemClickListener(new LImageViewListener(this, (byte) 0));
        dialogView.show();
        return true;
    }

    /** The index follows the menu: 0 image, 1 dark image, 2 scale type, 3 back to default. */
    public void onMenuItemSelected(DialogView dialog, int index) {
        Context context = getContext();
        switch (index) {
            case 0:
            case 1: {
                FileSelectDialog picker = new FileSelectDialog(context);
                picker.allowedSuffixes = new String[]{".png", ".jpg", ".jpeg", ".webp", ".gif"};
                picker.open(new MultiModeHandler(this, index == 1, (byte) 3));
                return;
            }
            case 2: {
                DialogView scales = new DialogView(context);
                scales.setTitle(R.string.limage_view_scale_type);
                scales.setItems(SCALE_TYPES);
                scales.setItemClickListener(new LImageViewListener(this, (byte) 1));
                scales.show();
                return;
            }
            default:
                imageConfig.setImagePath("").setImagePathDark("").setScaleType("").save();
                AppUtils.postEvent(imageConfig);
                ToastUtils.showTextRes(context, R.string.limage_view_default_succeed, 3);
        }
    }

    /** A choice made on any view with the same tag. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageConfig config) {
        if (!config.getImageTag().equals(imageConfig.getImageTag())) {
            return;
        }
        boolean backToDefault = TextUtils.isEmpty(config.getImagePath()) && TextUtils.isEmpty(config.getImagePathDark());
        imageConfig = new ImageConfig(config.getScaleType(), config.getImageTag(), config.getImagePath(), config.getImagePathDark());
        if (backToDefault) {
            currentRequest.incrementAndGet();
            Glide.with(this).clear(this);
            setImageDrawable(defaultDrawable);
        }
        refreshImage();
    }
}
