/*
 * Builds the two rows of the developer setup list and keeps each in step with SettingStore. The
 * switch row stores developerDots, then shows or removes the floating dot in the same handler. The
 * image row opens a file picker, stores the chosen path and writes it back into that row's text.
 */
package unnamed;

import com.ixveza.R;
import com.ixveza.widget.view.DevDotsView;
import com.ixveza.utils.model.SetupInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Settings page of the SETUP_DEVELOPER step: the floating developer dot (developerDots, shown at
 * once when switched on) and the theme package it loads (developerThemePath, a .zip).
 */
public class DeveloperSetupPage extends BaseListPage<SetupInfo> {

    @Override
    public final void loadSetupItems(ItemList itemList) {
        ArrayList list = new ArrayList<>();
        // The handler stores the new value before it shows or removes the dot, and returns checked
        // unchanged.
        list.add(SetupInfo.build(SetupInfo.SetupType.SWITCH, R.string.setup_developer_dots)
                .setIcon(R.drawable.baseline_brightness_1_50).setSettingItem(SettingStore.developerDots)
                .setOnChecked((items, position, checked) -> {
                    SettingStore.setBooleanItem(SettingStore.developerDots, checked);
                    if (checked) {
                        DevDotsView.showFloatingWindow();
                    } else {
                        DevDotsView.dismissFloatingWindow();
                    }
                    return checked;
                }));
        // The subtitle is read from the stored path only when the list is built, so a later choice
        // has to update the row itself, as chooseTheme does.
        list.add(SetupInfo.build(SetupInfo.SetupType.IMAGE, R.string.setup_developer_theme_path)
                .setIcon(R.drawable.baseline_color_lens_24)
                .setSelectTitle(SettingStore.getStringItem(SettingStore.developerThemePath))
                .setOnClick((items, position) -> chooseTheme(items, position)));
        itemList.setItems(list);
    }

    private void chooseTheme(ItemList items, int position) {
        FileSelectDialog dialog = new FileSelectDialog(context);
        dialog.allowedSuffixes = new String[]{".zip"};
        dialog.titleText = context.getString(R.string.dev_dots_view_choice_theme);
        dialog.open(new FileSelectListener() {
            @Override
            public void onFileChosen(File file, String action) {
                // The absolute path is stored and also shown in the row at position, so the list
                // matches the setting without being rebuilt.
                SettingStore.setStringItem(SettingStore.developerThemePath, file.getAbsolutePath());
                items.setItemText(position, file.getAbsolutePath());
            }

            @Override
            public void onFilesSelected(File[] files, String[] sources) {
            }
        });
    }
}
