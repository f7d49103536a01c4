/*
 * One click listener serving three roles, chosen by actionType. Type 0 confirms a media item's
 * selection, type 1 switches the folder shown in the media list, and any other value forwards a
 * menu item to the toolbar's window callback. actionTarget and actionState are cast per branch, so
 * they must match the type byte given at construction.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.ixveza.R;

public final class ClickActionHandler implements View.OnClickListener {
    public final byte actionType;
    public final Object actionTarget;
    public final Object actionState;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int result;
        switch (this.actionType) {
            // Nothing happens when the holder has no listener attached.
            case 0:
                LauncherItem launcherItem = (LauncherItem) this.actionState;
                MediaItemHolder holder = (MediaItemHolder) this.actionTarget;
                ObjectHolder objectHolder = holder.listenerHolder;
                if (objectHolder != null) {
                    View itemView = holder.selectView;
                    ListOwner listOwner = (ListOwner)objectHolder.delegate;
                    // Passes the item and whether the selector view is selected right now. A
                    // result of -1 stops before any visual change; 0 plays both animations; any
                    // other result skips the animations but still refreshes the state.
                    result = listOwner.confirmSelect(launcherItem, itemView.isSelected());
                    if (result == 0) {
                        listOwner.selectionConfig.getClass();
                        Animation loadAnimation = AnimationUtils.loadAnimation(listOwner.getContext(), R.anim.ps_anim_modal_in);
                        loadAnimation.getDuration();
                        itemView.startAnimation(loadAnimation);
                    }
                    if (result == -1) {
                        return;
                    }
                    if (result == 0) {
                        holder.selectorConfig.getClass();
                        ImageView imageView = holder.imageView;
                        AnimatorSet animatorSet = new AnimatorSet();
                        // Scales the image up by 5% on both axes and back again, over 250 ms with
                        // linear timing.
                        animatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.05f, 1.0f), ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.05f, 1.0f));
                        animatorSet.setDuration(250L);
                        animatorSet.setInterpolator(new LinearInterpolator());
                        animatorSet.start();
                    } else if (result == 1) {
                        holder.selectorConfig.getClass();
                    }
                    // The selection look is recomputed from the item rather than toggled locally,
                    // so it matches whatever confirmSelect stored.
                    holder.applySelectState(holder.resolveSelectState(launcherItem));
                    return;
                }
                return;
            // The clicked folder's bucketId of -1 sets both allAlbumSelected and displayAll; any
            // other id clears them.
            case 1:
                PopupDataSource popupDataSource = (PopupDataSource) this.actionTarget;
                BufferPool bufferPool = (BufferPool) popupDataSource.clickListener;
                if (bufferPool != null) {
                    SelectableItem mediaFolder = (SelectableItem) this.actionState;
                    ListOwner listOwner2 = (ListOwner) bufferPool.owner;
                    listOwner2.selectionConfig.getClass();
                    boolean z = false;
                    if (mediaFolder.bucketId == -1) {
                        z = true;
                    }
                    listOwner2.allAlbumSelected = z;
                    listOwner2.mediaAdapter.displayAll = z;
                    listOwner2.titleBar.setTitle(mediaFolder.getFolderName());
                    SelectableItem mediaFolder2 = listOwner2.selectionConfig.currentFolder;
                    // When a different folder is chosen, the outgoing folder first saves the
                    // adapter's list, the page and the load-more flag, so they can be restored
                    // later. A folder with cached items and hasMore false is shown from cache and
                    // scrolled to the top. Otherwise paging restarts at page 1 with 60 items per
                    // page. For example, a cached folder whose hasMore is still true is reloaded
                    // from page 1.
                    if (mediaFolder.bucketId != mediaFolder2.bucketId) {
                        mediaFolder2.dataList = listOwner2.mediaAdapter.dataList;
                        mediaFolder2.currentPage = listOwner2.page;
                        mediaFolder2.hasMore = listOwner2.recyclerView.loadMoreEnabled;
                        if (mediaFolder.getDataList().size() > 0 && !mediaFolder.hasMore) {
                            listOwner2.setAdapterData(mediaFolder.getDataList());
                            listOwner2.page = mediaFolder.currentPage;
                            listOwner2.recyclerView.setEnabledLoadMore(mediaFolder.hasMore);
                            listOwner2.recyclerView.scrollToItem(0);
                        } else {
                            listOwner2.page = 1;
                            listOwner2.selectionConfig.getClass();
                            MediaLoader mediaLoader = listOwner2.mediaLoader;
                            long j = mediaFolder.bucketId;
                            int i = listOwner2.page;
                            listOwner2.selectionConfig.getClass();
                            mediaLoader.loadPage(j, i, 60, new PageLoadCallback(bufferPool, (byte) 0));
                        }
                    }
                    // Runs even when the same folder is clicked again, so the popup always closes.
                    listOwner2.selectionConfig.currentFolder = mediaFolder;
                    listOwner2.folderPopup.dismiss();
                    return;
                }
                return;
            // Forwards only when a window callback exists and the menu is prepared. Feature id 0
            // is Window.FEATURE_OPTIONS_PANEL.
            default:
                ToolbarWrapper toolbarWrapper = (ToolbarWrapper) this.actionTarget;
                Window.Callback callback = toolbarWrapper.windowCallback;
                if (callback != null && toolbarWrapper.menuPrepared) {
                    callback.onMenuItemSelected(0, (SimpleMenuItem) this.actionState);
                    return;
                }
                return;
        }
    }

    /**
     * Builds its own menu item from the toolbar's context and title, and fixes the type at 2. Both
     * shortcut modifier masks are 4096, which is KeyEvent.META_CTRL_ON, and icon tinting is
     * cleared.
     */
    public ClickActionHandler(ToolbarWrapper toolbarWrapper) {
        this.actionType = (byte) 2;
        this.actionTarget = toolbarWrapper;
        Context context = toolbarWrapper.toolbar.getContext();
        CharSequence charSequence = toolbarWrapper.title;
        SimpleMenuItem menuItem = new SimpleMenuItem();
        menuItem.numericModifiers = 4096;
        menuItem.alphabeticModifiers = 4096;
        menuItem.iconTintList = null;
        menuItem.iconTintMode = null;
        menuItem.hasIconTint = false;
        menuItem.hasIconTintMode = false;
        menuItem.flags = 16;
        menuItem.context = context;
        menuItem.title = charSequence;
        this.actionState = menuItem;
    }

    /**
     * The type byte picks the onClick branch. Type 0 needs a MediaItemHolder target and a
     * LauncherItem state; type 1 needs a PopupDataSource target and a SelectableItem state.
     */
    public ClickActionHandler(Object obj, int i, Parcelable parcelable, byte b) {
        this.actionType = b;
        this.actionTarget = obj;
        this.actionState = parcelable;
    }
}
