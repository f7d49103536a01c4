/*
 * Builds the home settings list as SetupInfo rows in screen order. Five rows act on a tap and pass
 * the tapped view and its position to their handler. The last row is a switch stored through
 * SetupChoice.storing.
 */
package unnamed;

import com.ixveza.R;
import com.ixveza.utils.enums.EmbedBarPosition;
import com.ixveza.utils.enums.EmbedOpenMode;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.model.SetupInfo;
import com.ixveza.widget.base.swap.BaseSwap;

import java.util.ArrayList;
import java.util.Arrays;

/** Settings page of the home: what the home shows, the embedded apps' screens and the preloading of the pages. */
public class HomeSetupPage extends BaseListPage<SetupListBinding> {

    @Override
    public final void loadSetupItems(ItemList itemList) {
        ArrayList list = new ArrayList<>();
        SetupInfo.SetupType imageType = SetupInfo.SetupType.IMAGE;
        // The tapped view goes to HomeWidget wrapped in a ClickCallback of kind 0, with null as
        // the callback's second argument.
        list.add(SetupInfo.build(imageType, R.string.setup_home_display).setTips(R.string.setup_other_home_display_msg)
                .setIcon(R.drawable.baseline_home_50)
                .setOnClick((view, position) -> HomeWidget.setHomeWidget(context, new ClickCallback(view, null, (byte) 0), position)));
        list.add(SetupInfo.build(imageType, R.string.setup_view_count).setTips(R.string.setup_view_count_tips)
                .setIcon(R.drawable.baseline_picture_in_picture_50)
                .setOnClick((view, position) -> BaseSwap.showViewCountDialog(context, view, position)));
        list.add(SetupInfo.build(imageType, R.string.setup_multi_picture_divider_size)
                .setTips(R.string.setup_multi_picture_divider_size_tips).setIcon(R.drawable.baseline_open_with_50)
                .setOnClick((view, position) -> BaseSwap.showDividerSizeDialog(context, view, position)));
        // The preselected index is the stored mode's ordinal, so the titles from getTitleStrings
        // must stay in the enum's order. A pick goes to SwitchHandler kind 7 with the row's view
        // and position.
        list.add(SetupInfo.build(imageType, R.string.setup_home_embed_open_mode).setIcon(R.drawable.baseline_looks_one_50)
                .setSelectTitle(EmbedOpenMode.getMode().getTitleRes())
                .setOnClick((view, position) -> new DialogView(context).setTitle(R.string.setup_home_embed_open_mode)
                        .setItems(EmbedOpenMode.IN_TURN.getTitleStrings()).setSelection(EmbedOpenMode.getMode().ordinal())
                        .setItemClickListener(new SwitchHandler(view, position, (byte) 7)).show()));
        // The positions come as string resource ids and are turned into text with getString.
        // Unlike the open-mode dialog, no item is preselected here, and a pick goes to
        // SwitchHandler kind 5.
        list.add(SetupInfo.build(imageType, R.string.setup_home_embed_bar_position).setIcon(R.drawable.baseline_fullscreen_50)
                .setSelectTitle(EmbedBarPosition.getPosition().getTitle())
                .setOnClick((view, position) -> new DialogView(context).setTitle(R.string.setup_home_embed_bar_position)
                        .setItems(Arrays.stream(EmbedBarPosition.positionToStrings()).mapToObj(context::getString).toArray(String[]::new))
                        .setItemClickListener(new SwitchHandler(view, position, (byte) 5)).show()));
        // Shows and saves the same SettingStore item, so the switch reflects the stored preload
        // setting.
        list.add(SetupInfo.build(SetupInfo.SetupType.SWITCH, R.string.setup_home_preload_pages).setIcon(R.drawable.baseline_home_page_50)
                .setSettingItem(SettingStore.preloadIndexPages).setOnChecked(SetupChoice.storing(SettingStore.preloadIndexPages)));
        itemList.setItems(list);
    }
}
