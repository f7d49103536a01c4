/*
 * Handles a choice from a two-item wallpaper source dialog for one wallpaper mode. Item 0 opens a
 * file browser at the last stored path for that mode, and item 1 opens the media gallery. Both
 * hand the picked result to a WallpaperPickCallback together with the stored callback and request
 * code.
 */
package unnamed;

import android.content.Context;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import com.ixveza.R;
import com.ixveza.utils.enums.WallpaperMode;

public final class WallpaperPickerAction implements ClickListener3 {
    public final Context context;
    public final WallpaperMode mode;
    public final ItemList resultCallback;
    public final byte themeColor;
    public final int requestCode;

    public WallpaperPickerAction(Context param, WallpaperMode mode, ItemList callback, int theme, int requestCode) {
        this.context = param;
        this.mode = mode;
        this.resultCallback = callback;
        // The int is narrowed to a byte, so values outside -128..127 wrap: 200 becomes -56.
        this.themeColor = (byte) theme;
        this.requestCode = requestCode;
    }

    @Override
    public boolean onItemSelected(DialogView source, CharSequence text, int itemId) {
        Context context = this.context;
        WallpaperMode mode = this.mode;
        ItemList callback = this.resultCallback;
        byte theme = this.themeColor;
        int requestCode = this.requestCode;

        // item 0: pick from the file system
        if (itemId == 0) {
            // Video mode accepts only .mp4 files, and every other mode gets the image suffix list.
            String[] filters = mode == WallpaperMode.VIDEO
                    ? new String[]{".mp4"}
                    : new String[]{".png", ".jpg", "webp", "jpeg"};

            String key = "last_custom_wallpaper_path" + mode.name();
            String stored = SettingStore.readString("ixveza_setting", key, "");
            // Only a stored path that FileNames.isValid accepts is used as the start; otherwise
            // browsing starts from an empty path.
            String initial = FileNames.isValid(stored) ? stored : "";

            FileSelectDialog dialog = new FileSelectDialog(context);
            dialog.mode = theme;
            dialog.titleText = context.getString(R.string.setup_indiv_wallpaper_choice_file_title);
            dialog.currentPath = initial;
            dialog.allowedSuffixes = filters;
            dialog.open(new WallpaperPickCallback(mode, context, callback, requestCode));
            return false;
        }

        // item 1: pick from the media gallery
        if (itemId == 1) {
            // The gallery shows videos for the video mode and images for any other mode. Picked
            // media are copied into the app's sandbox, so the wallpaper reads plain files.
            int pickType = mode == WallpaperMode.VIDEO ? SelectMimeType.ofVideo() : SelectMimeType.ofImage();
            // The byte used as the file dialog's mode is passed here as the gallery's maximum
            // selection count. This callback takes context before mode, unlike the one built in
            // the file branch.
            PictureSelector.create(context).openGallery(pickType)
                    .setImageEngine(GlideImageEngine.DEFAULT)
                    .setMaxSelectNum(theme)
                    .setSandboxFileEngine((UriToFileTransformEngine) (ctx, srcPath, mimeType, call) ->
                            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(ctx, srcPath, mimeType)))
                    .forResult(new WallpaperPickCallback(context, mode, callback, requestCode));
        }

        // Every branch returns false, and item ids other than 0 and 1 do nothing.
        return false;
    }

    @Override
    public void onItemsSelected(int[] items) {
    }
}
