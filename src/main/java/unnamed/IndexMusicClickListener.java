/*
 * Routes a click to one of four IndexMusic actions, picked by the byte fixed at construction, so
 * one listener class can serve several controls.
 */
package unnamed;

import android.view.View;

import com.ixveza.fragment.IndexMusic;

public final class IndexMusicClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View it) {
        switch (this.type) {
            case 0: {
                final int state = IndexMusic.defaultState;
                this.music.playPrevious();
                break;
            }
            case 1: {
                final int state = IndexMusic.defaultState;
                this.music.playNext();
                break;
            }
            case 2: {
                final int state = IndexMusic.defaultState;
                this.music.togglePlay();
                break;
            }
            // Any type other than 0, 1 or 2 opens the player page.
            default: {
                final int state = IndexMusic.defaultState;
                this.music.openPlayerPage();
                break;
            }
        }
    }

    /**
     * Set once in the constructor; selects the branch in onClick.
     */
    public final byte type;
    public final IndexMusic music;

    public IndexMusicClickListener(final IndexMusic indexMusic, final byte b) {
        this.type = b;
        this.music = indexMusic;
    }
}
