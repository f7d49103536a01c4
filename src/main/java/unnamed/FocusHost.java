package unnamed;

import com.ixveza.utils.model.ThemeSortInfo;

import java.util.List;

/**
 * The theme and widget store dialog (dialog_download: online and local themes, and in create mode
 * online and local widgets): its view binding, the sort choices its sort menu offers, and the
 * state its lists and the floating map share. The store's pages reload on the ReloadType events.
 */
public class FocusHost {
    /** The sort the store's lists use; picking it again in the menu flips its direction. */
    public static ThemeSortInfo currentSort;
    /** True while the store is shown: the floating map keeps out of its way. */
    public static boolean focused;

    /** The dialog's views (dialog_download), null until it is bound. */
    public DialogDownloadBinding binding;
    /** The choices of the sort menu, in menu order. */
    public List<ThemeSortInfo> sortInfos;

    /** Asks the store's theme pages (RELOAD_THEME) or widget pages (RELOAD_WIDGET) to load again. */
    public static void reload(ReloadType type) {
        AppUtils.postEvent(type);
    }
}
