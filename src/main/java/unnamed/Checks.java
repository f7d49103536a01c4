package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixveza.R;

/**
 * Cover art for the music views.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * Shows a track's cover: a URI String or a Bitmap from the player. Without one, the cover the
     * user chose in the music settings, else the built-in cover.
     */
    public static void loadImage(ImageView view, Object artwork) {
        if (view == null || AppUtils.isActivityDestroyed(view.getContext())) {
            return;
        }
        Object model = artwork;
        if (model == null || model instanceof String && TextUtils.isEmpty((String) model)) {
            String userCover = SettingStore.getStringItem(SettingStore.coverPhotoUser);
            model = TextUtils.isEmpty(userCover) ? R.drawable.icon_cover : userCover;
        }
        Glide.with(view).load(model).error(R.drawable.icon_cover).into(view);
    }
}
