/*
 * Mutable holder for one media track's parsed settings: codec id and private data, audio and video
 * sizes, colour and luminance metadata, encryption and lacing flags, and a TrackOutput. Fields are
 * public and filled in directly. getCodecPrivateOrThrow is the only logic.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput;

public final class TrackConfig {
    public int alphaMode;
    public DrmInitInfo drmInit;
    public int flagEnabled;
    public int flagLacing;
    public TrackCryptoInfo cryptoInfo;
    public int cropBottom;
    public int cropTop;
    public String codecId;
    public byte[] sampleData;
    public int flagDefault;
    public int defaultDecodeMode;
    public boolean hasVideoInfo;
    public TrackOutput output;
    public int displayHeight;
    public int stereoMode;
    public byte[] blockData;
    public byte[] extraData;
    public int maxBlockAdditionId;
    public String name;
    public float redX;
    public float redY;
    public float greenX;
    public float greenY;
    public float blueX;
    public float blueY;
    public int bitsPerSample;
    public byte[] codecPrivate;
    public TrackEncryption encryption;
    public int packetSize;
    public int channelCount;
    public int contentEncodingScope;
    public int trackType;
    public int trackNumber;
    public int displayWidth;
    public int sampleRate;
    public int displayUnit;
    public int flagForced;
    public int colorRange;
    public String language;
    public long durationNanos;
    public long durationTicks;
    public long defaultDuration;
    public float whitePointY;
    public float whitePointX;
    public float lumaRange;
    public float maxLuminance;
    public float minLuminance;
    public ProjectionData projection;
    public float maxContentLight;
    public int greenXChroma;
    public float maxFrameAverageLight;
    public int displayUnitChroma;
    public boolean hasContentEncoding;
    public boolean isEncrypted;
    public boolean hasDefaultDuration;
    public boolean hasStereoMode;
    public boolean hasAudioInfo;
    public boolean hasColorInfo;

    /**
     * Returns the codecPrivate array itself. When it is absent, throws a MediaParseException
     * naming the codec. For example, str "A_TEST" gives "Missing CodecPrivate for codec A_TEST",
     * and a null str is written as "null".
     */
    public final byte[] getCodecPrivateOrThrow(String str) throws MediaParseException {
        if (this.codecPrivate != null) {
            return this.codecPrivate;
        }
        throw MediaParseException.of("Missing CodecPrivate for codec ".concat(String.valueOf(str)), null);
    }
}
