/*
 * Builds the settings rows of the card page once, in display order, and hands them to the list.
 * Each row is a SetupInfo given a type, title and icon, and most rows get a click that opens a
 * dialog. Subtitles are read from the current settings while the list is built, so they show the
 * values held when the page loaded. Dialog listeners get the row's view and position or a setter
 * for the chosen index.
 */
package unnamed;

import com.ixveza.R;
import com.ixveza.utils.enums.FloatRadiusMode;
import com.ixveza.utils.enums.MixingMode;
import com.ixveza.utils.enums.TempUnit;
import com.ixveza.utils.model.SetupInfo;

import java.util.ArrayList;

/** Settings page of the home's cards: weather, speed, embedded screens, float map, traffic light and tyre pressure. */
public class WidgetsSetupPage extends BaseListPage<SetupListBinding> {

    /**
     * Runs each time the page loads its items; every row and its subtitle are rebuilt from
     * scratch.
     */
    @Override
    public final void loadSetupItems(ItemList itemList) {
        ArrayList list = new ArrayList<>();
        SetupInfo.SetupType imageType = SetupInfo.SetupType.IMAGE;
        // The subtitle is the unit of the temperature unit in force now; WeatherHelper gets the
        // row's view and position along with the context.
        list.add(SetupInfo.build(imageType, R.string.setup_widgets_weather_temp).setIcon(R.drawable.baseline_wb_sunny_50)
                .setSelectTitle(TempUnit.getTempUnit().unit())
                .setOnClick((view, position) -> WeatherHelper.showTempUnitDialog(context, view, position)));
        // No subtitle here; the two-entry dialog goes to SettingsActionListener kind 5, the same
        // class the DPI row (kind 0) and the tyre app row (kind 8) use, told apart only by that
        // byte.
        list.add(SetupInfo.build(imageType, R.string.setup_widgets_speed).setIcon(R.drawable.baseline_navigation_50)
                .setOnClick((view, position) -> new DialogView(context).setTitle(R.string.setup_widgets_speed)
                        .setItems(context.getString(R.string.speed_unit_title), context.getString(R.string.setup_widgets_speed_comp_title))
                        .setItemClickListener(new SettingsActionListener(context, (byte) 5)).show()));
        // The dialog entries are the plain labels "1", "2" and "3"; kind 0 of
        // SettingsActionListener handles the pick.
        list.add(SetupInfo.build(imageType, R.string.setup_widgets_embed_dpi_title).setIcon(R.drawable.baseline_picture_in_picture_50)
                .setOnClick((view, position) -> new DialogView(context).setTitle(R.string.setup_widgets_embed_dpi_title)
                        .setItems("1", "2", "3").setItemClickListener(new SettingsActionListener(context, (byte) 0)).show()));
        // The dialog lists the mode titles and preselects the current mode by ordinal, and
        // fromIndex turns the picked index back into a mode. This only works while the title order
        // matches the ordinal order.
        list.add(SetupInfo.build(imageType, R.string.setup_widgets_float_radius).setIcon(R.drawable.baseline_map_50)
                .setSelectTitle(FloatRadiusMode.getMode().getTitleRes())
                .setOnClick((view, position) -> new DialogView(context).setTitle(R.string.setup_widgets_float_radius)
                        .setItems(FloatRadiusMode.CLOSE.getTitleStrings()).setSelection(FloatRadiusMode.getMode().ordinal())
                        .setItemClickListener(new SetupChoice(view, position, index -> FloatRadiusMode.setMode(FloatRadiusMode.fromIndex(index)))).show()));
        // A switch row has no dialog: it is bound to floatAppRectify, and SetupChoice.storing
        // writes each toggle back to that same item.
        list.add(SetupInfo.build(SetupInfo.SetupType.SWITCH, R.string.setup_widgets_float_rectify).setIcon(R.drawable.baseline_open_with_50)
                .setSettingItem(SettingStore.floatAppRectify).setOnChecked(SetupChoice.storing(SettingStore.floatAppRectify)));
        // The subtitle is the title of the sound now selected; the shared player instance opens
        // the choice.
        list.add(SetupInfo.build(imageType, R.string.setup_widgets_light_audio).setIcon(R.drawable.baseline_volume_up_50)
                .setSelectTitle(TrafficSoundPlayer.getCurrent().getTitleRes())
                .setOnClick((view, position) -> TrafficSoundPlayer.getInstance().show(context, view, position)));
        // Unlike the radius row, this dialog has no preselected entry; SettingClickListener kind 1
        // gets the row's view, position and context.
        list.add(SetupInfo.build(imageType, R.string.setup_widgets_light_audio_mix).setIcon(R.drawable.baseline_queue_music_50)
                .setOnClick((view, position) -> new DialogView(context).setTitle(R.string.setup_widgets_light_audio_mix)
                        .setItems(MixingMode.TURN_DOWN.getTitleStrings())
                        .setItemClickListener(new SettingClickListener(view, position, context, (byte) 1)).show()));
        list.add(SetupInfo.build(imageType, R.string.tire_pres_app_title).setIcon(R.drawable.baseline_apps_50)
                .setOnClick((view, position) -> {
                    // A new picker is made on each tap, and filter 3 is applied before it is
                    // shown.
                    AppsPickerDialog dialog = new AppsPickerDialog(context);
                    dialog.applyFilter(3);
                    // The result listener is set before show so that the first pick already
                    // reaches it.
                    dialog.popup = new SettingsActionListener(context, (byte) 8);
                    dialog.show();
                }));
        list.add(SetupInfo.build(imageType, R.string.tire_pres_helper_pres_unit).setIcon(R.drawable.baseline_settings_50)
                .setSelectTitle(TirePresHelper.getPresUnit().name())
                .setOnClick((view, position) -> TirePresHelper.showUnitPicker(context, view, position)));
        // The false flag selects the warning threshold, both for the formatted subtitle and for
        // the dialog that sets it.
        list.add(SetupInfo.build(imageType, R.string.tire_pres_helper_warn_value_title).setIcon(R.drawable.baseline_brightness_6_50)
                .setSelectTitle(TirePresHelper.formatPres(false))
                .setOnClick((view, position) -> TirePresHelper.showSetPressureDialog(position, view, context, false)));
        // The true flag selects the danger threshold, in both the same places as the warning row.
        list.add(SetupInfo.build(imageType, R.string.tire_pres_helper_danger_value_title).setIcon(R.drawable.baseline_brightness_1_50)
                .setSelectTitle(TirePresHelper.formatPres(true))
                .setOnClick((view, position) -> TirePresHelper.showSetPressureDialog(position, view, context, true)));
        // The list is handed over once, after all rows are added, so the add order is the order
        // shown.
        itemList.setItems(list);
    }
}
