package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;

import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

import java.util.ArrayList;
import java.util.Map;
import com.kongzue.dialogx.interfaces.BaseDialog;
import androidx.media3.common.TrackGroup;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * One listener shared by many views. kind picks how target is cast and what runs, so kind must
 * match the target's type or onClick throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final byte kind;
    public final Object target;

    public ClickDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        // Any kind outside 0 to 11 falls into the default branch and is treated as a
        // track-selection click.
        switch (kind) {
            case 0:
                ((TpmsPageBase) target).invalidateOptions();
                return;
            case 1:
                ((android.widget.PopupWindow) target).dismiss();
                return;
            case 2:
                Logger3 dialogs = (Logger3) target;
                Message m = null;
                if (view == dialogs.positiveView && dialogs.positiveMessage != null) {
                    // Message.obtain copies the stored message, so the original can be sent again
                    // on later clicks.
                    m = Message.obtain(dialogs.positiveMessage);
                } else if (view == dialogs.negativeView && dialogs.negativeMessage != null) {
                    m = Message.obtain(dialogs.negativeMessage);
                } else if (view == dialogs.neutralView && dialogs.neutralMessage != null) {
                    m = Message.obtain(dialogs.neutralMessage);
                }

                if (m != null) {
                    m.sendToTarget();
                }

                // Notify the dialog's handler once the button message has been sent
                dialogs.handler.obtainMessage(1, dialogs.result).sendToTarget();
                return;
            case 3:
                ((ButtonHolder) target).button.performClick();
                return;
            case 4:
                DialogController dialog = (DialogController) target;
                ((DialogBuilder) dialog.builder).getClass();
                dialog.dismiss(view);
                break;
            case 5:
                NavigationBarItemView itemView = (NavigationBarItemView) view;
                NavigationBarMenuView navBarMenuView = (NavigationBarMenuView) target;
                MenuItemImpl menuItem = itemView.getItemData();
                boolean result = navBarMenuView.m.callback.performItemAction(menuItem, navBarMenuView.n, 0);
                // Selection moves to the item when the callback did not handle it, or when the
                // item is already checked after it ran.
                if (menuItem != null && menuItem.isCheckable() && (!result || menuItem.isChecked())) {
                    navBarMenuView.setCheckedItem(menuItem);
                }
                return;
            case 6:
                NavigationMenuItemView itemView1 = (NavigationMenuItemView) view;
                NavigationMenuPresenter presenter = (NavigationMenuPresenter) target;
                boolean z;
                // updating is true only while the action and the selection run. It is cleared
                // before updateMenuView, which runs only when an item was selected.
                if (presenter.accessibilityAdapter != null)
                    presenter.accessibilityAdapter.updating = true;

                MenuItemImpl item = itemView1.getItemData();
                boolean result1 = presenter.callback.performItemAction(item, presenter, 0);
                if (item != null && item.isCheckable() && result1) {
                    presenter.accessibilityAdapter.selectItem(item);
                    z = true;
                } else
                    z = false;

                if (presenter.accessibilityAdapter != null)
                    presenter.accessibilityAdapter.updating = false;

                if (z) presenter.updateMenuView(false);
                return;
            case 7:
                ObjectHolder holder = (ObjectHolder) ((AccessibilityAdapter) target).holder;
                if (holder != null) if (!Preconditions3.isMainThread()) ((ListOwner) holder.delegate).reloadItems();
                return;
            case 8:
                ViewPagerTarget mh = (ListOwner) target;
                // getClass() throws NullPointerException when pagerView is null, so refreshPage
                // never runs without it.
                mh.pagerView.getClass();
                mh.refreshPage();
                break;
            case 9:
                ConditionPair param = (ConditionPair) target;
                Object page = param.tag;
                param.handleClick(view);
                break;
            case 10:
                PopupViewBinder vbd = (PopupViewBinder) target;
                BaseDialog.B(view);
                PopupDialog popupDialog = (PopupDialog) vbd.dialog;
                // The listener, when set, gets the data and the view first. The dialog is
                // dismissed in both cases.
                if (popupDialog.listener != null) {
                    popupDialog.listener.onClick(popupDialog.data, view);
                    vbd.disableAndDismiss(view);
                } else {
                    vbd.disableAndDismiss(view);
                }
                break;
            case 11:
                Toolbar toolbar = (Toolbar) target;
                ToolbarActionViewPresenter presenter1 = toolbar.n;
                // With no presenter or no expanded item, the click does nothing.
                MenuItemImpl item1 = presenter1 == null ? null : presenter1.expandedItem;
                if (item1 != null) {
                    item1.collapseActionView();
                }
                return;
            default:
                TrackSelectionView trackSelectionView = (TrackSelectionView) target;
                // Clicks on F or G clear every entry in K. Any other view must carry a TrackTag.
                if (view == trackSelectionView.F) {
                    trackSelectionView.N = true;
                    trackSelectionView.K.clear();
                } else if (view == trackSelectionView.G) {
                    trackSelectionView.N = false;
                    trackSelectionView.K.clear();
                } else {
                    trackSelectionView.N = false;
                    Object tag = view.getTag();
                    // A view without a tag throws NullPointerException here instead of failing at
                    // the cast.
                    tag.getClass();
                    TrackTag tag1 = (TrackTag) tag;
                    TrackGroupInfo trackGroupInfo1 = tag1.info;
                    TrackGroup trackGroup1 = trackGroupInfo1.trackGroup;
                    int trackIndex1 = tag1.trackIndex;
                    IndexSelection override1 = (IndexSelection) trackSelectionView.K.get(trackGroup1);
                    if (override1 == null) {
                        // When C is false, an override for a new group replaces all others, so K
                        // holds at most one group.
                        if (!trackSelectionView.C && !trackSelectionView.K.isEmpty()) {
                            trackSelectionView.K.clear();
                        }
                        trackSelectionView.K.put(trackGroup1, new IndexSelection(trackGroup1, Preconditions.singletonList(trackIndex1)));
                    } else {
                        ArrayList<Integer> overrideIndices1 = new ArrayList<>(override1.indices);
                        boolean isCurrentlySelected1 = ((CheckedTextView) view).isChecked();
                        boolean isAdaptiveAllowed1 = trackSelectionView.L && trackGroupInfo1.supported;
                        // If neither condition holds, clicking an already checked track changes
                        // nothing.
                        boolean isTrackEnabled1 = isAdaptiveAllowed1 || (trackSelectionView.C && trackSelectionView.J.size() > 1);
                        if (isCurrentlySelected1 && isTrackEnabled1) {
                            // Remove the track from the override.
                            overrideIndices1.remove(Integer.valueOf(trackIndex1));
                            // Example: indices [0, 2], clicking 2 leaves [0]. Clicking 0 after
                            // that empties the list and drops the group.
                            if (overrideIndices1.isEmpty()) {
                                // The only track was removed, so remove the entire override.
                                trackSelectionView.K.remove(trackGroup1);
                            } else {
                                // One or more other tracks remain.
                                trackSelectionView.K.put(trackGroup1, new IndexSelection(trackGroup1, overrideIndices1));
                            }
                        } else if (!isCurrentlySelected1) {
                            // Example: indices [0], clicking 1 gives [0, 1] when adaptive is
                            // allowed, or just [1] when it is not.
                            if (isAdaptiveAllowed1) {
                                // Add the track to the override.
                                overrideIndices1.add(trackIndex1);
                                trackSelectionView.K.put(trackGroup1, new IndexSelection(trackGroup1, overrideIndices1));
                            } else {
                                // Replace the override.
                                trackSelectionView.K.put(trackGroup1, new IndexSelection(trackGroup1, Preconditions.singletonList(trackIndex1)));
                            }
                        }
                    }
                }
                // Q runs after every branch, including those that leave K unchanged.
                trackSelectionView.Q();
                break;
        }
    }
}
