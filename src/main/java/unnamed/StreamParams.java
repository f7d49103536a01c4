/*
 * Immutable holder for one stream's id, start offset, length, looping flag, priority and level,
 * all set once in the constructor.
 */
package unnamed;

public final class StreamParams {
    public final int streamId;
    public final int startOffset;
    public final int length;
    public final boolean looping;
    public final int priority;
    public final int level;
    /**
     * The length field is filled from count, so new StreamParams(1, 500L, 0, 20, true, 0, 0) ends
     * with length 20.
     */
    public StreamParams(int streamId, long length, int startOffset, int count, boolean looping, int priority, int level){
        this.streamId = streamId;
        this.startOffset = startOffset;
        this.length = count;
        this.looping = looping;
        this.priority = priority;
        this.level = level;
    }
}
