/*
 * Reads the header packets of an Ogg Opus stream and computes the duration of audio packets. E
 * inspects each header packet. A packet starting with the OPUS_HEAD signature builds the track
 * format when none exists yet. One starting with OPUS_TAGS merges comment metadata into that
 * format, at most once. E returns false for any other packet. headersRead records whether the tags
 * packet has been consumed, and R clears it when called with true. W scales a packet duration in
 * microseconds by the inherited O.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class OpusReader extends androidx.media3.extractor.ogg.Y {
    public static final byte[] OPUS_HEAD;
    public static final byte[] OPUS_TAGS;
    public boolean headersRead;

    static {
        OPUS_HEAD = new byte[]{79, 112, 117, 115, 72, 101, 97, 100};
        OPUS_TAGS = new byte[]{79, 112, 117, 115, 84, 97, 103, 115};
    }

    @Override
    public final long W(PacketData packet) {
        byte[] data = packet.data;
        // A one-byte packet passes 0 as the second byte, so the duration helper never reads past
        // the end of data.
        long duration = Checks.packetDurationUs(data[0], data.length > 1 ? data[1] : (byte) 0);
        // Multiplying before dividing keeps precision: with O = 48000 and a 20000 µs packet, 48000
        // * 20000 / 1000000 = 960.
        return this.O * duration / 1000000L;
    }

    @Override
    public final boolean E(PacketData packet, long position, HeaderSetup setup) throws ParseFailureException {
        if (OpusReader.peekSignature(packet, OPUS_HEAD)) {
            // Copies only up to limit, so bytes past the packet's valid data are left out. Byte 9
            // is then read unsigned as the channel count.
            byte[] header = Arrays.copyOf(packet.data, packet.limit);
            int channelCount = header[9] & 0xFF;
            ArrayList initData = Checks.buildInitData(header);
            // A format is built only when none has been set; if one already exists, control falls
            // through to return true.
            if ((TrackFormat)setup.format == null) {
                MediaFormatBuilder builder = new MediaFormatBuilder();
                builder.trackId = MimeTypeUtil.normalize("audio/ogg");
                builder.language = MimeTypeUtil.normalize("audio/opus");
                builder.tileCountVertical = channelCount;
                builder.maxChannels = 48000;
                builder.initData = initData;
                setup.format = new TrackFormat(builder);
                return true;
            }
        } else {
            boolean isTags = OpusReader.peekSignature(packet, OPUS_TAGS);
            TrackFormat format = (TrackFormat)setup.format;
            // A packet matching neither signature makes E return false.
            if (!isTags) {
                format.getClass();
                return false;
            }
            format.getClass();
            // Tags are parsed at most once between resets; later tags packets only return true.
            if (!this.headersRead) {
                this.headersRead = true;
                // Skips the 8-byte OPUS_TAGS signature so the comment reader starts just past it.
                packet.skipBytes(8);
                CommentMetadata metadata = VorbisCommentReader.parseComments(
                        ImmutableItems.copyOf((String[])AppUtils2.readVorbisComments(packet, false, false).comments));
                // Without metadata the existing format is kept. With metadata, the format is
                // rebuilt with the new entries concatenated onto its existing metadata.
                if (metadata != null) {
                    MediaFormatBuilder builder = ((TrackFormat)setup.format).buildUpon();
                    builder.drmSessionInfo = metadata.concat(((TrackFormat)setup.format).metadata);
                    setup.format = new TrackFormat(builder);
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Compares the next bytes with the signature without consuming them. The read position is
     * restored before the comparison, so a failed match leaves the packet ready for the next
     * check. Returns false when fewer bytes remain than the signature holds.
     */
    public static boolean peekSignature(PacketData packet, byte[] byArray) {
        boolean bl = packet.bytesLeft() >= byArray.length;
        if (!bl) {
            return false;
        }
        int n = packet.position;
        byte[] byArray2 = new byte[byArray.length];
        packet.readBytes(byArray2, 0, byArray.length);
        packet.setPosition(n);
        return Arrays.equals(byArray2, byArray);
    }

    @Override
    public final void R(boolean bl) {
        super.R(bl);
        if (bl) {
            this.headersRead = false;
        }
    }
}
