package unnamed;

import android.view.View;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.fragment.IndexMusic;
import com.ixveza.utils.model.MarginSize;
import com.ixveza.widget.visualizer.BaseVisualizer;

/**
 * Long-press listener, by kind: 2 opens the page editor of a screen's root, 3 the style editor of
 * a visualizer, 5 the progress-style menu of the music page's bar, 6 and 7 the style editor of a
 * lyric view. The other kinds (4 widget size handle, 8 and 9 tyre cards) leave the press to the
 * view, which then treats it as a normal touch.
 */
public final class LongClickHandler implements View.OnLongClickListener {

    public final Object owner;
    public final byte kind;

    public LongClickHandler(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (kind) {
            case 2:
                showPageEditor((BaseActivity) owner);
                return true;
            case 3:
                VisualizeEditDialog visualizeEditor = new VisualizeEditDialog((BaseVisualizer) owner);
                if (visualizeEditor.colorDialog != null) visualizeEditor.colorDialog.show();
                return true;
            case 5:
                ((IndexMusic) owner).openPlayList();
                return true;
            case 6:
            case 7:
                LrcEditDialog lrcEditor = new LrcEditDialog((LrcStyleHost) owner);
                if (lrcEditor.colorPicker != null) lrcEditor.colorPicker.show();
                return true;
            default:
                return false;
        }
    }

    /**
     * The page editor: the four margins and the corner radius (each entry shows its value and
     * opens a number input), the right-hand layout (a tap turns it on or off) and the margin colour
     * (EventHandler3 kind 3).
     */
    private static void showPageEditor(BaseActivity activity) {
        PreferenceKey[] keys = {SettingStore.MARGIN_TOP, SettingStore.MARGIN_BOTTOM, SettingStore.MARGIN_LEFT,
                SettingStore.MARGIN_RIGHT, SettingStore.PAGE_RADIUS};
        int[] labels = {R.string.dialog_margin_top, R.string.dialog_margin_bottom, R.string.dialog_margin_left,
                R.string.dialog_margin_right, R.string.dialog_margin_radius, R.string.dialog_margin_layout_right,
                R.string.dialog_margin_color};
        MarginSize margins = BaseActivity.getPageMargins();
        // An unset bottom margin reads -1 (BaseActivity.getPageMargins); the editor offers it as 0.
        int[] values = {margins.top(), Math.max(0, margins.bottom()), margins.left(), margins.right(), SettingStore.getInt(SettingStore.PAGE_RADIUS)};
        String[] items = new String[labels.length];
        for (int i = 0; i < labels.length; i++) {
            items[i] = activity.getString(labels[i]) + (i < values.length ? ": " + values[i] : "");
        }
        DialogView editor = new DialogView(activity).setTitle(R.string.dialog_margin_title).setItems(items);
        // The right-hand layout entry is marked while that layout is on.
        if (SettingStore.getBooleanItem(SettingStore.layoutRight)) {
            editor.setSelection(keys.length);
        }
        editor.setItemClickListener(new ClickListener3() {
            @Override
            public boolean onItemSelected(DialogView dialog, CharSequence text, int index) {
                if (index < keys.length) {
                    InputFilterHolder filterHolder = RequestBuilderHelper.createDefaultConfig();
                    filterHolder.flags = 2;
                    RequestBuilderHelper input = new RequestBuilderHelper(activity);
                    input.setTitle(labels[index]);
                    input.setConfig(filterHolder);
                    input.setLabel(String.valueOf(values[index]));
                    input.setNegativeButton(R.string.msg_cancel, null);
                    input.setPositiveButton(R.string.msg_sure, new InputButtonListener() {
                        @Override
                        public boolean onClick(BaseDialogBuilder dialog) {
                            return matches((RequestBuilderHelper) dialog, "");
                        }

                        @Override
                        public boolean matches(RequestBuilderHelper helper, String value) {
                            // Empty or non-numeric text stores 0, as the floating-app margins do.
                            int number;
                            try {
                                number = Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                number = 0;
                            }
                            SettingStore.setIntItem(keys[index], number);
                            AppUtils.postEvent(BaseActivity.getPageMargins());
                            activity.applyRadius();
                            return false;
                        }
                    }).show();
                } else if (index == keys.length) {
                    SettingStore.setBooleanItem(SettingStore.layoutRight, !SettingStore.getBooleanItem(SettingStore.layoutRight));
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).gestureHelper.refreshNavBar();
                    }
                } else {
                    int current = SettingStore.getInt(SettingStore.rootMarginColor);
                    new DialogView(activity).setTitle(R.string.dialog_margin_color)
                            .setItems(activity.getString(R.string.setup_indiv_ui_mode_follow_theme),
                                    activity.getString(R.string.setup_indiv_ui_mode_light),
                                    activity.getString(R.string.setup_indiv_ui_mode_dark))
                            .setSelection(current).setItemClickListener(new EventHandler3(activity, current)).show();
                }
                return false;
            }

            @Override
            public void onItemsSelected(int[] indexes) {
            }
        });
        editor.show();
    }
}
