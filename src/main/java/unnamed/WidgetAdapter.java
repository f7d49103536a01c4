package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ixveza.R;
import com.ixveza.widget3.model.WidgetGroupInfo;

import java.util.ArrayList;

/**
 * Cells of the widget store pages: a widget group is shown as a theme tile (preview, name,
 * developer, version), with the local tile on the downloaded page and the online tile otherwise.
 */
public final class WidgetAdapter extends WidgetGroupAdapter {
    public final boolean local;

    public WidgetAdapter(Context context, boolean local) {
        super(new ArrayList());
        this.local = local;
    }

    @Override
    public ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ThemeViewHolder(parent, local ? R.layout.item_theme_local : R.layout.item_theme_online);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, Object item) {
        ThemeViewHolder cell = (ThemeViewHolder) holder;
        WidgetGroupInfo info = (WidgetGroupInfo) item;
        cell.nameView.setText(info.getName());
        cell.developerView.setText(info.getDeveloper());
        cell.versionView.setText("V" + info.getVersion());
        // Glide refuses loads for a destroyed activity, so the preview is skipped then.
        if (!AppUtils.isActivityDestroyed(cell.previewView.getContext())) {
            Glide.with(cell.previewView).load(info.getPreviewImage()).into(cell.previewView);
        }
    }
}
