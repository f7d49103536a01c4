/*
 * Dialog content for three layouts, one per constructor: a share code, a payment method choice and
 * a settings share code. Each constructor stores kind, owner and text, and bindView switches on
 * kind to fill and wire the inflated view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.ixveza.R;

public final class ShareCodeDialog extends LayoutDialogContent {
    /**
     * 0, 1 or 2, set together with the layout passed to super, because bindView looks up view ids
     * by kind.
     */
    public final byte kind;
    public final Object owner;
    public final String text;

    public ShareCodeDialog(ShareCodeHost host, String text) {
        super(R.layout.dialog_share_code);
        this.kind = 0;
        this.owner = host;
        this.text = text;
    }

    public ShareCodeDialog(PayMethodDialog listener, String text) {
        super(R.layout.dialog_pay_method);
        this.kind = 1;
        this.owner = listener;
        this.text = text;
    }

    public ShareCodeDialog(SettingShareCodeHost host, String text) {
        super(R.layout.dialog_setting_share_code);
        this.kind = 2;
        this.owner = host;
        this.text = text;
    }

    @Override
    public final void bindView(View view) {
        String str = this.text;
        final Object obj = this.owner;
        // Kinds 0 and 2 show text as the share code and pass it to ClickHandler2 on tap, differing
        // only in the code, 3 or 4. Kind 1 shows text as the price and sends both payment buttons
        // to the owning dialog with codes 0 and 1.
        switch (this.kind) {
            case 0:
                TextView textView = (TextView) view.findViewById(R.id.share_code);
                textView.setText(str);
                textView.setOnClickListener(new ClickHandler2(this, str, (byte) 3));
                break;
            case 1:
                PayMethodDialog dialog = (PayMethodDialog) obj;
                View viewById = view.findViewById(R.id.price);
                TextView textView2 = (TextView) viewById;

                textView2.setText(str);
                view.findViewById(R.id.pay_wxpay).setOnClickListener(new PayClickListener(dialog, (byte) 0));
                view.findViewById(R.id.pay_paypal).setOnClickListener(new PayClickListener(dialog, (byte) 1));
                break;
            default:
                TextView textView3 = (TextView) view.findViewById(R.id.share_code);
                textView3.setText(str);
                textView3.setOnClickListener(new ClickHandler2(this, str, (byte) 4));
                break;
        }
    }
}
