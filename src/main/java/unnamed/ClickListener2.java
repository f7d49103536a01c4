package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.ixveza.activity.SetupActivity;
import com.ixveza.widget.view.EmbedView;
import com.ixveza.widget.view.FloatStatusBar;
import com.ixveza.widget.view.LTitleBar;
import com.ixveza.widget3.base.WidgetMoveControlView;

/**
 * Click listener of many views, by kind: 8 open the user page (embed view), 9 back key (floating
 * status bar), 11 title-bar back, 19 close the settings screen, 20/21/22 open the tyre-pressure
 * detail or settings (the three tyre cards), 24 leave widget moving. Kinds 4, 10 and 16 only take
 * the click, so it does not fall through to what lies below (dialog card, split bar, player row).
 */
public final class ClickListener2 implements View.OnClickListener {

    public final Object owner;
    public final byte kind;

    public ClickListener2(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 8:
                ((EmbedView) owner).openUserPage();
                return;
            case 9: {
                FloatStatusBar bar = (FloatStatusBar) owner;
                bar.injectKey(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                bar.injectKey(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return;
            }
            case 11:
                ((LTitleBar) owner).onBackClick();
                return;
            case 19:
                ((SetupActivity) owner).finish();
                return;
            case 20:
                ((com.ixveza.widget3.view.TirePresCard) owner).openTpmsDetail();
                return;
            case 21:
                ((com.ixveza.widget.view.TirePresCard) owner).openSettings();
                return;
            case 22:
                ((com.ixveza.widget2.view.TirePresCard) owner).openTireSettings();
                return;
            case 24:
                ((WidgetMoveControlView) owner).dismiss(true);
                return;
            default:
                // 4, 10, 16: the click is taken and nothing else happens.
        }
    }
}
