/*
 * List screen of key-extension mappings, each a KeyExtInfo shown by a KeyExtAdapter. onCreated
 * wires up an ApiClient whose results come back through onResponse, adds two title-bar actions and
 * loads the items from KeyMappings. A short click either toggles the check of LOGCAT items in
 * select mode or opens a bottom menu to change the item's function, and a long click outside
 * select mode asks to delete the item. While started, the fragment is registered on the event bus,
 * and key-down events write the pressed key code into the dialog that showListenDialog opened.
 */
package unnamed;

import com.kongzue.dialogx.dialogs.BottomMenu;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.utils.model.KeyExtInfo;
import com.ixveza.widget.view.LTitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.dialogs.MessageDialog;

public final class KeyExtSettingsFragment extends ListDialog implements SetupActionListener {
   public static boolean debugMode;
   /**
    * Static, so all instances share it; set true in onStart and false in onDestroy.
    */
   public static boolean listening;
   public ApiClient presenter;
   /**
    * -1 means no key has been captured; showListenDialog resets it and onMessageEvent sets it.
    */
   public int pressedKeyCode = -1;
   public final DoubleReducer divider = new DoubleReducer((byte) 20);
   /**
    * When true, onItemClick toggles checks instead of opening the menu, and onItemLongClick offers
    * no delete.
    */
   public boolean selectMode = false;
   /**
    * The latest listen dialog; while it is non-null, onMessageEvent writes each key code into its
    * message.
    */
   public ItemFactory listenDialog;

   public KeyExtSettingsFragment(Context context) {
      super(context);
   }

   @Override
   public final BaseListAdapter createAdapter(Context context) {
      // The adapter reports clicks both to itemSource and to host, and both are this fragment.
      BaseListAdapter listAdapter = new KeyExtAdapter(this);
      listAdapter.itemSource = this;
      listAdapter.host = this;
      return listAdapter;
   }

   /**
    * index is an ordinal of KeyExtInfo.EventType, so it must lie within values() or the lookup
    * throws; without a context nothing happens.
    */
   public final void showListenDialog(int index) {
      if (this.context != null) {
         KeyExtInfo.EventType type = KeyExtInfo.EventType.values()[index];
         // Cleared before the dialog opens so that a code from an earlier listen is not taken as
         // this one.
         this.pressedKeyCode = -1;
         ItemFactory dialogBuilder = new ItemFactory(this.context);
         MessageDialog dialog = (MessageDialog)dialogBuilder.dialog;
         this.listenDialog = dialogBuilder;
         dialog.setTitle(String.format(AppUtils.getStringSafe(R.string.key_ex_listen_title), KeyExtInfo.getTitle(type)));
         dialogBuilder.setMessage(R.string.key_ex_listen_tips);
         // The OK slot carries the cancel label with no action; the confirm action sits on the
         // other button and receives the chosen event type.
         BaseDialogBuilder cancelBuilder = (ItemFactory)dialogBuilder.setOkButton(R.string.msg_cancel, null);
         cancelBuilder.bindLifecycle(new DialogCallback(this, (byte) 5));
         ((ItemFactory)cancelBuilder.setOtherButton(R.string.msg_sure, new KeyExtListener(this, type))).show();
      }

   }

   @Override
   public final boolean isLoadMoreEnabled() {
      return true;
   }

   @Override
   public final void onCreated() {
      (this.presenter = new ApiClient()).setListener(this);
      LTitleBar bar = this.titleBar;
      if (bar != null) {
         // Both actions use one listener class, and the byte picks the action: 0 for the add icon,
         // 1 for the upload icon.
         bar.setRightAction(R.drawable.icon_addtask, new KeyExtActionListener(this, (byte) 0));
         this.titleBar.setRight2Action(R.drawable.outline_file_upload_50, new KeyExtActionListener(this, (byte) 1));
      }

      if (this.adapter != null) {
         ((KeyExtAdapter)this.adapter).setItems(KeyMappings.loadKeyExtItems());
      }

      // The items were loaded synchronously just above, so the refresh indicator is turned off at
      // once.
      this.setRefreshing(false);
   }

   @Override
   public final void onItemClick(BaseListAdapter listAdapter, View view, int position) {
      KeyExtInfo info = (KeyExtInfo)listAdapter.getItem(position);
      if (this.selectMode) {
         // In select mode only LOGCAT items toggle; other kinds, or a missing list view, leave the
         // click with no effect.
         if (this.listView != null && info.getKeyType() == KeyExtInfo.KeyType.LOGCAT) {
            info.setCheck(!info.isCheck());
            // If the row is off screen, findViewByPosition returns null and only the model's check
            // state changes.
            View itemView = this.listView.getLayoutManager().findViewByPosition(position);
            if (itemView != null) {
               ((CheckBox)itemView.findViewById(R.id.check)).setChecked(info.isCheck());
               return;
            }
         }
      } else {
         if (this.context == null) {
            return;
         }

         DialogView dialogView = new DialogView(this.context);
         dialogView.setItems(KeyExtInfo.getTitles(this.context));
         String title = this.context.getString(R.string.dialog_key_ex_change_fun);
         BottomMenu menu = dialogView.menu;
         menu.setTitle(title);
         menu.setMessage(this.context.getString(R.string.dialog_key_ex_change_fun_tips));
         dialogView.setFilter(this.divider);
         // The listener gets the clicked item and its position along with this fragment.
         dialogView.setItemClickListener(new KeyExtChangeListener(this, info, position, (byte) 1));
         dialogView.show();
      }

   }

   @Override
   public final boolean onDestroy() {
      // The client is detached after this so a late response cannot reach the destroyed fragment,
      // and the event bus registration from onStart is removed before the superclass tears down.
      listening = false;
      ApiClient client = this.presenter;
      if (client != null) {
         client.setListener(null);
         this.presenter = null;
      }

      AppUtils.unregisterEventBus(this);
      super.onDestroy();
      return true;
   }

   @Override
   public final boolean onItemLongClick(BaseListAdapter listAdapter, int position) {
      KeyExtInfo info = (KeyExtInfo)listAdapter.getItem(position);
      // Returning false when in select mode or without a context leaves the long click unconsumed.
      if (!this.selectMode) {
         if (this.context != null) {
            BaseDialogBuilder builder = new ItemFactory(this.context);
            builder.setTitle(R.string.msg_tips);
            String message = String.format(AppUtils.getStringSafe(R.string.setup_other_key_ex_delete_tips), info.getTitle());
            ((MessageDialog)builder.dialog).setMessage(message);
            ((ItemFactory)((ItemFactory)builder.setOkButton(R.string.msg_cancel, null)).setOtherButton(R.string.msg_sure, new ClickCallback(this, info, (byte) 7))).show();
            return true;
         }
      }

      return false;
   }

   @Override
   public final void onStart() {
      listening = true;
      AppUtils.registerEventBus(this);
   }

   @Override
   public final String getTitle() {
      return AppUtils.getStringSafe(R.string.setup_function_key_ex);
   }

   /**
    * Runs on the main thread because it edits dialog text.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onMessageEvent(IntKey event) {
      BaseDialogBuilder dialog = this.listenDialog;
      if (dialog != null) {
         this.pressedKeyCode = event.value;
         // The message is the key-down label with the code appended, so code 24 shows the label
         // followed by 24.
         String message = App.instance.getString(R.string.keymapping_event_key_down) + this.pressedKeyCode;
         ((MessageDialog)dialog.dialog).setMessage(message);
      }
   }

   @Override
   public final void onResponse(int code, String message, JSONObject result, TaggedValue request) {
      // Any nonzero code is reported as an upload failure whatever the request; success is shown
      // only for the upload method.
      if (code != 0) {
         ToastUtils.show(this.context, R.string.dialog_key_ex_upload_fail, 2);
      } else if (request.method == ApiMethod.METHOD_UPLOAD_KEY_EXT) {
         ToastUtils.show(this.context, R.string.dialog_key_ex_upload_succeed, 3);
      }

   }
}
