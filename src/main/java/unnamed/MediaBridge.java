/*
 * Links a MediaFormat to a sample writer. It owns one direct input buffer sized by the format's
 * "max-input-size" and hands it out cleared, and when given the next MediaSampleWriter it
 * registers the format on that writer's muxer for the writer's track.
 */
package unnamed;

import android.media.MediaFormat;

import java.util.Objects;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MediaBridge extends ChainLink implements BridgeTarget {

    public final MediaFormat format;
    public final ByteBuffer inputBuffer;
    public final MediaBridge self;

    public MediaBridge(MediaFormat bufs) {
        super("Bridge");
        this.format = bufs;
        // Construction fails if the format lacks an integer "max-input-size"; the buffer uses
        // native byte order.
        this.inputBuffer = ByteBuffer.allocateDirect(bufs.getInteger("max-input-size")).order(ByteOrder.nativeOrder());
        this.self = this;
    }


    @Override
    public final BridgeMessage createDefault() {
        return self;
    }

    @Override
    public final Pair2 obtainInputBuffer() {
        // The same buffer is returned on every call; clearing resets position and limit, so
        // earlier contents are overwritten.
        inputBuffer.clear();
        return new Pair2(inputBuffer, 0);
    }

    @Override
    public final void setNext(BridgeMessage message) {
        // The cast throws unless the next link is a MediaSampleWriter.
        MediaSampleWriter writer = (MediaSampleWriter) message;
        writer.getClass();
        MediaFormat mediaFormat = format;
        Objects.toString(mediaFormat);
        mediaFormat.toString();
        writer.muxer.setFormat(writer.track, mediaFormat);
    }
}
