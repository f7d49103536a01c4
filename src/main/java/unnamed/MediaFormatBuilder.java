/*
 * A mutable bag of track format fields with public access. The no-arg constructor fills in
 * defaults: -1 for most numeric fields, Long.MAX_VALUE for subsampleOffsetUs, volume 1.0, mode 1,
 * and a shared default labels list. The int constructor skips all of that, so every field keeps
 * Java's zero, false or null default.
 */
package unnamed;

import java.util.List;
import androidx.emoji2.text.flatbuffer.MetadataList;

public final class MediaFormatBuilder {
  public String id;
  public String label;
  public String language;
  public String codecs;
  public List initData;
  public MetadataList metadata;
  public String containerMimeType;
  public String sampleMimeType;
  public JumpDescriptor descriptor;
  public int selectionFlags;
  public String trackId;
  public boolean ignoreDtsTimestamp;
  public int roleFlags;
  public int accessibilityFlags;
  public boolean needsIframeInfo;
  public int peakBitrate;
  public byte[] projectionData;
  public DrmInitInfo drmInitData;
  public int bitrate;
  public FrozenList labels;
  public float frameRate;
  public int width;
  public int height;
  public int channelCount;
  public int sampleRate;
  public long subsampleOffsetUs;
  public int pcmEncoding;
  public int stereoMode;
  public int rotationDegrees;
  public int encoderPadding;
  public int maxSubLayers;
  public float pixelWidthHeightRatio;
  public float volume;
  public int cryptoType;
  public int tileCountHorizontal;
  public int tileCountVertical;
  public int audioSessionId;
  public int maxChannels;
  public int accessibilityChannel;
  public int cueBufferSize;
  public int mode;
  public int dolbyProfile;
  public int dolbyLevel;
  public int tileCount;
  public int needsIframeInfoTrackId;

  public MediaFormatBuilder() {
    // labels starts as the shared FrozenListDefaults.DEFAULT rather than null.
    labels = FrozenListDefaults.DEFAULT;
    frameRate = -1.0f;
    width = -1;
    height = -1;
    channelCount = -1;
    sampleRate = -1;
    subsampleOffsetUs = Long.MAX_VALUE;
    pcmEncoding = -1;
    stereoMode = -1;
    rotationDegrees = -1;
    encoderPadding = -1;
    maxSubLayers = -1;
    pixelWidthHeightRatio = -1.0f;
    // volume 1.0 and mode 1 are the only positive defaults. tileCount and needsIframeInfoTrackId
    // are set to 0 explicitly, which matches their Java default.
    volume = 1.0f;
    cryptoType = -1;
    tileCountHorizontal = -1;
    tileCountVertical = -1;
    audioSessionId = -1;
    maxChannels = -1;
    accessibilityChannel = -1;
    cueBufferSize = -1;
    mode = 1;
    dolbyProfile = -1;
    dolbyLevel = -1;
    tileCount = 0;
    needsIframeInfoTrackId = 0;
  }

  /**
   * The argument is unused. With no defaults applied, frameRate and volume here are 0.0 rather
   * than -1.0 and 1.0, and labels is null.
   */
  public MediaFormatBuilder(int ignored) {}
}
