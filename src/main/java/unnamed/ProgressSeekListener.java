/*
 * Seek bar listener that, for user drags only, shows the formatted position in the controller's
 * time view and seeks the player when the controller allows seeking.
 */
package unnamed;

import android.widget.SeekBar;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PlayerController controller;

    public ProgressSeekListener(PlayerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
        // Changes with fromUser false, such as progress set by code, neither update the label nor
        // seek.
        if (fromUser) {
            seekBar.setProgress(newProgress);
            this.controller.timeView.setText(AppUtils.formatDuration(newProgress));
            if (this.controller.isSeekable()) {
                this.controller.player.seekTo(seekBar.getProgress());
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
