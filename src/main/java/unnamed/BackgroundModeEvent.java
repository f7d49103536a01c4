package unnamed;

/**
 * Asks the open activities to repaint their page background: 1 white, 2 black, else by theme.
 */
public final class BackgroundModeEvent {
    public final int mode;

    public BackgroundModeEvent(int mode) {
        this.mode = mode;
    }
}
