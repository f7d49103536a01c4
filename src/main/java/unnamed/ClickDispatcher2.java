package unnamed;

import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;

public final class ClickDispatcher2
    implements View.OnClickListener
{
    public final byte action;
    public final CustomDialog target;

    public ClickDispatcher2(CustomDialog colordialogbuilder, byte byte0)
    {
        action = byte0;
        target = colordialogbuilder;
    }

    @Override
    public final void onClick(View view)
    {
        // A tap on the photo (0) or on its close button (1) closes the photo viewer; the byte
        // changes nothing.
        switch (action)
        {
        default:
            target.dismiss();
            break;

        case 0:
            target.dismiss();
            break;

        case 1:
            target.dismiss();
            break;
        }
    }
}
