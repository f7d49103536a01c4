/*
 * End-icon delegate whose onDetach, only when kind is 0, clears the container's end-icon listener
 * and the button's long-click listener. It also passes null to ReceiverCompatApi33.setDelegate.
 * Any other kind does nothing on detach.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconClearDelegate extends EndIconDelegate
{

    /**
     * Set by the caller; only the value 0 changes onDetach.
     */
    public final byte kind;

    public EndIconClearDelegate(EndCompoundLayout endcomplayout, byte b)
    {
        super(endcomplayout);
        kind = b;
    }

    @Override
    public void onDetach()
    {
        switch(kind)
        {
        default:
            return;

        case 0:
            EndCompoundLayout endcomplayout = endIconContainer;
            endcomplayout.endIconListener = null;
            CheckableImageButton checkableimagebutton = endcomplayout.endIconView;
            checkableimagebutton.setOnLongClickListener(null);
            ReceiverCompatApi33.setDelegate(checkableimagebutton, null);
            break;
        }
    }
}
