/*
 * Binds KeyExtInfo entries into list rows for KeyExtSettingsFragment. onBindViewHolder reads the
 * fragment's select mode and context to decide whether a row shows a checkbox, which title and
 * icon it shows and what key text it gets. Item replacement goes through setInfo, so KeyMappings
 * is refreshed from the whole list after every change.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.KeyExtInfo;

public final class KeyExtAdapter extends BaseListAdapter {
  public final KeyExtSettingsFragment fragment;

  public KeyExtAdapter(KeyExtSettingsFragment fragment) {
    super((java.util.List) null);
    this.fragment = fragment;
  }

  @Override
  public final void setItem(int index, Object item) {
    // Routes the generic setter through setInfo so the mapping refresh is never skipped.
    setInfo(index, (KeyExtInfo) item);
  }

  public final void setInfo(int index, KeyExtInfo info) {
    super.setItem(index, info);
    // Runs after the item is stored, so the refresh sees the new value.
    KeyMappings.refresh(getItems());
  }

  @Override
  public final void onBindViewHolder(ViewHolder holder, int position, Object item) {
    KeyViewHolder viewHolder = (KeyViewHolder) holder;
    TextView keyTextView = viewHolder.keyText;
    CheckBox checkBox = viewHolder.checkBox;
    TextView titleTextView = viewHolder.titleText;
    ImageView iconImageView = viewHolder.iconView;
    KeyExtInfo info = (KeyExtInfo) item;
    if (info != null) {
      AppInfo appInfo;
      KeyExtSettingsFragment fragment = this.fragment;
      if (fragment.selectMode && info.getKeyType() == KeyExtInfo.KeyType.LOGCAT) {
        boolean checked = info.isCheck();
        checkBox.setChecked(checked);
        checkBox.setVisibility(View.VISIBLE);
        ClickHandler2 clickHandler = new ClickHandler2(info, viewHolder, (byte) 2);
        checkBox.setOnClickListener(clickHandler);
      } else {
        // Outside select mode the model's check flag is cleared too, and the listener is removed
        // so a reused row keeps no handler from an earlier item.
        info.setCheck(false);
        checkBox.setVisibility(View.GONE);
        checkBox.setChecked(false);
        checkBox.setOnClickListener(null);
      } 

      // By operator precedence, PIP_OPEN_APP rows take this branch even when the context is null,
      // while OPEN_APP rows need a context.
      if ((fragment.context != null && info.getEventType() == KeyExtInfo.EventType.OPEN_APP) || info.getEventType() == KeyExtInfo.EventType.PIP_OPEN_APP) {
        if (info.getAppInfo() != null) {
          appInfo = info.getAppInfo();
        } else {
          // Without a stored AppInfo, the content string is resolved into one.
          appInfo = AppUtils2.resolveAppInfo(info.getContent());
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(info.getTitle());
        stringBuilder.append(' ');
        String title = stringBuilder.toString();
        // An installed app adds its name and loads its icon; otherwise the raw content and a
        // placeholder icon are shown.
        if (appInfo != null && appInfo.isInstalled()) {
          titleTextView.setText(new StringBuilder(title).append(appInfo.getAppName()).toString());
          AppIconLoader.loadIcon2(appInfo, iconImageView, false, -1.0F);
        } else {
          titleTextView.setText(new StringBuilder(title).append(info.getContent()).toString());
          iconImageView.setImageResource(R.drawable.icon_noicon);
        }
        // Clears any tint left by the other branch so app icons keep their own colors.
        iconImageView.setColorFilter(null);
      } else if (fragment.context != null) {
        titleTextView.setText(info.getTitle());
        iconImageView.setImageResource(info.getIcon());
        int colorRes;
        if (ThemeUtils.isDarkMode()) {
          colorRes = R.color.te_white_dark;
        } else {
          colorRes = R.color.te_white;
        } 
        iconImageView.setColorFilter(fragment.context.getColor(colorRes));
      } 

      // Key types other than KEY and LOGCAT leave the key text as it was.
      switch (info.getKeyType()) {
        case KEY:
          keyTextView.setText(String.format(fragment.context.getString(R.string.dialog_key_ex_keycode), "" + info.getKeyCode()));
          return;
        case LOGCAT:
          keyTextView.setText(String.format(fragment.context.getString(R.string.dialog_key_ex_logcat), info.getKeyLogcat()));
          return;
        default:
          break;
      } 
    }
  }

  @Override
  public final ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
    return new KeyViewHolder(parent);
  }

  /** Adds item at the end of the list. */
  public final void addItem(KeyExtInfo item) {
    getItems().add(item);
    // The new item sits at the last index, count minus one.
    notifyItemInserted(getItemCount() - 1);
  }

  /** Binds every row again (the checkboxes show only in select mode). */
  public final void refresh() {
    notifyDataSetChanged();
  }
}
