/*
 * This stub draws no indicator points over its pages, unlike XBanner, which can show them.
 */
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XBanner (com.stx.xhb.androidx, JitPack only, not on Maven Central): an image banner on a
 * ViewPager. Each data item becomes an ImageView page that the {@link XBannerAdapter} fills; pages turn by
 * themselves every {@code autoPlayTime} ms when auto play is on, with the chosen page transformer and page
 * change duration. Only the members the code uses.
 */
public class XBanner extends FrameLayout {

    /** Fills the view of one page with its data item. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final List<Object> data = new ArrayList<>();
    private ViewPager viewPager;
    private XBannerAdapter adapter;
    private boolean autoPlayAble = true;
    private int autoPlayTime = 5000;
    private int pageChangeDuration = 1000;
    private int transformerType = 1;
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null && data.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size(), true);
            }
            scheduleNext();
        }
    };

    public XBanner(Context context) {
        super(context);
    }

    /**
     * The attributes are not read in this stub, unlike XBanner, which takes settings such as the
     * auto play time from XML attributes.
     */
    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
    }

    /** Replaces the pages with one page per item, on a new ViewPager, and restarts auto play. */
    public void setBannerData(List<?> models) {
        stopAutoPlay();
        data.clear();
        if (models != null) {
            data.addAll(models);
        }
        if (viewPager != null) {
            removeView(viewPager);
        }
        viewPager = new ViewPager(getContext());
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PageAdapter());
        applyPageChangeDuration();
        applyTransformer();
        startAutoPlay();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        if (!autoPlayAble) {
            stopAutoPlay();
        }
    }

    public void setAutoPlayTime(int autoPlayTime) {
        this.autoPlayTime = autoPlayTime;
    }

    /** Duration of one page change in ms. */
    public void setPageChangeDuration(int duration) {
        this.pageChangeDuration = duration;
        applyPageChangeDuration();
    }

    /**
     * Page change effect: 1 slide (default), 2 alpha, 3 rotate, 4 cube, 5 flip, 6 accordion, 7 zoom fade,
     * 8 zoom center, 9 zoom stack, 10 stack, 11 depth, 12 zoom.
     */
    public void setPageTransformer(int type) {
        // The effect is chosen by an int code here, unlike XBanner, whose setPageTransformer takes
        // a Transformer enum value.
        this.transformerType = type;
        applyTransformer();
    }

    public void startAutoPlay() {
        stopAutoPlay();
        scheduleNext();
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    private void scheduleNext() {
        if (autoPlayAble && data.size() > 1) {
            postDelayed(autoPlayTask, autoPlayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    /** ViewPager has no public setter for its scroll duration: its Scroller is replaced by one that has. */
    private void applyPageChangeDuration() {
        if (viewPager == null) {
            return;
        }
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            final int duration = pageChangeDuration;
            field.set(viewPager, new Scroller(getContext(), (Interpolator) null) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException | RuntimeException e) {
            // keep ViewPager's own duration
        }
    }

    private void applyTransformer() {
        if (viewPager == null) {
            return;
        }
        final int type = transformerType;
        viewPager.setPageTransformer(true, type <= 1 ? null : (page, pos) -> transform(type, page, pos));
    }

    private static void transform(int type, View page, float pos) {
        float abs = Math.min(1f, Math.abs(pos));
        page.setAlpha(1f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotation(0f);
        page.setRotationY(0f);
        page.setTranslationX(0f);
        switch (type) {
            case 2: // alpha
                page.setAlpha(1f - abs * 0.5f);
                break;
            case 3: // rotate
                page.setPivotX(page.getWidth() / 2f);
                page.setPivotY(page.getHeight());
                page.setRotation(pos * 15f);
                break;
            case 4: // cube
                page.setPivotX(pos < 0 ? page.getWidth() : 0f);
                page.setRotationY(pos * 90f);
                break;
            case 5: // flip
                page.setTranslationX(-pos * page.getWidth());
                page.setRotationY(pos * 180f);
                page.setAlpha(abs < 0.5f ? 1f : 0f);
                break;
            case 6: // accordion
                page.setPivotX(pos < 0 ? 0f : page.getWidth());
                page.setScaleX(1f - abs);
                break;
            case 7: // zoom fade
                page.setScaleX(1f - abs * 0.3f);
                page.setScaleY(1f - abs * 0.3f);
                page.setAlpha(1f - abs);
                break;
            case 8: // zoom center
                page.setScaleX(1f - abs);
                page.setScaleY(1f - abs);
                break;
            case 9: // zoom stack
            case 10: // stack
                if (pos > 0) {
                    page.setTranslationX(-pos * page.getWidth());
                    float s = type == 9 ? 1f - abs * 0.25f : 1f;
                    page.setScaleX(s);
                    page.setScaleY(s);
                }
                break;
            case 11: // depth
                if (pos > 0) {
                    page.setTranslationX(-pos * page.getWidth());
                    page.setAlpha(1f - abs);
                    page.setScaleX(1f - abs * 0.25f);
                    page.setScaleY(1f - abs * 0.25f);
                }
                break;
            default: // 12 zoom
                page.setScaleX(1f - abs * 0.15f);
                page.setScaleY(1f - abs * 0.15f);
                page.setAlpha(1f - abs * 0.5f);
                break;
        }
    }

    private final class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, data.get(position), view, position);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
