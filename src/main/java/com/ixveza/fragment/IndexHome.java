package com.ixveza.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixveza.R;
import com.ixveza.utils.enums.IndexModeType;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.base.swap.BaseSwap;
import com.ixveza.widget.lview.WidgetContent;
import com.ixveza.widget3.view.WidgetContainer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.HomeSplitLayoutController;
import unnamed.IndexHomeController;
import unnamed.OpenMode;
import unnamed.SettingStore;
import unnamed.TaskRunnable4;

/**
 * The HOME page: the widget area, the component bar and the split bar between them, laid out by
 * IndexHomeController. Shows itself on the HOME page event and hides on the others.
 */
public class IndexHome extends FrameLayout {
    /** Index of the first option in the home mode menu. */
    public static final int DEFAULT_INDEX = 0;
    public IndexHomeController controller;
    public WidgetContent widgetContent;

    public IndexHome(Context context) {
        this(context, null);
    }

    public IndexHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates the landscape or portrait home, using the spare layout when it is chosen, and
     * builds the controller over it.
     */
    public final void initViews() {
        removeAllViews();
        boolean landscape = AppUtils.isLandscape(getContext());
        // The spare layout when it is chosen for this orientation and there is one.
        boolean spare = landscape && SettingStore.getBooleanItem(SettingStore.spareHome);
        LayoutInflater.from(getContext()).inflate(spare ? R.layout.page_index_home_spare : landscape ? R.layout.page_index_home : R.layout.page_index_home_ver, this, true);
        widgetContent = findViewById(R.id.widget_content);
        controller = new IndexHomeController(this);
        // Hooks the drag of the size bar (resize and save the split).
        new HomeSplitLayoutController(this);
        if (SettingStore.getBooleanItem(SettingStore.createMode)) {
            // Create mode: the home page is the free-form card grid over the whole page.
            getPageContent().setVisibility(View.GONE);
            addView(new WidgetContainer(getContext()), -1, -1);
        }
    }

    /** Fades a page in; without animation it just becomes visible. */
    public static void showPage(View page, boolean animate) {
        page.animate().cancel();
        if (page.getVisibility() == View.VISIBLE) {
            page.setAlpha(1f);
            return;
        }
        page.setVisibility(View.VISIBLE);
        if (animate) {
            page.setAlpha(0f);
            page.animate().alpha(1f).setDuration(200L).start();
        }
    }

    /** Hides a page (GONE), fading it out first when animated. */
    public static void hidePage(View page, boolean animate) {
        if (page.getVisibility() != View.VISIBLE) {
            return;
        }
        if (animate) {
            page.animate().alpha(0f).setDuration(200L).withEndAction(() -> {
                page.setVisibility(View.GONE);
                page.setAlpha(1f);
            }).start();
        } else {
            page.setVisibility(View.GONE);
        }
    }

    public final FrameLayout getSizeBar() {
        return findViewById(R.id.size_bar);
    }

    public final View getPageContent() {
        return findViewById(R.id.page_content);
    }

    public final View getCompoBar() {
        return findViewById(R.id.compo_bar);
    }

    public final WidgetContent getWidgetContent() {
        return widgetContent;
    }

    public final View getWallpaperShow() {
        return findViewById(R.id.home_wallpaper_show);
    }

    /**
     * The split direction the layout asks for; null leaves it to the controller to work out.
     */
    public final Boolean getSizeBarHorizontalSplit() {
        return null;
    }

    /**
     * Opens the app in the home's widget area, going to the HOME page first.
     */
    public final void openApp(OpenMode mode, AppInfo info) {
        if (IndexPage.getCurrentPage() != IndexPage.HOME) {
            IndexPage.skipPage(IndexPage.HOME);
        }
        post(new TaskRunnable4(this, info, mode, (byte) 15));
    }

    /** Toggles the embedded home between one window and the last split count; the split home reloads its windows. */
    public final void switchEmbedDouble() {
        BaseSwap.setMultiCount(BaseSwap.getMultiCount() > 1 ? 1 : BaseSwap.getLastMultiCount());
    }

    /** An entry of the home mode menu: wallpaper, fullscreen or spare home. */
    public final void selectOption(int index) {
        IndexModeType[] types = IndexModeType.values();
        if (controller != null && index >= 0 && index < types.length) {
            controller.switchMode(types[index]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexModeType type) {
        if (controller != null) {
            controller.switchMode(type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexPage page) {
        if (page == IndexPage.HOME) {
            showPage(this, true);
        } else {
            hidePage(this, true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppUtils.registerEventBus(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtils.unregisterEventBus(this);
    }

    /** Drops the controller and the views; the page is not used again. */
    public final void destroy() {
        AppUtils.unregisterEventBus(this);
        controller = null;
        widgetContent = null;
        removeAllViews();
    }
}
