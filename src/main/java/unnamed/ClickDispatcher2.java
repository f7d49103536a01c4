package unnamed;

import android.view.View;

public final class ClickDispatcher2
    implements View.OnClickListener
{
    public final byte action;
    public final ColorDialogBuilder target;

    public ClickDispatcher2(ColorDialogBuilder colordialogbuilder, byte byte0)
    {
        action = byte0;
        target = colordialogbuilder;
    }

    @Override
    public final void onClick(View view)
    {
        // Every action value, including unknown ones, just shows the target dialog; the byte
        // changes nothing.
        switch (action)
        {
        default:
            target.show();
            break;

        case 0:
            target.show();
            break;

        case 1:
            target.show();
            break;
        }
    }
}
