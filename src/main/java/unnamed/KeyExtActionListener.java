/*
 * Runs the key-extension settings screen's title-bar actions and its add dialog from one class,
 * with the kind byte choosing the action. Each action installs new listeners of other kinds, so
 * the title bar switches between normal mode and edit mode. Everything it touches (context,
 * titleBar, adapter, selectMode, divider) is held by the owning fragment. Most actions stop early
 * when the piece they need is null.
 */
package unnamed;

import android.content.Context;

import com.ixveza.R;
import com.ixveza.utils.model.KeyExtInfo;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnBottomMenuButtonClickListener;

import java.util.ArrayList;

/**
 * kind picks the action. 0 opens the add dialog (its other button opens the online presets), 1
 * enters edit mode, 2 confirms the edit and offers an upload, and any other value cancels the edit.
 * Each action swaps the title-bar buttons to listeners of other kinds.
 */
public final class KeyExtActionListener implements Reloadable, ClickListener3 {
  public final byte kind;
  public final KeyExtSettingsFragment owner;

  public KeyExtActionListener(KeyExtSettingsFragment owner, byte kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override public void reload() {
    KeyExtSettingsFragment ext = owner;
    switch (kind) {
      case 0: {
        // Without a context no dialog can be built, so the add action does nothing.
        Context context = ext.context;
        if (context == null) {
          break;
        }
        DialogView itemDialogBuilder = new DialogView(context);
        itemDialogBuilder.setItems(KeyExtInfo.getTitles(ext.context));
        itemDialogBuilder.setTitle(R.string.setup_other_key_ex_add);
        String tips = ext.context.getString(R.string.dialog_key_ex_select_fun);
        itemDialogBuilder.menu.setMessage(tips);
        itemDialogBuilder.setFilter(ext.divider);
        // Item clicks reach onItemSelected, which never reads kind.
        itemDialogBuilder.setItemClickListener(new KeyExtActionListener(ext, (byte) 4));
        // The menu's other button opens the online presets; the list shows what they added once they close.
        itemDialogBuilder.menu.setOtherButton(R.string.dialog_ol_ext_title, (OnBottomMenuButtonClickListener<BottomMenu>) (menu, v) -> {
          ExtListPage page = new ExtListPage();
          page.context = context;
          page.show(() -> ((KeyExtAdapter) ext.adapter).setItems(KeyMappings.loadKeyExtItems()));
          return false;
        });
        itemDialogBuilder.show();
        break;
      }
      case 1:
        if (ext.titleBar == null) {
          break;
        }
        ext.titleBar.setRight2Action(R.drawable.baseline_done_50,
          new KeyExtActionListener(ext, (byte) 2));
        ext.titleBar.setRightAction(R.drawable.baseline_close_50,
          new KeyExtActionListener(ext, (byte) 3));
        // selectMode is set before refresh so the list redraws in edit mode.
        ext.selectMode = true;
        if (ext.adapter != null) {
          ((KeyExtAdapter) ext.adapter).refresh();
        }
        break;
      case 2:
        if (ext.adapter == null || ext.titleBar == null) {
          break;
        }
        // Collects only the items whose check box is set; the adapter's items are cast to
        // KeyExtInfo one by one.
        ArrayList<KeyExtInfo> arrayList = new ArrayList<>();
        for (Object element : ((KeyExtAdapter) ext.adapter).getItems()) {
          KeyExtInfo info = (KeyExtInfo) element;
          if (info.isCheck()) {
            arrayList.add(info);
          }
        }
        // With nothing checked, a toast is shown and the buttons are not swapped, so the screen
        // stays in edit mode.
        if (arrayList.isEmpty()) {
          ToastUtils.showToastRes(ext.context, R.string.dialog_key_ex_upload_empty, 1);
          return;
        }
        // Normal mode is restored before the upload prompt, so leaving the prompt does not return
        // to edit mode.
        ext.titleBar.setRightAction(R.drawable.icon_addtask,
          new KeyExtActionListener(ext, (byte) 0));
        ext.titleBar.setRight2Action(R.drawable.outline_file_upload_50,
          new KeyExtActionListener(ext, (byte) 1));
        ext.selectMode = false;
        ((KeyExtAdapter) ext.adapter).refresh();
        // A missing context ends the action after edit mode has already been left, so no prompt
        // appears.
        if (ext.context == null) {
          return;
        }
        BaseDialogBuilder requestBuilderHelper = new RequestBuilderHelper(ext.context);
        DialogParams dialog = ((RequestBuilderHelper) requestBuilderHelper).params;
        dialog.setTitle(ext.context.getString(R.string.dialog_key_ex_upload));
        dialog.setMessage(ext.context.getString(R.string.dialog_key_ex_upload_tips));
        // The OK-position button carries the cancel label and no listener; the other button,
        // labelled sure, runs the upload.
        RequestBuilderHelper requestBuilderHelper2 = (RequestBuilderHelper) requestBuilderHelper.setOkButton(
          R.string.msg_cancel, null);
        // The upload runner gets the checked list built above, with 2 as its kind byte.
        ActionRunner uploadAction = new ActionRunner(ext, arrayList, (byte) 2);
        ((RequestBuilderHelper) requestBuilderHelper2.setOtherButton(R.string.msg_sure,
          uploadAction)).show();
        break;
      // Cancel resets the title bar and selectMode like a confirm but uploads nothing.
      default:
        if (ext.adapter == null ||
          ext.titleBar == null) {
          return;
        }
        ext.titleBar.setRightAction(R.drawable.icon_addtask,
          new KeyExtActionListener(ext, (byte) 0));
        ext.titleBar.setRight2Action(R.drawable.outline_file_upload_50,
          new KeyExtActionListener(ext, (byte) 1));
        ext.selectMode = false;
        ((KeyExtAdapter) ext.adapter).refresh();
        break;
    }
  }

  @Override public void onItemsSelected(int[] ids) {
  }

  /**
   * Chosen function at index i opens a second dialog asking for the function type (key or log).
   * The index is passed on to EventHandler3 so the next step knows which function was chosen.
   */
  @Override public boolean onItemSelected(DialogView dialogView, CharSequence text, int i) {
    KeyExtSettingsFragment ext = owner;
    if (ext.context == null) return false;

    DialogView view = new DialogView(ext.context);
    view.menu.setTitle(ext.context.getString(R.string.dialog_key_ex_select_fun_type));
    String str2 = ext.context.getString(R.string.dialog_key_ex_select_fun_type_tips);
    view.menu.setMessage(str2);
    view.setItems(ext.context.getString(R.string.dialog_key_ex_select_fun_key),
      ext.context.getString(R.string.dialog_key_ex_select_fun_log));
    DoubleReducer onItemClickListener = new DoubleReducer((byte) 21);
    view.setFilter(onItemClickListener);
    view.setItemClickListener(new EventHandler3(ext, i, (byte) 2));
    view.show();
    // Returns false in every case, including when context is null.
    return false;
  }
}
