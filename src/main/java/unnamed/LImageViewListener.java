/*
 * Dialog list listener for an image view whose byte tag picks the action. Tag 0 hands the chosen
 * index to the view's menu handler. Any other tag saves the chosen text as the image's scale type
 * and refreshes the image shortly after. Every path returns false.
 */
package unnamed;

import com.ixveza.utils.model.ImageConfig;
import com.ixveza.widget.lview.LImageView;

public final class LImageViewListener implements ClickListener3 {
    public final byte tag;
    public final LImageView view;

    public LImageViewListener(LImageView view, byte b) {
        this.tag = b;
        this.view = view;
    }

    private final void handleBoundsChange(int[] indexes) {
    }

    private final void handleOffsetChange(int[] indexes) {
    }

    @Override
    public final boolean onItemSelected(DialogView dialog, CharSequence charSequence, int i) {
        int i2 = this.tag;
        LImageView lImageView = this.view;
        switch (i2) {
            case 0:
                int defaultState = LImageView.DEFAULT_STATE;
                lImageView.onMenuItemSelected(dialog, i);
                return false;
            default:
                int defaultState2 = LImageView.DEFAULT_STATE;
                ImageConfig imageConfig = lImageView.imageConfig;
                if (imageConfig != null) {
                    // The selected item's text is saved as the scale type; when the view has no
                    // image config nothing is saved or refreshed.
                    imageConfig.setScaleType(charSequence.toString()).save();
                    // Tag 23 makes the posted runnable call refreshImage, 100 ms later, after the
                    // setting has been saved.
                    lImageView.postDelayed(new TaggedRunnable2((Object) lImageView, (byte) 23), 100L);
                    return false;
                }
                return false;
        }
    }

    @Override
    public final void onItemsSelected(int[] indexes) {
        if (this.tag == 0) {
            handleOffsetChange(indexes);
        } else {
            handleBoundsChange(indexes);
        }
    }
}
