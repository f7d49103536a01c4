package unnamed;

import android.app.Activity;

import com.ixveza.R;
import com.ixveza.utils.enums.PayMethod;
import com.ixveza.utils.enums.PayType;
import com.kongzue.dialogx.dialogs.MessageDialog;

/**
 * Payment for a paid theme or widget group: the price with a WeChat Pay and a PayPal choice
 * (dialog_pay_method, bound by ShareCodeDialog kind 1). The chosen method goes to PayProcess;
 * only a paid order lets the detail popup go on to the download.
 */
public final class PayMethodDialog implements DownloadListener2 {
    public final ThemeDetailDialog owner;
    public final String price;
    public final String productId;
    public PayType payType = PayType.THEME;
    public MessageDialog dialog;

    public PayMethodDialog(ThemeDetailDialog owner, String price, String productId) {
        this.owner = owner;
        this.price = price;
        this.productId = productId;
    }

    public void show() {
        dialog = MessageDialog.build();
        dialog.setCustomView(new ShareCodeDialog(this, price));
        dialog.setCancelButton(owner.context.getString(R.string.msg_cancel));
        dialog.show((Activity) owner.context);
    }

    /** Kind 0 of PayClickListener is WeChat Pay, 1 PayPal. */
    public void pay(PayMethod method) {
        if (dialog != null) {
            dialog.dismiss();
        }
        PayProcess process = new PayProcess(this, method);
        process.payType = payType;
        process.productId = Integer.parseInt(productId);
        process.productTitle = owner.onlineInfo != null ? owner.onlineInfo.name() : "";
        process.startPay((Activity) owner.context);
    }

    @Override
    public void onPaySuccess(String message) {
        owner.onlineInfo.setNeedPay(false);
        new ThemeTask(owner, (byte) 3).run();
    }
}
