/*
 * Turns a list of AppInfo entries into grid cells, styling each cell from a shared AppConfig.
 * Every bound root view is registered with a ThemeSet, which the constructor hooks into
 * ThemeManager and release unhooks. Entries for the HOME and APPS shortcuts get special handling:
 * binding records their positions in selectedIds, and updateSelection later rewrites each recorded
 * slot to the HOME or APPS entry to match the page. Icon and label sizes missing from the config
 * are measured from a laid-out cell and written back into the config, so binding both reads and
 * changes that same config object.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.model.AppConfig;
import com.ixveza.utils.model.AppInfo;

import java.util.ArrayList;

public final class AppGridAdapter extends BaseListAdapter implements ReleasableAdapter {
    /**
     * Adapter positions found holding the HOME or APPS entry at bind time. onBindViewHolder keeps
     * them free of duplicates and updateSelection prunes them.
     */
    public final ArrayList selectedIds;
    public final AppConfig config;
    /**
     * Collects every root view bound by onBindViewHolder. It is registered as a theme listener for
     * the adapter's life and cleared on release.
     */
    public final ThemeSet viewTracker;
    private final Context context;

    public AppGridAdapter(Context context, AppConfig config) {
        super(null);
        this.context = context;
        this.config = config;
        this.selectedIds = new ArrayList();
        ThemeSet tracker = new ThemeSet();
        this.viewTracker = tracker;
        ThemeManager.registerThemeListener(context, tracker);
    }

    @Override
    public final void release(Context context) {
        ThemeSet tracker = this.viewTracker;
        // Undoes the registration made in the constructor, then drops the item source, the
        // listener, the tracked views and the items.
        ThemeManager.unregisterThemeListener(context, tracker);
        itemSource = null;
        itemListener = null;
        tracker.clear();
        setItems(null);
    }

    public final void bindItem(int position, Object obj) {
        replaceItem(position, (AppInfo) obj);
    }

    public final void replaceItem(int position, AppInfo appInfo) {
        AppInfo item;
        // A HOME entry is stored as the APPS entry while the current index page is HOME; every
        // other entry is stored unchanged.
        if (appInfo.getClassName().equals(LecoApps.HOME.getClassName()) && IndexPage.getCurrentPage() == IndexPage.HOME) {
            item = LecoApps.APPS.getAppInfo();
        } else {
            item = appInfo;
        }
        super.setItem(position, item);
    }

    /**
     * Walks the recorded positions. A slot whose item is no longer HOME or APPS is forgotten, and
     * the rest are rewritten to HOME when isHomePage is true or to APPS when it is false. Example:
     * ids [2, 5] with HOME at 2 and a plain app at 5, called with false, makes slot 2 APPS and
     * removes 5, leaving [2].
     */
    public final void updateSelection(boolean isHomePage) {
        ArrayList ids = this.selectedIds;
        // Any exception ends the walk silently, keeping the changes made before it.
        try {
            if (!ids.isEmpty()) {
                int size = ids.size();
                int index = 0;
                while (index < size) {
                    Integer id = (Integer) ids.get(index);
                    index++;
                    AppInfo info = (AppInfo) getItem(id);
                    if (!info.getClassName().equals(LecoApps.APPS.getClassName()) && !info.getClassName().equals(LecoApps.HOME.getClassName())) {
                        // Stepping index back and shrinking size makes the element shifted into
                        // this slot the next one visited instead of being skipped.
                        ids.remove(--index);
                        size--;
                    } else {
                        if (isHomePage && !info.getClassName().equals(LecoApps.HOME.getClassName())) {
                            replaceItem(id, LecoApps.HOME.getAppInfo());
                        }
                        if (!isHomePage && !info.getClassName().equals(LecoApps.APPS.getClassName())) {
                            replaceItem(id, LecoApps.APPS.getAppInfo());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position, Object obj) {
        AppItemHolder appHolder = (AppItemHolder) holder;
        AppInfo appInfo = (AppInfo) obj;
        // A null item leaves the holder as it was.
        if (appInfo != null) {
            View view = appHolder.rootView;
            ImageView icon = appHolder.iconView;
            TextView label = appHolder.nameView;
            ThemeSet tracker = this.viewTracker;
            tracker.register(view);
            label.setText(appInfo.getAppName());
            AppConfig config = this.config;
            if (!config.isShowName()) {
                label.setVisibility(View.GONE);
            } else {
                label.setVisibility(View.VISIBLE);
            }
            // A configured colour string wins, and Color.parseColor throws on a malformed one.
            // Otherwise the label is black in light mode and white otherwise.
            if (!TextUtils.isEmpty(config.getTextColor())) {
                label.setTextColor(Color.parseColor(config.getTextColor()));
            } else {
                Context context = getContext();
                label.setTextColor(context.getColor(ThemeUtils.isLightMode() ? R.color.te_black : R.color.te_white));
            }
            if (config.getNameSize() > 0.0f) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getNameSize());
            } else {
                // With no size configured, the label's current pixel size is converted to sp and
                // saved, so later binds apply it through the branch above.
                config.setNameSize(AppUtils.pxToSpSafe(getContext(), label.getTextSize()));
            }
            if (config.getIconSize() > 0) {
                int size = AppUtils.dpToPx(getContext(), config.getIconSize());
                ViewGroup.LayoutParams params = icon.getLayoutParams();
                params.width = size;
                params.height = size;
                icon.setLayoutParams(params);
            } else {
                // Without an icon size the cell has no measured size yet, so fitting waits until
                // after layout through post.
                icon.post(() -> fitIcon(appHolder));
            }
            AppIconLoader.loadIcon2(appInfo, icon, config.isIconRound(), config.getIconRadius());
            if (!TextUtils.isEmpty(appInfo.getClassName()) &&
                    (appInfo.getClassName().equals(LecoApps.HOME.getClassName()) ||
                            appInfo.getClassName().equals(LecoApps.APPS.getClassName()))) {
                // Remembers where HOME or APPS sits so updateSelection can rewrite it; the
                // contains check keeps each position listed once.
                Integer pos = appHolder.getBindPosition();
                if (!this.selectedIds.contains(pos)) this.selectedIds.add(pos);
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return AppItemHolder.create(context);
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Without a configured icon size the icon takes the room the laid-out cell leaves beside the
     * label, and that size (in dp) becomes the config's, so later cells are sized at bind time.
     */
    public final void fitIcon(AppItemHolder holder) {
        // A hidden label takes no height from the icon's room.
        int labelHeight = holder.nameView.getVisibility() == View.VISIBLE ? holder.nameView.getHeight() : 0;
        int size = Math.min(holder.rootView.getWidth(), holder.rootView.getHeight() - labelHeight);
        // Zero or less means the views are not yet measured or the label fills the cell, and
        // nothing is changed.
        if (size <= 0) return;
        ViewGroup.LayoutParams params = holder.iconView.getLayoutParams();
        params.width = size;
        params.height = size;
        holder.iconView.setLayoutParams(params);
        // Example: a 200×260 px cell with a 40 px label gives min(200, 220) = 200 px, and at
        // density 2 this stores 100 dp.
        config.setIconSize(Math.round(size / context.getResources().getDisplayMetrics().density));
    }
}
