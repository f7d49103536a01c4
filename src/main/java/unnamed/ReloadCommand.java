package unnamed;

/**
 * Commands to the embedded-app views: RELOAD re-creates the embeds, SYNC_DISPLAY re-applies the
 * display settings, SWAP_OPEN re-opens the apps after the windows were swapped.
 */
public enum ReloadCommand {
    RELOAD,
    SYNC_DISPLAY,
    SWAP_OPEN
}
