/*
 * Builds the four rows of the app drawer settings list and wires each tap to a dialog or a task.
 * The sort row saves the picked AppSort and posts APPS_SORT; the hidden-apps row hands its work to
 * the IO pool; the row and column rows open the SPANS picker, whose choice SwitchHandler stores
 * with kind 2 or 3.
 */
package unnamed;

import com.ixveza.R;
import com.ixveza.utils.enums.AppSort;
import com.ixveza.utils.model.SetupInfo;

import java.util.ArrayList;

/** Settings page of the app drawer: order, hidden apps, rows and columns. */
public class AppsSetupPage extends BaseListPage<SetupListBinding> {

    /** Rows and columns start at 2 (SwitchHandler stores the index plus 2). */
    private static final String[] SPANS = {"2", "3", "4", "5", "6", "7", "8"};

    @Override
    public final void loadSetupItems(ItemList itemList) {
        ArrayList list = new ArrayList<>();
        SetupInfo.SetupType imageType = SetupInfo.SetupType.IMAGE;
        list.add(SetupInfo.build(imageType, R.string.setup_indiv_app_sort).setIcon(R.drawable.baseline_apps_50)
                .setSelectTitle(AppSort.getAppsSort().getTitleRes())
                .setOnClick((view, position) -> new DialogView(context).setTitle(R.string.setup_indiv_app_sort)
                        .setItems(AppSort.DEFAULT.getTitleStrings()).setSelection(AppSort.getAppsSort().ordinal())
                        .setItemClickListener(new SetupChoice(view, position, index -> {
                            // The picked index is used as an AppSort ordinal, the same way
                            // setSelection marks the current sort by its ordinal.
                            AppSort.setAppsSort(AppSort.values()[index]);
                            // The event carries no value, so it is posted only after the save, for
                            // listeners to re-read the stored sort.
                            AppUtils.postEvent(AppsLayoutEvent.APPS_SORT);
                        })).show()));
        list.add(SetupInfo.build(imageType, R.string.setup_indiv_app_hide_title).setIcon(R.drawable.baseline_visibility_off_50)
                .setOnClick((view, position) -> ThreadPools.executeIo(new DispatchRunnable(this, (byte) 26))));
        // Tapping "4" in the picker gives index 2, which SwitchHandler turns back into 4 rows.
        list.add(SetupInfo.build(imageType, R.string.setup_indiv_app_line).setIcon(R.drawable.baseline_looks_two_50)
                .setOnClick((view, position) -> new DialogView(context).setTitle(R.string.setup_indiv_app_line)
                        .setItems(SPANS).setItemClickListener(new SwitchHandler(view, position, (byte) 2)).show()));
        list.add(SetupInfo.build(imageType, R.string.setup_indiv_app_column).setIcon(R.drawable.baseline_looks_3_50)
                .setOnClick((view, position) -> new DialogView(context).setTitle(R.string.setup_indiv_app_column)
                        .setItems(SPANS).setItemClickListener(new SwitchHandler(view, position, (byte) 3)).show()));
        // Replaces whatever the list held and refreshes it.
        itemList.setItems(list);
    }
}
