package unnamed;

/**
 * Maps one keyframe to another.
 */
public interface Transformer {
    KeyframeData transform(KeyframeData keyframe);
}
