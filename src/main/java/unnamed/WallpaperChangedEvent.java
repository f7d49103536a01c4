package unnamed;

/**
 * Posted after a new wallpaper (mode and paths) was saved, so the wallpaper views load it.
 */
public final class WallpaperChangedEvent {
}
