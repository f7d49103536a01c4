/*
 * Builds the music settings list and handles the server reply for the drive-track view.
 * loadSetupItems creates an ApiClient reporting to this page, then fills the list with title rows,
 * switches bound to SettingStore items and clickable image rows. Each interactive row gets a
 * MusicSetupAction tied to this page or a CheckedAction, each tagged with a byte code. onResponse
 * ignores replies for any other method.
 */
package unnamed;

import android.text.TextUtils;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.R;
import com.ixveza.utils.model.SetupInfo;

import java.util.ArrayList;

import org.json.JSONObject;

public class MusicSetupPage extends BaseListPage<SetupListBinding> implements SetupActionListener {

    public ApiClient controller;

    static {
        // Runs ensureLoaded once when the class is initialized, before any member is used.
        Dex2cBridge.ensureLoaded();
    }

    /**
     * The drive-track request (row "locus view", DispatchRunnable kind 28) answers the address of
     * the page that shows the track; it opens in the browser, a refusal shows the server's message.
     */
    @Override
    public final void onResponse(int result, String restData, JSONObject json, TaggedValue attach) {
        if (attach == null || attach.method != ApiMethod.METHOD_VIEW_ROUTE) {
            return;
        }
        // A non-zero result or a null json leaves url empty, and optString gives "" for a missing
        // key, so every such case takes the toast branch.
        String url = result == 0 && json != null ? json.optString("url") : "";
        if (TextUtils.isEmpty(url)) {
            // The toast shows restData.
            ToastUtils.showToast(context, restData, 1);
            return;
        }
        AppUtils.openWebsite(context, url);
    }

    @Override
    public final void loadSetupItems(ItemList itemList) {
        (controller = new ApiClient()).setListener(this);
        ArrayList list = new ArrayList<>();
        // Rows built from a title alone have no type, icon or action.
        list.add(SetupInfo.build(R.string.setup_music_map));
        SetupInfo.SetupType switchType = SetupInfo.SetupType.SWITCH;
        // Switch rows bind to a SettingStore item and run their action when checked; each
        // MusicSetupAction gets this page and its own byte code.
        list.add(SetupInfo.build(switchType, R.string.setup_music_locus)
                .setTips(R.string.setup_music_locus_tips).setIcon(R.drawable.baseline_backup_50)
                .setSettingItem(SettingStore.MUSIC_LOCUS).setOnChecked(new MusicSetupAction(this, (byte) 3)));
        SetupInfo.SetupType imageType = SetupInfo.SetupType.IMAGE;
        list.add(SetupInfo.build(imageType, R.string.setup_music_locus_view).setIcon(R.drawable.baseline_map_50)
                .setOnClick(new MusicSetupAction(this, (byte) 4)));
        list.add(SetupInfo.build(switchType, R.string.setup_music_amap_sync)
                .setTips(R.string.setup_music_amap_sync_tips2).setIcon(R.drawable.baseline_wb_sunny_50)
                .setSettingItem(SettingStore.MUSIC_AMAP_SYNC).setOnChecked(new MusicSetupAction(this, (byte) 5)));
        // setSelectApp ties this row to the app choice stored under SettingStore.MAP_APP.
        list.add(SetupInfo.build(imageType, R.string.setup_music_choice_map).setSelectApp(SettingStore.MAP_APP)
                .setIcon(R.drawable.baseline_navigation_50).setOnClick(new MusicSetupAction(this, (byte) 6)));
        list.add(SetupInfo.build(R.string.setup_music_music));
        list.add(SetupInfo.build(imageType, R.string.setup_music_music_player)
                .setSelectApp(SettingStore.MUSIC_PLAYER_APP)
                .setIcon(R.drawable.baseline_queue_music_50).setOnClick(new MusicSetupAction(this, (byte) 7)));
        // This switch and the visualizer switch use CheckedAction, which is not given the page.
        list.add(SetupInfo.build(switchType, R.string.setup_music_use_key).setTips(R.string.setup_music_use_key_tips)
                .setIcon(R.drawable.baseline_radio_button_checked_50).setSettingItem(SettingStore.MUSIC_USE_KEY)
                .setOnChecked(new CheckedAction((byte) 28)));
        list.add(SetupInfo.build(switchType, R.string.setup_music_lrc_use_local)
                .setTips(R.string.setup_music_lrc_use_local_tips).setIcon(R.drawable.baseline_text_snippet_50)
                .setSettingItem(SettingStore.LRC_USE_LOCAL).setOnChecked(new MusicSetupAction(this, (byte) 8)));
        list.add(SetupInfo.build(imageType, R.string.setup_music_lrc_rule_title)
                .setTips(R.string.setup_music_lrc_rule_tips)
                .setIcon(R.drawable.baseline_lrc_50).setOnClick(new MusicSetupAction(this, (byte) 9)));
        SetupInfo progressInfo = SetupInfo.build(imageType, R.string.setup_music_progress_style)
                .setIcon(R.drawable.baseline_color_lens_24);
        int[] styleTitles = ProgressStyles.TITLES;
        int styleTitle;
        try {
            // The stored index picks the title directly, e.g. a stored 7 when TITLES has fewer
            // entries, or any negative index, throws and is caught.
            styleTitle = styleTitles[SettingStore.getIntItem(SettingStore.MUSIC_PROGRESS_STYLE)];
        } catch (Exception e) {
            // Fall back to the first style when the stored index is out of range
            styleTitle = styleTitles[0];
        }
        list.add(progressInfo.setSelectTitle(styleTitle).setOnClick(new MusicSetupAction(this, (byte) 0)));
        list.add(SetupInfo.build(SetupInfo.SetupType.IMAGE, R.string.setup_music_cover)
                .setTips(R.string.setup_music_cover_tips).setIcon(R.drawable.baseline_image_50)
                .setOnClick(new MusicSetupAction(this, (byte) 1)));
        list.add(SetupInfo.build(SetupInfo.SetupType.SWITCH, R.string.setup_music_visualizer)
                .setTips(R.string.setup_music_visualizer_tips).setIcon(R.drawable.baseline_hide_source_50)
                .setSettingItem(SettingStore.MUSIC_VISUALIZER).setOnChecked(new CheckedAction((byte) 27)));
        // The whole list is handed to itemList in a single call once built.
        itemList.setItems(list);
    }
}
