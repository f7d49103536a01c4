package unnamed;

import android.app.Activity;
import android.content.Context;

import com.ixveza.R;
import com.ixveza.utils.enums.MusicEvent;
import com.ixveza.utils.model.SetupInfo;
import com.kongzue.dialogx.dialogs.BottomMenu;

/**
 * The rows of the music settings page (MusicSetupPage), by kind: 0 progress style, 1 cover
 * image, 3 drive-track upload, 4 view the drive track, 5 follow the map's day/night, 6 map app,
 * 7 music player, 8 lyrics from a local folder, 9 lyric rule. Switches save their setting and
 * answer the state the row shows.
 */
public final class MusicSetupAction implements SetupInfo.OnCheckedListener, SetupInfo.OnItemClickListener {
    public final MusicSetupPage page;
    public final byte kind;

    public MusicSetupAction(MusicSetupPage page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public boolean onCheck(ItemList view, int position, boolean checked) {
        switch (kind) {
            case 3:
                SettingStore.setBooleanItem(SettingStore.MUSIC_LOCUS, checked);
                return checked;
            case 5:
                SettingStore.setBooleanItem(SettingStore.MUSIC_AMAP_SYNC, checked);
                return checked;
            default:
                // Kind 8: turning on first asks for the lyric folder; the row turns on once one is
                // chosen (TaggedHolder.onFileChosen stores it). The chooser opens in its folder
                // mode (state 0), whose confirm hands over the folder shown.
                if (!checked) {
                    SettingStore.setBooleanItem(SettingStore.LRC_USE_LOCAL, false);
                    return false;
                }
                FileSelectDialog dialog = new FileSelectDialog(page.context);
                dialog.titleText = page.context.getString(R.string.setup_music_lrc_use_local);
                String folder = SettingStore.getStringItem(SettingStore.lrcFilePath);
                dialog.currentPath = FileNames.isValidPath(folder) ? folder : "";
                dialog.listener = new TaggedHolder(view, position, (byte) 8);
                dialog.state = 0;
                dialog.requestStoragePermission();
                return false;
        }
    }

    @Override
    public void onClick(ItemList view, int position) {
        Context context = page.context;
        switch (kind) {
            case 0:
                BottomMenu.show(context.getResources().getStringArray(R.array.music_progress_styles), (menu, text, index) -> {
                    SettingStore.setIntItem(SettingStore.MUSIC_PROGRESS_STYLE, index);
                    AppUtils.postEvent(MusicEvent.PROGRESS_STYLE);
                    view.setItemText(position, context.getString(ProgressStyles.TITLES[index]));
                    return false;
                }).setTitle(R.string.setup_music_progress_style);
                return;
            case 1: {
                // The chosen image becomes the music cover (DelegateWrapper.onCoverSelected).
                String last = SettingStore.readString("ixveza_setting", "last_custom_cover_path", "");
                FileSelectDialog dialog = new FileSelectDialog(context);
                dialog.titleText = context.getString(R.string.setup_music_cover);
                dialog.currentPath = FileNames.isValidPath(last) ? last : "";
                dialog.allowedSuffixes = new String[]{".png", ".jpg", ".jpeg", ".webp"};
                dialog.open(new DelegateWrapper(page, (byte) 1));
                return;
            }
            case 4:
                ThreadPools.executeIo(new DispatchRunnable(page, (byte) 28));
                return;
            case 6:
                NaviMapBridge.getInstance().showInstallPrompt(context, false, false,
                        app -> view.modifyItem(position, new CallbackConsumer(app, (byte) 7)));
                return;
            case 7:
                AppConfig2.bringTaskToFront((Activity) context, null, false);
                return;
            default:
                new LrcRuleDialog(context).show();
        }
    }
}
