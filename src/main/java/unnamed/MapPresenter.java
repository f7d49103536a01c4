package unnamed;

import android.util.AttributeSet;
import android.view.View;

import com.ixveza.R;
import com.ixveza.utils.enums.MapOpenType;

/**
 * Presenter of a map card: its buttons open the navigation app (map, navigate home, navigate to
 * work) through NaviMapBridge; a long press on any of them picks the navigation app. The content,
 * overlay and control views are kept for the card's corner refresh.
 */
public final class MapPresenter extends NaviSdkInterfaceBase {
    public View contentView;
    public View overlayView;
    public View controlView;
    public View openButton;
    public View homeButton;
    public View workButton;

    public MapPresenter(View card, AttributeSet attrs) {
        super(card, attrs);
    }

    @Override
    public void bindViews() {
        View card = (View) target;
        contentView = card.findViewById(R.id.map_card_content);
        overlayView = card.findViewById(R.id.map_card_overlay);
        controlView = card.findViewById(R.id.map_card_controls);
        openButton = listen(card.findViewById(R.id.map_open), MapOpenType.MAP);
        homeButton = listen(card.findViewById(R.id.map_home), MapOpenType.HOME);
        workButton = listen(card.findViewById(R.id.map_work), MapOpenType.WORK);
    }

    /** Same as bindViews (the widget2 card's name). */
    public void bind() {
        bindViews();
    }

    private View listen(View button, MapOpenType type) {
        if (button != null) {
            button.setOnClickListener(v -> NaviMapBridge.getInstance().openNavi(v.getContext(), type));
            button.setOnLongClickListener(v -> {
                NaviMapBridge.getInstance().showInstallPrompt(v.getContext(), false, false, null);
                return true;
            });
        }
        return button;
    }

    /** Drops the buttons' listeners and the view references. */
    public void release() {
        for (View button : new View[]{openButton, homeButton, workButton}) {
            if (button != null) {
                button.setOnClickListener(null);
                button.setOnLongClickListener(null);
            }
        }
        openButton = homeButton = workButton = null;
        contentView = overlayView = controlView = null;
    }
}
