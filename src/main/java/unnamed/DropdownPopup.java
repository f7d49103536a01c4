/*
 * Popup list whose items come from a PopupDataSource and show in a RecyclerView. Showing fades the
 * content in, turns the owner's arrow image to expanded and marks items whose package matches any
 * LauncherItem of arrowController. Dismissing hides the content at once, collapses the arrow and
 * leaves the real window dismissal to a QueuedAction posted on the content view. The dismissing
 * flag, set by dismiss and cleared by a successful show, makes repeated dismiss calls no-ops.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class DropdownPopup extends PopupWindow {
    public View contentView;
    public boolean dismissing;
    public ArrowHolder listAdapter;
    public int maxHeight;
    public PopupDataSource dataSet = null;
    public RecyclerView recyclerView = null;
    public SessionState arrowController = null;

    /**
     * Calls PopupWindow.dismiss directly, skipping the fade and arrow handling of the override.
     */
    public static void dismissImmediately(DropdownPopup popup) {
        popup.superDismiss();
    }

    public final SelectableItem getFirstItem() {
        if (this.dataSet.getItems().size() <= 0 || this.dataSet.getItems().size() <= 0) {
            return null;
        }
        return (SelectableItem) this.dataSet.getItems().get(0);
    }

    public final void setItems(List list) {
        PopupDataSource popupDataSource = this.dataSet;
        popupDataSource.getClass();
        // A copy, so later changes to the caller's list do not reach the data source; getClass()
        // above throws if dataSet is unset.
        popupDataSource.items = new ArrayList(list);
        this.dataSet.refresh();
        // -2 is WRAP_CONTENT: up to 8 items the list wraps, and 9 or more cap it at maxHeight.
        this.recyclerView.getLayoutParams().height = list.size() > 8 ? this.maxHeight : -2;
    }

    @Override // android.widget.PopupWindow
    public final void dismiss() {
        if (this.dismissing) {
            return;
        }
        this.contentView.setAlpha(0.0f);
        ArrowHolder arrowHolder = this.listAdapter;
        if (arrowHolder != null) {
            ListOwner listOwner = (ListOwner) arrowHolder.owner;
            listOwner.presenter.getClass();
            ViewHelpers.setArrowExpanded(listOwner.binding.getImageArrow(), false);
        }
        this.dismissing = true;
        this.contentView.post(new QueuedAction(this, (byte) 2));
    }

    @Override // android.widget.PopupWindow
    public final void showAsDropDown(View anchor) {
        this.dataSet.getItems();
        // An empty list shows nothing and leaves the dismissing flag as it was.
        if (this.dataSet.getItems().size() == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT == 24) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // On API 24 the popup is placed in window coordinates right below the anchor: y is the
            // anchor's top plus its height.
            showAtLocation(anchor, 0, 0, location[1] + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }
        this.dismissing = false;
        ArrowHolder arrowHolder = this.listAdapter;
        if (arrowHolder != null) {
            ListOwner listOwner = (ListOwner) arrowHolder.owner;
            listOwner.presenter.getClass();
            ViewHelpers.setArrowExpanded(listOwner.binding.getImageArrow(), true);
        }
        this.contentView.animate().alpha(1.0f).setDuration(250L).setStartDelay(250L).start();
        SessionState sessionState = this.arrowController;
        ArrayList items = this.dataSet.getItems();
        // Every item is first unselected, then selected on the first launcher entry with an equal
        // package name; an itemId of -1 also selects, but only when sessionState holds at least
        // one item, since the test runs inside the inner loop.
        for (int i = 0; i < items.size(); i++) {
            SelectableItem selectableItem = (SelectableItem) items.get(i);
            selectableItem.selected = false;
            this.dataSet.refreshItem(i);
            for (int j = 0; j < sessionState.items.size(); j++) {
                LauncherItem launcherItem = (LauncherItem) sessionState.getItems().get(j);
                String itemPackage = selectableItem.getPackageName();
                String launcherPackage = launcherItem.packageName;
                if (TextUtils.equals(itemPackage, launcherPackage) || selectableItem.itemId == -1L) {
                    selectableItem.selected = true;
                    this.dataSet.refreshItem(i);
                    break;
                }
            }
        }
    }

    private void superDismiss() {
        super.dismiss();
    }
}
