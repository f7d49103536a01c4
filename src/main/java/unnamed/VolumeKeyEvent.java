package unnamed;

/**
 * A volume key for the GT6 volume bar: show it, raise or lower the volume (ordinals 0, 1, 2).
 */
public enum VolumeKeyEvent {
    VOLUME_SHOW,
    VOLUME_ADD,
    VOLUME_SUB
}
