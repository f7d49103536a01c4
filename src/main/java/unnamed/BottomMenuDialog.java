/*
 * A bottom-sheet menu dialog whose state lives in public fields. create fills in the defaults, and
 * the setters store new text or items. The setters schedule a refresh through i() only once
 * viewHolder exists, so before showing they just record values. doShow and u() inflate one of two
 * bottom layouts, picked by r(), unless S(r()) returns a nonzero layout. updateListAdapter lazily
 * builds a MenuItemAdapter over menuTexts and either attaches it to listView or notifies it of
 * changes.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kongzue.dialogx.util.views.DialogListView;
import com.ixveza.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import com.kongzue.dialogx.interfaces.BaseDialog;

public final class BottomMenuDialog extends BaseDialog {
  public String primaryText;
  public int selectedIndex;
  public BottomMenuDialog self;
  public int style;
  public TextStyle buttonStyle;
  public ArrayList itemList;
  public boolean cancelable;
  public HashMap tagMap;
  public MenuSelectionHandler selectionHandler;
  public DialogCallback dialogCallback;
  public BackgroundStyle backgroundStyle;
  public DialogLifecycleCallback lifecycleCallback;
  public DialogListView listView;
  public boolean autoDismiss;
  public MenuItemAdapter menuAdapter;
  public List menuTexts;
  public float cornerRadius;
  public boolean enabled;
  public MenuClickListener clickListener;
  public float ratio;
  public boolean dimmed;
  public long animDuration;
  public BottomMenuDialog owner;
  public int[] itemIds;
  public DialogOwner viewHolder;
  public CharSequence[] itemTexts;
  public CharSequence title;
  public CharSequence message;
  public String secondaryText;
  public DialogButtonHandler buttonHandler;
  public TextStyle titleStyle;
  public TextStyle messageStyle;

  /**
   * Defaults are set here rather than in a constructor: cancelable, auto-dismiss and dimmed are
   * on, selectedIndex starts at -1, and style starts at 1. Each TextStyle is a separate bold
   * instance, so editing one style never changes the others.
   */
  public static BottomMenuDialog create() {
    BottomMenuDialog dialog = new BottomMenuDialog();
    dialog.cancelable = true;
    dialog.autoDismiss = true;
    dialog.cornerRadius = DialogDefaults.defaultCornerRadius;
    dialog.dimmed = true;
    TextStyle textInfo = new TextStyle();
    textInfo.bold = true;
    dialog.messageStyle = textInfo;
    textInfo = new TextStyle();
    textInfo.bold = true;
    dialog.titleStyle = textInfo;
    textInfo = new TextStyle();
    textInfo.bold = true;
    dialog.buttonStyle = textInfo;
    // self and owner both point back at this dialog. self becomes the view tag and owner is passed
    // to the adapter.
    dialog.self = dialog;
    dialog.owner = dialog;
    dialog.selectedIndex = -1;
    dialog.style = 1;
    dialog.tagMap = new HashMap<>();
    dialog.enabled = true;
    dialog.animDuration = 0L;
    return dialog;
  }

  public final void setTitle(CharSequence title) {
    this.title = title;
    refreshIfShown();
  }

  public final void setMessage(CharSequence message) {
    this.message = message;
    refreshIfShown();
  }

  /**
   * The array is copied into a fresh ArrayList. The cached adapter is dropped so updateListAdapter
   * rebuilds it over the new texts.
   */
  public final void setMenuItems(String[] menuItemTexts) {
    menuTexts = new ArrayList<>();
    menuTexts.addAll(Arrays.asList(menuItemTexts));
    menuAdapter = null;
    refreshIfShown();
  }

  /**
   * A null argument yields an empty list. Here menuTexts becomes a fixed-size list backed by the
   * array, unlike the ArrayList that setMenuItems makes.
   */
  public final void setMenuItemsByResId(int... menuItemResIds) {
    String[] menuItemTexts = new String[menuItemResIds == null ? 0 : menuItemResIds.length];
    for (int i = 0; i < (menuItemResIds == null ? 0 : menuItemResIds.length); i++) {
      menuItemTexts[i] = C(menuItemResIds[i]);
    }
    menuTexts = Arrays.asList(menuItemTexts);
    menuAdapter = null;
    refreshIfShown();
  }

  @Override
  public final void g() {
    refreshAsync();
  }

  public final void refreshAsync() {
    ListenerRunnable listenerRunnable = new ListenerRunnable(this, (byte) 1);
    i(listenerRunnable);
  }

  /**
   * Until doShow has created viewHolder there is no view to update, so changes are only stored.
   */
  public final void refreshIfShown() {
    if (viewHolder == null) {
      return;
    }
    i(new ListenerRunnable(this, (byte) 2));
  }

  public final void doShow(Activity activity) {
    Q();
    if (F() == null) {
      r();
      int i;
      // A true r() picks the material layout and false picks the dark one. A nonzero S(r())
      // overrides either choice.
      if (r()) {
        i = R.layout.layout_dialogx_bottom_material;
      } else {
        i = R.layout.layout_dialogx_bottom_material_dark;
      }
      i = S(r()) != 0 ? S(r()) : i;
      View dialogView = R(i);
      // Once viewHolder is set, refreshIfShown and updateListAdapter stop returning early.
      viewHolder = new DialogOwner(this, dialogView);
      if (dialogView != null) {
        dialogView.setTag(self);
      }
      s(activity, dialogView);
    } else {
      // When F() already returns a view, it is shown again instead of inflating a new one.
      s(activity, F());
    }
  }

  @Override
  public final void u() {
    if (F() != null) {
      I(F());
      K = false;
    }
    if (viewHolder.customContainer != null) {
      viewHolder.customContainer.removeAllViews();
    }
    if (viewHolder.menuContainer != null) {
      viewHolder.menuContainer.removeAllViews();
    }
    r();
    int p;
    if (r()) {
      p = R.layout.layout_dialogx_bottom_material;
    } else {
      p = R.layout.layout_dialogx_bottom_material_dark;
    }
    p = S(r()) != 0 ? S(r()) : p;
    X = 0L;
    View v = R(p);
    viewHolder = new DialogOwner(this, v);
    if (v != null) {
      v.setTag(self);
    }
    d(v);
  }

  public final void updateListAdapter() {
    if (viewHolder == null) {
      return;
    }
    if (listView != null) {
      // A new adapter is built only after a setter has nulled menuAdapter, so one adapter instance
      // survives until the items change.
      if (menuAdapter == null) {
        BottomMenuDialog owner = this.owner;
        Activity activity = H();
        List list = menuTexts;
        MenuItemAdapter adapter = new MenuItemAdapter();
        adapter.items = list;
        adapter.activity = activity;
        adapter.dialog = owner;
        menuAdapter = adapter;
      }
      // A missing or different adapter is replaced. The same adapter only gets
      // notifyDataSetChanged, which keeps the list's existing binding.
      if (listView.getAdapter() == null) {
        listView.setAdapter(menuAdapter);
      } else if (listView.getAdapter() != menuAdapter) {
        listView.setAdapter(menuAdapter);
      } else {
        menuAdapter.notifyDataSetChanged();
      }
    }
    if (viewHolder != null) {
      i(new ListenerRunnable(this, (byte) 0));
    }
  }
}
