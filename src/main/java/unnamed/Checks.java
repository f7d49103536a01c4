package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixveza.R;

/**
 * Cover art for the music views, and the argument and state checks the code shares.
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

    /** Fails with IllegalArgumentException unless the condition holds. */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** Fails with the message, the value put in for its %s, unless the condition holds. */
    public static void checkArgument(long value, String template, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(template, value));
        }
    }

    public static void checkFits(long value, String template, boolean condition) {
        checkArgument(value, template, condition);
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void require(boolean condition) {
        checkArgument(condition);
    }

    /** Fails with IllegalStateException unless the condition holds. */
    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void check(boolean condition) {
        checkState(condition);
    }

    public static void requireTrue(boolean condition) {
        checkState(condition);
    }

    /** An index into a list of that size. */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /** A position in a list of that size: 0..size. */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start: " + start + ", end: " + end + ", size: " + size);
        }
    }

    /** A parameter that must not be null, named in the message. */
    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The speed readout's long press: a choice of km/h or mph. The pick is stored and posted, so
     * every readout shows the new unit.
     */
    public static void openSpeedSettings(android.content.Context context) {
        final com.ixveza.utils.enums.SpeedUnit[] units = com.ixveza.utils.enums.SpeedUnit.values();
        CharSequence[] names = new CharSequence[units.length];
        for (int i = 0; i < units.length; i++) {
            names[i] = units[i].unit();
        }
        new DialogView(context).setTitle(R.string.speed_unit_title).setItems(names)
                .setSelection(com.ixveza.utils.enums.SpeedUnit.getSpeedUnit().ordinal())
                .setItemClickListener(new ClickListener3() {
                    @Override
                    public boolean onItemSelected(DialogView dialog, CharSequence text, int index) {
                        SettingStore.setStringItem(SettingStore.speedUnit, units[index].name());
                        AppUtils.postEvent(units[index]);
                        return false;
                    }

                    @Override
                    public void onItemsSelected(int[] indexes) {
                    }
                }).show();
    }

    public static void openSettings(android.content.Context context) {
        openSpeedSettings(context);
    }
}
