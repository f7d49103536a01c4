package unnamed;

import com.ixveza.utils.model.AppsResolveRuleCard;

/**
 * Base of the app-grid presenters of the apps cards: settings holds the card's app list rules, to
 * which an edited fast list is saved (CallbackConsumer kinds 1 and 2).
 */
public abstract class CardPresenter {
    public AppsResolveRuleCard settings;
}
