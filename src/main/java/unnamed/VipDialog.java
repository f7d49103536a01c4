/*
 * List dialog for buying a VIP plan. Construction wires the pay buttons and posts a
 * VipListRequestTask after a delay. onResponse turns the VIP list reply into StringRecord cards,
 * and the config reply into an info dialog with a copy button. Tapping a card records
 * selectedIndex and selectedView; a pay button then starts a PayProcess for that record with the
 * chosen PayMethod. A successful payment resets login state and closes the dialog.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.ixveza.R;
import com.ixveza.utils.enums.PayMethod;
import com.ixveza.utils.enums.PayType;

import java.util.Objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VipDialog extends ListDialog implements View.OnClickListener, SetupActionListener, DownloadListener2 {
  public final Context context;
  public PayMethod payMethod;
  public ApiClient payPresenter;

  public int selectedIndex = -1;
  public View selectedView = null;

  public VipDialog(Context context) {
    super(context);
    this.context = context;
    View rootView = this.rootView;
    // When the base class produced no root view, the dialog stays inert: no ApiClient is created
    // and no buttons are wired.
    if(rootView == null) {
      return;
    }

    ApiClient payPresenter = new ApiClient();
    this.payPresenter = payPresenter;
    payPresenter.setListener(this);

    View layoutWx = rootView.findViewById(R.id.pay_wxpay);
    View layoutPaypal = rootView.findViewById(R.id.pay_paypal);
    View layoutMore = rootView.findViewById(R.id.pay_more);
    layoutWx.setOnClickListener(this);
    layoutPaypal.setOnClickListener(this);
    layoutMore.setOnClickListener(this);
    // The task is posted to the button's message queue and runs 888 ms after construction.
    layoutWx.postDelayed(new VipListRequestTask(this, context, (byte) 27), 888L);
  }

  @Override
  public final Context getContext() {
    return this.context;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.dialog_vip;
  }

  @Override
  public final String getTitle() {
    return AppUtils.getStringSafe(R.string.setup_user_open_vip);
  }

  @Override
  public final RecyclerView.LayoutManager createLayoutManager(Context context) {
    // Grid of 4 columns in landscape, 3 otherwise.
    return AppUtils.isLandscape(context)?new GridLayoutManager(context, 4):new GridLayoutManager(context, 3);
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    if(id == R.id.pay_wxpay) {
      this.payMethod = PayMethod.WXPAY;
      this.submitPayment();
    } else if(id == R.id.pay_paypal) {
      this.payMethod = PayMethod.PAYPAL;
      this.submitPayment();
    }

    // This is a separate if, not an else-if. The more button requests the config, and onResponse
    // shows the reply as a dialog.
    if(id == R.id.pay_more) {
      JSONObject body = new JSONObject();
      ApiClient presenter = this.payPresenter;
      presenter.request(ApiMethod.METHOD_CONFIG, body, null, true);
    }
  }

  public final void submitPayment() {
    int index = this.selectedIndex;
    Context viewContext = this.context;
    // Paying needs a picked card and a created adapter; otherwise a failure toast is shown.
    if(index != -1 && this.adapter != null) {
      StringRecord data = (StringRecord) ((VipItemAdapter)this.adapter).getItem(index);
      Objects.requireNonNull(data);

      StringRecord accountInfo = data;
      PayMethod method = payMethod;
      PayProcess dialog = new PayProcess(this, method);
      dialog.payType = PayType.VIP;
      dialog.productTitle = accountInfo.title;
      // The context must be an Activity here, or the cast throws ClassCastException.
      dialog.startPay((Activity)viewContext);
    } else {
      ToastUtils.showToastResource(viewContext, R.string.vip_dialog_pay_fail, 1);
    }
  }

  @Override
  public final void onResponse(int code, String message, JSONObject data, TaggedValue tag) throws JSONException {
    BaseDialog dialogBase = this.dialogBase;
    // Replies that arrive after the dialog has closed, or without a host context, are dropped.
    if(dialogBase != null && dialogBase.isShow()) {
      Context dlgContext = this.hostContext;
      if(dlgContext != null) {
        Context viewContext = this.context;
        // The config reply carries the "about_group" text, the VIP list reply the VIP items.
        ApiMethod method = tag.method;
        if(method != ApiMethod.METHOD_CONFIG) {
          if(method != ApiMethod.METHOD_VIP_LIST) {
            return;
          }

          try {
            // Refreshing stops before parsing, so it also ends on an error code or a parse
            // failure.
            this.setRefreshing(false);
            if(code == 0 && data != null) {
              ArrayList temp = new ArrayList();
              JSONArray records = data.getJSONArray("data");

              for(int i = 0; i < records.length(); ++i) {
                JSONObject obj = records.getJSONObject(i);
                String something = String.valueOf(obj.getInt(""));
                String name = obj.getString("name");
                String name2 = obj.getString("price");
                String name3 = obj.getString("priceOld");
                String name4 = obj.getString("time");
                String name5 = obj.getString("tips");
                String name6 = obj.getString("quantity_new");
                String name7 = obj.getString("background");
                // The constructor order differs from the read order: background and quantity_new
                // come before tips.
                StringRecord card = new StringRecord(something, name, name2, name3, name4, name7, name6, name5);
                temp.add(card);
              }

              BaseListAdapter adapter = this.adapter;
              if(adapter != null) {
                ((VipItemAdapter)adapter).setItems(temp);
              }

              // After a load, index 0 counts as picked, so a pay button works without a tap even
              // though no card view is marked selected.
              this.selectedIndex = 0;
            } else {
              ToastUtils.showToast(viewContext, message, 1);
            }
          } catch (Exception e) {
            // Any failure while reading the array or a field, such as a missing key, shows one
            // parse-error toast and leaves the previous items in place.
            ToastUtils.showToastResource(viewContext, R.string.data_parse_error, 2);
          }
        } else if(code == 0 && data != null) {
          String aboutGroup = data.getString("about_group");
          Context context = dlgContext;
          // The info dialog shows the group text as its message, with a cancel button that only
          // closes and a copy button given a ClickCallback that holds the text.
          BaseDialogBuilder builder = new ItemFactory(context);
          builder.setTitle(R.string.vip_dialog_pay_more);
          builder.setMessage(aboutGroup);
          ((ItemFactory) ((ItemFactory) builder.setOkButton(R.string.msg_cancel, null)).setOtherButton(R.string.msg_copy, new ClickCallback(this, aboutGroup, (byte)12))).show();
        } else {
          ToastUtils.showToast(viewContext, message, 1);
        }
      }

    }
  }

  @Override
  public final void onPaySuccess(String message) {
      // Clears the stored login time and marks the user logged out before the success toast and
      // closing.
      SettingStore.setStringItem(SettingStore.loginTime, "0");
      LoginState loginState = LoginState.getInstance();
      loginState.setLoggedIn(false);
      ToastUtils.showToast(this.context, message, 3);
      this.dismissDialog();
  }

  @Override
  public final BaseListAdapter createAdapter(Context context) {
    BaseListAdapter adapter = new VipItemAdapter(this);
    adapter.owner = this;
    return adapter;
  }

  @Override
  public final void onItemClick(BaseListAdapter adapter, View view, int position) {
    View previous = this.selectedView;
    // Only one card looks selected at a time: the previous view is unselected before the new one
    // is marked.
    if(previous != null) {
      previous.setSelected(false);
    }

    this.selectedIndex = position;
    this.selectedView = view;
    view.setSelected(true);
  }
}
