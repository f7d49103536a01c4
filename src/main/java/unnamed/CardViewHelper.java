package unnamed;

import android.view.View;

import com.ixveza.widget2.view.LeCardView;

/** Gives a card's content views the card's rounded corners once its layout is in place. */
public final class CardViewHelper {
    private CardViewHelper() {
    }

    /** Clips the card itself to its corner radius again. */
    public static void refreshCard(LeCardView card) {
        CornerRadiusHelper.setCornerRadius(card, card.getBlurInfo().getCornerRadius());
    }

    /** Clips a child (a map or video surface the card's outline does not reach) the same way. */
    public static void refreshChild(LeCardView card, View child) {
        CornerRadiusHelper.setCornerRadius(child, card.getBlurInfo().getCornerRadius());
    }
}
