package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.model.AppInfo;

/**
 * Icon-and-label cells for AppInfo items. The kind says where the list is shown: 0 status bar
 * (icons only), 1 app drawer page, 2 navigation bar (icons only), 3 home app row, 4 app picker
 * (the selected app is marked).
 */
public final class AppListAdapter extends BaseListAdapter implements ReleasableAdapter {
    public final int kind;
    /** The home row shows its HOME shortcut only away from the home page, else the apps page. */
    private boolean offHomePage;
    /** The app the picker marks as chosen. */
    public AppInfo selectedApp;
    private int iconSizeDp;
    private int nameColor;
    private ColorStateList defaultNameColors;

    public AppListAdapter(Context context, int kind) {
        super(null);
        this.kind = kind;
        updateStyle();
        if (kind == 0) {
            // A tap on the status bar's strip brings that app up.
            itemSource = (adapter, view, position) -> AppLauncher.startApp((AppInfo) adapter.getItem(position), true);
        }
    }

    /**
     * Re-reads the icon size (dp) and label colour settings; 0 keeps the defaults: 56 dp and the
     * theme's text colour. The status bar's icons stay at 40 dp, to fit its row.
     */
    public void updateStyle() {
        iconSizeDp = SettingStore.getIntItem(SettingStore.appIconSize);
        nameColor = SettingStore.getIntItem(SettingStore.appNameColor);
        notifyDataSetChanged();
    }

    public void setOffHomePage(boolean offHomePage) {
        this.offHomePage = offHomePage;
        notifyDataSetChanged();
    }

    private boolean showsName() {
        return kind != 0 && kind != 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // The dock's paged layout manager wants cells that fill their slot; the status bar's one
        // row of cells fills the strip's height, its icons at 40 dp inside.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                kind == 2 || kind == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, kind == 0 ? 40 : iconSizeDp > 0 ? iconSizeDp : 56,
                context.getResources().getDisplayMetrics());
        ImageView icon = new ImageView(context);
        icon.setId(R.id.app_icon);
        cell.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setId(R.id.app_name);
        if (defaultNameColors == null) {
            defaultNameColors = name.getTextColors();
        }
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setGravity(Gravity.CENTER);
        name.setVisibility(showsName() ? View.VISIBLE : View.GONE);
        cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AppViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, Object item) {
        AppViewHolder appHolder = (AppViewHolder) holder;
        AppInfo appInfo = (AppInfo) item;
        if (appInfo == null) {
            return;
        }
        if (kind == 3 && !offHomePage && LecoApps.HOME.getClassName().equals(appInfo.getClassName())) {
            appInfo = LecoApps.APPS.getAppInfo();
        }
        appHolder.appName.setText(appInfo.getAppName());
        if (nameColor != 0) {
            appHolder.appName.setTextColor(nameColor);
        } else if (defaultNameColors != null) {
            appHolder.appName.setTextColor(defaultNameColors);
        }
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, kind == 0 ? 40 : iconSizeDp > 0 ? iconSizeDp : 56,
                appHolder.itemView.getResources().getDisplayMetrics());
        ViewGroup.LayoutParams iconParams = appHolder.appIcon.getLayoutParams();
        if (iconParams.width != size || iconParams.height != size) {
            iconParams.width = size;
            iconParams.height = size;
            appHolder.appIcon.setLayoutParams(iconParams);
        }
        appHolder.itemView.setSelected(kind == 4 && appInfo.equals(selectedApp));
        AppIconLoader.loadIcon2(appInfo, appHolder.appIcon, false, -1.0f);
    }

    @Override
    public void release(Context context) {
        itemSource = null;
        itemListener = null;
        setItems(null);
    }
}
