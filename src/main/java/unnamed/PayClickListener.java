/*
 * Sends a tap on a payment button to the dialog. Kind 0 passes WXPAY; every other kind byte, not
 * only 1, passes PAYPAL.
 */
package unnamed;

import android.view.View;

import com.ixveza.utils.enums.PayMethod;

/** The payment choice of a PayMethodDialog: kind 0 WeChat Pay, 1 PayPal. */
public final class PayClickListener implements View.OnClickListener {
    public final PayMethodDialog dialog;
    public final byte kind;

    public PayClickListener(PayMethodDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.pay(kind == 0 ? PayMethod.WXPAY : PayMethod.PAYPAL);
    }
}
