/*
 * One click listener whose action byte, fixed at construction, picks what a tap does: open the
 * second activity and post a status-bar event, jump to the music page, run a TPMS refresh task, or
 * post the spare home mode event.
 */
package unnamed;

import android.view.View;

import com.ixveza.service.AutoService;
import com.ixveza.utils.enums.IndexModeType;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.widget.view.FloatStatusBar;

public final class IndexClickListener implements View.OnClickListener {

    public final byte action;

    public IndexClickListener(byte action) {
        this.action = action;
    }

    private void onDetach(View v) {
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 1 -> {
                var pop = FloatStatusBar.sStatusPopup;
                AutoService.startSecondActivity();
                AppUtils.postEvent(new StatusBarClickEvent());
            }
            case 2, 3, 4 -> IndexPage.skipPage(IndexPage.MUSIC);
            case 5 -> LoginState.runTask(new TpmsRefreshTask((byte) 9), true);
            case 6, 7 -> AppUtils.postEvent(IndexModeType.SPARE_HOME_MODE);
            // Action 0, and any value with no case, does nothing.
            case 0 -> {}
        }
    }
}
