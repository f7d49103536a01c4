package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The online key-mapping presets of ExtListPage: a row per preset (ItemGroup, filled as icon,
 * name, supported cars and its mappings) with its icon, name and the cars it suits.
 */
public final class ExtListAdapter extends BaseListAdapter {

    public ExtListAdapter(List items) {
        super(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new KeyViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, Object item) {
        KeyViewHolder row = (KeyViewHolder) holder;
        ItemGroup preset = (ItemGroup) item;
        Glide.with(row.iconView).load(preset.title).into(row.iconView);
        row.titleText.setText(preset.subtitle);
        row.keyText.setText(preset.url);
        row.checkBox.setVisibility(View.GONE);
    }
}
