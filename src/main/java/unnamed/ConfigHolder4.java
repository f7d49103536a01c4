/*
 * Immutable holder that wraps one VideoPlayer in a final field.
 */
package unnamed;

public final class ConfigHolder4 {
    public final VideoPlayer config;

    public ConfigHolder4(VideoPlayer videoPlayer) {
        this.config = videoPlayer;
    }
}
