/*
 * Builds the function settings list as SetupInfo rows, in the order they appear on screen. IMAGE
 * rows act on a tap and pass the tapped view and its position to their handler. SWITCH rows show
 * the stored value of a SettingStore item and write changes back through SetupChoice.storing. The
 * current choice shown beside some rows is read once, while the list is built.
 */
package unnamed;

import com.ixveza.R;
import com.ixveza.utils.enums.SystemBarMode;
import com.ixveza.utils.enums.UIMode;
import com.ixveza.utils.enums.WallpaperMode;
import com.ixveza.utils.model.SetupInfo;

import java.util.ArrayList;

/**
 * Settings page of the functions: key mapping, start-up tasks, the floating dot, day/night, system
 * bars, wallpaper source and banner, theme parts, start-up and home key.
 */
public class FunctionSetupPage extends BaseListPage<SetupListBinding> {

    @Override
    public final void loadSetupItems(ItemList itemList) {
        // Rows are added in display order, so moving an add call moves that row on the page.
        ArrayList list = new ArrayList<>();
        SetupInfo.SetupType imageType = SetupInfo.SetupType.IMAGE;
        SetupInfo.SetupType switchType = SetupInfo.SetupType.SWITCH;
        list.add(SetupInfo.build(imageType, R.string.setup_function_key_ex).setIcon(R.drawable.baseline_radio_button_checked_50)
                .setOnClick((view, position) -> new KeyExtSettingsFragment(context).show()));
        list.add(SetupInfo.build(imageType, R.string.auto_task_item_start).setIcon(R.drawable.icon_addtask)
                .setOnClick((view, position) -> new AutoTaskPage(context).show(null)));
        // Tap and long-press of the floating dot share one choice dialog. The last argument, false
        // here and true on the next row, tells it which of the two actions is being set.
        list.add(SetupInfo.build(imageType, R.string.setup_other_dots_onclick).setIcon(R.drawable.baseline_brightness_1_50)
                .setOnClick((view, position) -> DotsManager.showChoiceDialog(position, view, context, false)));
        list.add(SetupInfo.build(imageType, R.string.setup_other_dots_onlongclick).setIcon(R.drawable.baseline_brightness_2_50)
                .setOnClick((view, position) -> DotsManager.showChoiceDialog(position, view, context, true)));
        // The same SettingStore item goes to setSettingItem, which shows its value, and to
        // SetupChoice.storing, which saves a toggle. Both must name one item, or the switch would
        // show one setting and change another.
        list.add(SetupInfo.build(switchType, R.string.setup_other_dots_hide).setIcon(R.drawable.baseline_hide_source_50)
                .setSettingItem(SettingStore.whitedotsHide).setOnChecked(SetupChoice.storing(SettingStore.whitedotsHide)));
        list.add(SetupInfo.build(imageType, R.string.setup_indiv_ui_mode_title).setIcon(R.drawable.baseline_nightlight_50)
                .setSelectTitle(UIMode.getUIMode().getTitleRes())
                .setOnClick((view, position) -> UIMode.setUiMode(context, view, position)));
        list.add(SetupInfo.build(imageType, R.string.setup_indiv_statusbar_title).setIcon(R.drawable.baseline_fullscreen_50)
                .setSelectTitle(SystemBarMode.getShowMode().getTitleRes())
                .setOnClick((view, position) -> SystemBarMode.setStatusBar(context, view, position)));
        list.add(SetupInfo.build(imageType, R.string.setup_indiv_navig_color).setIcon(R.drawable.baseline_color_lens_24)
                .setSelectTitle(SystemBarMode.getNavigBarColorTitle())
                .setOnClick((view, position) -> SystemBarMode.setNavigBarColor(context, view, position)));
        // The dialog preselects the stored mode by its ordinal, so the titles from getTitleStrings
        // must keep the enum's order. A pick goes to SettingClickListener kind 3 with the row's
        // view and position.
        list.add(SetupInfo.build(imageType, R.string.setup_indiv_wallpaper_title).setIcon(R.drawable.baseline_image_50)
                .setSelectTitle(WallpaperController.loadMode().getTitleRes())
                .setOnClick((view, position) -> new DialogView(context).setTitle(R.string.setup_indiv_wallpaper_title)
                        .setItems(WallpaperMode.IMAGE.getTitleStrings()).setSelection(WallpaperController.loadMode().ordinal())
                        .setItemClickListener(new SettingClickListener(context, view, position, (byte) 3)).show()));
        // The picked index of these three banner items goes to SettingsActionListener kind 10,
        // which is given only the context and not the row's view or position.
        list.add(SetupInfo.build(imageType, R.string.setup_indiv_wallpaper_banner_title).setIcon(R.drawable.baseline_photo_size_select_small_50)
                .setOnClick((view, position) -> new DialogView(context).setTitle(R.string.setup_indiv_wallpaper_banner_title)
                        .setItems(context.getString(R.string.setup_indiv_wallpaper_banner_time),
                                context.getString(R.string.setup_indiv_wallpaper_banner_animation_time),
                                context.getString(R.string.setup_indiv_wallpaper_setting_animation_title))
                        .setItemClickListener(new SettingsActionListener(context, (byte) 10)).show()));
        // This row has no dialog of its own: it calls SettingsActionListener kind 0 directly with
        // a null view, so that handler's click is reached here without a view.
        list.add(SetupInfo.build(imageType, R.string.down_local_config_title).setIcon(R.drawable.icon_file_theme)
                .setOnClick((view, position) -> new SettingsActionListener(context, (byte) 0).onClick(null)));
        list.add(SetupInfo.build(switchType, R.string.setup_function_self_start).setIcon(R.drawable.baseline_backup_50)
                .setSettingItem(SettingStore.selfStart).setOnChecked(SetupChoice.storing(SettingStore.selfStart)));
        list.add(SetupInfo.build(switchType, R.string.setup_function_home_key).setIcon(R.drawable.baseline_home_50)
                .setSettingItem(SettingStore.bindHomeKey).setOnChecked(SetupChoice.storing(SettingStore.bindHomeKey)));
        itemList.setItems(list);
    }
}
